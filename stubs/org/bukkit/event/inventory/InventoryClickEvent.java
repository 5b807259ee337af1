// Stand-in for the Bukkit API (org.bukkit.event.inventory.InventoryClickEvent): a click on a raw slot of a
// view; the clicked inventory and its slot are found as Bukkit does (none outside the window).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends InventoryEvent {
    private final int whichSlot;
    private final Inventory clickedInventory;
    private boolean cancel;

    public InventoryClickEvent(InventoryView view, int rawSlot) {
        super(view);
        this.whichSlot = view.convertSlot(rawSlot);
        this.clickedInventory = view.getInventory(rawSlot);
    }

    public final HumanEntity getWhoClicked() { return getView().getPlayer(); }

    public Inventory getClickedInventory() { return clickedInventory; }

    public int getSlot() { return whichSlot; }

    public boolean isCancelled() { return cancel; }

    public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
