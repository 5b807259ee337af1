/*
 * Tests MessageAdvanced's clickable and hoverable chat, ChatPageAdvanced paging over a map and
 * over parts, SoundAdvanced and the ItemStack2 builder on v1_16_R3. MessageLegacyTest runs the
 * shared sounds helper on v1_8_R3. Clicks are simulated by extracting a key from the printed JSON
 * with KEY and running "click <key>" for a player as a console command. Both message callbacks and
 * page navigation are reached that way.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import me.soldador.minecraft.spigot.plugin.utilm.advanced.chatpage.ChatPageAdvanced;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.chatpage.ChatPageAdvancedObject;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.message.MessageAdvanced;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SoundCategory;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

/**
 * MessageAdvanced, ChatPageAdvanced on a map, SoundAdvanced (current; the legacy class below), ItemStack2.
 */
class MessageTest {

    /**
     * Captures the word that follows "/click " in a printed click action.
     */
    private static final Pattern KEY = Pattern.compile("/click (\\w+)");

    private static List<String> keys(String line) {
        // Returns the keys in the order they appear in the line.
        return KEY.matcher(line).results().map(result -> result.group(1)).toList();
    }

    @Test
    void messageAdvanced() {
        StandIn.start("v1_16_R3");
        StandIn.console("join Steve", "join Alex");
        ItemStack axe = new ItemStack(Material.IRON_AXE);
        ItemMeta meta = axe.getItemMeta();
        meta.setDisplayName("§bAxe");
        meta.setLore(List.of("§7sharp"));
        axe.setItemMeta(meta);
        List<String> lines = StandIn.printed(() -> new MessageAdvanced("&aHi ").hover("&eone").command("/help")
                .append(new MessageAdvanced("two ").hover("a", "&cb"),
                        new MessageAdvanced("three ").hover(List.of("x", "y")).url("https://example.org"),
                        new MessageAdvanced(axe),
                        new MessageAdvanced(" go").hover(new ItemStack(Material.DIRT)).click(sender -> sender.sendMessage("clicked by " + sender.getName())))
                .sound(new SoundAdvanced("UI_BUTTON_CLICK"))
                .send(List.of(StandIn.player("Steve"), StandIn.player("Alex"))));
        String steve = lines.get(0);
        // Every part begins with §f, and the item part shows its display name as text.
        assertTrue(steve.startsWith("[chat -> Steve] §f§aHi §ftwo §fthree §f§bAxe§f go {"), steve);
        // Each fragment is one part's click or hover JSON. Hover lines are joined with "\n", an
        // item hover shows the name and then the lore, and an item without meta shows its material
        // name.
        for (String part : List.of("\"run_command\",\"value\":\"/help\"", "[{\"text\":\"§eone\"}]", "[{\"text\":\"a\\n\"},{\"text\":\"§cb\"}]",
                "\"open_url\",\"value\":\"https://example.org\"", "[{\"text\":\"x\\n\"},{\"text\":\"y\"}]",
                "[{\"text\":\"§bAxe\\n\"},{\"text\":\"§7sharp\"}]},\"text\":\"§bAxe\"", "[{\"text\":\"DIRT\"}]")) {
            assertTrue(steve.contains(part), part);
        }
        // Alex's line is Steve's with only the name changed, so both recipients share the same
        // click key.
        assertEquals(steve.replace("Steve", "Alex"), lines.get(3));
        // The sound plays once for each recipient, between the two chat lines.
        assertEquals("[sound -> Alex] UI_BUTTON_CLICK at 0.5,64.0,0.5 volume=1.0 pitch=1.0", lines.get(2));
        String key = keys(steve).get(0);
        // Alex runs the key taken from Steve's line, and the callback receives whoever clicked.
        assertTrue(StandIn.console("cmd Alex click " + key).contains("[chat -> Alex] clicked by Alex"));
        // Running the same key a second time still prints exactly one line.
        assertEquals(1, StandIn.console("cmd Alex click " + key).size());
    }

    @Test
    void chatPageOnMap() {
        StandIn.start("v1_16_R3");
        StandIn.console("join Steve");
        Map<String, ChatPageAdvancedObject> map = new LinkedHashMap<>();
        for (String name : List.of("a", "b", "c")) {
            map.put(name, (position, sender, page) -> sender.sendMessage(position + ". " + name));
        }
        // Three entries, two per page, starting on page 1.
        ChatPageAdvanced page = new ChatPageAdvanced(map, "&6Title", 2, 1);
        List<String> first = StandIn.printed(() -> page.send(StandIn.player("Steve")));
        // Index 0 is the title, followed by the two rows. Positions start at 1.
        assertEquals(List.of("[chat -> Steve] 1. a", "[chat -> Steve] 2. b"), first.subList(1, 3));
        // back is grey on page 1; next pages on
        assertTrue(first.get(3).startsWith("[chat -> Steve] §f§f§7  <- §f §f§7[§e1§7/§e2§7]§f §f §e§l->"), first.get(3));
        // The second key in the navigation line moves to page 2.
        List<String> second = StandIn.console("cmd Steve click " + keys(first.get(3)).get(1));
        // Positions continue across pages, so the third entry prints as 3. Turning the page plays
        // UI_BUTTON_CLICK at pitch 2.0.
        assertEquals(List.of("[chat -> Steve] 3. c", "[sound -> Steve] UI_BUTTON_CLICK at 0.5,64.0,0.5 volume=1.0 pitch=2.0"), List.of(second.get(2), second.get(4)));
        // On the last page the forward arrow is grey.
        assertTrue(second.get(3).contains("§7[§e2§7/§e2§7]§f §f§7 ->"), second.get(3));
        // a counter made of parts: each part is sent, its placeholders filled
        ChatPageAdvancedObject row = (position, sender, chatPage) -> sender.sendMessage(position + ".");
        // Seven rows at three per page make three pages. Starting on page 2, %page% becomes 2 and
        // %max_page% becomes 3 inside the appended parts. Null parts are left out.
        List<String> parts = StandIn.printed(() -> new ChatPageAdvanced(Collections.nCopies(7, row), "&6Title", 3, 2)
                .send(StandIn.player("Steve"), null, new MessageAdvanced("<"), null, null,
                        new MessageAdvanced("&7Page ").append(new MessageAdvanced("&e%page%"), new MessageAdvanced("&7/%max_page%")),
                        new MessageAdvanced(">"), null, null));
        assertTrue(parts.get(3).contains("<§f §f§7Page §f§e2§f§7/3§f §f>"), parts.get(3));
    }

    /**
     * An XSound with a category 32 blocks off, a raw name 33 blocks off (unheard), a raw name with a
     * category at the player.
     */
    static List<String> sounds(String version) {
        StandIn.start(version);
        StandIn.console("join Steve");
        Player steve = StandIn.player("Steve");
        World world = steve.getWorld();
        // Only the output of the three plays is returned, since the join lines were printed
        // earlier.
        return StandIn.printed(() -> {
            new SoundAdvanced("ui_button_click", SoundCategory.MASTER, 1F, 2F).play(new Location(world, 0.5, 64, 32.5));
            new SoundAdvanced("custom.sound", SoundCategory.MASTER, 1F, 2F).play(new Location(world, 0.5, 64, 33.5));
            new SoundAdvanced("custom.sound", SoundCategory.MASTER).play(steve);
        });
    }

    @Test
    void soundAdvancedAndItemStack2() {
        // On this version the XSound name resolves to its enum name in capitals and the sound 33
        // blocks away is not heard. The two-argument constructor defaults volume and pitch to 1.0.
        assertEquals(List.of("[sound -> Steve] UI_BUTTON_CLICK at 0.5,64.0,32.5 volume=1.0 pitch=2.0 category=MASTER",
                "[sound -> Steve] custom.sound at 0.5,64.0,0.5 volume=1.0 pitch=1.0 category=MASTER"), sounds("v1_16_R3"));
        ItemStack built = new ItemStack2(Material.DIRT).setMaterial(Material.STONE).setAmount(3).setDisplayName("&aName")
                .setDescription("&bline").hideFlags().colorize().build();
        assertEquals("STONE x3 name=\"§aName\" lore=[§bline]", built.toString());
        assertEquals(EnumSet.allOf(ItemFlag.class), built.getItemMeta().getItemFlags());
        ItemStack five = new ItemStack(Material.DIRT, 5);
        // Wrapping an existing stack builds that same instance, so the setters change the caller's
        // item in place. Without colorize the name stays raw.
        assertSame(five, new ItemStack2(five).setDisplayName("&aName").build());
        assertEquals("DIRT x5 name=\"&aName\"", five.toString());
    }
}

/**
 * On legacy, SoundAdvanced drops the category (before 1.12).
 */
class MessageLegacyTest {
    @Test
    void soundsWithoutCategory() {
        // Only two lines are expected, because the sound 33 blocks away is unheard here too.
        List<String> lines = MessageTest.sounds("v1_8_R3");
        assertEquals(2, lines.size());
        // Only the tail is checked; the sound name printed on this version is not fixed by the
        // test.
        assertTrue(lines.get(0).endsWith(" at 0.5,64.0,32.5 volume=1.0 pitch=2.0"), lines.get(0));
        assertEquals("[sound -> Steve] custom.sound at 0.5,64.0,0.5 volume=1.0 pitch=1.0", lines.get(1));
    }
}
