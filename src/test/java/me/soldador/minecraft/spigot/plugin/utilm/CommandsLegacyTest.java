/*
 * Runs the head and tab-list examples on the legacy v1_8_R3 version: an op player joins, issues
 * /utilm 7 and /utilm 15, and the console lines and first inventory slot are checked.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * /utilm 7 and /utilm 15 on the legacy version: the held head's value printed, the tab list sent as a packet.
 */
class CommandsLegacyTest {

    /**
     * Expected text printed by /utilm 7. CommandsTest compares against this same constant on the
     * current version.
     */
    static final String VALUE = "ewogICJ0aW1lc3RhbXAiIDogMTY2NTMyMDQ4NzE3NSwKICAicHJvZmlsZUlkIiA6ICI3NTE0NDQ4MTkxZTY0NTQ2OGM5NzM5YTZlMzk1N2JlYiIsCiAgInByb2ZpbGVOYW1lIiA6ICJUaGFua3NNb2phbmciLAogICJzaWduYXR1cmVSZXF1aXJlZCIgOiB0cnVlLAogICJ0ZXh0dXJlcyIgOiB7CiAgICAiU0tJTiIgOiB7CiAgICAgICJ1cmwiIDogImh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNWFiMjk0MWM3MjJmMzM1M2Y5MmMxMjM2NjY1ZDM3MDI5NTU5YjIxYjA0NTk0ZmY5OWQ0NGM1MTE5YzA2NjE0OSIsCiAgICAgICJtZXRhZGF0YSIgOiB7CiAgICAgICAgIm1vZGVsIiA6ICJzbGltIgogICAgICB9CiAgICB9CiAgfQp9";

    @Test
    void headValueIsPrintedAndTabListGoesThroughThePacket() {
        StandIn.start("v1_8_R3");
        List<String> lines = StandIn.console("join Steve op", "cmd Steve utilm 7", "cmd Steve utilm 15");
        assertTrue(lines.contains(VALUE));
        // On this version the given head is a SKULL_ITEM with data 3.
        assertEquals("SKULL_ITEM x1:3", StandIn.player("Steve").getInventory().getItem(0).toString());
        assertTrue(lines.contains("[tablist -> Steve] header=§a123\\n§b321 footer=§c456\\n§d654"));
    }
}
