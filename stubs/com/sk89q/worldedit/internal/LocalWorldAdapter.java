// Stand-in for WorldEdit's legacy API (com.sk89q.worldedit.internal.LocalWorldAdapter).
package com.sk89q.worldedit.internal;

import com.sk89q.worldedit.world.World;
import com.sk89q.worldedit.world.registry.WorldData;

public class LocalWorldAdapter implements World {
    private final World world;

    private LocalWorldAdapter(World world) {
        this.world = world;
    }

    public static LocalWorldAdapter adapt(World world) {
        return new LocalWorldAdapter(world);
    }

    /**
     * Each call gives a new, empty WorldData instead of the wrapped world's own, which WorldEdit's
     * adapter forwards.
     */
    public WorldData getWorldData() {
        return new WorldData();
    }

    @Override
    public org.bukkit.World getWorld() {
        return world.getWorld();
    }
}
