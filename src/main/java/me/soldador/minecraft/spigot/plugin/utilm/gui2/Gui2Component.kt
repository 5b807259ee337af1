package me.soldador.minecraft.spigot.plugin.utilm.gui2

import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.inventory.Inventory

/**
 * Gui2 clears the inventory before each render, so a component must redraw all its slots every
 * time.
 */
interface Gui2Component {

    /**
     * [render] отображает компонент в инвентаре.
     */
    fun render(inventory: Inventory)

    /**
     * [click] - обработчик событий клика по инвентарю. Сначала все компоненты обработают событие клика, а затем будет перерендер.
     */
    fun click(event: InventoryClickEvent)

}
