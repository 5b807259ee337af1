/*
 * Static helpers that wrap a plain Runnable in a BukkitRunnable and pass it to the Bukkit
 * scheduler, returning the scheduled BukkitTask so callers can cancel it. The six methods differ
 * only in the scheduling call: next tick, after a delay, or repeating, each either on the main
 * thread or asynchronously.
 */
package me.soldador.minecraft.spigot.plugin.utilm.kotlin;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class FuckYouKotlin {
    public static BukkitTask runTask(Plugin plugin, Runnable toRun) {
        return new BukkitRunnable() {
            @Override
            public void run() {
                toRun.run();
            }
        }.runTask(plugin);
    }

    /**
     * The delay is counted in server ticks, so 20 is about one second at the normal 20 ticks per
     * second.
     */
    public static BukkitTask runTaskLater(Plugin plugin, long delay, Runnable toRun) {
        return new BukkitRunnable() {
            @Override
            public void run() {
                toRun.run();
            }
        }.runTaskLater(plugin, delay);
    }

    /**
     * The first run comes after delay ticks, then one run every repeat ticks, until the returned
     * task is cancelled.
     */
    public static BukkitTask runTaskTimer(Plugin plugin, long delay, long repeat, Runnable toRun) {
        return new BukkitRunnable() {
            @Override
            public void run() {
                toRun.run();
            }
        }.runTaskTimer(plugin, delay, repeat);
    }

    /**
     * Here toRun runs off the main thread, so it should not call Bukkit world or entity API that
     * expects the main thread.
     */
    public static BukkitTask runTaskAsync(Plugin plugin, Runnable toRun) {
        return new BukkitRunnable() {
            @Override
            public void run() {
                toRun.run();
            }
        }.runTaskAsynchronously(plugin);
    }

    public static BukkitTask runTaskLaterAsync(Plugin plugin, long delay, Runnable toRun) {
        return new BukkitRunnable() {
            @Override
            public void run() {
                toRun.run();
            }
        }.runTaskLaterAsynchronously(plugin, delay);
    }

    public static BukkitTask runTaskTimerAsync(Plugin plugin, long delay, long repeat, Runnable toRun) {
        return new BukkitRunnable() {
            @Override
            public void run() {
                toRun.run();
            }
        }.runTaskTimerAsynchronously(plugin, delay, repeat);
    }
}
