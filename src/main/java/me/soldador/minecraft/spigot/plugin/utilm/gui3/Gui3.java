/*
 * Per-player menu backed by a Bukkit inventory whose title goes through UtilM.papi and then
 * UtilM.colorize. Callers add components through getGui3ComponentList. open registers the menu in
 * Gui3Manager's player map before showing it. Gui3Listener routes top-inventory clicks to click,
 * which forwards them to every component and redraws through render. The static suppliers build
 * fresh coloured arrow items for back, next and return buttons, and Gui3Pagination uses the back
 * and next ones as its default page arrows.
 */
package me.soldador.minecraft.spigot.plugin.utilm.gui3;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import me.soldador.advanced.ini.Initer;
import me.soldador.minecraft.spigot.plugin.utilm.Main;
import me.soldador.minecraft.spigot.plugin.utilm.UtilM;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Gui3 implements Initer {
    /**
     * These two stacks are built once at class load, while each call to a supplier below yields a
     * new ItemStack.
     */
    public static final ItemStack BACK_BUTTON = backItemStack().get();
    public static final ItemStack NEXT_BUTTON = nextItemStack().get();

    private Player player;
    private int size;
    private String title;
    private Inventory inventory;
    private List<Gui3Component> gui3ComponentList;

    public Gui3(Player player, int size, String title) {
        this.player = player;
        this.size = size;
        this.title = title;
        // Title and size are fixed into the inventory here, so setTitle and setSize later change
        // only the fields, not this inventory.
        this.inventory = Bukkit.createInventory(this.player, this.size, UtilM.colorize(UtilM.papi(this.player, this.title)));
        this.gui3ComponentList = new ArrayList<>();
    }

    public static Supplier<ItemStack> backItemStack() {
        // Name and lore use ampersand colour codes that UtilM.colorize converts on the returned
        // stack. The name reads "Back" and the lore says go to the previous page.
        return () -> {
            ItemStack itemStack = new ItemStack(Material.ARROW);
            ItemMeta itemMeta = itemStack.getItemMeta();
            itemMeta.setDisplayName("&eНазад");
            List<String> stringList = new ArrayList<>();
            stringList.add("&8&oПерейти на предыдущую страницу.");
            itemMeta.setLore(stringList);
            itemStack.setItemMeta(itemMeta);
            return UtilM.colorize(itemStack);
        };
    }

    public static Supplier<ItemStack> nextItemStack() {
        return () -> {
            ItemStack itemStack = new ItemStack(Material.ARROW);
            ItemMeta itemMeta = itemStack.getItemMeta();
            // Same layout, named "Next", with lore pointing to the next page.
            itemMeta.setDisplayName("&eДальше");
            List<String> stringList = new ArrayList<>();
            stringList.add("&8&oПерейти на следующую страницу.");
            itemMeta.setLore(stringList);
            itemStack.setItemMeta(itemMeta);
            return UtilM.colorize(itemStack);
        };
    }

    public static Supplier<ItemStack> returnItemStack() {
        return () -> {
            ItemStack itemStack = new ItemStack(Material.ARROW);
            ItemMeta itemMeta = itemStack.getItemMeta();
            // Same layout, named "Return", with lore pointing back to the previous catalog.
            itemMeta.setDisplayName("&eВернуться");
            List<String> stringList = new ArrayList<>();
            stringList.add("&8&oВернуться в предыдущий каталог.");
            itemMeta.setLore(stringList);
            itemStack.setItemMeta(itemMeta);
            return UtilM.colorize(itemStack);
        };
    }

    public boolean open() {
        Gui3Manager gui3Manager = Main.ini.get(Gui3Manager.class);
        Map<Player, Gui3> playerGui3Map = gui3Manager.getPlayerGui3Map();
        // A menu already registered for any player is not opened again, and the call returns
        // false.
        if (playerGui3Map.containsValue(this)) {
            return false;
        }
        // The map entry is replaced before openInventory. After that, Gui3Listener's close handler
        // no longer matches the old inventory, so the previous menu is destroyed here instead.
        Gui3 gui3 = playerGui3Map.get(this.player);
        if (gui3 != null) {
            gui3.destroy();
        }
        playerGui3Map.put(this.player, this);
        // The inventory is shown first. Then init runs, render draws the components, and
        // updateInventory sends the result to the client.
        this.player.openInventory(this.inventory);
        init();
        render();
        this.player.updateInventory();
        return true;
    }


    public void render() {
        // Clearing first makes slots empty when a component stops drawing or its supplier returns
        // null. Components draw in list order, so the later one wins a shared slot.
        this.inventory.clear();
        this.gui3ComponentList.forEach(gui3Component -> gui3Component.render(this.inventory));
    }

    public void click(InventoryClickEvent event) {
        // The event is cancelled even for clicks in the player's own inventory, so no items move
        // while this menu is the top view.
        event.setCancelled(true);

        InventoryView inventoryView = event.getView();
        Inventory topInventory = inventoryView.getTopInventory();
        Inventory clickedInventory = event.getClickedInventory();
        // This is a reference comparison. Bottom-inventory clicks stop here without a redraw.
        if (clickedInventory != topInventory) {
            return;
        }
        this.gui3ComponentList.forEach(gui3Component -> gui3Component.click(event));
        // Redrawing after every handler has run makes page changes from the same click visible at
        // once.
        render();
    }


    public Player getPlayer() {
        return this.player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public int getSize() {
        return this.size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Inventory getInventory() {
        return this.inventory;
    }

    public void setInventory(Inventory inventory) {
        this.inventory = inventory;
    }

    public List<Gui3Component> getGui3ComponentList() {
        return this.gui3ComponentList;
    }

    public void setGui3ComponentList(List<Gui3Component> gui3ComponentList) {
        this.gui3ComponentList = gui3ComponentList;
    }
}
