package me.soldador.minecraft.spigot.plugin.utilm.dragonbar;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import me.soldador.minecraft.spigot.plugin.utilm.Main;
import me.soldador.minecraft.spigot.plugin.utilm.Version;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Creates and deletes {@link DragonBar}s for players.
 * Please read the {@link DragonBar} class documentation.
 */
public class DragonBarApi {

  /**
   * Creates a {@link DragonBar} instance for a player, adds it to the player's
   * {@link DragonBarPlayer} and shows its boss bar to the player.
   * @param player Your {@link Player} for player specific {@link DragonBar}.
   * @param hasUpdateDelayOnStart Read the {@link DragonBar#hasUpdateDelayOnStart} documentation.
   * @param updateEveryTickInterval Read the {@link DragonBar#updateEveryTickInterval} documentation.
   * @param placeholderMap Read the {@link DragonBar#placeholderMap} documentation.
   * @param placeholderableTitle Read the {@link DragonBar#placeholderableTitle} documentation.
   * @param progressSupplier Read the {@link DragonBar#progressSupplier} documentation.
   * @param barColor Your {@link BarColor} for {@link DragonBar#bossBar}.
   * @param barStyle Your {@link BarStyle} for {@link DragonBar#bossBar}.
   * @param autoUpdatable Read the {@link DragonBar#autoUpdatable} documentation.
   * @return Your {@link DragonBar} instance, or null if the server version is older than 1.12
   * or the player has no {@link DragonBarPlayer}.
   */
  @Nullable
  public static DragonBar createDragonBarForPlayer(@NotNull Player player,
                                                   boolean hasUpdateDelayOnStart,
                                                   int updateEveryTickInterval,

                                                   @NotNull Map<@NotNull String, @NotNull Supplier<@NotNull String>> placeholderMap,
                                                   @NotNull String placeholderableTitle,

                                                   @NotNull Supplier<@NotNull Double> progressSupplier,

                                                   @NotNull BarColor barColor,
                                                   @NotNull BarStyle barStyle,

                                                   boolean autoUpdatable) {
    Server server = Bukkit.getServer();
    Version serverVersion = Version.getServerVersion(server);
    // Servers older than 1.12 get null, and no boss bar is created.
    if (serverVersion.isOlderThan(Version.v1_12_R1)) return null;

    DragonBarManager dragonBarManager = Main.ini.get(DragonBarManager.class);
    Map<@NotNull Player, @NotNull DragonBarPlayer> playerDragonBarPlayerMap = dragonBarManager.getPlayerDragonBarPlayerMap();
    DragonBarPlayer dragonBarPlayer = playerDragonBarPlayerMap.get(player);

    // An entry exists only between join, or manager init, and quit. Without one, null is returned
    // before any boss bar is created.
    if (dragonBarPlayer == null) {
      return null;
    }

    // The bar is constructed only after both checks pass, because the constructor already creates
    // a Bukkit boss bar.
    DragonBar dragonBar = new DragonBar(player,
            hasUpdateDelayOnStart, updateEveryTickInterval,
            placeholderMap,
            placeholderableTitle,
            progressSupplier,
            barColor,
            barStyle,
            autoUpdatable);
    List<@NotNull DragonBar> dragonBarList = dragonBarPlayer.getDragonBarList();
    // The bar is stored before init, so the quit handler can destroy it; from the next tick on,
    // the scheduler updates it if it is auto updatable.
    dragonBarList.add(dragonBar);
    dragonBar.init();

    return dragonBar;
  }

  /**
   * The destroy method for {@link DragonBar}.
   * See {@link DragonBarApi#createDragonBarForPlayer} for more details.
   * @param player Your {@link Player} in the map
   * @param dragonBar Your {@link DragonBar} instance in the players' {@link DragonBarPlayer} instance.
   */
  public static void deleteDragonBarForPlayer(@NotNull Player player,
                                              @NotNull DragonBar dragonBar) {
    // destroy the dragonbar.
    DragonBarManager dragonBarManager = Main.ini.get(DragonBarManager.class);
    Map<@NotNull Player, @NotNull DragonBarPlayer> playerDragonBarPlayerMap = dragonBarManager.getPlayerDragonBarPlayerMap();
    DragonBarPlayer dragonBarPlayer = playerDragonBarPlayerMap.get(player);
    // A player without an entry has had his bars destroyed on quit already, so nothing is done.
    if (dragonBarPlayer == null) {
      return;
    }
    List<@NotNull DragonBar> dragonBarList = dragonBarPlayer.getDragonBarList();
    // destroy runs only if the bar was in this player's list. A bar of another player, or one
    // already deleted, is left untouched.
    if (dragonBarList.remove(dragonBar)) {
      dragonBar.destroy();
    }
  }
}
