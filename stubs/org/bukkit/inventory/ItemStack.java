// Stand-in for the Bukkit API (org.bukkit.inventory.ItemStack): type, amount, durability and meta.
// Serializable, so BukkitObjectOutputStream really writes it; getItemMeta hands out a copy.
package org.bukkit.inventory;

import java.io.Serializable;
import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack implements Cloneable, Serializable {
    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta; // null while the meta is empty

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

    @Deprecated
    public ItemStack(Material type, int amount, short damage) {
        if (type == null) throw new IllegalArgumentException("Material cannot be null");
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    // legacy numeric id
    @Deprecated
    public ItemStack(int type) { this(byId(type)); }

    private static Material byId(int id) {
        for (Material m : Material.values()) if (m.getId() == id && id >= 0) return m;
        throw new IllegalArgumentException("Unknown material id " + id);
    }

    public Material getType() { return type; }

    // the meta is carried over to the new material's kind of meta (none for AIR)
    public void setType(Material type) {
        this.type = type;
        if (meta != null) store(convert(meta, type));
    }

    public int getAmount() { return amount; }

    public void setAmount(int amount) { this.amount = amount; }

    @Deprecated
    public short getDurability() { return durability; }

    public int getMaxStackSize() { return type.getMaxStackSize(); }

    public boolean hasItemMeta() { return meta != null; }

    // A copy: a blank meta of the material's kind when none is set; null for AIR.
    public ItemMeta getItemMeta() { return meta == null ? blank(type) : meta.clone(); }

    // Stores a copy; false when the meta does not fit the material (e.g. SkullMeta on STONE).
    public boolean setItemMeta(ItemMeta itemMeta) {
        if (itemMeta == null) {
            meta = null;
            return true;
        }
        ItemMeta blank = blank(type);
        if (blank == null || itemMeta.getClass() != ItemMeta.class && itemMeta.getClass() != blank.getClass()) return false;
        store(convert(itemMeta, type));
        return true;
    }

    private void store(ItemMeta m) { meta = m == null || m.equals(blank(type)) ? null : m; }

    private static ItemMeta blank(Material type) {
        switch (type) {
            case AIR: return null;
            case PLAYER_HEAD: case SKULL_ITEM: return new SkullMeta();
            case LEATHER_CHESTPLATE: return new LeatherArmorMeta();
            case SHIELD: return new BlockStateMeta();
            default: return type == Material.BANNER || type.name().endsWith("_BANNER") ? new BannerMeta() : new ItemMeta();
        }
    }

    // a copy of the meta as the given material's kind of meta, keeping what both kinds have
    private static ItemMeta convert(ItemMeta m, Material type) {
        ItemMeta r = blank(type);
        if (r == null || r.getClass() == m.getClass()) return r == null ? null : m.clone();
        r.setDisplayName(m.getDisplayName());
        r.setLore(m.getLore());
        m.getEnchants().forEach((e, level) -> r.addEnchant(e, level, true));
        r.addItemFlags(m.getItemFlags().toArray(new ItemFlag[0]));
        r.getCustomTagMap().putAll(m.getCustomTagMap());
        return r;
    }

    // type, durability and meta; not the amount
    public boolean isSimilar(ItemStack stack) {
        return stack != null && (stack == this || type == stack.type && durability == stack.durability
                && Objects.equals(meta, stack.meta));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack && amount == ((ItemStack) o).amount && isSimilar((ItemStack) o);
    }

    @Override
    public int hashCode() { return Objects.hash(type, amount, durability, meta); }

    @Override
    public ItemStack clone() {
        try {
            ItemStack c = (ItemStack) super.clone();
            if (meta != null) c.meta = meta.clone();
            return c;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    // TYPE x<amount>[:<durability>][ name="..."][ lore=[...]]
    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(type + " x" + amount);
        if (durability != 0) s.append(':').append(durability);
        if (meta != null && meta.hasDisplayName()) s.append(" name=\"").append(meta.getDisplayName()).append('"');
        if (meta != null && meta.hasLore()) s.append(" lore=").append(meta.getLore());
        return s.toString();
    }
}
