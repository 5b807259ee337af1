// Stand-in for HolographicDisplays (me.filoghost.holographicdisplays.api.HolographicDisplaysAPI).
package me.filoghost.holographicdisplays.api;

import java.util.Objects;

import me.filoghost.holographicdisplays.api.hologram.Hologram;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

/**
 * Only createHologram exists here, unlike HolographicDisplays' fuller interface.
 */
public interface HolographicDisplaysAPI {

    static HolographicDisplaysAPI get(Plugin plugin) {
        Objects.requireNonNull(plugin, "plugin");
        return Hologram::new;
    }

    Hologram createHologram(Location position);
}
