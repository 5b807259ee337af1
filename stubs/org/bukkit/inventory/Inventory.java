// Stand-in for the Bukkit API (org.bukkit.inventory.Inventory): numbered slots of item stacks with a
// holder and a title. A class here (an interface in Bukkit): new Inventory(holder, size, title).
// setItem stores a copy; getItem returns the stored stack itself (Bukkit's mirror), null when empty.
package org.bukkit.inventory;

import java.util.HashMap;
import org.bukkit.Material;

public class Inventory {
    private final InventoryHolder holder;
    private final String title;
    private final ItemStack[] items;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public int getSize() { return items.length; }

    public InventoryHolder getHolder() { return holder; }

    public String getTitle() { return title; }

    public ItemStack getItem(int index) { return empty(items[index]) ? null : items[index]; }

    // null, AIR or an amount below 1 empties the slot
    public void setItem(int index, ItemStack item) { items[index] = empty(item) ? null : item.clone(); }

    private static boolean empty(ItemStack item) { return item == null || item.getType() == Material.AIR || item.getAmount() < 1; }

    public ItemStack[] getContents() {
        ItemStack[] contents = new ItemStack[items.length];
        for (int i = 0; i < items.length; i++) contents[i] = getItem(i);
        return contents;
    }

    // slots past the given array are emptied
    public void setContents(ItemStack[] contents) {
        if (contents.length > items.length) throw new IllegalArgumentException("Invalid inventory size; expected " + items.length + " or less");
        for (int i = 0; i < items.length; i++) setItem(i, i < contents.length ? contents[i] : null);
    }

    public void clear() { for (int i = 0; i < items.length; i++) items[i] = null; }

    // As Bukkit: each item first tops up similar stacks, then fills empty slots (max stack size each);
    // what does not fit is returned by argument index. The arguments are not changed.
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            if (add[i] == null) throw new IllegalArgumentException("Item cannot be null");
            ItemStack item = add[i].clone();
            int max = item.getMaxStackSize();
            for (int s = 0; s < items.length && item.getAmount() > 0; s++) {
                ItemStack here = getItem(s);
                if (here == null || !here.isSimilar(item) || here.getAmount() >= here.getMaxStackSize()) continue;
                int moved = Math.min(item.getAmount(), here.getMaxStackSize() - here.getAmount());
                here.setAmount(here.getAmount() + moved);
                item.setAmount(item.getAmount() - moved);
            }
            for (int s = 0; s < items.length && item.getAmount() > 0; s++) {
                if (getItem(s) != null) continue;
                ItemStack part = item.clone();
                part.setAmount(Math.min(item.getAmount(), max));
                setItem(s, part);
                item.setAmount(item.getAmount() - part.getAmount());
            }
            if (item.getAmount() > 0) leftover.put(i, item);
        }
        return leftover;
    }
}
