/*
 * Runs one repeating task that, on each run, calls update on every auto-updatable DragonBar of
 * every DragonBarPlayer in the DragonBarManager map; init starts it and destroy cancels it.
 */
package me.soldador.minecraft.spigot.plugin.utilm.dragonbar;

import java.util.Collection;

import me.soldador.advanced.ini.Initer;
import me.soldador.minecraft.spigot.plugin.utilm.Main;

import org.bukkit.scheduler.BukkitRunnable;
import org.jetbrains.annotations.NotNull;

/**
 * The scheduler for periodically updating the state of {@link DragonBar}s of all players.
 * It calls the method {@link DragonBar#update} of every auto updatable {@link DragonBar} every tick.
 */
public class DragonBarScheduler implements Initer {
  @NotNull private final DragonBarManager dragonBarManager;

  @NotNull private final BukkitRunnable bukkitRunnable;

  public DragonBarScheduler(@NotNull DragonBarManager dragonBarManager) {
    this.dragonBarManager = dragonBarManager;
    bukkitRunnable = new BukkitRunnable() {
      @Override
      public void run() {
        Collection<@NotNull DragonBarPlayer> dragonBarPlayerCollection = dragonBarManager.getPlayerDragonBarPlayerMap().values();
        // Reads the map values afresh on each run, so players who join or leave are followed
        // without restarting the task.
        dragonBarPlayerCollection.stream()
                .flatMap(dragonBarPlayer -> dragonBarPlayer.getDragonBarList().stream())
                .filter(DragonBar::isAutoUpdatable)
                .forEach(DragonBar::update);
      }
    };
  }

  @Override
  public void init() {
    // The first run comes one tick after init, then once per tick.
    bukkitRunnable.runTaskTimer(Main.instance, 1, 1);
  }

  @Override
  public void destroy() {
    bukkitRunnable.cancel();
  }

  @NotNull
  public DragonBarManager getDragonBarManager() {
    return dragonBarManager;
  }

  @NotNull
  public BukkitRunnable getBukkitRunnable() {
    return bukkitRunnable;
  }
}
