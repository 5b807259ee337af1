// Stand-in for the Bukkit API (org.bukkit.block.banner.Pattern): one banner layer, a colour and a shape.
package org.bukkit.block.banner;

import java.io.Serializable;
import java.util.Objects;
import org.bukkit.DyeColor;

/**
 * Java-serializable here, whereas Bukkit's Pattern is ConfigurationSerializable.
 */
public class Pattern implements Serializable {
    private final DyeColor color;
    private final PatternType pattern;

    public Pattern(DyeColor color, PatternType pattern) {
        this.color = color;
        this.pattern = pattern;
    }

    public DyeColor getColor() { return color; }

    public PatternType getPattern() { return pattern; }

    @Override
    public boolean equals(Object o) {
        return o instanceof Pattern && ((Pattern) o).color == color && ((Pattern) o).pattern == pattern;
    }

    @Override
    public int hashCode() { return Objects.hash(color, pattern); }
}
