/*
 * Drives each /utilm example and /click through the StandIn server's console script, where "cmd",
 * "click", "tick", "chat" and similar lines act for a player and the returned list holds
 * everything printed. Every test starts from a fresh server with an op player and a non-op player.
 * The helpers pull click keys out of chat lines and read the op player's open top inventory, so a
 * key printed by one command can be fed back through /click. State such as the GUI maps, config
 * files and pending delays is checked after the actions that should create or clear it.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.soldador.minecraft.spigot.plugin.utilm.gui.GuiManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * /utilm with every example and /click on the current version, typed by an op player in the stand-in server.
 */
class CommandsTest {

    /**
     * Captures the word after "/click "; each match is one clickable action key, in the order it
     * appears in the line.
     */
    private static final Pattern CLICK_KEY = Pattern.compile("/click (\\w+)");

    /**
     * A new server per test keeps open GUIs, click keys and delays from one test out of the next.
     */
    @BeforeEach
    void start() {
        StandIn.start("v1_16_R3");
        StandIn.console("join Steve op", "join Alex");
    }

    /**
     * Returns an empty list when the line holds no click command.
     */
    static List<String> clickKeys(String line) {
        List<String> keys = new ArrayList<>();
        Matcher matcher = CLICK_KEY.matcher(line);
        while (matcher.find()) keys.add(matcher.group(1));
        return keys;
    }

    /**
     * Takes the first line with the prefix; orElseThrow fails the test if the command printed no
     * such line.
     */
    static String chatLine(List<String> lines, String start) {
        return lines.stream().filter(line -> line.startsWith(start)).findFirst().orElseThrow();
    }

    /**
     * Read again on each call because clicks can replace the open inventory.
     */
    static Inventory top() {
        return StandIn.player("Steve").getOpenInventory().getTopInventory();
    }

    @Test
    void hintOrNothingForOtherInput() {
        // Sent both for no argument and for two arguments.
        String hint = "[chat -> Steve] Отправьте §7/utilm (1, 2 ...)§r чтобы выполнить пример.";
        assertEquals(List.of("Steve issued server command: /utilm", hint, "Steve issued server command: /utilm 1 2", hint),
                StandIn.console("cmd Steve utilm", "cmd Steve utilm 1 2"));
        // A non-number, an unknown number 99 or a non-op player gets only the issued-command line.
        assertEquals(List.of("Steve issued server command: /utilm abc", "Steve issued server command: /utilm 99", "Alex issued server command: /utilm 1"),
                StandIn.console("cmd Steve utilm abc", "cmd Steve utilm 99", "cmd Alex utilm 1"));
        // From the console nothing is printed at all.
        assertEquals(List.of(), StandIn.console("console utilm 1"));
    }

    @Test
    void paginationGuiAddsRemovesPagesAndForgetsOnClose() {
        StandIn.console("cmd Steve utilm 1");
        // A 54-slot inventory, six rows.
        assertEquals(54, top().getSize());
        // Page 1 of the outer pagination: blocks 1 and 2 with their next arrows; block 1 holds 10.
        assertEquals(Material.BEDROCK, top().getItem(0).getType());
        assertEquals(Material.ARROW, top().getItem(29).getType());
        assertEquals(Material.ARROW, top().getItem(53).getType());
        assertNull(top().getItem(52));
        // Every click is reported cancelled, including raw slot 60, which lies past the 54 top
        // slots in the player's own part of the view.
        List<String> clicks = StandIn.console("click Steve 46", "click Steve 29", "click Steve 60");
        assertEquals(List.of("[click -> Steve] 46 cancelled", "[click -> Steve] 29 cancelled", "[click -> Steve] 60 cancelled"), clicks);
        // Block 1, page 2: the tenth item and the added eleventh.
        assertEquals(Material.ARROW, top().getItem(28).getType());
        // Slot 1 filled and slot 2 empty: this page holds two entries.
        assertTrue(top().getItem(1) != null && top().getItem(2) == null);
        // After slot 45 is clicked, slot 1 is empty, so the list is one entry shorter.
        StandIn.console("click Steve 45");
        assertNull(top().getItem(1));
        // Outer page 2: block 3, which shares block 1's list, and the outer back arrow.
        StandIn.console("click Steve 46", "click Steve 53");
        assertEquals(Material.BEDROCK, top().getItem(26).getType());
        assertEquals(Material.ARROW, top().getItem(35).getType());
        assertEquals(Material.ARROW, top().getItem(52).getType());
        StandIn.console("close Steve");
        // Closing must drop the player from GuiManager's map; an entry left behind would keep the
        // closed GUI tracked.
        assertTrue(Main.ini.get(GuiManager.class).getPlayerGuiHashMap().isEmpty());
    }

    @Test
    void configItemIsWrittenAndReadAgain() throws Exception {
        File config = new File(StandIn.dataFolder(), "config.yml");
        // The first run creates config.yml when it is absent and gives the default dirt item.
        StandIn.console("cmd Steve utilm 2");
        assertTrue(config.exists());
        assertEquals("DIRT x16 name=\"§6Dirt\" lore=[§7Given by /utilm 2]", StandIn.player("Steve").getInventory().getItem(0).toString());
        // Replaces the file so the second run can only succeed by reading the item from disk
        // again.
        Files.writeString(config.toPath(), "item_dirt:\n  material: STONE\n  display_name: '&bEdited'\n");
        StandIn.console("cmd Steve utilm 2");
        // Lands in slot 1 because slot 0 still holds the dirt; '&b' comes back as '§b'.
        assertEquals("STONE x1 name=\"§bEdited\"", StandIn.player("Steve").getInventory().getItem(1).toString());
    }

    @Test
    void componentMessageRunsItsClickOnce() {
        // Picks the line sent to the player, which carries the JSON component text.
        String line = chatLine(StandIn.console("cmd Steve utilm 3"), "[chat -> Steve] ");
        assertTrue(line.contains("{\"action\":\"run_command\",\"value\":\"/help\"}"));
        assertTrue(line.contains("§e§lItemStack §e§nName\\n"));
        assertTrue(line.contains("{\"action\":\"open_url\",\"value\":\"https://sample.example/id/1\"}"));
        String key = clickKeys(line).get(0);
        // The first use of the key runs its action and prints the result to the player.
        assertTrue(StandIn.console("cmd Steve click " + key).contains("[chat -> Steve] non-command action"));
        // Used, then unknown, or from the console: nothing.
        assertEquals(List.of("Steve issued server command: /click " + key), StandIn.console("cmd Steve click " + key));
    }

    @Test
    void clickKeysExpireAfter120Seconds() {
        String key = clickKeys(chatLine(StandIn.console("cmd Steve utilm 3"), "[chat -> Steve] ")).get(0);
        // A console /click does nothing; 2440 ticks at 20 per second is 122 seconds, past the
        // 120-second lifetime.
        StandIn.console("console click " + key, "tick 2440");
        // Only the issued-command line comes back, so the expired key ran nothing.
        assertEquals(1, StandIn.console("cmd Steve click " + key).size());
    }

    @Test
    void timeStringsAreColoured() {
        String now = chatLine(StandIn.console("cmd Steve utilm 4"), "[chat -> Steve] ");
        // One or more number-unit pairs: the number in §5, the unit in §f, pairs joined by "§r ".
        assertTrue(now.matches("\\[chat -> Steve] §5\\d+§r §f\\S+(§r §5\\d+§r §f\\S+)*"), now);
        assertEquals(List.of("[chat -> Steve] 2 мин", "[chat -> Steve] §a2§r §fмин", "[chat -> Steve] §a1§r §fмин", "[chat -> Steve] §a0§r §fсек"),
                StandIn.console("cmd Steve utilm 8").subList(1, 5));
    }

    @Test
    void delayRefusesUntilOverAndEndsOnQuit() {
        // The second /utilm 5 falls inside the delay and is refused; 99 ticks pass with the delay
        // still on.
        List<String> lines = StandIn.console("cmd Steve utilm 5", "cmd Steve utilm 5", "tick 99");
        assertTrue(lines.contains("[chat -> Steve] §aSuccess!") && lines.contains("[chat -> Steve] §cDelay!"));
        // The hundredth tick ends the delay started by the first command.
        assertTrue(StandIn.console("tick 1").contains("[chat -> Steve] §eDelay is over!"));
        StandIn.console("cmd Steve utilm 5");
        // A new delay is ended early by quitting, and the player still gets the end message.
        assertTrue(StandIn.console("quit Steve").contains("[chat -> Steve] §eDelay is over!"));
    }

    @Test
    void chatPagePagesCopiesAndDeletes() {
        List<String> page1 = StandIn.console("cmd Steve utilm 6");
        assertEquals(8, page1.size());
        String controls = page1.get(7);
        assertTrue(controls.contains("§7  <- ") && controls.contains("[§e1§7/§e3§7]"));
        // The second key on the control line turns to the next page.
        List<String> page2 = StandIn.console("cmd Steve click " + clickKeys(controls).get(1));
        // Page 2 starts at number 6, five per page; names count from 0, so entry 6 is element_5.
        assertTrue(page2.get(2).startsWith("[chat -> Steve] §f§e6. §belement_5 "));
        // Page 2's first entry: copy adds a copy at the end, delete removes the entry.
        List<String> copied = StandIn.console("cmd Steve click " + clickKeys(page2.get(2)).get(0));
        assertTrue(copied.get(3).startsWith("[chat -> Steve] §f§e7. §belement_6 ") && copied.get(7).contains("[§e2§7/§e4§7]"));
        // The second key deletes entry 6; back to 15 entries and 3 pages, with element_6 now at
        // number 6.
        List<String> deleted = StandIn.console("cmd Steve click " + clickKeys(copied.get(2)).get(1));
        assertTrue(deleted.get(2).startsWith("[chat -> Steve] §f§e6. §belement_6 ") && deleted.get(7).contains("[§e2§7/§e3§7]"));
        // Page 3's last line is number 15, the copy of element_5 left at the end.
        List<String> page3 = StandIn.console("cmd Steve click " + clickKeys(deleted.get(7)).get(1));
        assertTrue(page3.get(6).startsWith("[chat -> Steve] §f§e15. §belement_5 "));
    }

    @Test
    void headIsAddedAndItsValuePrintedOnCurrent() {
        // The head's texture value is printed right after the issued-command line.
        assertEquals(List.of("Steve issued server command: /utilm 7", CommandsLegacyTest.VALUE), StandIn.console("cmd Steve utilm 7"));
        assertEquals(Material.PLAYER_HEAD, StandIn.player("Steve").getInventory().getItem(0).getType());
    }

    @Test
    void gui2ExampleButtonAndPagedLabels() {
        StandIn.console("cmd Steve utilm 9");
        // Page 1 fills slots 0 to 44 with labels; 52 has no back arrow, 53 has the next arrow.
        assertEquals(Material.BEDROCK, top().getItem(44).getType());
        assertTrue(top().getItem(52) == null && top().getItem(53).getType() == Material.ARROW);
        assertTrue(StandIn.console("click Steve 20").contains("[chat -> Steve] hola!"));
        assertTrue(StandIn.console("click Steve 0").contains("0 has been clicked!"));
        // Two next clicks reach the last page, where the back arrow appears and the next arrow
        // goes.
        StandIn.console("click Steve 53", "click Steve 53");
        assertTrue(top().getItem(52).getType() == Material.ARROW && top().getItem(53) == null);
        // With 45 labels per page, page 3 starts at label 90, so slot 10 shows 100; slot 11 empty
        // makes 100 the last label.
        assertTrue(StandIn.console("click Steve 10").contains("100 has been clicked!"));
        assertNull(top().getItem(11));
    }

    @Test
    void nextTwoChatMessagesAreTaken() {
        // Each chat line is answered on its own tick before the next is typed.
        List<String> lines = StandIn.console("cmd Steve utilm 10", "chat Steve hello", "tick", "chat Steve world", "tick", "chat Steve again");
        // The first two messages are taken by the example and not broadcast; the third goes to
        // both players as normal chat.
        assertEquals(List.of("Steve issued server command: /utilm 10", "[chat -> Steve] send message in chat",
                "[chat -> Steve] message is 'hello' send next", "[chat -> Steve] message is 'world' done!",
                "[chat -> Steve] <Steve> again", "[chat -> Alex] <Steve> again"), lines);
    }

    @Test
    void soundReachesPlayersWithin32Blocks() {
        // Played at the op player's position, 0.5,64.0,0.5.
        String sound = " example.sound.name_1 at 0.5,64.0,0.5 volume=1.0 pitch=1.0";
        assertEquals(List.of("[sound -> Steve]" + sound, "[sound -> Alex]" + sound), StandIn.console("cmd Steve utilm 11").subList(1, 3));
        // Moving the other player 33 blocks along x puts them past the 32-block range.
        StandIn.player("Alex").teleport(StandIn.player("Alex").getLocation().add(33, 0, 0));
        assertEquals(List.of("[sound -> Steve]" + sound), StandIn.console("cmd Steve utilm 11").subList(1, 2));
    }

    @Test
    void cloudAboveThePlayerForPlayersWithin24Blocks() {
        // Three blocks above the player's y of 64.
        String cloud = " CLOUD at world 0.5,67.0,0.5 count=2 offset=0.0,0.0,0.0 extra=1.0";
        // 25 blocks away, past the 24-block range, so only the op player gets the particle.
        StandIn.player("Alex").teleport(StandIn.player("Alex").getLocation().add(0, 0, 25));
        assertEquals(List.of("Steve issued server command: /utilm 12", "[particle -> Steve]" + cloud), StandIn.console("cmd Steve utilm 12"));
    }

    @Test
    void blockUnderThePlayerIsPutBack() {
        StandIn.console("cmd Steve utilm 13");
        // The block under the player, at y 63, is turned to air.
        assertEquals(Material.AIR, Bukkit.getWorld("world").getBlockAt(0, 63, 0).getType());
        // Twenty ticks later it is put back with the same material and data.
        assertTrue(StandIn.console("tick 20").contains("[chat -> Steve] block has been changed to previous material+data"));
        assertEquals(Material.STONE, Bukkit.getWorld("world").getBlockAt(0, 63, 0).getType());
    }

    @Test
    void hologramIsMovedThenRemoved() {
        List<String> lines = StandIn.console("cmd Steve utilm 14", "tick 40");
        // With no provider plugin named, the DH provider is used.
        assertTrue(lines.get(1).matches("\\[hologram DH \\S+] created at world 0.5,64.0,0.5"));
        assertTrue(lines.get(2).endsWith(" lines [§a123, §b321]"));
        assertTrue(lines.get(4).endsWith(" moved to world 0.5,64.0,0.5") && lines.get(6).endsWith(" removed"));
        // A new server with HolographicDisplays installed switches the provider to HD, whose
        // hologram is numbered 1.
        StandIn.start("v1_16_R3", "HolographicDisplays");
        lines = StandIn.console("join Steve op", "cmd Steve utilm 14", "tick 40");
        assertTrue(lines.contains("[hologram HD 1] lines [§a123, §b321]") && lines.contains("[hologram HD 1] removed"));
    }

    @Test
    void tabListHeaderAndFooter() {
        assertTrue(StandIn.console("cmd Steve utilm 15").contains("[tablist -> Steve] header=§a123\\n§b321 footer=§c456\\n§d654"));
    }

    @Test
    void itemFromItemYmlOrTheCommandsError() throws Exception {
        // Without item.yml the command fails with the server's generic error message.
        assertTrue(StandIn.console("cmd Steve utilm 16").contains("[chat -> Steve] §cAn internal error occurred while attempting to perform this command"));
        StandIn.dataFolder().mkdirs();
        Files.writeString(new File(StandIn.dataFolder(), "item.yml").toPath(), "item:\n  material: IRON_AXE\n  display_name: Axe\n");
        assertTrue(StandIn.console("cmd Steve utilm 16").contains("[chat -> Steve] Предмет получен."));
        assertEquals("IRON_AXE x1 name=\"Axe\"", StandIn.player("Steve").getInventory().getItem(0).toString());
    }
}
