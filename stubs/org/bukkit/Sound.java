// Stand-in for the Bukkit API (org.bukkit.Sound): the sounds the project and its tests use, with both the
// current (1.9+) names and the 1.8 names XSeries' XSound falls back to.
package org.bukkit;

public enum Sound {
    // current names
    BLOCK_PISTON_EXTEND, ENTITY_PLAYER_LEVELUP, UI_BUTTON_CLICK,
    // 1.8 names
    CLICK, LEVEL_UP, PISTON_EXTEND
}
