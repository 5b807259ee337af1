// Stand-in for the Bukkit API (org.bukkit.entity.Item; a class here): a dropped item, as World.dropItem
// returns it.
package org.bukkit.entity;

import org.bukkit.Location;

public class Item extends Entity {
    public Item(Location location) { super(location); }
}
