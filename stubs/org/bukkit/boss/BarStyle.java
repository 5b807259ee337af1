// Stand-in for the Bukkit API (org.bukkit.boss.BarStyle).
package org.bukkit.boss;

public enum BarStyle {
    SOLID
}
