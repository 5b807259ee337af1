/*
 * Holds the shared map from each player to the window they have open, which Gui.open reads and
 * rewrites, and on creation stores a new GuiListener in Main.ini and registers it with the plugin.
 * destroy closes the inventory of every online player.
 */
package me.soldador.minecraft.spigot.plugin.utilm.gui;

import java.util.HashMap;

import me.soldador.minecraft.spigot.plugin.utilm.Main;
import me.soldador.minecraft.spigot.plugin.utilm.UtilM;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.ListenerAdvanced;

import org.bukkit.Bukkit;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;

public class GuiManager implements ListenerAdvanced {

    private final HashMap<Player, Gui> playerGuiHashMap;

    public GuiManager() {
        this.playerGuiHashMap = new HashMap<>();
        UtilM.registerClassAsListener(Main.instance, Main.ini.put(new GuiListener()));
    }

    @Override
    public void destroy() {
        Bukkit.getOnlinePlayers().forEach(HumanEntity::closeInventory);
    }

    public HashMap<Player, Gui> getPlayerGuiHashMap() {
        return this.playerGuiHashMap;
    }

}
