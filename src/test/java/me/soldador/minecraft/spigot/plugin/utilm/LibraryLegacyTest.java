/*
 * Checks titles, action bars and player-head skulls on a v1_8_R3 server that StandIn starts once
 * for the whole class, with Steve joined. The value helper pulls the GameProfile out of SkullMeta
 * by reflection. Each skull test can then compare the exact Base64 string it put in.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Titles and action bars, the skull value in YAML and skulls on the legacy version (v1_8_R3).
 */
class LibraryLegacyTest {

    /**
     * Base64 of a small textures JSON that carries one skin URL. The same URL is passed to
     * getSkullItemByUrl, so both builders are expected to produce this exact value.
     */
    static final String VALUE = Base64.getEncoder().encodeToString("{\"textures\":{\"SKIN\":{\"url\":\"http://textures.minecraft.net/texture/ab\"}}}".getBytes(StandardCharsets.UTF_8));

    @BeforeAll
    static void start() {
        StandIn.start("v1_8_R3");
        StandIn.console("join Steve");
    }

    static String value(ItemStack skull) {
        // SkullMeta has no public profile getter, so the field "profile" is read reflectively from
        // the item's meta.
        GameProfile profile = Reflections.getField(SkullMeta.class, "profile", GameProfile.class).get(skull.getItemMeta());
        // Takes only the first "textures" property. A skull without one would throw
        // NoSuchElementException here.
        return profile.getProperties().get("textures").iterator().next().getValue();
    }

    @Test
    void titleAndActionBarGoThroughLegacyPackets() throws Exception {
        Player steve = StandIn.player("Steve");
        Main.instance.getConfig().loadFromString("title: {title: '&e{p}', subtitle: '%player_name%', in: 1, stay: 2, out: 3}\nbar: '&c{p}'");
        // The title line shows the title, the subtitle and the in/stay/out values 1/2/3. The {p}
        // map fills only the two config-based calls, while %player_name% is filled in all three.
        assertEquals(List.of("[title -> Steve] §ex | Steve (1/2/3)", "[actionbar -> Steve] §cx", "[actionbar -> Steve] §dSteve"), StandIn.printed(() -> {
            UtilM.sendTitleFromConfigurationPath(Main.instance, steve, "title", Map.of("{p}", "x"));
            UtilM.sendActionBarFromConfigurationPath(Main.instance, steve, "bar", Map.of("{p}", "x"));
            UtilM.sendActionBar(steve, "&d%player_name%");
        }));
    }

    @Test
    void skullsByNameValueAndUrl() {
        ItemStack byName = UtilM.getSkullItemByPlayerName("Notch");
        assertEquals(Material.SKULL_ITEM, byName.getType());
        // Durability 3 is the player-head variant of SKULL_ITEM on this version.
        assertEquals(3, byName.getDurability());
        assertEquals("Notch", ((SkullMeta) byName.getItemMeta()).getOwner());
        ItemStack byValue = UtilM.getSkullItemByValue(VALUE);
        assertEquals(VALUE, value(byValue));
        assertEquals(VALUE, value(UtilM.getSkullItemByUrl("http://textures.minecraft.net/texture/ab")));
        // Two skulls built separately from the same value must count as similar.
        assertTrue(UtilM.isSimilar(byValue, UtilM.getSkullItemByValue(VALUE)));
    }

    @Test
    void skullValueSurvivesYaml() throws Exception {
        ItemStack skull = UtilM.getSkullItemByValue(VALUE);
        ItemMeta meta = skull.getItemMeta();
        meta.setDisplayName("§6Head");
        skull.setItemMeta(meta);
        skull.setAmount(2);
        YamlConfiguration config = new YamlConfiguration();
        UtilM.setItemStackToConfigurationPath(skull, config, "head");
        YamlConfiguration read = new YamlConfiguration();
        // Reloading from the saved text makes the item really pass through YAML, not through an
        // in-memory section.
        read.loadFromString(config.saveToString());
        ItemStack back = UtilM.getItemStackFromConfigurationPath(read, "head");
        // Equality covers the type, the amount of 2 and the display name. The texture value is
        // checked separately on the next line.
        assertEquals(skull, back);
        assertEquals(VALUE, value(back));
    }
}
