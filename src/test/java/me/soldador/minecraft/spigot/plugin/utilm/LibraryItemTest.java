/*
 * Checks UtilM's item helpers on the current version: writing an item to YAML and reading it back,
 * adding, finding and removing items in an inventory, and Base64 for item arrays and whole
 * inventories. One server and player serve all three tests, so each inventory test clears the
 * inventory before it starts. Items are compared with equals, so any meta or NBT lost on the way
 * fails the test.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.tr7zw.nbtapi.NBTItem;

import java.io.File;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.block.Banner;
import org.bukkit.block.banner.Pattern;
import org.bukkit.block.banner.PatternType;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Items in YAML, inventory, Base64 (current version).
 */
class LibraryItemTest {

    /**
     * Run once for the class; the tests share this player.
     */
    @BeforeAll
    static void start() {
        StandIn.start("v1_16_R3");
        StandIn.console("join Steve");
    }

    @Test
    void itemWrittenToYamlIsReadBackSimilar() {
        // Damage 7, name, lore, an enchant with the level limit ignored, and a colour, so every
        // part of the meta must survive.
        ItemStack armour = new ItemStack(Material.LEATHER_CHESTPLATE, 1, (short) 7);
        LeatherArmorMeta leather = (LeatherArmorMeta) armour.getItemMeta();
        leather.setDisplayName("§aArmour");
        leather.setLore(List.of("§bfirst", "second"));
        leather.addEnchant(Enchantment.ARROW_INFINITE, 1, true);
        leather.setColor(Color.fromRGB(10, 20, 30));
        armour.setItemMeta(leather);
        // Tags of four types; getItem returns the stack that carries them.
        NBTItem nbtItem = new NBTItem(armour);
        nbtItem.setInteger("level", 3);
        nbtItem.setLong("owner", 1L << 40);
        nbtItem.setDouble("speed", 0.5);
        nbtItem.setString("kind", "rare");
        armour = nbtItem.getItem();
        ItemStack banner = new ItemStack(Material.RED_BANNER, 3);
        BannerMeta bannerMeta = (BannerMeta) banner.getItemMeta();
        bannerMeta.addPattern(new Pattern(DyeColor.BLUE, PatternType.CROSS));
        bannerMeta.addPattern(new Pattern(DyeColor.WHITE, PatternType.BORDER));
        banner.setItemMeta(bannerMeta);
        // The shield's patterns live in its block state, read and set back through BlockStateMeta.
        ItemStack shield = new ItemStack(Material.SHIELD);
        BlockStateMeta shieldMeta = (BlockStateMeta) shield.getItemMeta();
        Banner state = (Banner) shieldMeta.getBlockState();
        state.addPattern(new Pattern(DyeColor.BLACK, PatternType.SKULL));
        state.addPattern(new Pattern(DyeColor.LIME, PatternType.STRIPE_TOP));
        shieldMeta.setBlockState(state);
        shield.setItemMeta(shieldMeta);
        ItemStack head = UtilM.getSkullItemByValue(LibraryLegacyTest.VALUE);

        StandIn.dataFolder().mkdirs();
        File file = new File(StandIn.dataFolder(), "items.yml");
        YamlConfiguration section = new YamlConfiguration();
        for (ItemStack item : List.of(armour, banner, shield, head)) {
            // Paths keyed by material, so the four items never overwrite each other.
            String path = "items." + item.getType();
            // Written both to the file and to an in-memory section.
            UtilM.setItemStackToConfigurationPath(item, file, path);
            UtilM.setItemStackToConfigurationPath(item, section, path);
            assertEquals(item, UtilM.getItemStackFromConfigurationPath(section.getConfigurationSection(path)));
        }
        // The file is read again from disk, so the items must survive YAML text as well.
        YamlConfiguration read = YamlConfiguration.loadConfiguration(file);
        for (ItemStack item : List.of(armour, banner, shield, head))
            assertEquals(item, UtilM.getItemStackFromConfigurationPath(read, "items." + item.getType()));
        // A head owned by name only has no texture value to write.
        UtilM.setItemStackToConfigurationPath(UtilM.getSkullItemByPlayerName("Notch"), section, "owned");
        assertEquals("PLAYER_HEAD", section.getString("owned.material"));
        // The material is written, but there is no value key.
        assertNull(section.get("owned.value"));
    }

    @Test
    void addDelHasItemFollowTheirRules() {
        Player steve = StandIn.player("Steve");
        PlayerInventory inventory = steve.getInventory();
        inventory.clear();
        inventory.setItem(0, new ItemStack(Material.DIRT, 60));
        inventory.setItem(1, new ItemStack(Material.STONE));
        // 60 plus 10 fills slot 0 to 64; the other 6 skip the stone in slot 1 and go to slot 2.
        UtilM.addItem(steve, new ItemStack(Material.DIRT, 10));
        assertEquals(new ItemStack(Material.DIRT, 64), inventory.getItem(0));
        assertEquals(new ItemStack(Material.DIRT, 6), inventory.getItem(2));
        // 64 plus 6 is 70 dirt, so 70 is had and 71 is not.
        assertTrue(UtilM.hasItem(steve, new ItemStack(Material.DIRT, 70)));
        assertFalse(UtilM.hasItem(steve, new ItemStack(Material.DIRT, 71)));
        // A null item always counts as had.
        assertTrue(UtilM.hasItem(steve, null));
        ItemStack named = new ItemStack(Material.DIRT);
        ItemMeta meta = named.getItemMeta();
        meta.setDisplayName("named");
        named.setItemMeta(meta);
        assertFalse(UtilM.isSimilar(named, inventory.getItem(0)));
        // The name makes it not similar to plain dirt, so the 70 plain dirt don't count.
        assertFalse(UtilM.hasItem(steve, named));

        // 65 takes all 64 from slot 0 and 1 from slot 2, leaving 5.
        UtilM.delItem(steve, new ItemStack(Material.DIRT, 65));
        assertNull(inventory.getItem(0));
        assertEquals(new ItemStack(Material.DIRT, 5), inventory.getItem(2));
        // Asking for 9 with only 5 left empties slot 2 and leaves the stone.
        UtilM.delItem(steve, new ItemStack(Material.DIRT, 9));
        assertNull(inventory.getItem(2));
        assertEquals(new ItemStack(Material.STONE), inventory.getItem(1));

        inventory.clear();
        // 100 is split into a full 64 and 36 over the first two slots.
        UtilM.addItem(steve, new ItemStack(Material.DIRT, 100));
        assertEquals(new ItemStack(Material.DIRT, 64), inventory.getItem(0));
        assertEquals(new ItemStack(Material.DIRT, 36), inventory.getItem(1));
        for (int i = 0; i < 36; i++) inventory.setItem(i, new ItemStack(Material.STONE, 64));
        // With all 36 slots full of stone, the 3 dirt are dropped at the player's location.
        assertEquals(List.of("[drop] DIRT x3 at world 0.5,64.0,0.5"), StandIn.printed(() -> UtilM.addItem(steve, new ItemStack(Material.DIRT, 3))));
    }

    @Test
    void base64RoundTripsGiveEqualStacks() {
        ItemStack named = new ItemStack(Material.IRON_AXE, 1, (short) 9);
        ItemMeta meta = named.getItemMeta();
        meta.setDisplayName("§eAxe");
        meta.setLore(List.of("one"));
        named.setItemMeta(meta);
        ItemStack[] items = {named, null, new ItemStack(Material.DIRT, 12)};
        // The null in the middle stays null after the round trip.
        assertArrayEquals(items, UtilM.itemStackArrayFromBase64(UtilM.itemStackArrayToBase64(items)));
        assertNull(UtilM.itemStackArrayFromBase64(null));

        Player steve = StandIn.player("Steve");
        PlayerInventory inventory = steve.getInventory();
        inventory.clear();
        inventory.setItem(5, named);
        // The chestplate goes in index 2 of the four armour slots.
        inventory.setArmorContents(new ItemStack[]{null, null, new ItemStack(Material.LEATHER_CHESTPLATE), null});
        ItemStack[] contents = inventory.getContents();
        ItemStack[] armour = inventory.getArmorContents();
        // Saved with both the main contents and the armour, which are cleared before loading.
        String base64 = UtilM.playerInventoryToBase64(steve);
        inventory.clear();
        inventory.setArmorContents(new ItemStack[4]);
        UtilM.playerInventoryFromBase64(steve, base64);
        assertArrayEquals(contents, inventory.getContents());
        assertArrayEquals(armour, inventory.getArmorContents());
        // Text that decodes to no array leaves the inventory; a shorter array leaves the rest empty.
        UtilM.playerInventoryFromBase64(steve, "AAAA");
        assertArrayEquals(contents, inventory.getContents());
        UtilM.playerInventoryFromBase64(steve, UtilM.itemStackArrayToBase64(new ItemStack[]{named}));
        // The one item fills the first armour slot, the others become empty, and slot 5 is
        // cleared.
        assertArrayEquals(new ItemStack[]{named, null, null, null}, inventory.getArmorContents());
        assertNull(inventory.getItem(5));
    }
}
