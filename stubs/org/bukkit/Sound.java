// Stand-in for the Bukkit API (org.bukkit.Sound): the sounds the project and its tests use, with both the
// current (1.9+) names and the 1.8 names XSeries' XSound falls back to.
package org.bukkit;

public enum Sound {
    // current names
    BLOCK_ANVIL_LAND, BLOCK_CHEST_OPEN, BLOCK_NOTE_BLOCK_PLING, BLOCK_PISTON_EXTEND, ENTITY_EXPERIENCE_ORB_PICKUP,
    ENTITY_PLAYER_LEVELUP, ENTITY_VILLAGER_NO, ENTITY_VILLAGER_YES, UI_BUTTON_CLICK,
    // 1.8 names
    ANVIL_LAND, CHEST_OPEN, CLICK, LEVEL_UP, NOTE_PLING, ORB_PICKUP, PISTON_EXTEND, VILLAGER_NO, VILLAGER_YES
}
