package me.soldador.minecraft.spigot.plugin.utilm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

/**
 * getServerVersion and its comparisons (by number, then revision); the legacy server's version
 * decides StartLegacyTest's null boss bar.
 */
class VersionTest {

    @Test
    void readsAndCompares() {
        StandIn.start("v1_16_R3");
        Version server = Version.getServerVersion(Bukkit.getServer());
        assertEquals("v1_16_R3", server.toString());
        // 16 is above 12, so the revision is never consulted here.
        assertFalse(server.isOlderThan(Version.v1_12_R1) || server.isOlderOrSameThan(Version.v1_12_R3));
        assertTrue(server.isNewerOrSameThan(Version.v1_13_R1));
        // Same number 12, so R1 against R3 decides; the OrSame form includes equality.
        assertTrue(Version.v1_12_R1.isOlderThan(Version.v1_12_R3) && Version.v1_12_R3.isOlderOrSameThan(Version.v1_12_R3));
        // isOlderThan is strict, and 12 below 13 settles the second check whatever the revisions
        // are.
        assertFalse(Version.v1_12_R3.isOlderThan(Version.v1_12_R3) || Version.v1_12_R3.isNewerOrSameThan(Version.v1_13_R1));
    }
}
