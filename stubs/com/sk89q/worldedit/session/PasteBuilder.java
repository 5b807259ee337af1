// Stand-in for WorldEdit (com.sk89q.worldedit.session.PasteBuilder): builds the operation that copies
// a clipboard's blocks into an edit session at a point.
package com.sk89q.worldedit.session;

import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.function.operation.Operation;

import org.bukkit.Material;

public class PasteBuilder {
    private final Clipboard clipboard;
    private final EditSession targetExtent;
    private Vector to = new Vector(0, 0, 0);
    private boolean ignoreAirBlocks;

    PasteBuilder(Clipboard clipboard, EditSession targetExtent) {
        this.clipboard = clipboard;
        this.targetExtent = targetExtent;
    }

    // Takes the legacy Vector and the current BlockVector3 (a subclass in the stand-in).
    public PasteBuilder to(Vector to) {
        this.to = to;
        return this;
    }

    public PasteBuilder ignoreAirBlocks(boolean ignoreAirBlocks) {
        this.ignoreAirBlocks = ignoreAirBlocks;
        return this;
    }

    public Operation build() {
        Vector at = to;
        boolean skipAir = ignoreAirBlocks;
        return () -> {
            for (Clipboard.Entry e : clipboard.getEntries()) {
                if (skipAir && e.type() == Material.AIR) continue;
                targetExtent.setBlock(at.getBlockX() + e.dx(), at.getBlockY() + e.dy(), at.getBlockZ() + e.dz(), e.type(), e.data());
            }
            return null;
        };
    }
}
