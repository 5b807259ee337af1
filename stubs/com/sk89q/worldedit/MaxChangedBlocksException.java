// Stand-in for WorldEdit (com.sk89q.worldedit.MaxChangedBlocksException): an edit session went past its block limit.
package com.sk89q.worldedit;

public class MaxChangedBlocksException extends WorldEditException {
    public MaxChangedBlocksException(int blockLimit) {
        super("Max blocks changed in an operation reached (" + blockLimit + ").");
    }
}
