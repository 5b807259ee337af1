// Stand-in for WorldEdit (com.sk89q.worldedit.bukkit.BukkitWorld): a Bukkit world seen by WorldEdit.
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.world.World;

public class BukkitWorld implements World {
    private final org.bukkit.World world;

    public BukkitWorld(org.bukkit.World world) {
        this.world = world;
    }

    @Override
    public org.bukkit.World getWorld() {
        return world;
    }
}
