// Stand-in for the Bukkit API (org.bukkit.inventory.PlayerInventory): 36 storage slots (0..8 hotbar,
// held slot 0) and 4 armour slots kept apart (boots, leggings, chestplate, helmet).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;

public class PlayerInventory extends Inventory {
    private final Inventory armor = new Inventory(null, 4, "Armor");

    public PlayerInventory(HumanEntity holder) { super(holder, 36, "Inventory"); }

    public ItemStack[] getArmorContents() { return armor.getContents(); }

    public void setArmorContents(ItemStack[] items) { armor.setContents(items); }

    // the held stack, AIR when the hand is empty
    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(0);
        return item == null ? new ItemStack(Material.AIR) : item;
    }
}
