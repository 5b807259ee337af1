/*
 * Factory that makes a hologram for whichever backend plugin HologramManager found.
 */
package me.soldador.minecraft.spigot.plugin.utilm.advanced.hologram.provider;

import me.soldador.minecraft.spigot.plugin.utilm.advanced.hologram.hologram.Hologram;

import org.bukkit.Location;

public interface HologramProvider {

    Hologram createHologram(Location location);
}
