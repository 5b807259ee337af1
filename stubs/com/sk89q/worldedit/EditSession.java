// Stand-in for WorldEdit (com.sk89q.worldedit.EditSession): queues block changes and writes them
// to the Bukkit world on flushQueue (legacy API) or close (current API).
package com.sk89q.worldedit;

import com.sk89q.worldedit.world.World;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;

public class EditSession implements AutoCloseable {
    private record Change(int x, int y, int z, Material type, byte data) {
    }

    private final org.bukkit.World world;
    private final List<Change> queue = new ArrayList<>();

    EditSession(World world) {
        this.world = world.getWorld();
    }

    // Stand-in for setBlock(Vector, BaseBlock): one block change, queued.
    public void setBlock(int x, int y, int z, Material type, byte data) {
        queue.add(new Change(x, y, z, type, data));
    }

    // Changes are always queued (as WorldEdit 7 does), so this only keeps the legacy call working.
    public void enableQueue() {
    }

    // Writes the queued changes to the world in the order they were made.
    public void flushQueue() {
        for (Change c : queue) {
            Block block = world.getBlockAt(c.x, c.y, c.z);
            block.setType(c.type);
            if (block.getData() != c.data) block.setData(c.data);
        }
        queue.clear();
    }

    @Override
    public void close() {
        flushQueue();
    }
}
