// Stand-in for WorldEdit (com.sk89q.worldedit.function.operation.Operations).
package com.sk89q.worldedit.function.operation;

import com.sk89q.worldedit.MaxChangedBlocksException;
import com.sk89q.worldedit.WorldEditException;

public class Operations {
    // Runs the operation and its follow-ups until none is left.
    public static void complete(Operation operation) throws WorldEditException {
        while (operation != null) operation = operation.resume();
    }

    // Legacy form: declares only the block limit as a checked failure; anything else is wrapped.
    public static void completeLegacy(Operation operation) throws MaxChangedBlocksException {
        try {
            complete(operation);
        } catch (WorldEditException e) {
            throw new RuntimeException(e);
        }
    }
}
