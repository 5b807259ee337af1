/*
 * Holds one player's remaining count and the optional callback that DelayAdvanced runs when the
 * count reaches zero or is reset.
 */
package me.soldador.minecraft.spigot.plugin.utilm.advanced.delay;

import java.util.function.Consumer;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.entity.Player;

@Getter
@Setter
public class DelayTimer {

    private final Consumer<Player> playerConsumer;
    private int delay;

    public DelayTimer(int delay, Consumer<Player> playerConsumer) {
        this.delay = delay;
        this.playerConsumer = playerConsumer;
    }
}
