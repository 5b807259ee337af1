// Stand-in for NBT-API (de.tr7zw.nbtapi.NBTItem): top-level tags kept in the stand-in ItemMeta's custom tag map.
package de.tr7zw.nbtapi;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class NBTItem {

    private final ItemStack item;

    // Works on a clone, as NBT-API does; getItem() hands it back with the tags applied.
    public NBTItem(ItemStack item) {
        if (item == null || item.getType() == Material.AIR) throw new NullPointerException("ItemStack can't be null/Air!");
        this.item = item.clone();
    }

    public ItemStack getItem() {
        return item;
    }

    public Set<String> getKeys() {
        return new LinkedHashSet<>(tags().keySet());
    }

    // the tags are set through the setters below, so a key holds an Integer, Long, Double or String
    public NBTType getType(String key) {
        Object v = tags().get(key);
        if (v instanceof Integer) return NBTType.NBTTagInt;
        if (v instanceof Long) return NBTType.NBTTagLong;
        if (v instanceof Double) return NBTType.NBTTagDouble;
        return NBTType.NBTTagString;
    }

    // As in Minecraft's compound: numbers convert between widths, a missing or non-number tag reads 0, a string "".
    public Byte getByte(String key) { return num(key).byteValue(); }
    public Short getShort(String key) { return num(key).shortValue(); }
    public Integer getInteger(String key) { return num(key).intValue(); }
    public Long getLong(String key) { return num(key).longValue(); }
    public Float getFloat(String key) { return num(key).floatValue(); }
    public Double getDouble(String key) { return num(key).doubleValue(); }

    public String getString(String key) {
        Object v = tags().get(key);
        return v instanceof String ? (String) v : "";
    }

    public void setInteger(String key, Integer value) { set(key, value); }
    public void setLong(String key, Long value) { set(key, value); }
    public void setDouble(String key, Double value) { set(key, value); }
    public void setString(String key, String value) { set(key, value); }

    private Map<String, Object> tags() {
        return item.getItemMeta().getCustomTagMap();
    }

    private Number num(String key) {
        Object v = tags().get(key);
        return v instanceof Number ? (Number) v : 0;
    }

    // A null value removes the tag, as in NBT-API.
    private void set(String key, Object value) {
        ItemMeta meta = item.getItemMeta();
        if (value == null) meta.getCustomTagMap().remove(key);
        else meta.getCustomTagMap().put(key, value);
        item.setItemMeta(meta);
    }
}
