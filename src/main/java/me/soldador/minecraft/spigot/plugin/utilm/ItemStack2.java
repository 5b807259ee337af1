/*
 * Fluent builder that wraps a Bukkit ItemStack and holds requested changes in fields until build()
 * applies them. Each setter stores one value and returns this so calls chain. build() writes type,
 * amount, name, lore and flags onto the wrapped stack itself (so a stack passed to the second
 * constructor is changed in place) and returns it, or the result of UtilM.colorize when colorize
 * is set.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack2
{
    private ItemStack itemStack;

    /**
     * Left null unless setMaterial is called; null keeps the wrapped stack's current type.
     */
    private Material material;
    /**
     * Starts at 1, and build only calls setAmount when the value is not 1.
     */
    private int amount = 1;
    private String displayName;
    private List<String> description;
    private boolean hideFlags;
    private boolean colorize;

    public ItemStack2(Material material)
    {
        this.itemStack = new ItemStack(material);
    }

    public ItemStack2(ItemStack itemStack)
    {
        this.itemStack = itemStack;
    }

    public ItemStack2 setMaterial(Material material)
    {
        this.material = material;
        return this;
    }

    public ItemStack2 setAmount(int amount)
    {
        this.amount = amount;
        return this;
    }

    public ItemStack2 setDisplayName(String displayName)
    {
        this.displayName = displayName;
        return this;
    }

    public ItemStack2 setDescription(List<String> description)
    {
        this.description = description;
        return this;
    }

    public ItemStack2 setDescription(String... description)
    {
        // Arrays.asList yields a fixed-size list backed by the varargs array.
        this.description = Arrays.asList(description);
        return this;
    }

    public ItemStack2 hideFlags()
    {
        this.hideFlags = true;
        return this;
    }

    public ItemStack2 colorize()
    {
        this.colorize = true;
        return this;
    }

    public ItemStack2 colorize(boolean colorize)
    {
        this.colorize = colorize;
        return this;
    }

    public ItemStack build()
    {
        if (this.material != null)
        {
            this.itemStack.setType(this.material);
        }
        if (this.amount != 1)
        {
            this.itemStack.setAmount(this.amount);
        }
        ItemMeta itemMeta = this.itemStack.getItemMeta();
        if (this.displayName != null)
        {
            itemMeta.setDisplayName(this.displayName);
        }
        if (this.description != null)
        {
            itemMeta.setLore(this.description);
        }
        if (this.hideFlags)
        {
            // Adds every ItemFlag constant the running server defines, not a chosen subset.
            for (ItemFlag itemFlag : ItemFlag.values())
            {
                itemMeta.addItemFlags(itemFlag);
            }
        }
        // The edited meta only takes effect on the stack once it is written back here.
        this.itemStack.setItemMeta(itemMeta);
        return this.colorize ? UtilM.colorize(this.itemStack) : this.itemStack;
    }
}
