// Stand-in for WorldEdit's legacy API (com.sk89q.worldedit.BlockVector).
package com.sk89q.worldedit;

public class BlockVector extends Vector {
    public BlockVector(int x, int y, int z) {
        super(x, y, z);
    }
}
