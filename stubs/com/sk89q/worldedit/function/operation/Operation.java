// Stand-in for WorldEdit (com.sk89q.worldedit.function.operation.Operation): a piece of work that may
// hand back a follow-up operation (the real resume takes a RunContext, which the stand-in leaves out).
package com.sk89q.worldedit.function.operation;

import com.sk89q.worldedit.WorldEditException;

public interface Operation {
    Operation resume() throws WorldEditException;
}
