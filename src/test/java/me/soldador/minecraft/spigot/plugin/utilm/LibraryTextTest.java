/*
 * Tests UtilM's text helpers and configuration readers on a v1_16_R3 server. textHelpers covers
 * color codes, hex colors, placeholder filling, prefix and suffix spacing, and time and progress
 * formatting. It then restarts with only NBTAPI installed to show papi leaving text untouched.
 * configHelpers loads one YAML string into the plugin config and checks, through StandIn.printed,
 * what each reader sends or builds.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import me.soldador.advanced.util.UtilA;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

/**
 * Text and config (current version).
 */
class LibraryTextTest {

    @Test
    void textHelpers() {
        StandIn.start("v1_16_R3");
        StandIn.console("join Steve");
        Player steve = StandIn.player("Steve");
        // "&a" and each "#rrggbb" become section codes. A hex color is written as §x followed by
        // one § per digit.
        String colored = UtilM.colorize("&aHi #a1b2c3x #a1b2c3");
        assertEquals("§aHi §x§a§1§b§2§c§3x §x§a§1§b§2§c§3", colored);
        // discolor removes every code and keeps the spacing, including the trailing space.
        assertEquals("Hi x ", UtilM.discolor(colored));
        assertEquals("Steve §a", UtilM.papi(steve, "%player_name% &a"));
        assertEquals(List.of("Steve"), UtilM.papi(steve, List.of("%player_name%")));
        ItemStack item = new ItemStack(Material.DIRT);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("&a{n} %player_name%");
        meta.setLore(List.of("{n}"));
        item.setItemMeta(meta);
        // placeholders fills {n} first. papi then fills %player_name% and turns & codes into §
        // codes in both the name and the lore.
        ItemStack placed = UtilM.papi(steve, UtilM.placeholders(item, Map.of("{n}", "&b5")));
        assertEquals("§a§b5 Steve", placed.getItemMeta().getDisplayName());
        assertEquals(List.of("§b5"), placed.getItemMeta().getLore());
        // The source item keeps its raw name, so the helpers work on a copy.
        assertEquals("&a{n} %player_name%", item.getItemMeta().getDisplayName());
        // A prefix that is only a color code stays as it is; one with text gets a trailing space.
        // assertSuffix does the mirror image, adding a leading space.
        assertEquals("&a", UtilM.assertPrefix("&a"));
        assertEquals("&aVIP ", UtilM.assertPrefix("&aVIP"));
        assertEquals("§c", UtilM.assertSuffix("§c"));
        assertEquals(" §cX", UtilM.assertSuffix("§cX"));
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds. Numbers take the first color, words the
        // second, and each is followed by a reset.
        assertEquals("§a1§r §fчас§r §a2§r §fминуты§r §a5§r §fсекунд",
                UtilM.timeStringColorize(UtilA.utterTimeString(3725), ChatColor.GREEN, ChatColor.WHITE));
        // 3 of 10 over 5 cells is 1.5, which comes out as two filled '|' cells and three '.'
        // cells.
        assertEquals("§a|§a|§7.§7.§7.", UtilM.progress(3, 10, 5, '|', '.', ChatColor.GREEN, ChatColor.GRAY));

        // A second server with only NBTAPI installed. Here papi neither fills placeholders nor
        // colors text, for strings and items alike.
        StandIn.start("v1_16_R3", "NBTAPI");
        StandIn.console("join Steve");
        steve = StandIn.player("Steve");
        assertEquals("%player_name% &a", UtilM.papi(steve, "%player_name% &a"));
        assertEquals("&a{n} %player_name%", UtilM.papi(steve, item).getItemMeta().getDisplayName());
    }

    @Test
    void configHelpers() throws Exception {
        StandIn.start("v1_16_R3");
        StandIn.console("join Steve", "join Alex");
        Player steve = StandIn.player("Steve");
        FileConfiguration config = Main.instance.getConfig();
        config.loadFromString(String.join("\n",
                "msg: '&aHi {p} %player_name%'",
                "list: ['&b{p}', '%player_name%']",
                "empty: ''",
                "title: {title: '&e{p}', subtitle: '%player_name%', in: 1, stay: 2, out: 3}",
                "bar: '&c{p} %player_name%'",
                "sound: {sound: entity_player_levelup, sound_category: players, volume: 0.5}",
                "loc: {world: world, x: 1, y: 2.5, z: -3, yaw: 90}",
                "slot: {x: 9, y: 3}"));
        Map<String, String> p = Map.of("{p}", "x");
        // The player call fills {p} and %player_name%. The empty entry sends nothing. The console
        // call, given only the config, colors the text but fills no placeholders.
        assertEquals(List.of("[chat -> Steve] §aHi x Steve", "[console] §aHi {p} %player_name%"), StandIn.printed(() -> {
            UtilM.sendMessageFromConfigurationPath(Main.instance, steve, "msg", p);
            UtilM.sendMessageFromConfigurationPath(Main.instance, steve, "empty");
            UtilM.sendMessageFromConfigurationPath(config, Bukkit.getConsoleSender(), "msg");
        }));
        // Each list line goes to each online player in turn, with %player_name% filled for that
        // recipient.
        assertEquals(List.of("[chat -> Steve] §bx", "[chat -> Steve] Steve", "[chat -> Alex] §bx", "[chat -> Alex] Alex"),
                StandIn.printed(() -> UtilM.sendMessageFromConfigurationPath(Main.instance, Bukkit.getOnlinePlayers(), "list", p)));
        assertEquals(List.of("[title -> Steve] §ex | Steve (1/2/3)", "[actionbar -> Steve] §cx Steve", "[actionbar -> Steve] §dSteve"), StandIn.printed(() -> {
            UtilM.sendTitleFromConfigurationPath(Main.instance, steve, "title", p);
            UtilM.sendActionBarFromConfigurationPath(Main.instance, steve, "bar", p);
            UtilM.sendActionBar(steve, "&d%player_name%");
        }));
        // Playing for Steve produces a line for Steve and one for Alex, both at spawn. Pitch is
        // not in the config and comes out as 1.0.
        assertEquals(List.of("[sound -> Steve] ENTITY_PLAYER_LEVELUP at 0.5,64.0,0.5 volume=0.5 pitch=1.0 category=PLAYERS",
                        "[sound -> Alex] ENTITY_PLAYER_LEVELUP at 0.5,64.0,0.5 volume=0.5 pitch=1.0 category=PLAYERS"),
                StandIn.printed(() -> UtilM.getSoundAdvancedFromConfigurationPath(Main.instance, "sound").play(steve)));
        // Pitch is absent from the config and is expected to be 0.
        assertEquals(new Location(Bukkit.getWorld("world"), 1, 2.5, -3, 90, 0), UtilM.getLocationFromConfigurationPath(Main.instance, "loc"));
        // With nine-wide rows counted from zero, the third row covers slots 18 to 26, so x 9, y 3
        // is expected to give 26.
        assertEquals(26, UtilM.guiXYSlot(Main.instance, "slot"));
    }
}
