// Stand-in for the Bukkit API (org.bukkit.inventory.meta.BlockStateMeta): the block state an item
// carries; here a shield's Banner. getBlockState hands out a copy, setBlockState stores one.
package org.bukkit.inventory.meta;

import java.util.Objects;
import org.bukkit.block.Banner;
import org.bukkit.block.BlockState;

public class BlockStateMeta extends ItemMeta {
    private Banner banner;

    public BlockState getBlockState() { return copy(banner == null ? new Banner() : banner); }

    public void setBlockState(BlockState blockState) {
        if (!(blockState instanceof Banner)) throw new IllegalArgumentException("Invalid blockState for SHIELD");
        banner = copy((Banner) blockState);
    }

    private static Banner copy(Banner b) {
        Banner c = new Banner();
        c.setPatterns(b.getPatterns());
        return c;
    }

    @Override
    public BlockStateMeta clone() {
        BlockStateMeta m = (BlockStateMeta) super.clone();
        if (banner != null) m.banner = copy(banner);
        return m;
    }

    @Override
    public boolean equals(Object o) { return super.equals(o) && Objects.equals(((BlockStateMeta) o).banner, banner); }

    @Override
    public int hashCode() { return 31 * super.hashCode() + Objects.hashCode(banner); }
}
