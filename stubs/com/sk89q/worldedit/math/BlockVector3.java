// Stand-in for WorldEdit's current API (com.sk89q.worldedit.math.BlockVector3); it extends the legacy
// BlockVector so one stand-in serves both API generations.
package com.sk89q.worldedit.math;

import com.sk89q.worldedit.BlockVector;

public class BlockVector3 extends BlockVector {
    private BlockVector3(int x, int y, int z) {
        super(x, y, z);
    }

    public static BlockVector3 at(int x, int y, int z) {
        return new BlockVector3(x, y, z);
    }
}
