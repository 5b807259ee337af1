/*
 * Builds a demo paged inventory for one player. It has three 3x3 grids side by side, and each grid
 * is a GuiComponentPaginationItemStack with its own arrow pair on the row below it. A
 * GuiComponentPaginationRenderable wraps all three grids and has its own arrows at 52 and 53. Two
 * grids page one shared list of bedrock buttons, and the third pages a map of random items. Wool
 * buttons at 45 and 46 remove or append entries in the shared list, and click runs update and
 * render right after so the change shows on the same click.
 */
package me.soldador.minecraft.spigot.plugin.utilm.gui.example;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.soldador.minecraft.spigot.plugin.utilm.gui.Gui;
import me.soldador.minecraft.spigot.plugin.utilm.gui.component.GuiButton;
import me.soldador.minecraft.spigot.plugin.utilm.gui.component.GuiComponent;
import me.soldador.minecraft.spigot.plugin.utilm.gui.component.GuiComponentPagination;
import me.soldador.minecraft.spigot.plugin.utilm.gui.component.GuiComponentPaginationItemStack;
import me.soldador.minecraft.spigot.plugin.utilm.gui.component.GuiComponentPaginationRenderable;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class ExamplePaginationGui extends Gui {
    public ExamplePaginationGui(Player player, String title, int size) {
        super(player, title, size);

        // Grids 1 and 3 both page this same list object, and the add and delete buttons mutate it,
        // so both grids grow and shrink together.
        List<GuiComponent> guiComponentList = new ArrayList<>();
        ItemStack itemStack = new ItemStack(Material.BEDROCK);
        for(int i = 0; i < 10; i++) {
            // All ten buttons share one ItemStack instance.
            guiComponentList.add(new GuiButton(0, itemStack));
        }
        Map<Integer, GuiComponent> integerGuiComponentHashMap = new HashMap<>();
        for(int i = 0; i < 10; i++) {
            // Keys run from 0 to 9. Each value gets a random numeric item type id from 1 to 5,
            // because nextInt(5) yields 0 to 4 before the +1.
            integerGuiComponentHashMap.put(i, new GuiButton(0, new ItemStack(new Random().nextInt(5) + 1)));
        }
        GuiComponentPagination guiComponentPagination1 =
                new GuiComponentPaginationItemStack(
                        28, new ItemStack(Material.ARROW),
                        29, new ItemStack(Material.ARROW),
                        new int[] {0, 1, 2, 9, 10, 11, 18, 19, 20},
                        guiComponentList
                );
        GuiComponentPagination guiComponentPagination2 =
                new GuiComponentPaginationItemStack(
                        31, new ItemStack(Material.ARROW),
                        32, new ItemStack(Material.ARROW),
                        new int[] {3, 4, 5, 12, 13, 14, 21, 22, 23},
                        integerGuiComponentHashMap
                );
        GuiComponentPagination guiComponentPagination3 =
                new GuiComponentPaginationItemStack(
                        34, new ItemStack(Material.ARROW),
                        35, new ItemStack(Material.ARROW),
                        new int[] {6, 7, 8, 15, 16, 17, 24, 25, 26},
                        guiComponentList
                );
        GuiComponentPagination guiComponentPaginationRenderable =
                new GuiComponentPaginationRenderable(
                        52, new ItemStack(Material.ARROW),
                        53, new ItemStack(Material.ARROW),
                        2, new ArrayList<GuiComponent>() {{
                            add(guiComponentPagination1);
                            add(guiComponentPagination2);
                            add(guiComponentPagination3);
                        }}
        );

        GuiButton delItem = new GuiButton(
                45,
                new ItemStack(Material.WOOL, 1, (short) 14),
                (inventoryClickEvent) -> {
                    // The guard keeps an empty list from calling remove(-1), which would throw.
                    if(!guiComponentList.isEmpty()) {
                        guiComponentList.remove(guiComponentList.size() - 1);
                    }
                }
        );
        GuiButton addItem = new GuiButton(
                46,
                new ItemStack(Material.WOOL, 1, (short) 5),
                (inventoryClickEvent) -> {
                    // Because the list is shared, the new random button appears in both grids 1
                    // and 3.
                    guiComponentList.add(new GuiButton(0, new ItemStack(new Random().nextInt(5) + 1)));
                }
        );


        // Only the wrapper and the two buttons are registered at top level, so the three grids
        // reach the GUI only through the wrapper.
        super.getGuiComponentList().add(guiComponentPaginationRenderable);
        super.getGuiComponentList().add(addItem);
        super.getGuiComponentList().add(delItem);

    }

    @Override
    public void click(InventoryClickEvent event) {
        // The event is cancelled before dispatch so clicked items cannot be taken. Update and
        // render then redraw after a button may have changed the shared list.
        event.setCancelled(true);
        super.click(event);
        update();
        render();
    }

    @Override
    public void update() {
        super.update();
    }

    @Override
    public void render() {
        super.render();
    }
}
