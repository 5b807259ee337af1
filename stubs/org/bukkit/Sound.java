// Stand-in for the Bukkit API (org.bukkit.Sound): the sounds the project and its tests use; XSeries' XSound
// builds its table from these names.
package org.bukkit;

public enum Sound {
    BLOCK_PISTON_EXTEND, ENTITY_PLAYER_LEVELUP, UI_BUTTON_CLICK
}
