/*
 * Hooks a Gui calls on its components: click for clicks in the window's top inventory, update then
 * render on each redraw, and visual for an item picture. Every hook defaults to doing nothing,
 * visual to null.
 */
package me.soldador.minecraft.spigot.plugin.utilm.gui.component;

import java.util.Map;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public interface GuiComponent {

    default void click(final InventoryClickEvent event) {

    }

    default void update(final Inventory inventory) {

    }

    default void render(final Inventory inventory) {

    }

    default ItemStack visual(final String nullablePlayerName, final Map<String, String> nullablePlaceholders) {
        return null;
    }

}
