// Stand-in for the Bukkit API (org.bukkit.Effect): the world effects the project and its tests use.
package org.bukkit;

public enum Effect {
    SMOKE
}
