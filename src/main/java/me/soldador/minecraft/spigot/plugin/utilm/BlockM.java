/*
 * Holds a material and a data byte and moves them between config, world blocks and items. Both
 * constructors delegate to the matching constructor method, which fills the two fields and returns
 * this. place and isSimilar then write or compare those same two values, and toItemStack makes a
 * one-item stack with the data as its durability.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A block's material and data, taken from a block or from the plugin's config.yml.
 */
public class BlockM implements IBlockM {

    private Material material;
    private byte data;

    /**
     * Reads the section at id of the plugin's config: material (a Material name) and data (0 when
     * missing).
     */
    public BlockM(JavaPlugin plugin, String id) {
        this.constructor(plugin, id);
    }

    public BlockM(Block block) {
        this.constructor(block);
    }

    @Override
    public IBlockM constructor(JavaPlugin plugin, String id) {
        ConfigurationSection configurationSection = plugin.getConfig().getConfigurationSection(id);
        // Upper-casing lets the config use lower-case names; a name that is not a Material
        // constant makes valueOf throw IllegalArgumentException.
        this.material = Material.valueOf(configurationSection.getString("material").toUpperCase());
        // The int is narrowed to a byte, so values above 127 wrap: 200 becomes -56.
        this.data = (byte) configurationSection.getInt("data");
        return this;
    }

    @Override
    public IBlockM constructor(Block block) {
        this.material = block.getType();
        this.data = block.getData();
        return this;
    }

    @Override
    public boolean isSimilar(Block block) {
        // Both parts must match: the same material with another data value is not similar.
        return block.getType() == this.material && block.getData() == this.data;
    }

    @Override
    public ItemStack toItemStack() {
        return new ItemStack(this.material, 1, this.data);
    }

    @Override
    public void place(Location location) {
        this.place(location.getBlock());
    }

    @Override
    public void place(Block block) {
        block.setType(this.material);
        // Data is written after the type so that it is set on the new material.
        block.setData(this.data);
    }

    @Override
    public Material getMaterial() {
        return this.material;
    }

    @Override
    public void setMaterial(Material material) {
        this.material = material;
    }
}
