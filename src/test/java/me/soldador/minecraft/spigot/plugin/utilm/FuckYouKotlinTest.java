/*
 * Schedules sync and async one-shot, delayed and repeating tasks through FuckYouKotlin and
 * advances the server one tick at a time. Each task records its name, adding " off main" when it
 * runs on a thread other than the test's. The record is locked because async tasks write to it
 * from other threads. Cancelling both timers must stop them, shown by an empty record after four
 * more ticks.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import me.soldador.minecraft.spigot.plugin.utilm.kotlin.FuckYouKotlin;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;

/**
 * FuckYouKotlin's sync and async tasks run on their ticks (async ones off the main thread);
 * timers stop when cancelled.
 */
class FuckYouKotlinTest {

    private final List<String> ran = new ArrayList<>();
    /**
     * Thread that runs the test and the server's ticks; tasks on any other thread count as async.
     */
    private final Thread main = Thread.currentThread();

    private Runnable record(String name) {
        return () -> {
            synchronized (ran) {
                ran.add(name + (Thread.currentThread() == main ? "" : " off main"));
            }
        };
    }

    /**
     * Sorted so sync and async tasks finishing in either order give the same list; clearing makes
     * each call report one tick only.
     */
    private List<String> tick() {
        StandIn.console("tick");
        synchronized (ran) {
            List<String> now = ran.stream().sorted().toList();
            ran.clear();
            return now;
        }
    }

    @Test
    void runsOnTheirTicks() {
        StandIn.start("v1_16_R3");
        Plugin plugin = Bukkit.getPluginManager().getPlugin("WorldEdit");
        FuckYouKotlin.runTask(plugin, record("task"));
        FuckYouKotlin.runTaskAsync(plugin, record("async"));
        FuckYouKotlin.runTaskLater(plugin, 3, record("later"));
        FuckYouKotlin.runTaskLaterAsync(plugin, 3, record("laterAsync"));
        var timer = FuckYouKotlin.runTaskTimer(plugin, 2, 2, record("timer"));
        var timerAsync = FuckYouKotlin.runTaskTimerAsync(plugin, 3, 2, record("timerAsync"));
        // Tick 1 runs the immediate tasks; tick 2 the timer with delay 2; tick 3 both 3-tick
        // delays and the async timer; ticks 4 and 5 repeat the timers every 2 ticks.
        assertEquals(List.of("async off main", "task"), tick());
        assertEquals(List.of("timer"), tick());
        assertEquals(List.of("later", "laterAsync off main", "timerAsync off main"), tick());
        assertEquals(List.of("timer"), tick());
        assertEquals(List.of("timerAsync off main"), tick());
        timer.cancel();
        timerAsync.cancel();
        StandIn.console("tick 4");
        assertEquals(List.of(), tick());
    }
}
