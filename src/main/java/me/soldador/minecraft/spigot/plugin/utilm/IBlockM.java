/*
 * Contract for a block snapshot that is built from a plugin's configuration by id or from a live
 * block, and can then be compared with blocks, turned into an item, placed elsewhere or given a
 * new material.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public interface IBlockM  {
    IBlockM constructor(JavaPlugin plugin, String id);
    IBlockM constructor(Block block);
    boolean isSimilar(Block block);
    ItemStack toItemStack();
    void place(Location location);
    void place(Block block);
    Material getMaterial();
    void setMaterial(Material material);
}
