/*
 * Keeps per-player countdowns measured in calls to update, each with an optional callback. delay
 * starts or replaces a player's timer. update takes one off every timer, and for each that reaches
 * zero it runs the callback through reset(player) and drops the entry. playerList is scratch space
 * that collects players first, so the map is never changed while it is being iterated.
 */
package me.soldador.minecraft.spigot.plugin.utilm.advanced.delay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import lombok.Getter;

import me.soldador.minecraft.spigot.plugin.utilm.Updatable;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.Nullable;

public class DelayAdvanced implements Updatable {

    @Getter
    private final Map<Player, DelayTimer> playerDelayTimerMap = new HashMap<>();

    @Getter
    private final List<Player> playerList = new ArrayList<>();

    public void delay(Player player, int ticks) {
        this.delay(player, ticks, null);
    }

    /**
     * Putting a new timer replaces any running one for the player, and that timer's callback is
     * dropped without being run.
     */
    public void delay(Player player, int ticks, @Nullable Consumer<Player> playerConsumer) {
        this.playerDelayTimerMap.put(
                player,
                new DelayTimer(
                        ticks,
                        playerConsumer
                )
        );
    }

    public boolean hasDelay(Player player) {
        return this.playerDelayTimerMap.containsKey(player);
    }

    /**
     * Returns whether the player has a timer and, only if one exists and a consumer was given,
     * passes it the remaining count.
     */
    public boolean hasDelayIfHas(Player player, @Nullable Consumer<Integer> ifHasTicksConsumer) {
        DelayTimer delayTimer = this.playerDelayTimerMap.get(player);

        if (delayTimer != null && ifHasTicksConsumer != null) ifHasTicksConsumer.accept(delayTimer.getDelay());

        return delayTimer != null;
    }

    /**
     * Runs the callback before removing the entry, so ending a timer early fires it just as expiry
     * does; a player without a timer is ignored.
     */
    public void reset(Player player) {
        DelayTimer delayTimer = this.playerDelayTimerMap.get(player);
        if (delayTimer == null) return;

        Consumer<Player> playerConsumer = delayTimer.getPlayerConsumer();

        if (playerConsumer != null) playerConsumer.accept(player);

        this.playerDelayTimerMap.remove(player);
    }

    public void reset() {
        // Keys are copied out first because reset removes map entries, which would break a direct
        // iteration over the map.
        this.playerDelayTimerMap.forEach((player, delayTimer) -> playerList.add(player));
        this.playerList.forEach(this::reset);
        this.playerList.clear();
    }

    @Override
    public void update() {
        for (Map.Entry<Player, DelayTimer> playerDelayTimerEntry : this.playerDelayTimerMap.entrySet()) {
            Player               player     = playerDelayTimerEntry.getKey();
            DelayTimer delayTimer = playerDelayTimerEntry.getValue();

            delayTimer.setDelay(delayTimer.getDelay() - 1);

            // Example: delay(player, 3) reaches 0 on the third update and is queued. A timer
            // created with zero or fewer ticks passes below zero here and stays until reset is
            // called.
            if (delayTimer.getDelay() == 0) this.playerList.add(player);
        }

        for (int i = 0; i < this.playerList.size(); ++i) {
            this.reset(this.playerList.get(i));
            // Removing index i and stepping i back keeps the next player, shifted into slot i,
            // from being skipped; the list ends empty.
            this.playerList.remove(i--);
        }
    }
}
