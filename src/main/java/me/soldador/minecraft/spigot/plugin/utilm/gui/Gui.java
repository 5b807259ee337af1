/*
 * Builds an inventory window for one player and drives a list of components through a fixed cycle.
 * open registers the window in GuiManager's shared player map, destroying any earlier window for
 * that player, then opens the inventory and runs init, update and render in that order. click
 * cancels the event, forwards it to each component, then runs update and render again, so every
 * handled click ends in a full redraw from an empty inventory.
 */
package me.soldador.minecraft.spigot.plugin.utilm.gui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.soldador.advanced.ini.Initer;
import me.soldador.minecraft.spigot.plugin.utilm.Main;
import me.soldador.minecraft.spigot.plugin.utilm.Updatable;
import me.soldador.minecraft.spigot.plugin.utilm.UtilM;
import me.soldador.minecraft.spigot.plugin.utilm.gui.component.GuiComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public abstract class Gui implements Initer, Updatable {

    /**
     * The player is also passed to Bukkit as the inventory holder, which
     * GuiComponentPaginationItemStack reads to find whose name to give to visual.
     */
    private final Player player;
    private final Inventory inventory;

    private List<GuiComponent> guiComponentList;

    public Gui(final Player player, final String title, final int size) {
        this.player = player;
        this.inventory = Bukkit.createInventory(this.player, size, UtilM.colorize(UtilM.papi(player, title)));

        this.guiComponentList = new ArrayList<>();
    }

    public Gui(final Player player, final String title, final int size, final List<GuiComponent> guiComponentList) {
        this.player = player;
        this.inventory = Bukkit.createInventory(this.player, size, UtilM.colorize(UtilM.papi(player, title)));

        // The given list is stored as is, not copied, so later changes the caller makes to it
        // change which components this window drives.
        this.guiComponentList = guiComponentList;
    }

    /**
     * Returns false and does nothing when this window is already a value in the map for any
     * player. The map is keyed by the argument, while the inventory is opened on the player given
     * to the constructor.
     */
    public boolean open(final Player player) {
        final GuiManager guiManager = Main.ini.get(GuiManager.class);
        final HashMap<Player, Gui> playerGuiHashMap = guiManager.getPlayerGuiHashMap();
        if (playerGuiHashMap.containsValue(this))
            return false;

        final Gui gui = playerGuiHashMap.get(player);
        // Destroying the previous window before overwriting its entry leaves only one window per
        // player in the map.
        if (gui != null)
            gui.destroy();

        playerGuiHashMap.put(player, this);
        this.player.openInventory(this.inventory);
        // Opening first and then running init, update and render in order means render always sees
        // the page state that update has just clamped.
        this.init();
        this.update();
        this.render();
        player.updateInventory();
        return true;
    }

    public void click(final InventoryClickEvent event) {
        // Cancelling before anything else keeps items from moving even when no component handles
        // the clicked slot.
        event.setCancelled(true);
        final InventoryView inventoryView = event.getView();
        final Inventory topInventory = inventoryView.getTopInventory();
        final Inventory clickedInventory = event.getClickedInventory();

        // A click outside the window has no clicked inventory.
        if (!topInventory.equals(clickedInventory))
            return;

        this.guiComponentList.forEach(guiComponent -> guiComponent.click(event));
        // update runs after the clicks so that a page change made by a button is clamped before
        // render draws it.
        this.update();
        this.render();
    }

    @Override
    public void update() {
        this.guiComponentList.forEach(guiComponent -> guiComponent.update(this.inventory));
    }

    public void render() {
        // Clearing first means any slot a component does not fill on this pass ends up empty, so
        // components must redraw everything they own on each render.
        this.inventory.clear();
        this.guiComponentList.forEach(guiComponent -> guiComponent.render(this.inventory));
    }

    public Player getPlayer() {
        return this.player;
    }

    public Inventory getInventory() {
        return this.inventory;
    }

    public List<GuiComponent> getGuiComponentList() {
        return this.guiComponentList;
    }

    public void setGuiComponentList(final List<GuiComponent> guiComponentList) {
        this.guiComponentList = guiComponentList;
    }
}
