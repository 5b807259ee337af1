// Stand-in for the Bukkit API (org.bukkit.enchantments.Enchantment): the enchantments UtilM uses, as
// unique constants (serialised by name).
package org.bukkit.enchantments;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Enchantment implements Serializable {
    private static final Map<String, Enchantment> BY_NAME = new HashMap<>();

    public static final Enchantment ARROW_INFINITE = new Enchantment("ARROW_INFINITE", 1);

    private final String name;
    private final int maxLevel;

    private Enchantment(String name, int maxLevel) {
        this.name = name;
        this.maxLevel = maxLevel;
        BY_NAME.put(name, this);
    }

    public int getMaxLevel() { return maxLevel; }

    // keeps the constants unique after deserialisation
    private Object readResolve() { return BY_NAME.get(name); }

    @Override
    public String toString() { return "Enchantment[" + name + "]"; }
}
