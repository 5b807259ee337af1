package me.soldador.minecraft.spigot.plugin.utilm.next

import java.util.concurrent.ConcurrentHashMap

import me.soldador.minecraft.spigot.plugin.utilm.Main
import me.soldador.minecraft.spigot.plugin.utilm.advanced.ListenerAdvanced
import me.soldador.minecraft.spigot.plugin.utilm.kotlin.FuckYouKotlin

import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.player.AsyncPlayerChatEvent
import org.bukkit.event.player.PlayerQuitEvent

class NextActionManager: ListenerAdvanced {

    // Read on the async chat thread and written on the main thread
    val playerNextMessageFunctionMap: ConcurrentHashMap<Player, (String) -> Unit> = ConcurrentHashMap()

    // Hands the chat message to the player's pending handler once and hides it from chat
    @EventHandler
    private fun onAsyncPlayerChatEvent(event: AsyncPlayerChatEvent) {
        val function = playerNextMessageFunctionMap[event.player] ?: return
        // Removing before the call makes each handler run once and lets it register a follow-up
        // handler without that being erased; a handler put in its place meanwhile stays.
        if (!playerNextMessageFunctionMap.remove(event.player, function)) return
        val message = event.message
        // The chat event arrives asynchronously, so the handler is run on the main thread.
        FuckYouKotlin.runTask(Main.instance) { function.invoke(message) }
        event.isCancelled = true
    }

    @EventHandler
    private fun onPlayerQuitEvent(event: PlayerQuitEvent) {
        // A handler still pending at quit is dropped, so the map keeps no departed Player.
        playerNextMessageFunctionMap.remove(event.player)
    }

}
