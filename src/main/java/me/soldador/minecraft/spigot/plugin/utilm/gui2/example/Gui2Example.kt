/*
 * Builds an example inventory screen for a player by adding components to the inherited list
 * during construction: a stone button at grid position 3,3 that greets whoever clicks it, and a
 * list component over 101 strings that prints each clicked entry.
 */
package me.soldador.minecraft.spigot.plugin.utilm.gui2.example

import me.soldador.minecraft.spigot.plugin.utilm.UtilM
import me.soldador.minecraft.spigot.plugin.utilm.gui2.Gui2
import me.soldador.minecraft.spigot.plugin.utilm.gui2.Gui2Btn
import me.soldador.minecraft.spigot.plugin.utilm.gui2.Gui2PaginationListItemStack
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

class Gui2Example(player: Player, size: Int = 54, title: String = "undefined") : Gui2(player, size, title) {

    init {

        gui2ComponentList.add(Gui2Btn(
            UtilM.guiXYSlot(3, 3),
            {ItemStack(Material.STONE)}
        ) {
            it.whoClicked.sendMessage("hola!")
        })

        val arrayList = ArrayList<String>()
        // The range 0..100 is inclusive, so the list holds 101 entries, "0" through "100".
        for (i in 0..100) {
            arrayList.add(i.toString())
        }

        // Every slot except the last row
        val slots = IntArray(size - 9){ it }

        // With the default size of 54 the slots are 0 to 44, so 45 slots; every entry renders as
        // bedrock whatever its string is.
        gui2ComponentList.add(Gui2PaginationListItemStack(
            slots,
            arrayList,
            { _ -> ItemStack(Material.BEDROCK) },
            {
                println("$it has been clicked!")
            }
        ))



    }

}
