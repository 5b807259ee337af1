/*
 * Places page arrows below a slot pattern and supplies a component that draws back and next
 * buttons. The buttons keep page between minPage and maxPage, and each render takes maxPage from
 * the subclass's calcMaxPage.
 */
package me.soldador.minecraft.spigot.plugin.utilm.gui2

import me.soldador.minecraft.spigot.plugin.utilm.UtilM
import org.bukkit.Material
import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.inventory.Inventory
import org.bukkit.inventory.ItemStack
import kotlin.math.ceil

fun backSlot(intArray: IntArray): Int {
    // Back and next take the two rightmost slots of the pagination row; a pattern reaching row 3
    // gives 25 and 26, an empty pattern gives -2 and -1.
    return getPaginationLine(intArray) * 9 - 2
}

fun nextSlot(intArray: IntArray): Int {
    return getPaginationLine(intArray) * 9 - 1
}

/**
 * Returns the largest row after any pattern slot, as a 1-based row number.
 */
fun getPaginationLine(intArray: IntArray): Int {
    var line = 0
    for (i in intArray) {
        val nextLine = nextPaginationLine(i)
        if (nextLine > line) {
            line = nextLine
        }
    }
    return line
}

fun nextPaginationLine(slot: Int): Int {
    var _slot = slot

    if (_slot < 0) {
        _slot = 0
    }

    // Slots past 45 count as 45, so any slot in the last row yields row 6.
    if (_slot > 45) {
        _slot = 45
    }

    _slot++

    var result = ceil(_slot.toDouble() / 9).toInt() + 1

    if (result > 6) {
        result = 6
    }

    return result
}

abstract class Gui2Pagination(
        var pattern: IntArray,
        var backSlot: Int = backSlot(pattern),
        var backItemStack: () -> ItemStack = {
            UtilM.colorize(ItemStack(Material.ARROW).apply {
                val itemMeta = itemMeta
                itemMeta.displayName = "&eНазад"
                itemMeta.lore = arrayListOf("&8&oПерейти на предыдущую страницу.")
                this.itemMeta = itemMeta
            })
        },
        var nextSlot: Int = nextSlot(pattern),
        var nextItemStack: () -> ItemStack = {
            UtilM.colorize(ItemStack(Material.ARROW).apply {
                val itemMeta = itemMeta
                itemMeta.displayName = "&eДальше"
                itemMeta.lore = arrayListOf("&8&oПерейти на следующую страницу.")
                this.itemMeta = itemMeta
            })
        }
) : Gui2Component {

    var page: Int = 1
    var maxPage: Int = 1
    var minPage: Int = 1

    // At a page limit each button draws air and its click leaves page unchanged.
    var gui2ComponentList: ArrayList<Gui2Component> = arrayListOf(
            Gui2Btn(backSlot, { if (page - 1 < minPage) ItemStack(Material.AIR) else backItemStack() }, { page = if (page - 1 < minPage) page else page - 1 }),
            Gui2Btn(nextSlot, { if (page + 1 > maxPage) ItemStack(Material.AIR) else nextItemStack() }, { page = if (page + 1 > maxPage) page else page + 1 })
    )

    override fun click(event: InventoryClickEvent) {
        for (component in gui2ComponentList) {
            component.click(event)
        }
    }

    override fun render(inventory: Inventory) {
        // Clicks run before this render, so a click is checked against the maxPage from the
        // previous render.
        maxPage = calcMaxPage()
        for (component in gui2ComponentList) {
            component.render(inventory)
        }
    }

    abstract fun calcMaxPage(): Int

}
