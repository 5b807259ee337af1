// Stand-in for WorldEdit (com.sk89q.worldedit.WorldEditException).
package com.sk89q.worldedit;

public abstract class WorldEditException extends Exception {
}
