/*
 * A queued action waits a number of updates and then runs its callback once for its player. The
 * scheduler calls update on each tick while this action is at the head of the player's queue, and
 * removes it once isComplete is true.
 */
package me.soldador.minecraft.spigot.plugin.utilm.advanced.queue;

import java.util.function.Consumer;

import me.soldador.minecraft.spigot.plugin.utilm.Updatable;

import org.bukkit.entity.Player;

public class QueueAction implements Updatable {
    private int delay;
    private final Player player;
    private final Consumer<Player> consumer;

    public QueueAction(int delay, Player player, Consumer<Player> consumer) {
        this.delay = delay;
        this.player = player;
        this.consumer = consumer;
    }

    @Override
    public void update() {
        // With delay 3, updates leave 2, 1, then 0, and the callback runs on the third; a delay of
        // 0 or less runs it on the first update.
        if (--this.delay > 0) {
            return;
        }
        this.consumer.accept(this.player);
    }

    public boolean isComplete() {
        return this.delay <= 0;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public Player getPlayer() {
        return player;
    }

    public Consumer<Player> getConsumer() {
        return consumer;
    }
}
