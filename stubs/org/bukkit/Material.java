// Stand-in for the Bukkit API (org.bukkit.Material): the materials UtilM, XSeries and the tests use,
// with legacy ids and max stack size; legacy-only and 1.13+-only names are marked.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public enum Material {
    AIR(0, 0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), BEDROCK(7), IRON_AXE(258, 1), ARROW(262),
    LEATHER_CHESTPLATE(299, 1), SHIELD(442, 1),
    // names of the legacy (pre-1.13) servers only
    WOOD(5, 64, 'L'), WOOL(35, 64, 'L'), SKULL_ITEM(397, 64, 'L'), BANNER(425, 16, 'L'),
    // names of the 1.13+ servers only (no legacy id)
    PLAYER_HEAD('F'), RED_BANNER('B');

    private static final Map<String, Material> BY_NAME = new HashMap<>();
    static {
        for (Material m : values()) BY_NAME.put(m.name(), m);
    }

    private final int id, maxStack;
    private final char era; // ' ' both, 'L' legacy only, 'F' 1.13+ only

    Material(int id, int maxStack, char era) {
        this.id = id;
        this.maxStack = maxStack;
        this.era = era;
    }

    Material(int id, int maxStack) { this(id, maxStack, ' '); }
    Material(int id) { this(id, 64); }
    // 'B' is a 1.13+ banner: stacks to 16
    Material(char era) { this(-1, era == 'B' ? 16 : 64, 'F'); }

    @Deprecated
    public int getId() { return id; }

    public int getMaxStackSize() { return maxStack; }

    // Null for an unknown name or one the running server's version does not have (as Bukkit does).
    public static Material getMaterial(String name) {
        Material m = BY_NAME.get(name);
        if (m == null || m.era == ' ') return m;
        return (m.era == 'L') == legacyServer() ? m : null;
    }

    private static boolean legacyServer() {
        try {
            java.util.regex.Matcher v = java.util.regex.Pattern.compile("MC: 1\\.(\\d+)").matcher(Bukkit.getVersion());
            return v.find() && Integer.parseInt(v.group(1)) < 13;
        } catch (RuntimeException e) { // no server running: the current API
            return false;
        }
    }
}
