// Stand-in for WorldGuard (com.sk89q.worldguard.protection.regions.ProtectedRegion): a cuboid region, as
// ProtectedCuboidRegion is; bounds inclusive, id lower-cased as WorldGuard does.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.math.BlockVector3;

import java.util.Locale;

public class ProtectedRegion {
    private final String id;
    private final BlockVector3 min, max;

    public ProtectedRegion(String id, BlockVector3 pt1, BlockVector3 pt2) {
        this.id = id.toLowerCase(Locale.ROOT);
        min = BlockVector3.at(Math.min(pt1.getBlockX(), pt2.getBlockX()), Math.min(pt1.getBlockY(), pt2.getBlockY()), Math.min(pt1.getBlockZ(), pt2.getBlockZ()));
        max = BlockVector3.at(Math.max(pt1.getBlockX(), pt2.getBlockX()), Math.max(pt1.getBlockY(), pt2.getBlockY()), Math.max(pt1.getBlockZ(), pt2.getBlockZ()));
    }

    public String getId() {
        return id;
    }

    // Serves both API generations: the legacy one returns BlockVector, which BlockVector3 extends here.
    public BlockVector3 getMinimumPoint() {
        return min;
    }

    public BlockVector3 getMaximumPoint() {
        return max;
    }

    public boolean contains(int x, int y, int z) {
        return x >= min.getBlockX() && x <= max.getBlockX() && y >= min.getBlockY() && y <= max.getBlockY()
                && z >= min.getBlockZ() && z <= max.getBlockZ();
    }
}
