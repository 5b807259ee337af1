// Stand-in for the Bukkit API (org.bukkit.DyeColor): the dye colours of banner patterns the tests use.
package org.bukkit;

public enum DyeColor {
    WHITE, LIME, BLUE, BLACK
}
