// Stand-in for HolographicDisplays (me.filoghost.holographicdisplays.api.hologram.Hologram):
// prints its position and lines as players would see them.
package me.filoghost.holographicdisplays.api.hologram;

import org.bukkit.Location;

/**
 * A class here, an interface in HolographicDisplays; each instance prints under a running number.
 */
public class Hologram {

    private static int counter;

    private final String tag = "[hologram HD " + ++counter + "] ";
    private final HologramLines lines = new HologramLines(this);

    public Hologram(Location position) {
        print("created at " + where(position));
    }

    public HologramLines getLines() {
        return lines;
    }

    public void setPosition(Location position) {
        print("moved to " + where(position));
    }

    public void delete() {
        print("removed");
    }

    void print(String what) {
        System.out.println(tag + what);
    }

    private static String where(Location l) {
        return l.getWorld().getName() + " " + l.getX() + "," + l.getY() + "," + l.getZ();
    }
}
