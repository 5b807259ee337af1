/*
 * Spreads a list over pages of inventory slots: each page fills the slots in pattern, in order,
 * with the next run of values drawn by asItemStack, and a click on a filled slot passes its value
 * to click. The page number and the back and next buttons come from Gui2Pagination, whose render
 * and click run before these overrides, and calcMaxPage tells it how many pages the list needs.
 */
package me.soldador.minecraft.spigot.plugin.utilm.gui2

import me.soldador.advanced.util.UtilA
import me.soldador.minecraft.spigot.plugin.utilm.UtilM
import org.bukkit.Material
import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.inventory.Inventory
import org.bukkit.inventory.ItemStack

class Gui2PaginationListItemStack<T>(
    pattern: IntArray,
    var list: List<T>,
    var asItemStack: (T) -> ItemStack,
    var click: (T) -> Unit,
    backSlot: Int = backSlot(pattern),
    backItemStack: () -> ItemStack = {
        UtilM.colorize(ItemStack(Material.ARROW).apply {
            // The meta is edited and then assigned back, because Bukkit hands out a copy of an
            // item's meta.
            val itemMeta = this.itemMeta
            itemMeta.setDisplayName("&eНазад")
            itemMeta.lore = arrayListOf("&8&oПерейти на предыдущую страницу.")
            this.itemMeta = itemMeta
        })
    },
    nextSlot: Int = nextSlot(pattern),
    nextItemStack: () -> ItemStack = {
        UtilM.colorize(ItemStack(Material.ARROW).apply {
            val itemMeta = this.itemMeta
            itemMeta.setDisplayName("&eДальше")
            itemMeta.lore = arrayListOf("&8&oПерейти на следующую страницу.")
            this.itemMeta = itemMeta
        })
    }
) : Gui2Pagination(
    pattern,
    backSlot,
    backItemStack,
    nextSlot,
    nextItemStack
) {

    override fun render(inventory: Inventory) {
        super.render(inventory)
        if (list.isNotEmpty()) {
            pattern.forEachIndexed { index, value ->
                if (list.size > index+(page-1)*pattern.size) {
                    inventory.setItem(value, asItemStack(list[index+(page-1)*pattern.size]))
                } else {
                    // This return leaves render itself, not only the lambda, so pattern slots
                    // after the last value are not set here.
                    return
                }
            }
        }
    }

    override fun click(event: InventoryClickEvent) {
        super.click(event)
        // Clicks in the player's own inventory are skipped, since their slot numbers can equal
        // pattern slots.
        if (event.clickedInventory != event.view.topInventory) return
        if (list.isNotEmpty()) {
            pattern.forEachIndexed { index, value ->
                if (list.size > index+(page-1)*pattern.size) {
                    if (event.slot == value) {
                        click(list[index+(page-1)*pattern.size])
                    }
                } else {
                    return
                }
            }
        }
    }

    // An empty list still counts as one page.
    override fun calcMaxPage(): Int {
        return if (list.isNotEmpty()) {
            UtilA.maxPage(pattern.size, list.size)
        } else {
            1
        }
    }

}
