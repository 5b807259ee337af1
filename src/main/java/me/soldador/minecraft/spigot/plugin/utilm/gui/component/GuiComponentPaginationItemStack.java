/*
 * Pages a list or map of components into a fixed set of slots given by pattern: page p shows
 * elements from index (p - 1) times the pattern length onward, one per pattern slot. Instead of
 * calling each element's render, it asks the element for its visual and places that item in the
 * slot, taking the player name from the inventory holder. Clicks reach only the element whose slot
 * was hit. Each method runs the base class first, so the back and next buttons act before the
 * elements are indexed.
 */
package me.soldador.minecraft.spigot.plugin.utilm.gui.component;

import java.util.List;
import java.util.Map;

import me.soldador.advanced.util.UtilA;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class GuiComponentPaginationItemStack extends GuiComponentPagination {

    /**
     * Slot numbers in display order; the length is the page size, and slot pattern[i] shows the
     * element at (page - 1) * pattern.length + i.
     */
    private int[] pattern;

    private List<? extends GuiComponent> elements;

    /**
     * Alternative to elements, read by position through UtilA.getMapEntryByIndex. If both are set,
     * both are drawn into the same slots, while calcMaxPage counts only the list.
     */
    private Map<?, ? extends GuiComponent> mapElements;

    public GuiComponentPaginationItemStack(final int backButtonSlot, final ItemStack backButtonItemStack, final int nextButtonSlot, final ItemStack nextButtonItemStack, final int[] pattern, final List<? extends GuiComponent> elements) {
        super(backButtonSlot, backButtonItemStack, nextButtonSlot, nextButtonItemStack);
        this.pattern = pattern;
        this.elements = elements;
    }

    public GuiComponentPaginationItemStack(final int backButtonSlot, final ItemStack backButtonItemStack, final int nextButtonSlot, final ItemStack nextButtonItemStack, final int[] pattern, final Map<?, ? extends GuiComponent> mapElements) {
        super(backButtonSlot, backButtonItemStack, nextButtonSlot, nextButtonItemStack);
        this.pattern = pattern;
        this.mapElements = mapElements;
    }

    public GuiComponentPaginationItemStack(final int backButtonSlot, final ItemStack backButtonItemStack, final int nextButtonSlot, final ItemStack nextButtonItemStack, final int[] pattern, final List<? extends GuiComponent> elements, final int _page) {
        super(backButtonSlot, backButtonItemStack, nextButtonSlot, nextButtonItemStack, _page);
        this.pattern = pattern;
        this.elements = elements;
    }

    public GuiComponentPaginationItemStack(final int backButtonSlot, final ItemStack backButtonItemStack, final int nextButtonSlot, final ItemStack nextButtonItemStack, final int[] pattern, final Map<?, ? extends GuiComponent> mapElements, final int _page) {
        super(backButtonSlot, backButtonItemStack, nextButtonSlot, nextButtonItemStack, _page);
        this.pattern = pattern;
        this.mapElements = mapElements;
    }

    @Override
    public void click(final InventoryClickEvent event) {
        // Runs the back and next buttons first, so a page change made by this click is already in
        // effect for the loop below.
        super.click(event);
        if (this.elements != null && !this.elements.isEmpty()) {
            // The loop stops at the pattern length or once the index passes the last element. With
            // pattern length 7, 20 elements and page 3, i runs 0 to 5 for indices 14 to 19,
            // leaving pattern[6] untouched.
            for (int i = 0; i < this.pattern.length && this.elements.size() > i + (super.getPage() - 1) * this.pattern.length; i++) {
                // Only the element shown in the clicked slot receives the event.
                if (event.getSlot() == this.pattern[i])
                    this.elements.get(i + (super.getPage() - 1) * this.pattern.length).click(event);
            }
        }
        if (this.mapElements != null && !this.mapElements.isEmpty()) {
            for (int i = 0; i < this.pattern.length && this.mapElements.size() > i + (super.getPage() - 1) * this.pattern.length; i++) {
                if (event.getSlot() == this.pattern[i])
                    UtilA.getMapEntryByIndex(this.mapElements, i + (super.getPage() - 1) * this.pattern.length).getValue().click(event);
            }
        }
    }

    @Override
    public void update(final Inventory inventory) {
        // Recomputes maxPage and clamps the page before the elements of that page are updated.
        super.update(inventory);
        if (this.elements != null && !this.elements.isEmpty()) {
            for (int i = 0; i < this.pattern.length && this.elements.size() > i + (super.getPage() - 1) * this.pattern.length; i++) {
                this.elements.get(i + (super.getPage() - 1) * this.pattern.length).update(inventory);
            }
        }
        if (this.mapElements != null && !this.mapElements.isEmpty()) {
            for (int i = 0; i < this.pattern.length && this.mapElements.size() > i + (super.getPage() - 1) * this.pattern.length; i++) {
                UtilA.getMapEntryByIndex(this.mapElements, i + (super.getPage() - 1) * this.pattern.length).getValue().update(inventory);
            }
        }
    }

    @Override
    public void render(final Inventory inventory) {
        super.render(inventory);
        // Stays null when the holder is not a player, in which case a GuiButton element's visual
        // skips UtilM.papi.
        String playerName = null;
        final InventoryHolder inventoryHolder = inventory.getHolder();
        // A Gui creates its inventory with its player as holder, so this finds that player's name.
        if (inventoryHolder instanceof Player)
            playerName = ((Player) inventoryHolder).getName();
        if (this.elements != null && !this.elements.isEmpty()) {
            for (int i = 0; i < this.pattern.length && this.elements.size() > i + (super.getPage() - 1) * this.pattern.length; i++) {
                // Writes the element's visual with no map placeholders; a null visual, the
                // GuiComponent default, empties the slot.
                inventory.setItem(this.pattern[i], this.elements.get(i + (super.getPage() - 1) * this.pattern.length).visual(playerName, null));
            }
        }
        if (this.mapElements != null && !this.mapElements.isEmpty()) {
            for (int i = 0; i < this.pattern.length && this.mapElements.size() > i + (super.getPage() - 1) * this.pattern.length; i++) {
                inventory.setItem(this.pattern[i], UtilA.getMapEntryByIndex(this.mapElements, i + (super.getPage() - 1) * this.pattern.length).getValue().visual(playerName, null));
            }
        }
    }

    @Override
    public int calcMaxPage() {
        // The list is preferred; the map counts only when the list is null or empty, and with
        // neither the component has one page.
        if (this.elements != null && !this.elements.isEmpty())
            return UtilA.maxPage(this.pattern.length, this.elements.size());
        else if (this.mapElements != null && !this.mapElements.isEmpty())
            return UtilA.maxPage(this.pattern.length, this.mapElements.size());
        return 1;
    }

}
