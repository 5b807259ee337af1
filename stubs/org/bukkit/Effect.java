// Stand-in for the Bukkit API (org.bukkit.Effect): the world effects the project and its tests use.
package org.bukkit;

public enum Effect {
    BOW_FIRE, CLICK1, CLICK2, ENDER_SIGNAL, EXTINGUISH, MOBSPAWNER_FLAMES, POTION_BREAK, SMOKE, STEP_SOUND
}
