package me.soldador.minecraft.spigot.plugin.utilm.next;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import me.soldador.minecraft.spigot.plugin.utilm.Main;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.ListenerAdvanced;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Holds at most one pending chat consumer per player, fed by that player's next chat message.
 */
public class NextActionManager2 implements ListenerAdvanced {
    // Read on the async chat thread and written on the main thread.
    private Map<Player, Consumer<String>> playerConsumerMap = new ConcurrentHashMap<>();

    @EventHandler
    private void onAsyncPlayerChatEvent(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        String message = event.getMessage();
        Consumer<String> stringConsumer = playerConsumerMap.get(player);
        if (stringConsumer == null) return;
        // Removed before running so the consumer fires only once, even if the player chats again;
        // a consumer put in its place meanwhile stays.
        if (!playerConsumerMap.remove(player, stringConsumer)) return;
        // The captured message does not appear in public chat.
        event.setCancelled(true);
        // The chat event arrives asynchronously, so the consumer is run on the main thread.
        new BukkitRunnable() {
            @Override
            public void run() {
                stringConsumer.accept(message);
            }
        }.runTask(Main.instance);
    }

    @EventHandler
    private void onPlayerQuitEvent(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // Drops any pending consumer so it never fires for a player who has left.
        playerConsumerMap.remove(player);
    }

    public Map<Player, Consumer<String>> getPlayerConsumerMap() {
        return playerConsumerMap;
    }

    public void setPlayerConsumerMap(Map<Player, Consumer<String>> playerConsumerMap) {
        this.playerConsumerMap = playerConsumerMap;
    }
}
