/*
 * Routes inventory close and click events to the player's mapped Gui2, acting only when the
 * event's top inventory is that menu's own inventory.
 */
package me.soldador.minecraft.spigot.plugin.utilm.gui2

import me.soldador.minecraft.spigot.plugin.utilm.Main
import me.soldador.minecraft.spigot.plugin.utilm.advanced.ListenerAdvanced
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.event.inventory.InventoryCloseEvent

class Gui2Listener : ListenerAdvanced {

    @EventHandler
    fun onInventoryCloseEvent(event: InventoryCloseEvent) {
        val player = event.player as? Player ?: return
        val playerGuiHashMap = Main.ini.get(Gui2Manager::class.java).playerGui2Map
        val gui = playerGuiHashMap[player] ?: return
        // Closing some other inventory leaves the mapping untouched; only a matching close
        // destroys the menu and removes its entry.
        if (event.view.topInventory != gui.inventory) {
            return
        }
        gui.destroy()
        playerGuiHashMap.remove(player)
    }

    @EventHandler
    fun onInventoryClickEvent(event: InventoryClickEvent) {
        val player = event.whoClicked as? Player ?: return
        val topInventory = event.view.topInventory

        // Clicks with no clicked inventory or a negative slot are dropped before the manager
        // lookup.
        event.clickedInventory ?: return

        if (event.slot < 0) {
            return
        }

        val gui = Main.ini.get(Gui2Manager::class.java).playerGui2Map[player] ?: return

        // Guards against a stale entry whose inventory is no longer the one on screen.
        if (topInventory != gui.inventory) {
            return
        }

        gui.click(event)
    }

}
