// Stand-in for the Bukkit API (org.bukkit.enchantments.Enchantment): the enchantments UtilM uses, as
// unique constants (serialised by name).
package org.bukkit.enchantments;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Enchantment implements Serializable {
    private static final Map<String, Enchantment> BY_NAME = new HashMap<>();

    public static final Enchantment ARROW_INFINITE = new Enchantment("ARROW_INFINITE");

    private final String name;

    private Enchantment(String name) {
        this.name = name;
        BY_NAME.put(name, this);
    }

    // keeps the constants unique after deserialisation
    private Object readResolve() { return BY_NAME.get(name); }
}
