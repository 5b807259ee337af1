/*
 * Contract for menu parts: draw yourself into an inventory, and react to forwarded clicks.
 */
package me.soldador.minecraft.spigot.plugin.utilm.gui3;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public interface Gui3Component {
    public void render(Inventory inventory);

    public void click(InventoryClickEvent event);
}
