package me.soldador.minecraft.spigot.plugin.utilm.next

import java.util.HashMap

import me.soldador.minecraft.spigot.plugin.utilm.advanced.ListenerAdvanced

import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.player.AsyncPlayerChatEvent
import org.bukkit.event.player.PlayerQuitEvent

class NextActionManager: ListenerAdvanced {

    val playerNextMessageFunctionMap: HashMap<Player, (String) -> Unit> = hashMapOf()

    // Hands the chat message to the player's pending handler once and hides it from chat
    @EventHandler
    private fun onAsyncPlayerChatEvent(event: AsyncPlayerChatEvent) {
        val function = playerNextMessageFunctionMap[event.player] ?: return
        // Removing before the call makes each handler run once and lets it register a follow-up
        // handler without that being erased.
        playerNextMessageFunctionMap.remove(event.player)
        val message = event.message
        function.invoke(message)
        event.isCancelled = true
    }

    @EventHandler
    private fun onPlayerQuitEvent(event: PlayerQuitEvent) {
        // A handler still pending at quit is dropped, so the map keeps no departed Player.
        playerNextMessageFunctionMap.remove(event.player)
    }

}
