/*
 * Draws one item in a fixed top-inventory slot and runs its callback only when that exact top slot
 * is clicked; the item supplier is called again on every render.
 */
package me.soldador.minecraft.spigot.plugin.utilm.gui2

import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.inventory.Inventory
import org.bukkit.inventory.ItemStack

class Gui2Btn(
        var slot: Int,
        var asItemStack: () -> ItemStack,
        var click : (InventoryClickEvent) -> Unit
) : Gui2Component {

    override fun render(inventory: Inventory) {
        inventory.setItem(slot, asItemStack())
    }

    override fun click(event: InventoryClickEvent) {
        if (event.clickedInventory != event.view.topInventory) {
            return
        }

        // event.slot counts within the clicked inventory, so this compare relies on the
        // top-inventory check above.
        if (slot != event.slot) {
            return
        }

        click.invoke(event)
    }

}
