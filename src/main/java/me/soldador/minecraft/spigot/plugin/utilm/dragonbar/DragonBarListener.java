package me.soldador.minecraft.spigot.plugin.utilm.dragonbar;

import me.soldador.minecraft.spigot.plugin.utilm.Main;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.ListenerAdvanced;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Listener for {@link DragonBar}.
 * Creates a {@link DragonBarPlayer} for the player when he joins the server.
 * Deletes it and destroys his {@link DragonBar}s when he quits the server.
 */
public class DragonBarListener implements ListenerAdvanced {
  @EventHandler
  private void onPlayerJoinEvent(PlayerJoinEvent event) {
    Player player = event.getPlayer();
    DragonBarManager dragonBarManager = Main.ini.get(DragonBarManager.class);
    // A new empty entry replaces any existing one for this player.
    dragonBarManager.create(player);
  }

  @EventHandler
  private void onPlayerQuitEvent(PlayerQuitEvent event) {
    Player player = event.getPlayer();
    DragonBarManager dragonBarManager = Main.ini.get(DragonBarManager.class);
    // The player's bars are destroyed and the entry is removed.
    dragonBarManager.delete(player);
  }
}
