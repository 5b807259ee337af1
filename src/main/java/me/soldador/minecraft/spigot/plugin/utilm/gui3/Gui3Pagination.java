/*
 * Abstract paged component that lays its content over a pattern of slots and puts back and next
 * arrows in the last two slots of a row. It keeps its own inner component list, which starts with
 * the two arrow buttons; subclasses add content and supply calcMaxPage. render refreshes maxPage
 * before drawing so the arrow suppliers see the current page count. click forwards to every inner
 * component, and Gui3.click then redraws, so a page change shows on the same click.
 */
package me.soldador.minecraft.spigot.plugin.utilm.gui3;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public abstract class Gui3Pagination implements Gui3Component {
    private int[] pattern;
    private int backSlot;
    private Supplier<ItemStack> backItemStack;
    private int nextSlot;
    private Supplier<ItemStack> nextItemStack;

    private int page;
    private int minPage;
    private int maxPage;
    private List<Gui3Component> gui3ComponentList;

    public Gui3Pagination() {
        // The default pattern covers slots 0 to 44, the first five rows, which places the arrows
        // at 52 and 53.
        this.pattern = new int[45];
        for (int i = 0; i < this.pattern.length; i++) {
            this.pattern[i] = i;
        }
        this.backSlot = backSlot(this.pattern);
        this.backItemStack = Gui3.backItemStack();
        this.nextSlot = nextSlot(this.pattern);
        this.nextItemStack = Gui3.nextItemStack();
        loadPagination();
    }
    public Gui3Pagination(int[] pattern) {
        // The array is stored as given, and the arrow slots are derived from its lowest row.
        this.pattern = pattern;
        this.backSlot = backSlot(this.pattern);
        this.backItemStack = Gui3.backItemStack();
        this.nextSlot = nextSlot(this.pattern);
        this.nextItemStack = Gui3.nextItemStack();
        loadPagination();
    }
    public Gui3Pagination(int[] pattern, int backSlot, int nextSlot) {
        this.pattern = pattern;
        this.backSlot = backSlot;
        this.backItemStack = Gui3.backItemStack();
        this.nextSlot = nextSlot;
        this.nextItemStack = Gui3.nextItemStack();
        loadPagination();
    }
    public Gui3Pagination(int[] pattern, int backSlot, Supplier<ItemStack> backItemStack, int nextSlot, Supplier<ItemStack> nextItemStack) {
        this.pattern = pattern;
        this.backSlot = backSlot;
        this.backItemStack = backItemStack;
        this.nextSlot = nextSlot;
        this.nextItemStack = nextItemStack;
        // Every constructor ends here, which resets the page state and builds the two arrow
        // buttons.
        loadPagination();
    }


    @Override
    public void click(InventoryClickEvent event) {
        this.gui3ComponentList.forEach(gui3Component -> {
            gui3Component.click(event);
        });
    }

    @Override
    public void render(Inventory inventory) {
        // maxPage must be fresh before the next arrow's supplier runs. Otherwise content added
        // since the last render would leave the arrow hidden.
        this.maxPage = calcMaxPage();
        this.gui3ComponentList.forEach(gui3Component -> {
            gui3Component.render(inventory);
        });
    }


    public int backSlot(int[] slots) {
        // This is the second-to-last slot of the pagination row. For pattern 0 to 26 the row is 4,
        // so back is 34 and next is 35.
        return getPaginationLine(slots) * 9 - 2;
    }

    public int nextSlot(int[] slots) {
        return getPaginationLine(slots) * 9 - 1;
    }

    // Row (1-based) just below the lowest row used by the slots, capped at 6.
    public int getPaginationLine(int[] slots) {
        // An empty pattern leaves line at 0, which gives a back slot of -2 and a next slot of -1.
        int line = 0;
        for (int i = 0; i < slots.length; i++) {
            int nextLine = nextPaginationLine(slots[i]);
            if (nextLine > line) {
                line = nextLine;
            }
        }
        return line;
    }

    public int nextPaginationLine(int slot) {
        // The slot is clamped to 0 to 45, shifted to 1-based, and turned into its row plus one,
        // capped at 6. For slot 44 that is ceil(45/9)+1 = 6; for slot 0 it is ceil(1/9)+1 = 2.
        int _slot = slot;
        if (_slot < 0) {
            _slot = 0;
        }
        if (_slot > 45) {
            _slot = 45;
        }
        _slot++;
        int result = (int) Math.ceil(_slot / 9.0) + 1;
        if (result > 6) {
            result = 6;
        }
        return result;
    }

    public void loadPagination() {
        this.page = 1;
        this.maxPage = 1;
        this.minPage = 1;
        // The buttons capture backSlot and nextSlot as they are now, so calling setBackSlot or
        // setNextSlot later does not move them unless this method runs again, which also resets
        // the page to 1.
        this.gui3ComponentList = new ArrayList<>();
        this.gui3ComponentList.add(new Gui3Button(backSlot, () -> {
            // Returning null empties the slot on render, so the back arrow is hidden on page 1.
            // For page 1 with maxPage 3, back is hidden and next is shown.
            if (this.page - 1 < minPage) {
                return null;
            }
            return backItemStack.get();
        }, (inventoryClickEvent) -> {
            // The page never drops below minPage.
            this.page = this.page - 1 < minPage ? this.page : this.page - 1;
        }));
        this.gui3ComponentList.add(new Gui3Button(nextSlot, () -> {
            if (this.page + 1 > maxPage) {
                return null;
            }
            return nextItemStack.get();
        }, (inventoryClickEvent) -> {
            // This compares against the maxPage from the last render. When next is clicked on page
            // 2 of 3, the page becomes 3; the next render then hides the arrow, because 4 > 3.
            this.page = this.page + 1 > this.maxPage ? this.page : this.page + 1;
        }));
    }

    public abstract int calcMaxPage();


    public int[] getPattern() {
        return this.pattern;
    }

    public void setPattern(int[] pattern) {
        this.pattern = pattern;
    }

    public int getBackSlot() {
        return this.backSlot;
    }

    public void setBackSlot(int backSlot) {
        this.backSlot = backSlot;
    }

    public Supplier<ItemStack> getBackItemStack() {
        return this.backItemStack;
    }

    public void setBackItemStack(Supplier<ItemStack> backItemStack) {
        this.backItemStack = backItemStack;
    }

    public int getNextSlot() {
        return this.nextSlot;
    }

    public void setNextSlot(int nextSlot) {
        this.nextSlot = nextSlot;
    }

    public Supplier<ItemStack> getNextItemStack() {
        return this.nextItemStack;
    }

    public void setNextItemStack(Supplier<ItemStack> nextItemStack) {
        this.nextItemStack = nextItemStack;
    }


    public int getPage() {
        return this.page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getMinPage() {
        return this.minPage;
    }

    public void setMinPage(int minPage) {
        this.minPage = minPage;
    }

    public int getMaxPage() {
        return this.maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public List<Gui3Component> getGui3ComponentList() {
        return this.gui3ComponentList;
    }

    public void setGui3ComponentList(List<Gui3Component> gui3ComponentList) {
        this.gui3ComponentList = gui3ComponentList;
    }
}
