// Stand-in for the Bukkit API (org.bukkit.inventory.meta.BannerMeta): a banner item's pattern layers.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.block.banner.Pattern;

/**
 * Only getPatterns and addPattern exist here; Bukkit also sets, removes and counts patterns.
 */
public class BannerMeta extends ItemMeta {
    private ArrayList<Pattern> patterns = new ArrayList<>();

    public List<Pattern> getPatterns() { return new ArrayList<>(patterns); }

    public void addPattern(Pattern pattern) { patterns.add(pattern); }

    @Override
    public BannerMeta clone() {
        BannerMeta m = (BannerMeta) super.clone();
        m.patterns = new ArrayList<>(patterns);
        return m;
    }

    @Override
    public boolean equals(Object o) { return super.equals(o) && ((BannerMeta) o).patterns.equals(patterns); }

    @Override
    public int hashCode() { return 31 * super.hashCode() + patterns.hashCode(); }
}
