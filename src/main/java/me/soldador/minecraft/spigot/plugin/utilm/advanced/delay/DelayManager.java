/*
 * Drives every registered DelayAdvanced from one repeating Bukkit task. init schedules the task,
 * so each server tick calls update once and takes one off every registered timer. destroy cancels
 * the task and then resets every timer, which runs their callbacks. When a player quits, their
 * timer in each registered instance is reset, and that also runs the callbacks.
 */
package me.soldador.minecraft.spigot.plugin.utilm.advanced.delay;

import java.util.ArrayList;
import java.util.List;

import me.soldador.minecraft.spigot.plugin.utilm.Main;
import me.soldador.minecraft.spigot.plugin.utilm.Updatable;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.ListenerAdvanced;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class DelayManager implements ListenerAdvanced, Updatable {

    private final BukkitRunnable bukkitRunnable;

    private List<DelayAdvanced> delayAdvancedList = new ArrayList<>();

    public DelayManager() {
        this.bukkitRunnable = new BukkitRunnable() {
            @Override
            public void run() {
                update();
            }
        };
    }

    @Override
    public void init() {
        // Starts with no initial delay and repeats every tick, so a timer of N ticks ends about N
        // server ticks later; Main.instance must already be set.
        this.bukkitRunnable.runTaskTimer(Main.instance, 0L, 1L);
    }

    @Override
    public void destroy() {
        this.bukkitRunnable.cancel();

        // The task is cancelled first, so no further update can run while the remaining timers are
        // reset.
        this.delayAdvancedList.forEach(DelayAdvanced::reset);
    }

    @Override
    public void update() {
        this.delayAdvancedList.forEach(DelayAdvanced::update);
    }

    /**
     * Returns its argument so a field can be registered and assigned in one expression.
     */
    public DelayAdvanced register(DelayAdvanced delayAdvanced) {
        this.delayAdvancedList.add(delayAdvanced);

        return delayAdvanced;
    }

    @EventHandler
    private void onPlayerQuitEvent(PlayerQuitEvent event) {
        Player player = event.getPlayer();

        this.delayAdvancedList.forEach(delayAdvanced -> delayAdvanced.reset(player));
    }
}
