/*
 * Pages a list or map of components by count rather than by slot: page p covers pageSize elements
 * starting at index (p - 1) * pageSize, and each is asked to click, update and render itself, so
 * elements pick their own slots. Elements outside the current page get no calls and so draw
 * nothing on that pass. Each method runs the base first, so the back and next buttons act before
 * the elements are indexed.
 */
package me.soldador.minecraft.spigot.plugin.utilm.gui.component;

import java.util.List;
import java.util.Map;

import me.soldador.advanced.util.UtilA;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class GuiComponentPaginationRenderable extends GuiComponentPagination {

    /**
     * Number of elements per page; calcMaxPage also passes it to UtilA.maxPage with the element
     * count.
     */
    private int pageSize;

    private List<? extends GuiComponent> elements;

    private Map<?, ? extends GuiComponent> mapElements;

    public GuiComponentPaginationRenderable(final int backButtonSlot, final ItemStack backButtonItemStack, final int nextButtonSlot, final ItemStack nextButtonItemStack, final int pageSize, final List<? extends GuiComponent> elements, final int _page) {
        super(backButtonSlot, backButtonItemStack, nextButtonSlot, nextButtonItemStack, _page);
        this.pageSize = pageSize;
        this.elements = elements;
    }

    public GuiComponentPaginationRenderable(final int backButtonSlot, final ItemStack backButtonItemStack, final int nextButtonSlot, final ItemStack nextButtonItemStack, final int pageSize, final Map<?, ? extends GuiComponent> mapElements, final int _page) {
        super(backButtonSlot, backButtonItemStack, nextButtonSlot, nextButtonItemStack, _page);
        this.pageSize = pageSize;
        this.mapElements = mapElements;
    }

    public GuiComponentPaginationRenderable(final int backButtonSlot, final ItemStack backButtonItemStack, final int nextButtonSlot, final ItemStack nextButtonItemStack, final int pageSize, final List<? extends GuiComponent> elements) {
        this(backButtonSlot, backButtonItemStack, nextButtonSlot, nextButtonItemStack, pageSize, elements, 1);
    }

    public GuiComponentPaginationRenderable(final int backButtonSlot, final ItemStack backButtonItemStack, final int nextButtonSlot, final ItemStack nextButtonItemStack, final int pageSize, final Map<?, ? extends GuiComponent> mapElements) {
        this(backButtonSlot, backButtonItemStack, nextButtonSlot, nextButtonItemStack, pageSize, mapElements, 1);
    }

    @Override
    public void click(final InventoryClickEvent event) {
        // The base runs first, so when the back or next button changes the page, this same click
        // is passed on to the new page's elements.
        super.click(event);
        if (this.elements != null && !this.elements.isEmpty()) {
            for (int i = 0; i < this.pageSize && this.elements.size() > i + (super.getPage() - 1) * this.pageSize; i++) {
                // Every element on the page gets the click with no slot filter here; a GuiButton
                // element filters by its own slot. With pageSize 5 on page 3 the click reaches
                // indices 10 to 14.
                this.elements.get(i + (super.getPage() - 1) * this.pageSize).click(event);
            }
        }
        if (this.mapElements != null && !this.mapElements.isEmpty()) {
            for (int i = 0; i < this.pageSize && this.mapElements.size() > i + (super.getPage() - 1) * this.pageSize; i++) {
                // Map entries are taken by position through UtilA.getMapEntryByIndex over the same
                // index range as the list.
                UtilA.getMapEntryByIndex(this.mapElements, i + (super.getPage() - 1) * this.pageSize).getValue().click(event);
            }
        }
    }

    @Override
    public void update(final Inventory inventory) {
        // Clamping in the base keeps the page used below within the count calcMaxPage just
        // computed.
        super.update(inventory);
        if (this.elements != null && !this.elements.isEmpty()) {
            for (int i = 0; i < this.pageSize && this.elements.size() > i + (super.getPage() - 1) * this.pageSize; i++) {
                this.elements.get(i + (super.getPage() - 1) * this.pageSize).update(inventory);
            }
        }
        if (this.mapElements != null && !this.mapElements.isEmpty()) {
            for (int i = 0; i < this.pageSize && this.mapElements.size() > i + (super.getPage() - 1) * this.pageSize; i++) {
                UtilA.getMapEntryByIndex(this.mapElements, i + (super.getPage() - 1) * this.pageSize).getValue().update(inventory);
            }
        }
    }

    @Override
    public void render(final Inventory inventory) {
        // The navigation buttons are drawn or emptied before the page's elements, so an element
        // that renders into a button slot overwrites it.
        super.render(inventory);
        if (this.elements != null && !this.elements.isEmpty()) {
            for (int i = 0; i < this.pageSize && this.elements.size() > i + (super.getPage() - 1) * this.pageSize; i++) {
                // Unlike GuiComponentPaginationItemStack, the element's own render is called, so
                // it writes wherever its own code chooses.
                this.elements.get(i + (super.getPage() - 1) * this.pageSize).render(inventory);
            }
        }
        if (this.mapElements != null && !this.mapElements.isEmpty()) {
            for (int i = 0; i < this.pageSize && this.mapElements.size() > i + (super.getPage() - 1) * this.pageSize; i++) {
                UtilA.getMapEntryByIndex(this.mapElements, i + (super.getPage() - 1) * this.pageSize).getValue().render(inventory);
            }
        }
    }

    @Override
    public int calcMaxPage() {
        // The list takes precedence over the map; with neither, the component reports one page.
        if (this.elements != null && !this.elements.isEmpty())
            return UtilA.maxPage(this.pageSize, this.elements.size());
        else if (this.mapElements != null && !this.mapElements.isEmpty())
            return UtilA.maxPage(this.pageSize, this.mapElements.size());
        return 1;
    }

}
