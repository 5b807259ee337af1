// Stand-in for the Bukkit API (org.bukkit.entity.HumanEntity; a class here): a player's inventory and the
// inventory view it has open. Opening a view first closes the open one; every close fires an
// InventoryCloseEvent (also for the player's own crafting view, as CraftBukkit does).
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public abstract class HumanEntity extends Entity implements CommandSender, InventoryHolder {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private final EntityEquipment equipment = new EntityEquipment(inventory);
    private final InventoryView craftingView = new InventoryView(new Inventory(this, 5, "Crafting"), inventory, this);
    private InventoryView openView = craftingView;

    protected HumanEntity(String name, Location location) {
        super(location);
        this.name = name;
    }

    @Override
    public String getName() { return name; }

    public PlayerInventory getInventory() { return inventory; }

    public EntityEquipment getEquipment() { return equipment; }

    // the player's own crafting view when nothing else is open
    public InventoryView getOpenInventory() { return openView; }

    public InventoryView openInventory(Inventory inventory) {
        if (openView != craftingView) closeInventory();
        openView = new InventoryView(inventory, this.inventory, this);
        System.out.println("[open -> " + name + "] \"" + inventory.getTitle() + "\" " + inventory.getSize() + " slots");
        return openView;
    }

    public void closeInventory() {
        InventoryView view = openView;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(view));
        if (view == craftingView || openView != view) return;
        openView = craftingView;
        System.out.println("[close -> " + name + "] \"" + view.getTitle() + "\"");
    }
}
