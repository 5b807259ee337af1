package me.soldador.minecraft.spigot.plugin.utilm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.junit.jupiter.api.Test;

/**
 * WorldEditM on each version (legacy and current WorldEdit API): a schematic loaded and pasted with air
 * ignored and kept; without WorldEdit, null and nothing.
 */
abstract class WorldEditTest {

    abstract String version();

    @Test
    void loadsAndPastes() throws IOException {
        StandIn.start(version());
        World world = Bukkit.getWorld("world");
        // Each cobblestone sits at offset 1,0,0 from one paste point, where the schematic's AIR
        // entry lands.
        world.getBlockAt(11, 70, -4).setType(Material.COBBLESTONE);
        world.getBlockAt(21, 70, -4).setType(Material.COBBLESTONE);
        File file = new File(StandIn.dataFolder(), "house.schem");
        file.getParentFile().mkdirs();
        // STONE:3 shows up as two changes: first the type is set, then the data.
        Files.writeString(file.toPath(), "0 0 0 DIRT\n1 0 0 AIR\n0 1 0 STONE:3\n");
        ClipboardM clipboard = WorldEditM.loadSchematic(file, world);
        // Block coordinates are floored: 10.7,70,-3.2 is block 10,70,-4.
        assertEquals(List.of("[block] world 10,70,-4 AIR:0 -> DIRT:0", "[block] world 10,71,-4 AIR:0 -> STONE:0", "[block] world 10,71,-4 STONE:0 -> STONE:3"),
                StandIn.printed(() -> WorldEditM.pasteSchematic(clipboard, new Location(world, 10.7, 70, -3.2), true)));
        // With air kept, the cobblestone at 21,70,-4 is replaced by AIR; in the first paste the
        // block at 11 produced no line.
        assertEquals(List.of("[block] world 20,70,-4 AIR:0 -> DIRT:0", "[block] world 21,70,-4 COBBLESTONE:0 -> AIR:0", "[block] world 20,71,-4 AIR:0 -> STONE:0",
                "[block] world 20,71,-4 STONE:0 -> STONE:3"), StandIn.printed(() -> WorldEditM.pasteSchematic(file, new Location(world, 20, 70, -4), false)));

        // Restarted with WorldGuard as the only named plugin, so WorldEdit is absent.
        StandIn.start(version(), "WorldGuard");
        assertNull(WorldEditM.loadSchematic(file, world));
        // The clipboard loaded before the restart is passed in, and still nothing is changed.
        assertEquals(List.of(), StandIn.printed(() -> WorldEditM.pasteSchematic(clipboard, new Location(world, 0, 70, 0), false)));
    }
}

class WorldEditCurrentTest extends WorldEditTest {
    @Override
    String version() {
        return "v1_16_R3";
    }
}

class WorldEditLegacyTest extends WorldEditTest {
    @Override
    String version() {
        return "v1_8_R3";
    }
}
