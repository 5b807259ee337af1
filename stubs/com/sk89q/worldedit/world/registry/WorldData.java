// Stand-in for WorldEdit's legacy API (com.sk89q.worldedit.world.registry.WorldData): the block registry
// of a world. The stand-in's blocks are Bukkit materials, so it holds nothing.
package com.sk89q.worldedit.world.registry;

public class WorldData {
}
