// Stand-in for the Bukkit API (org.bukkit.inventory.InventoryView): an open top inventory over the
// player's own (a class here: new InventoryView(top, bottom, player)). Raw slots count the top first,
// then the player's storage rows (slots 9..35), then the hotbar (slots 0..8).
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public class InventoryView {
    public static final int OUTSIDE = -999;
    private final Inventory top, bottom;
    private final HumanEntity player;

    public InventoryView(Inventory top, Inventory bottom, HumanEntity player) {
        this.top = top;
        this.bottom = bottom;
        this.player = player;
    }

    public Inventory getTopInventory() { return top; }

    public HumanEntity getPlayer() { return player; }

    public String getTitle() { return top.getTitle(); }

    // null outside the window (e.g. OUTSIDE)
    public Inventory getInventory(int rawSlot) {
        if (rawSlot < 0 || rawSlot >= top.getSize() + 36) return null;
        return rawSlot < top.getSize() ? top : bottom;
    }

    public int convertSlot(int rawSlot) {
        if (rawSlot < top.getSize()) return rawSlot;
        int slot = rawSlot - top.getSize();
        return slot >= 27 ? slot - 27 : slot + 9;
    }
}
