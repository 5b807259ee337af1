/*
 * Writes a regions file into the WorldGuard plugin's data folder, then queries WorldGuardM for the
 * regions of one world and for those meeting a Region or a Location. Two regions lie in "world"
 * and one in "nether", so the nether region must never appear. The expected id lists are compared
 * in order and follow the order of the file. A restart without WorldGuard then expects empty lists
 * and false from every call.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collection;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.junit.jupiter.api.Test;

/**
 * WorldGuardM on each version (legacy and current WorldGuard API): the world's regions, those meeting a
 * Region or a Location, the yes/no forms; without WorldGuard, empty and false.
 */
abstract class WorldGuardTest {

    abstract String version();

    /**
     * Keeps the order of the collection, so the comparisons also check the order of the regions.
     */
    private static List<String> ids(Collection<ProtectedRegion> regions) {
        return regions.stream().map(ProtectedRegion::getId).toList();
    }

    @Test
    void answersFromTheRegions() throws IOException {
        StandIn.start(version());
        File folder = Bukkit.getPluginManager().getPlugin("WorldGuard").getDataFolder();
        folder.mkdirs();
        // Each line is a world name, a region id and two corners; spawn covers 0..10, 60..70,
        // 0..10 and Tower covers 20..25, 0..255, 20..25.
        Files.writeString(new File(folder, "regions.txt").toPath(), "world spawn 0 60 0 10 70 10\nworld Tower 20 0 20 25 255 25\nnether far 0 0 0 99 99 99\n");
        World world = Bukkit.getWorld("world");
        // "Tower" comes back as "tower" because ids are lower-cased; "far" belongs to the nether
        // and is left out.
        assertEquals(List.of("spawn", "tower"), ids(WorldGuardM.getProtectedRegionCollection(world)));
        // The corners are given high first; together they span 8..22 on x and z, which reaches
        // into spawn (up to 10) and tower (from 20).
        Region both = new Region(new Location(world, 22, 65, 22), new Location(world, 8, 65, 8));
        assertEquals(List.of("spawn", "tower"), ids(WorldGuardM.getProtectedRegionListIntersectsWithRegion(both)));
        // Bounds are inclusive: touching the corner meets it.
        Region touching = new Region(new Location(world, 10, 70, 10), new Location(world, 12, 72, 12));
        assertEquals(List.of("spawn"), ids(WorldGuardM.getProtectedRegionListIntersectsWithRegion(touching)));
        // x and z 11..19 fall in the gap between spawn's 10 and tower's 20, so the full height
        // does not help.
        Region apart = new Region(new Location(world, 11, 0, 11), new Location(world, 19, 99, 19));
        assertTrue(WorldGuardM.isRegionIntersectsWithAnyProtectedRegion(touching));
        assertFalse(WorldGuardM.isRegionIntersectsWithAnyProtectedRegion(apart));
        // 0.5 floors to block 0 and y 64 lies within 60..70.
        Location inSpawn = new Location(world, 0.5, 64, 0.5);
        // -0.5 is block -1, outside spawn.
        Location outside = new Location(world, -0.5, 64, 0.5);
        assertEquals(List.of("spawn"), ids(WorldGuardM.getProtectedRegionListIntersectsWithLocation(inSpawn)));
        assertTrue(WorldGuardM.isLocationIntersectsWithAnyProtectedRegion(inSpawn));
        assertFalse(WorldGuardM.isLocationIntersectsWithAnyProtectedRegion(outside));

        // Restarted with WorldEdit as the only named plugin, so WorldGuard is absent.
        StandIn.start(version(), "WorldEdit");
        assertEquals(List.of(), ids(WorldGuardM.getProtectedRegionCollection(world)));
        // The list is compared directly, because it must be empty.
        assertEquals(List.of(), WorldGuardM.getProtectedRegionListIntersectsWithRegion(both));
        assertFalse(WorldGuardM.isRegionIntersectsWithAnyProtectedRegion(both));
        assertEquals(List.of(), WorldGuardM.getProtectedRegionListIntersectsWithLocation(inSpawn));
        assertFalse(WorldGuardM.isLocationIntersectsWithAnyProtectedRegion(inSpawn));
    }
}

class WorldGuardCurrentTest extends WorldGuardTest {
    @Override
    String version() {
        return "v1_16_R3";
    }
}

class WorldGuardLegacyTest extends WorldGuardTest {
    @Override
    String version() {
        return "v1_8_R3";
    }
}
