// Stand-in for the Bukkit API (org.bukkit.inventory.EntityEquipment): what an entity holds and wears,
// read from a player's inventory (a class here: new EntityEquipment(playerInventory)).
package org.bukkit.inventory;

public class EntityEquipment {
    private final PlayerInventory inventory;

    public EntityEquipment(PlayerInventory inventory) { this.inventory = inventory; }

    @Deprecated
    public ItemStack getItemInHand() { return inventory.getItemInMainHand(); }
}
