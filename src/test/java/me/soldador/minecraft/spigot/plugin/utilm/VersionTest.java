package me.soldador.minecraft.spigot.plugin.utilm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

/**
 * L21 on each version: getServerVersion and its comparisons (by number, then revision).
 */
abstract class VersionTest {

    abstract String version();

    @Test
    void readsAndCompares() {
        StandIn.start(version());
        boolean legacy = version().equals("v1_8_R3");
        Version server = Version.getServerVersion(Bukkit.getServer());
        assertEquals(version(), server.toString());
        assertEquals(legacy, server.isOlderThan(Version.v1_12_R1));
        assertEquals(legacy, server.isOlderOrSameThan(Version.v1_12_R3));
        assertEquals(!legacy, server.isNewerOrSameThan(Version.v1_13_R1));
        assertTrue(Version.v1_12_R1.isOlderThan(Version.v1_12_R3) && Version.v1_12_R3.isOlderOrSameThan(Version.v1_12_R3));
        assertFalse(Version.v1_12_R3.isOlderThan(Version.v1_12_R3) || Version.v1_12_R3.isNewerOrSameThan(Version.v1_13_R1));
    }
}

class VersionCurrentTest extends VersionTest {
    @Override
    String version() {
        return "v1_16_R3";
    }
}

class VersionLegacyTest extends VersionTest {
    @Override
    String version() {
        return "v1_8_R3";
    }
}
