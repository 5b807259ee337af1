/*
 * Every server tick, only the first action in each player's queue is advanced, so a player's
 * actions run one after another. The next action's delay starts counting only after the previous
 * one completes. For example, actions with delays 2 and 3 fire on ticks 2 and 5.
 */
package me.soldador.minecraft.spigot.plugin.utilm.advanced.queue;

import me.soldador.advanced.ini.Initer;
import me.soldador.minecraft.spigot.plugin.utilm.Main;

import org.bukkit.scheduler.BukkitRunnable;

public class QueueScheduler implements Initer {
    private final BukkitRunnable bukkitRunnable;

    public QueueScheduler() {
        this.bukkitRunnable = new BukkitRunnable() {
            @Override
            public void run() {
                // The queue map is looked up again on each run, so the current QueueManager in
                // Main.ini is always used.
                Main.ini.get(QueueManager.class).getPlayerQueueActionListMap().forEach((player, queueActionList) -> {
                    if (!queueActionList.isEmpty()) {
                        QueueAction queueAction = queueActionList.get(0);
                        queueAction.update();
                        if (queueAction.isComplete()) {
                            // Removing the head lets the next action begin counting down on the
                            // following tick.
                            queueActionList.remove(0);
                        }
                    }
                });
            }
        };
    }

    @Override
    public void init() {
        // A zero initial delay and a period of 1 run the queue check on every tick.
        this.bukkitRunnable.runTaskTimer(Main.instance, 0, 1);
    }

    @Override
    public void destroy() {
        this.bukkitRunnable.cancel();
    }

    public BukkitRunnable getBukkitRunnable() {
        return bukkitRunnable;
    }
}
