/*
 * Creates two boss bars for one player that read the same progress holder: one updated by the
 * server's ticks, one only by direct calls. Each update rebuilds the title from the placeholder
 * map and the player name and takes a fresh progress value, so changing the holder between ticks
 * shows up at the next update. The test then checks hide and show, deletion through UtilM, a
 * repeated delete, removal on quit, and that a player who has left gets no bar.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import me.soldador.minecraft.spigot.plugin.utilm.dragonbar.DragonBar;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/**
 * DragonBar created, auto updated every N ticks, updated by hand, shown/hidden, deleted, gone on quit.
 */
class DragonBarTest {

    /**
     * "%n%" expands to the prefix plus the current progress, so each line shows the value at the
     * moment of its update; the auto flag decides whether ticks update the bar.
     */
    private static DragonBar bar(Player player, boolean auto, String n, AtomicReference<Double> progress) {
        Map<String, Supplier<String>> placeholders = Map.of("%n%", () -> n + progress.get());
        return UtilM.createDragonBarForPlayer(player, false, 3, placeholders, "&c%n% %player_name%", progress::get, BarColor.RED, BarStyle.SOLID, auto);
    }

    @Test
    void barsUpdateAndGo() {
        StandIn.start("v1_16_R3");
        StandIn.console("join Steve");
        Player steve = StandIn.player("Steve");
        AtomicReference<Double> progress = new AtomicReference<>(0.5);
        DragonBar auto = bar(steve, true, "a", progress);
        DragonBar manual = bar(steve, false, "m", progress);
        // No start delay: the first tick updates, then every third tick.
        assertEquals(List.of("[bossbar -> Steve] updated \"§ca0.5 Steve\" progress=0.5"), StandIn.console("tick"));
        progress.set(1.5);
        assertEquals(List.of(), StandIn.console("tick 2"));
        // Progress 1.5 is shown as 1.0, held to the bar's 0 to 1 range.
        assertEquals(List.of("[bossbar -> Steve] updated \"§ca1.5 Steve\" progress=0.5", "[bossbar -> Steve] updated \"§ca1.5 Steve\" progress=1.0"),
                StandIn.console("tick"));
        progress.set(-0.2);
        // Not auto updatable: the ticks left it alone, a call updates it at once.
        assertEquals("[bossbar -> Steve] updated \"§cm-0.2 Steve\" progress=0.0", StandIn.printed(manual::update).get(1));
        assertEquals(List.of("[bossbar -> Steve] hidden \"§cm-0.2 Steve\" progress=0.0", "[bossbar -> Steve] visible \"§cm-0.2 Steve\" progress=0.0"),
                StandIn.printed(() -> {
                    manual.hide();
                    manual.show();
                }));
        assertEquals(List.of("[bossbar -> Steve] removed \"§cm-0.2 Steve\" progress=0.0"), StandIn.printed(() -> UtilM.deleteDragonBarForPlayer(steve, manual)));
        // The bar is already gone, so a second delete prints nothing.
        assertEquals(List.of(), StandIn.printed(() -> UtilM.deleteDragonBarForPlayer(steve, manual)));
        List<String> quit = StandIn.console("quit Steve");
        // Quitting removes the remaining auto bar, and no tick updates it afterwards.
        assertEquals("[bossbar -> Steve] removed \"§ca1.5 Steve\" progress=1.0", quit.get(0));
        assertEquals(List.of(), StandIn.console("tick 3"));
        // A bar can't be created for the player who quit; null comes back.
        assertNull(bar(steve, true, "q", progress));
    }
}
