package me.soldador.minecraft.spigot.plugin.utilm.gui3;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import me.soldador.advanced.util.UtilA;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A pagination element for showing a list of elements from a {@link Map}.
 *
 * @param <T> the t
 * @see     Gui3Pagination
 */
public class Gui3PaginationMapItemStack<T> extends Gui3Pagination {

    /**
     * Only the values are shown and passed to tOnClick; keys are never used. Which value lands in
     * which slot follows the map's iteration order.
     */
    private Map<?, T> tMap;
    /**
     * Not null-checked in render. It must be set whenever the map is non-empty.
     */
    private Function<T, ItemStack> tAsItemStack;
    /**
     * Not null-checked in click. It must be set before an item slot is clicked.
     */
    private Consumer<T> tOnClick;

    /**
     * Instantiates a new gui 3 pagination map item stack.
     *
     * @param tMap the t map
     * @param tAsItemStack the t as item stack
     * @param tOnClick the t on click
     */
    public Gui3PaginationMapItemStack(Map<?, T> tMap, Function<T, ItemStack> tAsItemStack, Consumer<T> tOnClick) {
        super();
        this.tMap = tMap;
        this.tAsItemStack = tAsItemStack;
        this.tOnClick = tOnClick;
    }

    /**
     * Instantiates a new gui 3 pagination map item stack.
     *
     * @param pattern the pattern
     * @param tMap the t map
     * @param tAsItemStack the t as item stack
     * @param tOnClick the t on click
     */
    public Gui3PaginationMapItemStack(int[] pattern, Map<?, T> tMap, Function<T, ItemStack> tAsItemStack,
            Consumer<T> tOnClick) {
        super(pattern);
        this.tMap = tMap;
        this.tAsItemStack = tAsItemStack;
        this.tOnClick = tOnClick;
    }

    /**
     * Instantiates a new gui 3 pagination map item stack.
     *
     * @param pattern the pattern
     * @param backSlot the back slot
     * @param nextSlot the next slot
     * @param tMap the t map
     * @param tAsItemStack the t as item stack
     * @param tOnClick the t on click
     */
    public Gui3PaginationMapItemStack(int[] pattern, int backSlot, int nextSlot, Map<?, T> tMap,
            Function<T, ItemStack> tAsItemStack, Consumer<T> tOnClick) {
        super(pattern, backSlot, nextSlot);
        this.tMap = tMap;
        this.tAsItemStack = tAsItemStack;
        this.tOnClick = tOnClick;
    }

    /**
     * Instantiates a new gui 3 pagination map item stack.
     *
     * @param pattern the pattern
     * @param backSlot the back slot
     * @param backItemStack the back item stack
     * @param nextSlot the next slot
     * @param nextItemStack the next item stack
     * @param tMap the t map
     * @param tAsItemStack the t as item stack
     * @param tOnClick the t on click
     */
    public Gui3PaginationMapItemStack(int[] pattern, int backSlot, Supplier<ItemStack> backItemStack, int nextSlot,
            Supplier<ItemStack> nextItemStack, Map<?, T> tMap, Function<T, ItemStack> tAsItemStack,
            Consumer<T> tOnClick) {
        super(pattern, backSlot, backItemStack, nextSlot, nextItemStack);
        this.tMap = tMap;
        this.tAsItemStack = tAsItemStack;
        this.tOnClick = tOnClick;
    }

    @Override
    public void render(Inventory inventory) {
        super.render(inventory);
        // An empty map draws no items on any page.
        if (!tMap.isEmpty()) {
            // Pages are 1-based. With 9 slots on page 2, positions 9 to 17 are drawn, stopping
            // early at the map size.
            for (int i = 0; i < super.getPattern().length
                    && tMap.size() > i + (super.getPage() - 1) * super.getPattern().length; i++) {
                // Each slot looks up its entry by position, so a map without a stable iteration
                // order can show values in different slots between renders.
                inventory.setItem(super.getPattern()[i],
                        tAsItemStack.apply(UtilA.getMapEntryByIndex(tMap,
                                i + (super.getPage() - 1) * super.getPattern().length).getValue()));
            }
        }
    }

    @Override
    public void click(InventoryClickEvent event) {
        // The page is read only after the base click has run, so any page change it makes applies
        // to the lookup below.
        super.click(event);
        // Clicks in the player's own inventory can share slot numbers with pattern slots and are
        // ignored here.
        if (event.getClickedInventory() != event.getView().getTopInventory()) {
            return;
        }
        if (!tMap.isEmpty()) {
            for (int i = 0; i < super.getPattern().length
                    && tMap.size() > i + (super.getPage() - 1) * super.getPattern().length; i++) {
                // There is no break, so a slot that appears twice in the pattern calls tOnClick
                // once per occurrence.
                if (event.getSlot() == super.getPattern()[i]) {
                    tOnClick.accept(UtilA.getMapEntryByIndex(tMap,
                            i + (super.getPage() - 1) * super.getPattern().length).getValue());
                }
            }
        }
    }

    @Override
    public int calcMaxPage() {
        if (!tMap.isEmpty()) {
            return UtilA.maxPage(super.getPattern().length, tMap.size());
        } else {
            // An empty map still counts as one page, so the maximum page is never 0.
            return 1;
        }
    }

    /**
     * Gets the t map.
     *
     * @return the t map
     */
    public Map<?, T> gettMap() {
        return tMap;
    }

    /**
     * Sets the t map.
     *
     * @param tMap the t map
     */
    public void settMap(Map<?, T> tMap) {
        // The current page is kept. If the new map is smaller, that page may draw no items.
        this.tMap = tMap;
    }

    /**
     * Gets the t as item stack.
     *
     * @return the t as item stack
     */
    public Function<T, ItemStack> gettAsItemStack() {
        return tAsItemStack;
    }

    /**
     * Sets the t as item stack.
     *
     * @param tAsItemStack the new t as item stack
     */
    public void settAsItemStack(Function<T, ItemStack> tAsItemStack) {
        this.tAsItemStack = tAsItemStack;
    }

    /**
     * Gets the t on click.
     *
     * @return the t on click
     */
    public Consumer<T> gettOnClick() {
        return tOnClick;
    }

    /**
     * Sets the t on click.
     *
     * @param tOnClick the new t on click
     */
    public void settOnClick(Consumer<T> tOnClick) {
        this.tOnClick = tOnClick;
    }
}
