// Stand-in for the Bukkit API (org.bukkit.configuration.ConfigurationSection): keys in insertion order,
// nested sections, '.'-separated paths. A class here (an interface in Bukkit, implemented by MemorySection).
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    private final Map<String, Object> map = new LinkedHashMap<>();
    private final ConfigurationSection parent;

    ConfigurationSection(ConfigurationSection parent) { this.parent = parent; }

    public Configuration getRoot() { return parent == null ? (Configuration) this : parent.getRoot(); }

    // deep: the keys of nested sections too, as full paths
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        map.forEach((key, value) -> {
            keys.add(key);
            if (deep && value instanceof ConfigurationSection)
                for (String k : ((ConfigurationSection) value).getKeys(true)) keys.add(key + "." + k);
        });
        return keys;
    }

    /**
     * Defaults do not exist here, so a missing path always gives null. Bukkit's get(path) falls
     * back to the root's default section instead.
     */
    public Object get(String path) { return get(path, null); }

    // "" is this section
    public Object get(String path, Object def) {
        if (path.isEmpty()) return this;
        // The path separator is always '.' here. Bukkit takes it from the root's options, where it
        // can be changed.
        String[] keys = path.split("\\.", -1);
        ConfigurationSection s = parentOf(keys, false);
        Object value = s == null ? null : s.map.get(keys[keys.length - 1]);
        return value == null ? def : value;
    }

    // null removes the value
    public void set(String path, Object value) {
        String[] keys = path.split("\\.", -1);
        ConfigurationSection s = parentOf(keys, value != null);
        if (s == null) return;
        if (value == null) s.map.remove(keys[keys.length - 1]);
        else s.map.put(keys[keys.length - 1], value);
    }

    public ConfigurationSection createSection(String path) {
        String[] keys = path.split("\\.", -1);
        ConfigurationSection s = parentOf(keys, true), created = new ConfigurationSection(s);
        s.map.put(keys[keys.length - 1], created);
        return created;
    }

    // the section holding the last key; create: make the missing sections (replacing plain values)
    private ConfigurationSection parentOf(String[] keys, boolean create) {
        ConfigurationSection s = this;
        for (int i = 0; i < keys.length - 1 && s != null; i++) {
            Object next = s.map.get(keys[i]);
            if (!(next instanceof ConfigurationSection) && create) s.map.put(keys[i], next = new ConfigurationSection(s));
            s = next instanceof ConfigurationSection ? (ConfigurationSection) next : null;
        }
        return s;
    }

    public boolean contains(String path) { return get(path) != null; }

    public String getString(String path) { return getString(path, null); }

    // any value as text
    public String getString(String path, String def) {
        Object value = get(path);
        return value == null ? def : value.toString();
    }

    public int getInt(String path) { return getInt(path, 0); }

    public int getInt(String path, int def) { return get(path) instanceof Number ? ((Number) get(path)).intValue() : def; }

    public double getDouble(String path) { return getDouble(path, 0); }

    public double getDouble(String path, double def) { return get(path) instanceof Number ? ((Number) get(path)).doubleValue() : def; }

    public boolean getBoolean(String path) { return get(path) instanceof Boolean && (Boolean) get(path); }

    public boolean isList(String path) { return get(path) instanceof List; }

    public List<?> getList(String path) { return isList(path) ? (List<?>) get(path) : null; }

    // strings, numbers, booleans and characters of the list as text; an empty list when missing
    public List<String> getStringList(String path) {
        List<String> result = new ArrayList<>();
        List<?> list = getList(path);
        if (list != null)
            for (Object o : list)
                if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) result.add(String.valueOf(o));
        return result;
    }

    public boolean isConfigurationSection(String path) { return get(path) instanceof ConfigurationSection; }

    public ConfigurationSection getConfigurationSection(String path) {
        return isConfigurationSection(path) ? (ConfigurationSection) get(path) : null;
    }
}
