package me.soldador.minecraft.spigot.plugin.utilm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import me.soldador.minecraft.spigot.plugin.utilm.advanced.message.ClickCommand;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.queue.QueueScheduler;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.scheduler.BukkitRunnable;
import org.junit.jupiter.api.Test;

/**
 * Start and stop on each version (one subclass a version, each in its own JVM).
 */
abstract class StartTest {

    abstract String version();

    @Test
    void enablesAnswersRunsTimersAndDisables() {
        assertTrue(StandIn.printed(() -> StandIn.start(version())).contains("[UtilM] Enabling UtilM v1.0"));
        // The first /utilm 5 is followed by 100 ticks, which is where the first "Delay is over!"
        // comes from; the second /utilm 5 gets no ticks, so only stopping can end it.
        List<String> lines = StandIn.console("join Steve op", "cmd Steve utilm", "cmd Steve click none", "cmd Steve utilm 5", "tick 100", "cmd Steve utilm 1", "cmd Steve utilm 5");
        assertTrue(lines.contains("[chat -> Steve] Отправьте §7/utilm (1, 2 ...)§r чтобы выполнить пример."));
        assertFalse(lines.stream().anyMatch(line -> line.contains("Unknown command")));
        assertTrue(lines.contains("[chat -> Steve] §eDelay is over!"));
        boolean current = version().equals("v1_16_R3");
        // On v1_16_R3 a bar is created; on the legacy version the call must give null.
        assertEquals(current, UtilM.createDragonBarForPlayer(StandIn.player("Steve"), false, 1, Map.of(), "bar", () -> 0.5, BarColor.RED, BarStyle.SOLID, true) != null);
        BukkitRunnable clickTimer = Main.ini.get(ClickCommand.class).getTimer();
        BukkitRunnable queueTimer = Main.ini.get(QueueScheduler.class).getBukkitRunnable();

        List<String> stopped = StandIn.console("stop");
        assertTrue(clickTimer.isCancelled() && queueTimer.isCancelled());
        // The second /utilm 5 left a delay pending: its callback runs on disable.
        assertTrue(stopped.contains("[chat -> Steve] §eDelay is over!"));
        assertTrue(stopped.contains("[close -> Steve] \"Тест пагинации\""));
        // Follows the boss bar result above: a removal line is expected only where a bar was
        // created.
        assertEquals(current, stopped.stream().anyMatch(line -> line.startsWith("[bossbar -> Steve] removed")));
        assertTrue(stopped.contains("[UtilM] Disabling UtilM v1.0"));
    }
}

class StartCurrentTest extends StartTest {
    @Override
    String version() {
        return "v1_16_R3";
    }
}

class StartLegacyTest extends StartTest {
    @Override
    String version() {
        return "v1_8_R3";
    }
}
