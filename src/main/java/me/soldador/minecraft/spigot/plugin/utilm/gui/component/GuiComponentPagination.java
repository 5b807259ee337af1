/*
 * Base for components that split content into numbered pages starting at 1. It owns two
 * GuiButtons, back and next, that move the page by one and empty their slot when no page lies in
 * that direction. update asks the subclass for the page count through calcMaxPage and clamps the
 * current page into range. Subclasses call these base methods first, so the buttons act before
 * their own elements.
 */
package me.soldador.minecraft.spigot.plugin.utilm.gui.component;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public abstract class GuiComponentPagination implements GuiComponent {

    private int backButtonSlot;
    private ItemStack backButtonItemStack;
    private int nextButtonSlot;
    private ItemStack nextButtonItemStack;

    /**
     * Page numbers are 1-based; minPage starts at 1 and maxPage stays 1 until the first update
     * computes it.
     */
    private int page;
    private int minPage;
    private int maxPage;

    private List<GuiComponent> guiComponentList;

    public GuiComponentPagination(final int backButtonSlot, final ItemStack backButtonItemStack, final int nextButtonSlot, final ItemStack nextButtonItemStack, final int _page) {
        this.backButtonSlot = backButtonSlot;
        this.backButtonItemStack = backButtonItemStack;
        this.nextButtonSlot = nextButtonSlot;
        this.nextButtonItemStack = nextButtonItemStack;

        // The starting page is not checked here; a value out of range is only pulled back on the
        // first update.
        this.page = _page;
        this.minPage = 1;
        this.maxPage = 1;

        // The inner buttons capture the constructor arguments, so the slot and item setters below
        // change these fields but not where the buttons listen or what they draw.
        this.guiComponentList = new ArrayList<GuiComponent>() {
            {
                // Back lowers the page unless that would go below minPage, and its render writes
                // null to empty the slot when no earlier page exists. On page 1 with minPage 1, 0
                // < 1 keeps page 1 and the slot is emptied.
                this.add(new GuiButton(backButtonSlot, backButtonItemStack, inventoryClickEvent -> GuiComponentPagination.this.page = GuiComponentPagination.this.page - 1 < GuiComponentPagination.this.minPage ? GuiComponentPagination.this.page : GuiComponentPagination.this.page - 1, inventory -> inventory.setItem(backButtonSlot, GuiComponentPagination.this.page - 1 < GuiComponentPagination.this.minPage ? null : backButtonItemStack)));
                // Next mirrors back against maxPage; on page 3 of 3 a click leaves page 3 and
                // render writes null to the slot.
                this.add(new GuiButton(nextButtonSlot, nextButtonItemStack, inventoryClickEvent -> GuiComponentPagination.this.page = GuiComponentPagination.this.page + 1 > GuiComponentPagination.this.maxPage ? GuiComponentPagination.this.page : GuiComponentPagination.this.page + 1, inventory -> inventory.setItem(nextButtonSlot, GuiComponentPagination.this.page + 1 > GuiComponentPagination.this.maxPage ? null : nextButtonItemStack)));
            }
        };
    }

    public GuiComponentPagination(final int backButtonSlot, final ItemStack backButtonItemStack, final int nextButtonSlot, final ItemStack nextButtonItemStack) {
        this(backButtonSlot, backButtonItemStack, nextButtonSlot, nextButtonItemStack, 1);
    }

    @Override
    public void click(final InventoryClickEvent event) {
        this.guiComponentList.forEach(guiComponent -> guiComponent.click(event));
    }

    @Override
    public void update(final Inventory inventory) {
        this.maxPage = this.calcMaxPage();
        // The floor of 1 keeps at least one page even when the subclass reports zero for empty
        // content.
        if (this.maxPage < 1)
            this.maxPage = 1;
        // Clamping runs against minPage first and maxPage second, so if minPage exceeds maxPage
        // the page ends at maxPage. A page of 5 with a count of 3 becomes 3.
        if (this.page < this.minPage)
            this.page = this.minPage;
        if (this.page > this.maxPage)
            this.page = this.maxPage;
        this.guiComponentList.forEach(guiComponent -> guiComponent.update(inventory));
    }

    @Override
    public void render(final Inventory inventory) {
        this.guiComponentList.forEach(guiComponent -> guiComponent.render(inventory));
    }

    public abstract int calcMaxPage();

    public int getBackButtonSlot() {
        return this.backButtonSlot;
    }

    public void setBackButtonSlot(final int backButtonSlot) {
        this.backButtonSlot = backButtonSlot;
    }

    public ItemStack getBackButtonItemStack() {
        return this.backButtonItemStack;
    }

    public void setBackButtonItemStack(final ItemStack backButtonItemStack) {
        this.backButtonItemStack = backButtonItemStack;
    }

    public int getNextButtonSlot() {
        return this.nextButtonSlot;
    }

    public void setNextButtonSlot(final int nextButtonSlot) {
        this.nextButtonSlot = nextButtonSlot;
    }

    public ItemStack getNextButtonItemStack() {
        return this.nextButtonItemStack;
    }

    public void setNextButtonItemStack(final ItemStack nextButtonItemStack) {
        this.nextButtonItemStack = nextButtonItemStack;
    }

    public int getPage() {
        return this.page;
    }

    /**
     * Not clamped here; the next update pulls the value into range.
     */
    public void setPage(final int page) {
        this.page = page;
    }

    public int getMinPage() {
        return this.minPage;
    }

    public void setMinPage(final int minPage) {
        this.minPage = minPage;
    }

    public int getMaxPage() {
        return this.maxPage;
    }

    public void setMaxPage(final int maxPage) {
        this.maxPage = maxPage;
    }

    public List<GuiComponent> getGuiComponentList() {
        return this.guiComponentList;
    }

    public void setGuiComponentList(final List<GuiComponent> guiComponentList) {
        this.guiComponentList = guiComponentList;
    }
}
