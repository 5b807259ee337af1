/*
 * Sets a player's tab list header and footer on a current and a legacy server and expects the same
 * printed line from both, so both ways of sending it must produce identical text.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/**
 * The tab list on each version (current API, legacy packet): string and list forms, placeholders, colours, null.
 */
abstract class TabListTest {

    abstract String version();

    @Test
    void setsHeaderAndFooter() {
        StandIn.start(version());
        StandIn.console("join Steve");
        Player steve = StandIn.player("Steve");
        // The & code becomes §, %player_name% becomes Steve, and a null footer prints as empty.
        assertEquals(List.of("[tablist -> Steve] header=§aHi Steve footer="),
                StandIn.printed(() -> UtilM.setPlayerListHeaderFooter(steve, "&aHi %player_name%", (String) null)));
        // The expected text holds a backslash and an n between the list entries.
        assertEquals(List.of("[tablist -> Steve] header=one\\n§etwo footer=three"),
                StandIn.printed(() -> UtilM.setPlayerListHeaderFooter(steve, List.of("one", "&etwo"), List.of("three"))));
    }
}

class TabListCurrentTest extends TabListTest {
    @Override
    String version() {
        return "v1_16_R3";
    }
}

class TabListLegacyTest extends TabListTest {
    @Override
    String version() {
        return "v1_8_R3";
    }
}
