/*
 * Player join and quit events keep QueueManager's map in step, giving each joining player an empty
 * queue and dropping a leaving player's queue along with any actions still waiting in it.
 */
package me.soldador.minecraft.spigot.plugin.utilm.advanced.queue;

import me.soldador.minecraft.spigot.plugin.utilm.Main;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.ListenerAdvanced;

import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class QueueListener implements ListenerAdvanced {
    @EventHandler
    private void onPlayerJoinEvent(PlayerJoinEvent event) {
        Main.ini.get(QueueManager.class).add(event.getPlayer());
    }

    @EventHandler
    private void onPlayerQuitEvent(PlayerQuitEvent event) {
        Main.ini.get(QueueManager.class).del(event.getPlayer());
    }
}
