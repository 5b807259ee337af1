// Stand-in for the Bukkit API (org.bukkit.inventory.meta.ItemMeta): an item's name, lore, enchantments,
// flags and (stand-in only) custom NBT tags. A class here; ItemStack hands out and stores copies.
package org.bukkit.inventory.meta;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta implements Cloneable, Serializable {
    private String displayName;
    private ArrayList<String> lore;
    private LinkedHashMap<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private LinkedHashMap<String, Object> tags = new LinkedHashMap<>();

    public boolean hasDisplayName() { return displayName != null; }

    public String getDisplayName() { return displayName; }

    // null or "" removes the name
    public void setDisplayName(String name) { displayName = name == null || name.isEmpty() ? null : name; }

    public boolean hasLore() { return lore != null; }

    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }

    // null or an empty list removes the lore
    public void setLore(List<String> lore) { this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore); }

    public Map<Enchantment, Integer> getEnchants() { return Collections.unmodifiableMap(new LinkedHashMap<>(enchants)); }

    // Every caller ignores the level restriction, so it is not emulated; true when the meta changed.
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        Integer old = enchants.put(ench, level);
        return old == null || old != level;
    }

    public void addItemFlags(ItemFlag... itemFlags) { Collections.addAll(flags, itemFlags); }

    public Set<ItemFlag> getItemFlags() { return EnumSet.copyOf(flags); }

    // Stand-in only: the item's custom NBT tags (Integer/Long/Double/String, set by NBTItem), live.
    public Map<String, Object> getCustomTagMap() { return tags; }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta m = (ItemMeta) super.clone();
            m.lore = lore == null ? null : new ArrayList<>(lore);
            m.enchants = new LinkedHashMap<>(enchants);
            m.flags = EnumSet.copyOf(flags);
            m.tags = new LinkedHashMap<>(tags);
            return m;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) return false;
        ItemMeta m = (ItemMeta) o;
        return Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore)
                && enchants.equals(m.enchants) && flags.equals(m.flags) && tags.equals(m.tags);
    }

    @Override
    public int hashCode() { return Objects.hash(displayName, lore, enchants, flags, tags); }
}
