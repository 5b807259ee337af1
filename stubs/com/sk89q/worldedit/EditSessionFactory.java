// Stand-in for WorldEdit (com.sk89q.worldedit.EditSessionFactory).
package com.sk89q.worldedit;

import com.sk89q.worldedit.world.World;

public class EditSessionFactory {
    // No block limit is emulated: UtilM passes maxBlocks -1, no limit.
    public EditSession getEditSession(World world, int maxBlocks) {
        return new EditSession(world);
    }
}
