package me.soldador.minecraft.spigot.plugin.utilm.gui3;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import me.soldador.advanced.util.UtilA;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A pagination element for showing a list of elements.
 * 
 * @param <T> the t
 * @see     Gui3Pagination
 */
public class Gui3PaginationListItemStack<T> extends Gui3Pagination {

    /**
     * Held by reference and read again on every render and click, so changes to the list show up
     * the next time it is drawn. It must not be null.
     */
    private List<T> tList;
    /**
     * The constructors set exactly one of tAsItemStack and tIndexAsItemStack. If both are
     * non-null, render uses tAsItemStack.
     */
    private Function<T, ItemStack> tAsItemStack;
    /**
     * The Integer passed in is the element's absolute position in tList, not its slot or its
     * position on the page.
     */
    private BiFunction<T, Integer, ItemStack> tIndexAsItemStack;
    /**
     * If both click handlers are non-null, click calls only tOnClick.
     */
    private Consumer<T> tOnClick;
    private BiConsumer<T, InventoryClickEvent> tEventOnClick;

    /**
     * Instantiates a new gui 3 pagination list item stack.
     *
     * @param tList the t list
     * @param tAsItemStack the t as item stack
     * @param tOnClick the t on click
     */
    public Gui3PaginationListItemStack(List<T> tList, Function<T, ItemStack> tAsItemStack, Consumer<T> tOnClick) {
        super();
        this.tList = tList;
        this.tAsItemStack = tAsItemStack;
        // Every constructor leaves the converter and click handler it wasn't given as null, so
        // render and click fall through to the one that was supplied.
        this.tIndexAsItemStack = null;
        this.tOnClick = tOnClick;
        this.tEventOnClick = null;
    }

    /**
     * Instantiates a new gui 3 pagination list item stack.
     *
     * @param pattern the pattern
     * @param tList the t list
     * @param tAsItemStack the t as item stack
     * @param tOnClick the t on click
     */
    public Gui3PaginationListItemStack(int[] pattern, List<T> tList, Function<T, ItemStack> tAsItemStack,
            Consumer<T> tOnClick) {
        super(pattern);
        this.tList = tList;
        this.tAsItemStack = tAsItemStack;
        this.tIndexAsItemStack = null;
        this.tOnClick = tOnClick;
        this.tEventOnClick = null;
    }

    /**
     * Instantiates a new gui 3 pagination list item stack.
     *
     * @param pattern the pattern
     * @param backSlot the back slot
     * @param nextSlot the next slot
     * @param tList the t list
     * @param tAsItemStack the t as item stack
     * @param tOnClick the t on click
     */
    public Gui3PaginationListItemStack(int[] pattern, int backSlot, int nextSlot, List<T> tList,
            Function<T, ItemStack> tAsItemStack, Consumer<T> tOnClick) {
        super(pattern, backSlot, nextSlot);
        this.tList = tList;
        this.tAsItemStack = tAsItemStack;
        this.tIndexAsItemStack = null;
        this.tOnClick = tOnClick;
        this.tEventOnClick = null;
    }

    /**
     * Instantiates a new gui 3 pagination list item stack.
     *
     * @param pattern the pattern
     * @param backSlot the back slot
     * @param backItemStack the back item stack
     * @param nextSlot the next slot
     * @param nextItemStack the next item stack
     * @param tList the t list
     * @param tAsItemStack the t as item stack
     * @param tOnClick the t on click
     */
    public Gui3PaginationListItemStack(int[] pattern, int backSlot, Supplier<ItemStack> backItemStack, int nextSlot,
            Supplier<ItemStack> nextItemStack, List<T> tList, Function<T, ItemStack> tAsItemStack,
            Consumer<T> tOnClick) {
        super(pattern, backSlot, backItemStack, nextSlot, nextItemStack);
        this.tList = tList;
        this.tAsItemStack = tAsItemStack;
        this.tIndexAsItemStack = null;
        this.tOnClick = tOnClick;
        this.tEventOnClick = null;
    }

    /**
     * Instantiates a new gui 3 pagination list item stack.
     *
     * @param tList the t list
     * @param tAsItemStack the t as item stack
     * @param tEventOnClick the t event on click
     */
    public Gui3PaginationListItemStack(List<T> tList, Function<T, ItemStack> tAsItemStack,
            BiConsumer<T, InventoryClickEvent> tEventOnClick) {
        super();
        this.tList = tList;
        this.tAsItemStack = tAsItemStack;
        this.tIndexAsItemStack = null;
        this.tOnClick = null;
        this.tEventOnClick = tEventOnClick;
    }

    /**
     * Instantiates a new gui 3 pagination list item stack.
     *
     * @param pattern the pattern
     * @param tList the t list
     * @param tAsItemStack the t as item stack
     * @param tEventOnClick the t event on click
     */
    public Gui3PaginationListItemStack(int[] pattern, List<T> tList, Function<T, ItemStack> tAsItemStack,
            BiConsumer<T, InventoryClickEvent> tEventOnClick) {
        super(pattern);
        this.tList = tList;
        this.tAsItemStack = tAsItemStack;
        this.tIndexAsItemStack = null;
        this.tOnClick = null;
        this.tEventOnClick = tEventOnClick;
    }

    /**
     * Instantiates a new gui 3 pagination list item stack.
     *
     * @param pattern the pattern
     * @param backSlot the back slot
     * @param nextSlot the next slot
     * @param tList the t list
     * @param tAsItemStack the t as item stack
     * @param tEventOnClick the t event on click
     */
    public Gui3PaginationListItemStack(int[] pattern, int backSlot, int nextSlot, List<T> tList,
            Function<T, ItemStack> tAsItemStack, BiConsumer<T, InventoryClickEvent> tEventOnClick) {
        super(pattern, backSlot, nextSlot);
        this.tList = tList;
        this.tAsItemStack = tAsItemStack;
        this.tIndexAsItemStack = null;
        this.tOnClick = null;
        this.tEventOnClick = tEventOnClick;
    }

    /**
     * Instantiates a new gui 3 pagination list item stack.
     *
     * @param pattern the pattern
     * @param backSlot the back slot
     * @param backItemStack the back item stack
     * @param nextSlot the next slot
     * @param nextItemStack the next item stack
     * @param tList the t list
     * @param tAsItemStack the t as item stack
     * @param tEventOnClick the t event on click
     */
    public Gui3PaginationListItemStack(int[] pattern, int backSlot, Supplier<ItemStack> backItemStack, int nextSlot,
            Supplier<ItemStack> nextItemStack, List<T> tList, Function<T, ItemStack> tAsItemStack,
            BiConsumer<T, InventoryClickEvent> tEventOnClick) {
        super(pattern, backSlot, backItemStack, nextSlot, nextItemStack);
        this.tList = tList;
        this.tAsItemStack = tAsItemStack;
        this.tIndexAsItemStack = null;
        this.tOnClick = null;
        this.tEventOnClick = tEventOnClick;
    }

    /**
     * Instantiates a new gui 3 pagination list item stack.
     *
     * @param tList the t list
     * @param tIndexAsItemStack the t index as item stack
     * @param tOnClick the t on click
     */
    public Gui3PaginationListItemStack(List<T> tList, BiFunction<T, Integer, ItemStack> tIndexAsItemStack,
            Consumer<T> tOnClick) {
        super();
        this.tList = tList;
        this.tAsItemStack = null;
        this.tIndexAsItemStack = tIndexAsItemStack;
        this.tOnClick = tOnClick;
        this.tEventOnClick = null;
    }

    /**
     * Instantiates a new gui 3 pagination list item stack.
     *
     * @param pattern the pattern
     * @param tList the t list
     * @param tIndexAsItemStack the t index as item stack
     * @param tOnClick the t on click
     */
    public Gui3PaginationListItemStack(int[] pattern, List<T> tList,
            BiFunction<T, Integer, ItemStack> tIndexAsItemStack, Consumer<T> tOnClick) {
        super(pattern);
        this.tList = tList;
        this.tAsItemStack = null;
        this.tIndexAsItemStack = tIndexAsItemStack;
        this.tOnClick = tOnClick;
        this.tEventOnClick = null;
    }

    /**
     * Instantiates a new gui 3 pagination list item stack.
     *
     * @param pattern the pattern
     * @param backSlot the back slot
     * @param nextSlot the next slot
     * @param tList the t list
     * @param tIndexAsItemStack the t index as item stack
     * @param tOnClick the t on click
     */
    public Gui3PaginationListItemStack(int[] pattern, int backSlot, int nextSlot, List<T> tList,
            BiFunction<T, Integer, ItemStack> tIndexAsItemStack, Consumer<T> tOnClick) {
        super(pattern, backSlot, nextSlot);
        this.tList = tList;
        this.tAsItemStack = null;
        this.tIndexAsItemStack = tIndexAsItemStack;
        this.tOnClick = tOnClick;
        this.tEventOnClick = null;
    }

    /**
     * Instantiates a new gui 3 pagination list item stack.
     *
     * @param pattern the pattern
     * @param backSlot the back slot
     * @param backItemStack the back item stack
     * @param nextSlot the next slot
     * @param nextItemStack the next item stack
     * @param tList the t list
     * @param tIndexAsItemStack the t index as item stack
     * @param tOnClick the t on click
     */
    public Gui3PaginationListItemStack(int[] pattern, int backSlot, Supplier<ItemStack> backItemStack, int nextSlot,
            Supplier<ItemStack> nextItemStack, List<T> tList, BiFunction<T, Integer, ItemStack> tIndexAsItemStack,
            Consumer<T> tOnClick) {
        super(pattern, backSlot, backItemStack, nextSlot, nextItemStack);
        this.tList = tList;
        this.tAsItemStack = null;
        this.tIndexAsItemStack = tIndexAsItemStack;
        this.tOnClick = tOnClick;
        this.tEventOnClick = null;
    }

    /**
     * Instantiates a new gui 3 pagination list item stack.
     *
     * @param tList the t list
     * @param tIndexAsItemStack the t index as item stack
     * @param tEventOnClick the t event on click
     */
    public Gui3PaginationListItemStack(List<T> tList, BiFunction<T, Integer, ItemStack> tIndexAsItemStack,
            BiConsumer<T, InventoryClickEvent> tEventOnClick) {
        super();
        this.tList = tList;
        this.tAsItemStack = null;
        this.tIndexAsItemStack = tIndexAsItemStack;
        this.tOnClick = null;
        this.tEventOnClick = tEventOnClick;
    }

    /**
     * Instantiates a new gui 3 pagination list item stack.
     *
     * @param pattern the pattern
     * @param tList the t list
     * @param tIndexAsItemStack the t index as item stack
     * @param tEventOnClick the t event on click
     */
    public Gui3PaginationListItemStack(int[] pattern, List<T> tList,
            BiFunction<T, Integer, ItemStack> tIndexAsItemStack, BiConsumer<T, InventoryClickEvent> tEventOnClick) {
        super(pattern);
        this.tList = tList;
        this.tAsItemStack = null;
        this.tIndexAsItemStack = tIndexAsItemStack;
        this.tOnClick = null;
        this.tEventOnClick = tEventOnClick;
    }

    /**
     * Instantiates a new gui 3 pagination list item stack.
     *
     * @param pattern the pattern
     * @param backSlot the back slot
     * @param nextSlot the next slot
     * @param tList the t list
     * @param tIndexAsItemStack the t index as item stack
     * @param tEventOnClick the t event on click
     */
    public Gui3PaginationListItemStack(int[] pattern, int backSlot, int nextSlot, List<T> tList,
            BiFunction<T, Integer, ItemStack> tIndexAsItemStack, BiConsumer<T, InventoryClickEvent> tEventOnClick) {
        super(pattern, backSlot, nextSlot);
        this.tList = tList;
        this.tAsItemStack = null;
        this.tIndexAsItemStack = tIndexAsItemStack;
        this.tOnClick = null;
        this.tEventOnClick = tEventOnClick;
    }

    /**
     * Instantiates a new gui 3 pagination list item stack.
     *
     * @param pattern the pattern
     * @param backSlot the back slot
     * @param backItemStack the back item stack
     * @param nextSlot the next slot
     * @param nextItemStack the next item stack
     * @param tList the t list
     * @param tIndexAsItemStack the t index as item stack
     * @param tEventOnClick the t event on click
     */
    public Gui3PaginationListItemStack(int[] pattern, int backSlot, Supplier<ItemStack> backItemStack, int nextSlot,
            Supplier<ItemStack> nextItemStack, List<T> tList, BiFunction<T, Integer, ItemStack> tIndexAsItemStack,
            BiConsumer<T, InventoryClickEvent> tEventOnClick) {
        super(pattern, backSlot, backItemStack, nextSlot, nextItemStack);
        this.tList = tList;
        this.tAsItemStack = null;
        this.tIndexAsItemStack = tIndexAsItemStack;
        this.tOnClick = null;
        this.tEventOnClick = tEventOnClick;
    }

    @Override
    public void render(Inventory inventory) {
        // Base rendering runs first, so the item slots set below overwrite anything it placed in
        // the same slots.
        super.render(inventory);
        // An empty list draws no items on any page.
        if (!tList.isEmpty()) {
            // The loop stops at whichever runs out first, the pattern slots or the remaining
            // elements. With 9 slots and 20 elements, page 3 fills slots 0 and 1 only.
            for (int i = 0; i < super.getPattern().length
                    && tList.size() > i + (super.getPage() - 1) * super.getPattern().length; i++) {
                // Pages are 1-based. With 9 slots, page 1 shows indices 0 to 8 and page 2 shows 9
                // to 17.
                int index = i + (super.getPage() - 1) * super.getPattern().length;
                T t = tList.get(index);
                // If both converters are null, the pattern slots are left as the base rendering
                // made them.
                if (tAsItemStack != null) {
                    inventory.setItem(super.getPattern()[i],
                            tAsItemStack.apply(t));
                } else if (tIndexAsItemStack != null) {
                    inventory.setItem(super.getPattern()[i],
                            tIndexAsItemStack.apply(t, index));
                }
                
            }
        }
    }

    @Override
    public void click(InventoryClickEvent event) {
        // The page is read only after the base click has run, so any page change it makes applies
        // to the lookup below.
        super.click(event);
        // Clicks in the player's own inventory carry slot numbers that can equal pattern slots.
        // This reference check keeps them from selecting an element.
        if (event.getClickedInventory() != event.getView().getTopInventory()) {
            return;
        }
        if (!tList.isEmpty()) {
            for (int i = 0; i < super.getPattern().length
                    && tList.size() > i + (super.getPage() - 1) * super.getPattern().length; i++) {
                // There is no break, so a slot that appears twice in the pattern fires the handler
                // once per occurrence.
                if (event.getSlot() == super.getPattern()[i]) {
                    // tOnClick takes precedence over tEventOnClick when a setter has made both
                    // non-null.
                    if (tOnClick != null) {
                        tOnClick.accept(tList.get(i + (super.getPage() - 1) * super.getPattern().length));
                    } else if (tEventOnClick != null) {
                        tEventOnClick.accept(tList.get(i + (super.getPage() - 1) * super.getPattern().length), event);
                    }
                }
            }
        }
    }

    @Override
    public int calcMaxPage() {
        if (!tList.isEmpty()) {
            // The page count depends only on the number of pattern slots and the list size, so it
            // changes as soon as tList grows or shrinks.
            return UtilA.maxPage(super.getPattern().length, tList.size());
        } else {
            // An empty list still counts as one page, so the maximum page is never 0.
            return 1;
        }
    }

    /**
     * Gets the t list.
     *
     * @return the t list
     */
    public List<T> gettList() {
        return tList;
    }

    /**
     * Sets the t list.
     *
     * @param tList the new t list
     */
    public void settList(List<T> tList) {
        // The current page is not adjusted. If the new list is too short to reach that page,
        // render draws no items on it.
        this.tList = tList;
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
        // Setting this takes over from tIndexAsItemStack, because render checks it first. Setting
        // it to null falls back to the index converter.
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

    /**
     * Gets the t event on click.
     *
     * @return the t event on click
     */
    public BiConsumer<T, InventoryClickEvent> gettEventOnClick() {
        return tEventOnClick;
    }

    /**
     * Sets the t event on click.
     *
     * @param tEventOnClick the new t event on click
     */
    public void settEventOnClick(BiConsumer<T, InventoryClickEvent> tEventOnClick) {
        this.tEventOnClick = tEventOnClick;
    }
}
