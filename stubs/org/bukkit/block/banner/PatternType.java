// Stand-in for the Bukkit API (org.bukkit.block.banner.PatternType): the banner pattern shapes the tests use.
package org.bukkit.block.banner;

public enum PatternType {
    STRIPE_TOP, CROSS, BORDER, SKULL
}
