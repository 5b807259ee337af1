/*
 * Single-slot component. render puts the supplier's current item into its slot, and click runs the
 * handler only for clicks on that slot of the top inventory. The supplier is called again on each
 * render, so a null result empties the slot; Gui3Pagination uses this to hide its arrows.
 */
package me.soldador.minecraft.spigot.plugin.utilm.gui3;

import java.util.function.Consumer;
import java.util.function.Supplier;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Gui3Button implements Gui3Component {
    private int slot;
    private Supplier<ItemStack> asItemStack;
    private Consumer<InventoryClickEvent> onClick;

    public Gui3Button(int slot, Supplier<ItemStack> asItemStack, Consumer<InventoryClickEvent> onClick) {
        this.slot = slot;
        this.asItemStack = asItemStack;
        this.onClick = onClick;
    }

    @Override
    public void render(Inventory inventory) {
        inventory.setItem(this.slot, this.asItemStack.get());
    }

    @Override
    public void click(InventoryClickEvent event) {
        // Slot numbers repeat between the top and bottom inventories. Without this check, a click
        // on bottom slot 5 would trigger a button at top slot 5.
        if (event.getClickedInventory() != event.getView().getTopInventory()) {
            return;
        }
        if (this.slot != event.getSlot()) {
            return;
        }
        this.onClick.accept(event);
    }


    public int getSlot() {
        return this.slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public Supplier<ItemStack> getAsItemStack() {
        return this.asItemStack;
    }

    public void setAsItemStack(Supplier<ItemStack> asItemStack) {
        this.asItemStack = asItemStack;
    }

    public Consumer<InventoryClickEvent> getOnClick() {
        return this.onClick;
    }

    public void setOnClick(Consumer<InventoryClickEvent> onClick) {
        this.onClick = onClick;
    }
}
