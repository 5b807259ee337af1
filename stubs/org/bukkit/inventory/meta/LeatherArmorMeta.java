// Stand-in for the Bukkit API (org.bukkit.inventory.meta.LeatherArmorMeta): the dye colour of leather
// armour, Bukkit's default leather colour (A06540) when none is set.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
    private static final int DEFAULT_LEATHER_COLOR = 0xA06540;
    private int rgb = DEFAULT_LEATHER_COLOR;

    public Color getColor() { return Color.fromRGB(rgb); }

    public void setColor(Color color) { rgb = color == null ? DEFAULT_LEATHER_COLOR : color.asRGB(); }

    @Override
    public LeatherArmorMeta clone() { return (LeatherArmorMeta) super.clone(); }

    @Override
    public boolean equals(Object o) { return super.equals(o) && ((LeatherArmorMeta) o).rgb == rgb; }

    @Override
    public int hashCode() { return 31 * super.hashCode() + rgb; }
}
