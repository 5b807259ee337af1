/*
 * Minimal Gui subclass that only forwards both constructors to Gui, one with and one without an
 * initial component list, and adds no behaviour of its own.
 */
package me.soldador.minecraft.spigot.plugin.utilm.gui.example;

import java.util.List;

import me.soldador.minecraft.spigot.plugin.utilm.gui.Gui;
import me.soldador.minecraft.spigot.plugin.utilm.gui.component.GuiComponent;

import org.bukkit.entity.Player;

public class ExampleGui extends Gui {
    public ExampleGui(Player player, String title, int size) {
        super(player, title, size);
    }

    public ExampleGui(Player player, String title, int size, List<GuiComponent> guiComponentList) {
        super(player, title, size, guiComponentList);
    }
}
