/*
 * Shared registry that maps each player to their open Gui3. Creating the registry registers a
 * Gui3Listener, and destroy closes every online player's open inventory view.
 */
package me.soldador.minecraft.spigot.plugin.utilm.gui3;

import java.util.HashMap;
import java.util.Map;

import me.soldador.advanced.ini.Initer;
import me.soldador.minecraft.spigot.plugin.utilm.Main;
import me.soldador.minecraft.spigot.plugin.utilm.UtilM;

import org.bukkit.Bukkit;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;

public class Gui3Manager implements Initer {
    /**
     * The map is keyed by Player objects. Gui3.open and Gui3Listener read and change it directly
     * through the getter.
     */
    private final Map<Player, Gui3> playerGui3Map = new HashMap<>();

    public Gui3Manager() {
        UtilM.registerClassAsListener(Main.instance, Main.ini.put(new Gui3Listener()));
    }

    @Override
    public void destroy() {
        Bukkit.getOnlinePlayers().forEach(HumanEntity::closeInventory);
    }

    public Map<Player, Gui3> getPlayerGui3Map() {
        return this.playerGui3Map;
    }
}
