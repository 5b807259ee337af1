/*
 * Backs a hologram with HolographicDisplays, created through the API instance bound to this
 * plugin. Lines are replaced as a whole, and each one passes through UtilM.colorize first.
 */
package me.soldador.minecraft.spigot.plugin.utilm.advanced.hologram.hologram;

import java.util.List;

import me.filoghost.holographicdisplays.api.HolographicDisplaysAPI;
import me.soldador.minecraft.spigot.plugin.utilm.Main;
import me.soldador.minecraft.spigot.plugin.utilm.UtilM;

import org.bukkit.Location;

public class HologramHD extends Hologram {

    private me.filoghost.holographicdisplays.api.hologram.Hologram hologram;

    public HologramHD(Location location) {
        super(location);
    }

    @Override
    public void spawn() {
        // Main.instance must be set before any hologram of this type is built, since spawn runs
        // from the constructor.
        HolographicDisplaysAPI holographicDisplaysAPI = HolographicDisplaysAPI.get(Main.instance);

        this.hologram = holographicDisplaysAPI.createHologram(super.getLocation());
    }

    @Override
    public void setLines(List<String> textLines) {
        // Clearing first makes setLines a full replacement instead of an append onto the old
        // lines.
        this.hologram.getLines().clear();

        textLines.forEach(textLine -> this.hologram.getLines().appendText(UtilM.colorize(textLine)));
    }

    @Override
    public void despawn() {
        this.hologram.delete();
    }

    @Override
    public void teleport(Location location) {
        super.setLocation(location);

        this.hologram.setPosition(location);
    }
}
