package me.soldador.minecraft.spigot.plugin.utilm.dragonbar;

import java.util.Map;
import java.util.function.Supplier;

import me.soldador.advanced.ini.Initer;
import me.soldador.advanced.util.UtilA;
import me.soldador.minecraft.spigot.plugin.utilm.Updatable;
import me.soldador.minecraft.spigot.plugin.utilm.UtilM;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * A player specific {@link BossBar} with a placeholderable title and a supplied progress.
 * You can use {@link DragonBarApi#createDragonBarForPlayer} to create a {@link DragonBar} instance.
 * <p>
 * If the {@link DragonBar#autoUpdatable} field is true, the {@link DragonBarScheduler}
 * calls {@link DragonBar#update} every tick, and the title and progress are recalculated
 * once the {@link DragonBar#updateEveryTickInterval} countdown runs out.
 * It is not always a good idea to use {@link DragonBar#autoUpdatable} as true with many players,
 * think before doing so.
 */
public class DragonBar implements Initer, Updatable {
  /**
   * The player the {@link DragonBar#bossBar} is shown to.
   */
  @NotNull private final Player player;

  /**
   * The field {@link DragonBar#hasUpdateDelayOnStart} defines whether there is a delay before
   * the first automatic update of the {@link DragonBar}.
   */
  private boolean hasUpdateDelayOnStart;

  /**
   * The {@link DragonBar#updateEveryTickInterval} defines a countdown in ticks,
   * before the {@link Updatable#update} recalculates the title and progress.
   */
  private int updateEveryTickInterval;

  /**
   * The {@link DragonBar#updateEveryTickIntervalDefault} keeps the original,
   * unchanged value of the {@link DragonBar#updateEveryTickInterval}
   */
  private int updateEveryTickIntervalDefault;

  /**
   * The suppliers used to fill the placeholders of {@link DragonBar#placeholderableTitle}.
   */
  @NotNull private final Map<@NotNull String, @NotNull Supplier<@NotNull String>> placeholderMap;

  /**
   * The title containing placeholders.
   * It will then be combined with the {@link DragonBar#placeholderMap}.
   */
  @NotNull private String placeholderableTitle;

  /**
   * {@link DragonBar#progressSupplier} provides the percentage of the completion of the {@link DragonBar}.
   * When the returning double value is less than 0 or greater than 1, the nearest bound is used.
   */
  @NotNull private Supplier<@NotNull Double> progressSupplier;

  /**
   * The Bukkit {@link BossBar} you are going to show on the player's screen.
   */
  @NotNull private final BossBar bossBar;

  /**
   * Define if the {@link DragonBar} should update automatically.
   * To save performance, set to false when it's likely you don't need it often.
   * When this field is false, you should update your DragonBar manually through calling
   * {@link DragonBar#update}, depending on your business logic.
   */
  private boolean autoUpdatable;

  public DragonBar(@NotNull Player player,
                   boolean hasUpdateDelayOnStart,
                   int updateEveryTickInterval,

                   @NotNull Map<@NotNull String, @NotNull Supplier<@NotNull String>> placeholderMap,
                   @NotNull String placeholderableTitle,

                   @NotNull Supplier<@NotNull Double> progressSupplier,

                   @NotNull BarColor barColor,
                   @NotNull BarStyle barStyle,

                   boolean autoUpdatable) {
    this.player = player;

    this.hasUpdateDelayOnStart = hasUpdateDelayOnStart;
    // Without a start delay the countdown starts at 0, so the first automatic update decrements it
    // to -1 and recalculates at once. With a delay of 20, the first recalculation happens on the
    // 20th call.
    this.updateEveryTickInterval = this.hasUpdateDelayOnStart ? updateEveryTickInterval : 0;
    // The default keeps the passed interval even when the countdown starts at 0, so later resets
    // use the real interval.
    updateEveryTickIntervalDefault = updateEveryTickInterval;

    this.placeholderMap = placeholderMap;
    this.placeholderableTitle = placeholderableTitle;

    this.progressSupplier = progressSupplier;

    // The player and placeholder fields must be assigned before this call, because calculateTitle
    // reads them. Progress is not applied here; the bar keeps the Bukkit default until the first
    // update.
    String title = calculateTitle();
    bossBar = Bukkit.createBossBar(title, barColor, barStyle);

    this.autoUpdatable = autoUpdatable;
  }

  /**
   * Replaces the placeholders in {@link DragonBar#placeholderableTitle} with
   * calculated values from {@link DragonBar#placeholderMap},
   * then applies {@link UtilM#papi} and {@link UtilM#colorize} to get the final title.
   * @return The final title of {@link DragonBar#bossBar}.
   */
  @NotNull
  public String calculateTitle() {
    String title = UtilA.placeholdersWithSupplier(placeholderableTitle, placeholderMap);
    title = UtilM.papi(player, title);
    title = UtilM.colorize(title);
    return title;
  }

  @Override
  public void update() {
    if (autoUpdatable) {
      // The pre-decrement means a default of 5 recalculates on every 5th call, and a default of 1
      // or less recalculates every call. When autoUpdatable is false, the countdown is skipped and
      // every call recalculates.
      if (--updateEveryTickInterval > 0) return;
      updateEveryTickInterval = updateEveryTickIntervalDefault;
    }
    String title = calculateTitle();
    // The supplied Double is unboxed, so a null result throws a NullPointerException.
    double progress = progressSupplier.get();
    // Bukkit's setProgress rejects values outside 0 to 1, so the value is clamped first. For
    // example, 1.3 becomes 1 and -0.2 becomes 0.
    if (progress < 0) {
      progress = 0;
    }
    if (progress > 1) {
      progress = 1;
    }
    bossBar.setTitle(title);
    bossBar.setProgress(progress);
  }

  @Override
  public void init() {
    // The bar is only seen by the player after this call. DragonBarApi calls it once the bar is in
    // the player's list.
    bossBar.addPlayer(player);
  }

  @Override
  public void destroy() {
    // This only detaches the player from the boss bar; the caller removes it from the list.
    bossBar.removePlayer(player);
  }

  /**
   * convenient method to bossBar.setVisible(true).
   */
  public void show() {
    bossBar.setVisible(true);
  }

  /**
   * convenient method to bossBar.setVisible(false).
   */
  public void hide() {
    bossBar.setVisible(false);
  }

  @NotNull
  public Player getPlayer() {
    return player;
  }

  public boolean isHasUpdateDelayOnStart() {
    return hasUpdateDelayOnStart;
  }

  public int getUpdateEveryTickInterval() {
    return updateEveryTickInterval;
  }

  public int getUpdateEveryTickIntervalDefault() {
    return updateEveryTickIntervalDefault;
  }

  @NotNull
  public Map<@NotNull String, @NotNull Supplier<@NotNull String>> getPlaceholderMap() {
    return placeholderMap;
  }

  @NotNull
  public String getPlaceholderableTitle() {
    return placeholderableTitle;
  }

  @NotNull
  public Supplier<@NotNull Double> getProgressSupplier() {
    return progressSupplier;
  }

  @NotNull
  public BossBar getBossBar() {
    return bossBar;
  }

  public boolean isAutoUpdatable() {
    return autoUpdatable;
  }

  /**
   * The flag is only read in the constructor, so changing it later does not alter the countdown.
   */
  public void setHasUpdateDelayOnStart(boolean hasUpdateDelayOnStart) {
    this.hasUpdateDelayOnStart = hasUpdateDelayOnStart;
  }

  public void setUpdateEveryTickInterval(int updateEveryTickInterval) {
    // This sets the running countdown only; the default applies again once this countdown reaches
    // 0.
    this.updateEveryTickInterval = updateEveryTickInterval;
  }

  /**
   * A new default takes effect only after the current countdown runs out.
   */
  public void setUpdateEveryTickIntervalDefault(int updateEveryTickIntervalDefault) {
    this.updateEveryTickIntervalDefault = updateEveryTickIntervalDefault;
  }

  public void setPlaceholderableTitle(@NotNull String placeholderableTitle) {
    if (placeholderableTitle == null) throw new NullPointerException("placeholderableTitle is marked non-null but is null");
    this.placeholderableTitle = placeholderableTitle;
  }

  public void setProgressSupplier(@NotNull Supplier<@NotNull Double> progressSupplier) {
    if (progressSupplier == null) throw new NullPointerException("progressSupplier is marked non-null but is null");
    this.progressSupplier = progressSupplier;
  }

  public void setAutoUpdatable(boolean autoUpdatable) {
    this.autoUpdatable = autoUpdatable;
  }
}
