/*
 * Shows one hologram with each provider, the default DH and then HD once HolographicDisplays is
 * installed, and compares what each prints while it is created, given lines, moved and removed.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import me.soldador.minecraft.spigot.plugin.utilm.advanced.hologram.hologram.Hologram;

import org.bukkit.Location;
import org.junit.jupiter.api.Test;

/**
 * UtilM.hologram with DecentHolograms, and with only HolographicDisplays installed.
 */
class HologramTest {

    /**
     * The id is replaced by the provider tag, so both runs can be compared to fixed text.
     */
    private static List<String> showHologram() {
        StandIn.console("join Steve");
        Location at = StandIn.player("Steve").getLocation();
        return StandIn.printed(() -> {
            Hologram hologram = UtilM.hologram(at);
            hologram.setLines(List.of("&aone", "two"));
            hologram.teleport(at.clone().add(0, 2, 0));
            // 64 plus the added 2.
            assertEquals(66.0, hologram.getLocation().getY());
            hologram.despawn();
        }).stream().map(line -> line.replaceFirst("^\\[hologram (DH|HD) [^]]+]", "$1")).toList();
    }

    @Test
    void eachProviderShowsMovesAndRemoves() {
        StandIn.start("v1_16_R3");
        assertEquals(List.of("DH created at world 0.5,64.0,0.5", "DH lines [§aone, two]", "DH moved to world 0.5,66.0,0.5", "DH removed"), showHologram());
        StandIn.start("v1_16_R3", "HolographicDisplays");
        // HD prints a lines event for each line as it is added.
        assertEquals(List.of("HD created at world 0.5,64.0,0.5", "HD lines [§aone]", "HD lines [§aone, two]", "HD moved to world 0.5,66.0,0.5", "HD removed"), showHologram());
    }
}
