// Stand-in for the Bukkit API (org.bukkit.Server): the running server; org.bukkit.craftbukkit.StandInServer
// implements it.
package org.bukkit;

import java.util.Collection;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    String getVersion();

    Collection<? extends Player> getOnlinePlayers();

    Player getPlayerExact(String name);

    World getWorld(String name);

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    PluginCommand getPluginCommand(String name);

    ConsoleCommandSender getConsoleSender();

    Inventory createInventory(InventoryHolder owner, int size, String title);

    /**
     * Takes no BarFlag arguments, unlike Bukkit's varargs version.
     */
    BossBar createBossBar(String title, BarColor color, BarStyle style);
}
