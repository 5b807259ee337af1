// Stand-in for the Bukkit API (org.bukkit.block.Block; a class here): one block of a stand-in world,
// its material and legacy data; a change prints a block line.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x, y, z;
    private Material type;
    private byte data;

    public Block(World world, int x, int y, int z, Material type) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.type = type;
    }

    public synchronized Material getType() { return type; }
    public synchronized byte getData() { return data; }

    // a new material starts with data 0
    public void setType(Material type) { set(type, (byte) 0); }

    public void setData(byte data) { set(type, data); }

    // nothing changes (and nothing is printed) when the block already is so
    private synchronized void set(Material newType, byte newData) {
        if (newType == type && newData == data) return;
        System.out.println("[block] " + world.getName() + " " + x + "," + y + "," + z + " " + type + ":" + data + " -> " + newType + ":" + newData);
        type = newType;
        data = newData;
    }
}
