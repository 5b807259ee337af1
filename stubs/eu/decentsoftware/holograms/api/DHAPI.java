// Stand-in for DecentHolograms (eu.decentsoftware.holograms.api.DHAPI).
package eu.decentsoftware.holograms.api;

import java.util.List;

import eu.decentsoftware.holograms.api.holograms.Hologram;

import org.bukkit.Location;

/**
 * Duplicate names are accepted here; DecentHolograms rejects them.
 */
public final class DHAPI {

    public static Hologram createHologram(String name, Location location) {
        return new Hologram(name, location);
    }

    public static void setHologramLines(Hologram hologram, List<String> lines) {
        hologram.setLines(lines);
    }

    public static void moveHologram(Hologram hologram, Location location) {
        hologram.setLocation(location);
    }
}
