// Stand-in for WorldEdit (com.sk89q.worldedit.EditSessionFactory).
package com.sk89q.worldedit;

import com.sk89q.worldedit.world.World;

public class EditSessionFactory {
    // maxBlocks -1 means no limit on changed blocks.
    public EditSession getEditSession(World world, int maxBlocks) {
        return new EditSession(world, maxBlocks);
    }
}
