package me.soldador.minecraft.spigot.plugin.utilm.gui;

import java.util.Map;

import me.soldador.minecraft.spigot.plugin.utilm.Main;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.ListenerAdvanced;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

/**
 * Routes close and click events to the Gui the player has open, if any.
 */
public class GuiListener implements ListenerAdvanced {

    @EventHandler
    public void onInventoryCloseEvent(InventoryCloseEvent event) {
        Player player = (Player) event.getPlayer();
        Map<Player, Gui> playerGuiHashMap = Main.ini.get(GuiManager.class).getPlayerGuiHashMap();
        Gui gui = playerGuiHashMap.get(player);
        if (gui == null) {
            return;
        }
        // Closes of other views, such as the one replaced when a new Gui opens, leave the entry.
        if (!event.getView().getTopInventory().equals(gui.getInventory())) {
            return;
        }
        gui.destroy();
        playerGuiHashMap.remove(player);
    }

    @EventHandler
    public void onInventoryClickEvent(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        // Clicks outside the window have no clicked inventory and a negative slot.
        if (event.getClickedInventory() == null || event.getSlot() < 0) {
            return;
        }
        Gui gui = Main.ini.get(GuiManager.class).getPlayerGuiHashMap().get(player);
        if (gui == null || !event.getView().getTopInventory().equals(gui.getInventory())) {
            return;
        }
        gui.click(event);
    }
}
