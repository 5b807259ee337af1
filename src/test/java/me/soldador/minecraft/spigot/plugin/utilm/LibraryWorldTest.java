/*
 * Tests JSON file round trips, location maths, and particle and effect output on one v1_16_R3
 * server started once for the class, with Steve at spawn. All tests share the static world, so the
 * stone block placed in locationHelpers remains for any test that runs after it.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * JSON, locations, particles and effects (current version).
 */
class LibraryWorldTest {

    static World world;

    @BeforeAll
    static void start() {
        StandIn.start("v1_16_R3");
        StandIn.console("join Steve");
        world = Bukkit.getWorld("world");
    }

    @Test
    void jsonFileRoundTrip() throws Exception {
        StandIn.dataFolder().mkdirs();
        File file = new File(StandIn.dataFolder(), "data.json");
        JSONObject json = new JSONObject().put("name", "Steve").put("coins", 5).put("tags", List.of("a", "b"));
        UtilM.saveJSONFile(file, json);
        // similar compares the content of the two objects, not their identity.
        assertTrue(json.similar(UtilM.readJSONFile(file)));
        file.delete();
        file.createNewFile();
        // An empty file and a missing file both read as null instead of throwing.
        assertNull(UtilM.readJSONFile(file));
        assertNull(UtilM.readJSONFile(new File(StandIn.dataFolder(), "missing.json")));
    }

    @Test
    void locationHelpers() {
        Location centre = new Location(world, 0, 64, 0);
        World nether = new World("nether");
        // The offsets 2, -2 and 2 are each at most 2, yet the straight-line distance is about
        // 3.46. A per-axis bound accepts this point; a spherical check would reject it.
        assertTrue(UtilM.isIntersect(new Location(world, 2, 62, 2), centre, 2));
        assertFalse(UtilM.isIntersect(new Location(world, 2.1, 64, 0), centre, 2));
        // A location in another world does not intersect, whatever its coordinates.
        assertFalse(UtilM.isIntersect(new Location(nether, 0, 64, 0), centre, 2));

        world.getBlockAt(0, 64, 0).setType(Material.STONE);
        // Nine locations are expected, all on half-block coordinates, including one on top of the
        // stone just placed.
        List<Location> standing = UtilM.getStandingLocationList(centre, 2, 2, true);
        assertEquals(9, standing.size());
        assertTrue(standing.contains(new Location(world, 0.5, 65, 0.5)));
        assertTrue(standing.contains(new Location(world, -0.5, 64, 1.5)));

        for (int i = 0; i < 20; i++) {
            Location random = UtilM.randomLocation(centre, 3);
            assertTrue(UtilM.isIntersect(random, centre, 3));
        }
        // randomLocation is not expected to return the centre itself. The next line checks that
        // the centre is left unchanged.
        assertNotEquals(centre, UtilM.randomLocation(centre, 3));
        assertEquals(new Location(world, 0, 64, 0), centre);
        // Offsets of 3, 4 and 0 give a distance of 5. Locations in different worlds give
        // Double.MAX_VALUE.
        assertEquals(5, UtilM.distance(centre, new Location(world, 3, 68, 0)));
        assertEquals(Double.MAX_VALUE, UtilM.distance(centre, new Location(nether, 0, 64, 0)));
    }

    @Test
    void particlesAndEffects() {
        StandIn.console("join Alex");
        // Moving Alex 100 blocks away means the named particle below reaches only Steve.
        StandIn.player("Alex").teleport(new Location(world, 100, 64, 0));
        Location location = new Location(world, 1, 65, 2);
        assertEquals(List.of(
                "[particle] REDSTONE at world 1.0,65.0,2.0 count=0 offset=1.0,0.0,1.0 extra=1.0",
                "[effect] SMOKE at world 1.0,65.0,2.0 data=0",
                "[particle -> Steve] CLOUD at world 1.0,65.0,2.0 count=5 offset=0.1,0.2,0.3 extra=0.0"), StandIn.printed(() -> {
            // The color goes into the offsets as fractions of 255, so 255, 0, 255 becomes 1.0,
            // 0.0, 1.0, with count 0 and extra 1.0.
            UtilM.spawnColoredParticle(location, ColoredParticle.REDSTONE, new Color(255, 0, 255));
            UtilM.playEffect(location, Effect.SMOKE, 0);
            UtilM.spawnParticle("cloud", location, 5, 0.1, 0.2, 0.3, 0);
        }));
    }
}
