// Stand-in for DecentHolograms (eu.decentsoftware.holograms.api.holograms.Hologram):
// prints its position and lines (& colour codes translated, as DecentHolograms shows them).
package eu.decentsoftware.holograms.api.holograms;

import java.util.List;
import java.util.stream.Collectors;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;

public class Hologram {

    private final String name;

    public Hologram(String name, Location location) {
        this.name = name;
        print("created at " + where(location));
    }

    // Lines grow upwards from the location when set; only the layout changes, not what is printed.
    public void setDownOrigin(boolean downOrigin) {
    }

    public void setLines(List<String> lines) {
        print("lines " + lines.stream().map(l -> ChatColor.translateAlternateColorCodes('&', l)).collect(Collectors.toList()));
    }

    public void setLocation(Location location) {
        print("moved to " + where(location));
    }

    public void delete() {
        print("removed");
    }

    private void print(String what) {
        System.out.println("[hologram DH " + name + "] " + what);
    }

    private static String where(Location l) {
        return l.getWorld().getName() + " " + l.getX() + "," + l.getY() + "," + l.getZ();
    }
}
