/*
 * Base for a hologram backed by a specific plugin: it stores the location and spawns the backing
 * hologram as soon as it is built.
 */
package me.soldador.minecraft.spigot.plugin.utilm.advanced.hologram.hologram;

import java.util.List;

import lombok.Getter;

import org.bukkit.Location;

@Getter
public abstract class Hologram {

    private Location location;

    public Hologram(Location location) {
        this.location = location;

        // spawn runs inside this constructor, before subclass field initializers, so subclasses
        // must give their backing field no initial value or it would overwrite what spawn set.
        this.spawn();
    }

    protected void setLocation(Location location) {
        this.location = location;
    }

    protected abstract void spawn();

    public abstract void setLines(List<String> lines);

    public abstract void despawn();

    public abstract void teleport(Location location);
}
