// Stand-in for the Bukkit API (org.bukkit.entity.Entity; a class here): something with a location.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private Location location;

    public Entity(Location location) { this.location = location.clone(); }

    // a copy, as Bukkit hands out
    public Location getLocation() { return location.clone(); }

    public World getWorld() { return location.getWorld(); }

    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }
}
