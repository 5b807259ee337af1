// Stand-in for WorldEdit (com.sk89q.worldedit.world.World): a world WorldEdit edits.
package com.sk89q.worldedit.world;

public interface World {
    // Stand-in accessor (as BukkitWorld.getWorld()): the Bukkit world behind it.
    org.bukkit.World getWorld();
}
