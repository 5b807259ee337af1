/*
 * A single clickable slot in a Gui. Clicks reach the callback only when they hit the button's own
 * slot, and drawing comes from one of three sources: a custom render callback, a fixed item, or an
 * item asked for afresh on each render. visual builds the item that
 * GuiComponentPaginationItemStack places for it, applying map placeholders and, when the named
 * player is online, UtilM.papi.
 */
package me.soldador.minecraft.spigot.plugin.utilm.gui.component;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import me.soldador.minecraft.spigot.plugin.utilm.UtilM;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class GuiButton implements GuiComponent {

    private int slot;
    private ItemStack itemStack;

    private Consumer<InventoryClickEvent> click;

    /**
     * When set, replaces all default drawing; the callback receives the whole inventory and may
     * write to any slot.
     */
    private Consumer<Inventory> render;

    /**
     * Asked for an item on every render, so the shown item can change between redraws without
     * replacing the button.
     */
    private Supplier<ItemStack> renderableItemStack;

    public GuiButton(final int slot, final ItemStack itemStack) {
        this.slot = slot;
        this.itemStack = itemStack;
    }

    public GuiButton(final int slot, final ItemStack itemStack, final Consumer<InventoryClickEvent> click) {
        this.slot = slot;
        this.itemStack = itemStack;
        this.click = click;
    }

    public GuiButton(final int slot, final ItemStack itemStack, final Consumer<InventoryClickEvent> click, final Consumer<Inventory> render) {
        this.slot = slot;
        this.itemStack = itemStack;
        this.click = click;
        this.render = render;
    }

    /**
     * This constructor leaves itemStack null, so render draws only what the supplier returns.
     */
    public GuiButton(final int slot, final Supplier<ItemStack> renderableItemStack, final Consumer<InventoryClickEvent> click) {
        this.slot = slot;
        this.renderableItemStack = renderableItemStack;
        this.click = click;
    }

    @Override
    public void click(final InventoryClickEvent event) {
        // Every button in a window sees every click, so each filters by its own slot; a button at
        // slot 13 ignores a click on slot 12.
        if (this.slot != event.getSlot())
            return;

        if (this.click != null)
            this.click.accept(event);

        // Cancelling after the callback overrides any attempt by the callback to let the click
        // through.
        event.setCancelled(true);
    }

    @Override
    public void update(final Inventory inventory) {

    }

    @Override
    public void render(final Inventory inventory) {
        if (this.render != null) {
            this.render.accept(inventory);
            return;
        }

        // If both a fixed item and a supplier are set, the supplier's item is written second and
        // wins.
        if (this.itemStack != null)
            inventory.setItem(this.slot, this.itemStack);

        if (this.renderableItemStack != null)
            inventory.setItem(this.slot, this.renderableItemStack.get());

    }

    @Override
    public ItemStack visual(final String nullablePlayerName, final Map<String, String> nullablePlaceholders) {
        // Works from the fixed item only; a button built with just a supplier passes null here.
        final ItemStack itemStack = UtilM.placeholders(this.itemStack, nullablePlaceholders);
        if (nullablePlayerName != null) {
            // getPlayerExact finds only an online player whose name matches exactly; otherwise the
            // item comes back with map placeholders only.
            final Player player = Bukkit.getPlayerExact(nullablePlayerName);
            if (player != null)
                return UtilM.papi(player, itemStack);
        }
        return itemStack;
    }

    public int getSlot() {
        return this.slot;
    }

    public void setSlot(final int slot) {
        this.slot = slot;
    }

    public ItemStack getItemStack() {
        return this.itemStack;
    }

    public void setItemStack(final ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public Consumer<InventoryClickEvent> getClick() {
        return this.click;
    }

    public void setClick(final Consumer<InventoryClickEvent> click) {
        this.click = click;
    }

    public Supplier<ItemStack> getRenderableItemStack() {
        return this.renderableItemStack;
    }

    public void setRenderableItemStack(final Supplier<ItemStack> renderableItemStack) {
        this.renderableItemStack = renderableItemStack;
    }
}
