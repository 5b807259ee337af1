// Stand-in for the Bukkit API (org.bukkit.Particle): the particles the project and its tests use.
package org.bukkit;

public enum Particle {
    CLOUD, CRIT, EXPLOSION_NORMAL, FLAME, HEART, NOTE, PORTAL, REDSTONE, SMOKE_NORMAL, SPELL_MOB, SPELL_MOB_AMBIENT,
    SPELL_WITCH, VILLAGER_HAPPY
}
