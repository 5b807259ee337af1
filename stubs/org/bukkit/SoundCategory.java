// Stand-in for the Bukkit API (org.bukkit.SoundCategory): the sound channels UtilM and its tests use.
package org.bukkit;

public enum SoundCategory {
    MASTER, PLAYERS
}
