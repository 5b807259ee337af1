/*
 * Backs a hologram with DecentHolograms through DHAPI: spawn creates it at the stored location,
 * setLines replaces its lines, teleport moves it, and despawn deletes it.
 */
package me.soldador.minecraft.spigot.plugin.utilm.advanced.hologram.hologram;

import eu.decentsoftware.holograms.api.DHAPI;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;

public class HologramDH extends Hologram {

    private eu.decentsoftware.holograms.api.holograms.Hologram hologram;

    public HologramDH(Location location) {
        super(location);
    }

    @Override
    public void spawn() {
        // A random UUID gives each instance its own hologram name, so holograms never collide.
        this.hologram = DHAPI.createHologram(UUID.randomUUID().toString(), super.getLocation());
        this.hologram.setDownOrigin(true);
    }

    @Override
    public void setLines(List<String> textLines) {
        DHAPI.setHologramLines(this.hologram, textLines);
    }

    @Override
    public void despawn() {
        this.hologram.delete();
    }

    @Override
    public void teleport(Location location) {
        // The stored location is updated before the move, so getLocation already reports the new
        // place.
        super.setLocation(location);

        DHAPI.moveHologram(this.hologram, location);
    }
}
