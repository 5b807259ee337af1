/*
 * Builds the same menu with three GUI frameworks and with a Gui3 example, then opens it for one
 * player and clicks through it by console script. Each menu holds a stone button, four dirt stacks
 * paged three at a time, and a cobblestone and bedrock map paged one at a time. Buttons record
 * their click in a shared list, and clickThrough checks the slots, the cancelled clicks and that
 * record against the same expected text. Every GUI is then closed, and its manager's map must end
 * empty.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.IntStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.soldador.minecraft.spigot.plugin.utilm.gui.Gui;
import me.soldador.minecraft.spigot.plugin.utilm.gui.GuiManager;
import me.soldador.minecraft.spigot.plugin.utilm.gui.component.GuiButton;
import me.soldador.minecraft.spigot.plugin.utilm.gui.component.GuiComponentPaginationItemStack;
import me.soldador.minecraft.spigot.plugin.utilm.gui.component.GuiComponentPaginationRenderable;
import me.soldador.minecraft.spigot.plugin.utilm.gui2.Gui2;
import me.soldador.minecraft.spigot.plugin.utilm.gui2.Gui2Btn;
import me.soldador.minecraft.spigot.plugin.utilm.gui2.Gui2Manager;
import me.soldador.minecraft.spigot.plugin.utilm.gui2.Gui2PaginationListItemStack;
import me.soldador.minecraft.spigot.plugin.utilm.gui2.Gui2PaginationMapItemStack;
import me.soldador.minecraft.spigot.plugin.utilm.gui3.Gui3;
import me.soldador.minecraft.spigot.plugin.utilm.gui3.Gui3Button;
import me.soldador.minecraft.spigot.plugin.utilm.gui3.Gui3Manager;
import me.soldador.minecraft.spigot.plugin.utilm.gui3.Gui3PaginationListItemStack;
import me.soldador.minecraft.spigot.plugin.utilm.gui3.Gui3PaginationMapItemStack;
import me.soldador.minecraft.spigot.plugin.utilm.gui3.example.Gui3Example;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Gui, Gui2, Gui3 and Gui3Example opened, paged, clicked and closed through the server's events.
 * Each GUI: a stone button at 13, four dirt stacks paged over slots 0-2 (arrows 18/26), cobblestone
 * and bedrock from a map paged one at a time at slot 9 (arrows 21/23).
 */
class GuiTest {

    private static final ItemStack ARROW = new ItemStack(Material.ARROW);
    /**
     * First pages: three dirt stacks, cobblestone, the stone button and only the two next arrows,
     * since no page is behind.
     */
    private static final String OPENED = "0: DIRT x1, 1: DIRT x2, 2: DIRT x3, 9: COBBLESTONE x1, 13: STONE x1, 23: ARROW x1, 26: ARROW x1";

    private final List<String> hits = new ArrayList<>();
    private final List<Integer> dirt = List.of(1, 2, 3, 4);
    /**
     * Insertion order keeps cobblestone on the first map page and bedrock on the second.
     */
    private final Map<Object, Material> blocks = new LinkedHashMap<>();
    private Player steve;

    @BeforeEach
    void start() {
        StandIn.start("v1_16_R3");
        StandIn.console("join Steve");
        steve = StandIn.player("Steve");
        blocks.put("c", Material.COBBLESTONE);
        blocks.put("b", Material.BEDROCK);
    }

    /**
     * Wraps a recorder as the Kotlin Function1 Gui2 takes, which must return Unit.
     */
    private <T> Function1<T, Unit> hit(Function<T, String> name) {
        return t -> {
            hits.add(name.apply(t));
            return Unit.INSTANCE;
        };
    }

    /**
     * Keeps only the top-inventory lines of the console's inventory dump, without their prefix.
     */
    private static String top() {
        return String.join(", ", StandIn.console("inv Steve").stream().filter(line -> line.contains("] top "))
                .map(line -> line.substring(line.indexOf(" top ") + 5)).toList());
    }

    /**
     * Next on both paginations, the fourth dirt, the bedrock, the stone, the player's own slot 40 and
     * outside; then back on both.
     */
    private void clickThrough() {
        assertEquals(OPENED, top());
        // Next arrows go first, so the later clicks on 0 and 9 hit the fourth dirt and the
        // bedrock.
        List<String> clicked = StandIn.console("click Steve 26", "click Steve 23", "click Steve 0", "click Steve 9", "click Steve 13", "click Steve 40", "click Steve -999");
        // Clicks in the menu and in the player's own slot 40 are cancelled; only the outside click
        // -999 is allowed.
        assertEquals(List.of("26 cancelled", "23 cancelled", "0 cancelled", "9 cancelled", "13 cancelled", "40 cancelled", "-999 allowed"),
                clicked.stream().filter(line -> line.startsWith("[click")).map(line -> line.substring(line.indexOf("] ") + 2)).toList());
        // Second pages: one dirt stack of 4 and bedrock, with the back arrows only.
        assertEquals("0: DIRT x4, 9: BEDROCK x1, 13: STONE x1, 18: ARROW x1, 21: ARROW x1", top());
        assertEquals(List.of("dirt4", "BEDROCK", "stone"), hits);
        StandIn.console("click Steve 18", "click Steve 21");
        assertEquals(OPENED, top());
    }

    @Test
    void gui() {
        // Slot i % 3 puts the fourth dirt (i = 3) back in slot 0 on page 2.
        List<GuiButton> list = IntStream.range(0, 4).mapToObj(i -> new GuiButton(i % 3, new ItemStack(Material.DIRT, i + 1), e -> hits.add("dirt" + (i + 1)))).toList();
        Map<Material, GuiButton> map = new LinkedHashMap<>();
        blocks.values().forEach(material -> map.put(material, new GuiButton(9, new ItemStack(material), e -> hits.add(material.name()))));
        // The empty body makes an anonymous subclass of Gui.
        Gui gui = new Gui(steve, "&aMenu", 27, new ArrayList<>(List.of(new GuiButton(13, new ItemStack(Material.STONE), e -> hits.add("stone")),
                new GuiComponentPaginationItemStack(18, ARROW, 26, ARROW, new int[]{0, 1, 2}, list),
                new GuiComponentPaginationRenderable(21, ARROW, 23, ARROW, 1, map)))) {
        };
        assertTrue(gui.open(steve));
        // A second open while the GUI is already shown returns false.
        assertFalse(gui.open(steve));
        // A click outside the window records nothing, so the hits checked in clickThrough are all
        // from its own clicks.
        gui.click(new InventoryClickEvent(steve.getOpenInventory(), InventoryView.OUTSIDE));
        clickThrough();
        StandIn.console("close Steve");
        assertTrue(Main.ini.get(GuiManager.class).getPlayerGuiHashMap().isEmpty());
    }

    @Test
    void gui2() {
        Gui2 gui2 = new Gui2(steve, 27, "&bMenu") {
        };
        // Gui2 takes the slots, the items and the handler before the arrows.
        gui2.getGui2ComponentList().addAll(List.of(new Gui2Btn(13, () -> new ItemStack(Material.STONE), hit(e -> "stone")),
                new Gui2PaginationListItemStack<>(new int[]{0, 1, 2}, dirt, n -> new ItemStack(Material.DIRT, n), hit(n -> "dirt" + n), 18, () -> ARROW, 26, () -> ARROW),
                new Gui2PaginationMapItemStack<>(new int[]{9}, blocks, ItemStack::new, hit(Material::name), 21, () -> ARROW, 23, () -> ARROW)));
        assertTrue(gui2.open());
        assertFalse(gui2.open());
        clickThrough();
        StandIn.console("close Steve");
        assertTrue(Main.ini.get(Gui2Manager.class).getPlayerGui2Map().isEmpty());
    }

    @Test
    void gui3AndExample() {
        Gui3 gui3 = new Gui3(steve, 27, "&cMenu");
        // Gui3 takes the slots and arrows before the items and the handler.
        gui3.getGui3ComponentList().addAll(List.of(new Gui3Button(13, () -> new ItemStack(Material.STONE), e -> hits.add("stone")),
                new Gui3PaginationListItemStack<>(new int[]{0, 1, 2}, 18, () -> ARROW, 26, () -> ARROW, dirt, n -> new ItemStack(Material.DIRT, n), n -> hits.add("dirt" + n)),
                new Gui3PaginationMapItemStack<>(new int[]{9}, 21, () -> ARROW, 23, () -> ARROW, blocks, ItemStack::new, material -> hits.add(material.name()))));
        assertTrue(gui3.open());
        assertFalse(gui3.open());
        clickThrough();
        // The example takes its place: four bedrock labels; a click sends the label.
        assertTrue(new Gui3Example(steve, 54, "Example").open());
        assertEquals("0: BEDROCK x1, 1: BEDROCK x1, 2: BEDROCK x1, 3: BEDROCK x1", top());
        // Slot 2 holds the third label, so the message is "3".
        assertTrue(StandIn.console("click Steve 2").contains("[chat -> Steve] 3"));
        // One entry: the example replaced the menu in the manager's map instead of adding beside
        // it.
        assertEquals(1, Main.ini.get(Gui3Manager.class).getPlayerGui3Map().size());
        StandIn.console("close Steve");
        assertTrue(Main.ini.get(Gui3Manager.class).getPlayerGui3Map().isEmpty());
    }
}
