/*
 * Builds BlockM values two ways, from config sections and from a live world block, then checks
 * their item stacks, compares them against that block and places them onto it. The config file is
 * written and reloaded before either read, so both reads see the new text. Every later step works
 * on the one block at 5,60,5, so each isSimilar result depends on what the previous place left
 * there.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.junit.jupiter.api.Test;

/**
 * BlockM from a config path and from a block; isSimilar, toItemStack, place.
 */
class BlockMTest {

    @Test
    void readsComparesAndPlaces() throws IOException {
        StandIn.start("v1_16_R3");
        StandIn.dataFolder().mkdirs();
        // "granite" has a lowercase material and data 1, and "plain" has no data, so only the
        // first item string gets the ":1" suffix.
        Files.writeString(new File(StandIn.dataFolder(), "config.yml").toPath(), "granite:\n  material: stone\n  data: 1\nplain:\n  material: DIRT\n");
        Main.instance.reloadConfig();
        BlockM granite = UtilM.getBlockMFromConfigurationPath(Main.instance, "granite");
        BlockM dirt = UtilM.getBlockMFromConfigurationPath(Main.instance, "plain");
        assertEquals("STONE x1:1", granite.toItemStack().toString());
        assertEquals("DIRT x1", dirt.toItemStack().toString());

        World world = Bukkit.getWorld("world");
        Block block = world.getBlockAt(5, 60, 5);
        // Taken before any placement, so it keeps the block's starting STONE with data 0.
        BlockM stone = new BlockM(block);
        assertFalse(granite.isSimilar(block));
        // The block stays STONE while its data goes from 0 to 1.
        assertEquals(List.of("[block] world 5,60,5 STONE:0 -> STONE:1"), StandIn.printed(() -> granite.place(block)));
        assertTrue(granite.isSimilar(block));
        assertFalse(stone.isSimilar(block));
        // A fractional location still falls in block 5,60,5, so the dirt check below reads the
        // same block.
        dirt.place(new Location(world, 5.5, 60, 5.9));
        assertTrue(dirt.isSimilar(block));
        stone.place(block);
        assertTrue(stone.isSimilar(block));
    }
}
