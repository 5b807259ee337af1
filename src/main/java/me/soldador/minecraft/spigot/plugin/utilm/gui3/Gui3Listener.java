/*
 * Bukkit listener that ties inventory events to the Gui3 registered for a player in Gui3Manager. A
 * click on a view whose top inventory is that menu's inventory goes to Gui3.click. Closing that
 * view destroys the menu and removes its map entry.
 */
package me.soldador.minecraft.spigot.plugin.utilm.gui3;

import java.util.Map;

import me.soldador.minecraft.spigot.plugin.utilm.Main;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.ListenerAdvanced;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Gui3Listener implements ListenerAdvanced {

    @EventHandler
    public void onInventoryCloseEvent(InventoryCloseEvent event) {
        Player player = (Player) event.getPlayer();
        Gui3Manager gui3Manager = Main.ini.get(Gui3Manager.class);
        Map<Player, Gui3> playerGui3Map = gui3Manager.getPlayerGui3Map();
        Gui3 gui3 = playerGui3Map.get(player);
        if (gui3 == null) {
            return;
        }
        // This ignores close events for other views, such as the old inventory when open swaps in
        // a new menu, so the new entry is not removed.
        if (!event.getView().getTopInventory().equals(gui3.getInventory())) {
            return;
        }
        gui3.destroy();
        playerGui3Map.remove(player);
    }

    @EventHandler
    public void onInventoryClickEvent(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        InventoryView inventoryView = event.getView();
        Inventory topInventory = inventoryView.getTopInventory();
        // Clicks outside the window have no clicked inventory or a negative slot, and they are
        // dropped before any lookup.
        if (event.getClickedInventory() == null) {
            return;
        }
        if (event.getSlot() < 0) {
            return;
        }

        Gui3Manager gui3Manager = Main.ini.get(Gui3Manager.class);
        Map<Player, Gui3> playerGui3Map = gui3Manager.getPlayerGui3Map();
        Gui3 gui3 = playerGui3Map.get(player);
        if (gui3 == null) {
            return;
        }
        // A player with a registered menu may still be looking at another inventory, so the top
        // inventory must match before dispatch.
        if (!topInventory.equals(gui3.getInventory())) {
            return;
        }
        gui3.click(event);
    }
}
