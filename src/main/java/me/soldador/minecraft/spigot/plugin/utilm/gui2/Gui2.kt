/*
 * Base for a chest-style menu bound to one player. open registers the menu in Gui2Manager's player
 * map, shows its inventory, then runs init and a first render. click cancels every click, passes
 * top-inventory clicks to each component in list order, then redraws all components.
 */
package me.soldador.minecraft.spigot.plugin.utilm.gui2

import me.soldador.advanced.ini.Initer
import me.soldador.minecraft.spigot.plugin.utilm.Main
import me.soldador.minecraft.spigot.plugin.utilm.UtilM
import org.bukkit.Bukkit
import org.bukkit.entity.Player
import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.inventory.Inventory

abstract class Gui2(val player: Player, val size: Int = 54, val title: String = "undefined") : Initer {

    val inventory: Inventory = Bukkit.createInventory(player, size, UtilM.colorize(UtilM.papi(player, title)))
    var gui2ComponentList: ArrayList<Gui2Component> = ArrayList()

    /**
     * [Open's] инвентарь для игрока.
     * Если инвентарь уже открыт, то [open] вернёт [false].
     */
    fun open(): Boolean {
        val gui2Manager = Main.ini.get(Gui2Manager::class.java)
        val playerGuiHashMap = gui2Manager.playerGui2Map

        // A menu already mapped to any player is refused, so one instance is never shown twice.
        if (playerGuiHashMap.containsValue(this)) {
            return false
        }

        val gui = playerGuiHashMap[player]
        // The player's previous menu is destroyed before its map entry is overwritten.
        gui?.destroy()

        playerGuiHashMap[player] = this

        player.openInventory(inventory)
        // render follows init, so the first drawing sees whatever state init leaves.
        init()
        render()
        player.updateInventory()

        return true
    }

    open fun render() {
        inventory.clear()
        for (component in gui2ComponentList) {
            component.render(inventory)
        }
    }

    open fun click(event: InventoryClickEvent) {
        // Cancelled before the inventory check, so clicks in the player's own inventory cannot
        // move items either.
        event.isCancelled = true
        val inventoryView = event.view
        val topInventory = inventoryView.topInventory
        val clickedInventory = event.clickedInventory

        if (clickedInventory != topInventory) {
            return
        }

        for (component in gui2ComponentList) {
            component.click(event)
        }

        // The inventory is cleared and redrawn after components handle the click, so state changed
        // by callbacks shows at once.
        render()
    }

}
