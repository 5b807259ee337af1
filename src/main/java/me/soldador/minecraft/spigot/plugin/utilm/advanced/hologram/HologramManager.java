/*
 * Chooses a hologram backend once, at construction, by checking which hologram plugin the server
 * has loaded. Callers then make holograms through getHologramProvider().createHologram(location).
 */
package me.soldador.minecraft.spigot.plugin.utilm.advanced.hologram;

import lombok.Getter;
import lombok.Setter;

import me.soldador.advanced.ini.Initer;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.hologram.provider.HologramProvider;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.hologram.provider.HologramProviderDH;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.hologram.provider.HologramProviderHD;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.PluginManager;

public class HologramManager implements Initer {

    @Getter @Setter
    private HologramProvider hologramProvider;

    public HologramManager() {
        Server server = Bukkit.getServer();
        PluginManager pluginManager = server.getPluginManager();

        if (pluginManager.getPlugin("HolographicDisplays") != null) this.hologramProvider = new HologramProviderHD();

        // This check runs second, so if both plugins are loaded it wins. If neither is loaded, the
        // provider stays null until the setter is used.
        if (pluginManager.getPlugin("DecentHolograms") != null) this.hologramProvider = new HologramProviderDH();
    }
}
