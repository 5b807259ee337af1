/*
 * Pages through the values of a map in inventory slots: the entry at each running position is
 * fetched with UtilA.getMapEntryByIndex, its value drawn by asItemStack and passed to click when
 * its slot is clicked, while keys are never used. Gui2Pagination supplies the page number and the
 * back and next buttons, and its render and click run before these overrides. calcMaxPage tells it
 * how many pages the map needs.
 */
package me.soldador.minecraft.spigot.plugin.utilm.gui2

import me.soldador.advanced.util.UtilA
import me.soldador.minecraft.spigot.plugin.utilm.UtilM
import org.bukkit.Material
import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.inventory.Inventory
import org.bukkit.inventory.ItemStack

class Gui2PaginationMapItemStack<T>(
    pattern: IntArray,
    var map: Map<Any, T> = HashMap(),
    var asItemStack: (T) -> ItemStack,
    var click: (T) -> Unit,
    backSlot: Int = backSlot(pattern),
    backItemStack: () -> ItemStack = {
        UtilM.colorize(ItemStack(Material.ARROW).apply {
            // The edited meta is assigned back, because Bukkit hands out a copy of an item's meta.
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
        if (map.isNotEmpty()) {
            pattern.forEachIndexed { index, value ->
                if (map.size > index+(page-1)*pattern.size) {
                    inventory.setItem(value, asItemStack(UtilA.getMapEntryByIndex(map, index+(page-1)*pattern.size).value))
                } else {
                    // Returns from render, not just the lambda, so no later slot is checked once
                    // the map runs out.
                    return
                }
            }
        }
    }

    override fun click(event: InventoryClickEvent) {
        super.click(event)
        // Only clicks in the top inventory count, since bottom inventory slot numbers can equal
        // pattern slots.
        if (event.clickedInventory != event.view.topInventory) return
        if (map.isNotEmpty()) {
            pattern.forEachIndexed { index, value ->
                if (map.size > index+(page-1)*pattern.size) {
                    if (event.slot == value) {
                        // The entry is fetched again by position at click time, so it reflects the
                        // map as it is now.
                        click(UtilA.getMapEntryByIndex(map, index+(page-1)*pattern.size).value)
                    }
                } else {
                    return
                }
            }
        }
    }

    // An empty map still counts as one page.
    override fun calcMaxPage(): Int {
        return if (map.isNotEmpty()) {
            UtilA.maxPage(pattern.size, map.size)
        } else {
            1
        }
    }

}
