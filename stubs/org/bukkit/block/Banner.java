// Stand-in for the Bukkit API (org.bukkit.block.Banner): a banner's state, its pattern layers (a class
// here, an interface in Bukkit; BlockStateMeta of a shield holds one).
package org.bukkit.block;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.block.banner.Pattern;

public class Banner implements BlockState, Serializable {
    private List<Pattern> patterns = new ArrayList<>();

    public List<Pattern> getPatterns() { return new ArrayList<>(patterns); }

    public void setPatterns(List<Pattern> patterns) { this.patterns = new ArrayList<>(patterns); }

    public void addPattern(Pattern pattern) { patterns.add(pattern); }

    @Override
    public boolean equals(Object o) { return o instanceof Banner && ((Banner) o).patterns.equals(patterns); }

    @Override
    public int hashCode() { return patterns.hashCode(); }
}
