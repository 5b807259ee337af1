package me.soldador.minecraft.spigot.plugin.utilm.dragonbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.soldador.advanced.ini.Initer;
import me.soldador.minecraft.spigot.plugin.utilm.Main;
import me.soldador.minecraft.spigot.plugin.utilm.UtilM;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Maps each online {@link Player} to his {@link DragonBarPlayer}.
 * When a player joins, a {@link DragonBarPlayer} with an empty {@link DragonBar} list is added to the map,
 * when a player leaves, his {@link DragonBar}s are destroyed and he is removed from the map.
 */
public class DragonBarManager implements Initer {
  @NotNull private final Map<@NotNull Player, @NotNull DragonBarPlayer> playerDragonBarPlayerMap;

  public DragonBarManager() {
    // The map is read and changed by event handlers and the scheduler's task.
    playerDragonBarPlayerMap = new HashMap<>();
    // register event listeners
    UtilM.registerClassAsListener(Main.instance, Main.ini.put(new DragonBarListener()));
    // register bukkit runnables
    Main.ini.put(new DragonBarScheduler(this));
  }

  @Override
  public void init() {
    // Players already online get no join event, so they are registered here.
    Bukkit.getOnlinePlayers().forEach(this::create);
  }

  @Override
  public void destroy() {
    // Players still online get their bars destroyed and their entries removed.
    Bukkit.getOnlinePlayers().forEach(this::delete);
  }

  /**
   * Called when a new player joins the server,
   * replaces any existing entry of the player.
   * @param player - The player joined the server and added to {@link DragonBarManager#playerDragonBarPlayerMap}.
   */
  public void create(@NotNull Player player) {
    // A replaced entry's bars are dropped without destroy, so they stay attached to the player.
    playerDragonBarPlayerMap.put(player, new DragonBarPlayer(player, new ArrayList<>()));
  }


  /**
   * Called when a player leaves the server,
   * do nothing if the player does not exist.
   * @param player - The player leaving the server removed from {@link DragonBarManager#playerDragonBarPlayerMap}.
   */
  public void delete(@NotNull Player player) {
    DragonBarPlayer dragonBarPlayer = playerDragonBarPlayerMap.get(player);
    if (dragonBarPlayer == null) {
      return;
    }
    List<@NotNull DragonBar> dragonBarList = dragonBarPlayer.getDragonBarList();
    // Bars are destroyed before the entry is removed; the list itself is not cleared.
    dragonBarList.forEach(Initer::destroy);
    playerDragonBarPlayerMap.remove(player);
  }

  @NotNull
  public Map<@NotNull Player, @NotNull DragonBarPlayer> getPlayerDragonBarPlayerMap() {
    return playerDragonBarPlayerMap;
  }
}
