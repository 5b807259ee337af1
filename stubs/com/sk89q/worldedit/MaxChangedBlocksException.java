// Stand-in for WorldEdit (com.sk89q.worldedit.MaxChangedBlocksException): an edit session went past its block
// limit; never thrown here, as the stand-in's sessions have no limit.
package com.sk89q.worldedit;

public class MaxChangedBlocksException extends WorldEditException {
}
