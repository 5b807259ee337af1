/*
 * Makes DecentHolograms holograms. Each call puts a new hologram in the world right away, because
 * the Hologram constructor calls spawn.
 */
package me.soldador.minecraft.spigot.plugin.utilm.advanced.hologram.provider;

import me.soldador.minecraft.spigot.plugin.utilm.advanced.hologram.hologram.Hologram;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.hologram.hologram.HologramDH;

import org.bukkit.Location;

public class HologramProviderDH implements HologramProvider {

    @Override
    public Hologram createHologram(Location location) {
        return new HologramDH(location);
    }
}
