/*
 * Pairs one player with the list of his DragonBars; DragonBarManager builds it with an empty
 * ArrayList, and DragonBarApi adds and removes bars in place.
 */
package me.soldador.minecraft.spigot.plugin.utilm.dragonbar;

import java.util.List;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Holds the {@link DragonBar}s of one online player.
 */
public class DragonBarPlayer {
  @NotNull private final Player player;
  @NotNull private final List<@NotNull DragonBar> dragonBarList;

  public DragonBarPlayer(@NotNull Player player,
                         @NotNull List<@NotNull DragonBar> dragonBarList) {
    this.player = player;

    this.dragonBarList = dragonBarList;
  }

  @NotNull
  public Player getPlayer() {
    return player;
  }

  @NotNull
  public List<@NotNull DragonBar> getDragonBarList() {
    // Returns the stored list itself, so changes made through it reach the scheduler.
    return dragonBarList;
  }
}
