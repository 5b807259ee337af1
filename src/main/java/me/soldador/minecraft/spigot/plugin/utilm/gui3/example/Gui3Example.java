/*
 * Sets up a demo GUI. The base constructor takes the player, size and title, and then one
 * pagination component is added over a four-entry string map.
 */
package me.soldador.minecraft.spigot.plugin.utilm.gui3.example;

import java.util.HashMap;
import java.util.Map;

import me.soldador.minecraft.spigot.plugin.utilm.gui3.Gui3;
import me.soldador.minecraft.spigot.plugin.utilm.gui3.Gui3PaginationMapItemStack;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Gui3Example extends Gui3 {
    public Gui3Example(Player player, int size, String title) {
        super(player, size, title);
        // Each key equals its value, so whichever of the two the component hands to the lambdas,
        // they get the same text.
        Map<String, String> map = new HashMap<>();
        map.put("1", "1");
        map.put("2", "2");
        map.put("3", "3");
        map.put("4", "4");
        // The item lambda ignores its argument, so every entry is drawn as the same bedrock stack,
        // while the other lambda sends its string to this GUI's player.
        super.getGui3ComponentList().add(
                new Gui3PaginationMapItemStack<>(
                        map,
                        string -> new ItemStack(Material.BEDROCK),
                        string -> super.getPlayer().sendMessage(string)));
    }
}
