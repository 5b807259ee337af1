// Stand-in for the Bukkit API (org.bukkit.Particle): the particles the project and its tests use.
package org.bukkit;

public enum Particle {
    CLOUD, REDSTONE, SPELL_MOB, SPELL_MOB_AMBIENT
}
