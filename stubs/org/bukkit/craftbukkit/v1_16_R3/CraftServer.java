// Stand-in for the CraftBukkit server of Minecraft 1.16.5 (org.bukkit.craftbukkit.v1_16_R3.CraftServer).
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.File;
import org.bukkit.Location;
import org.bukkit.craftbukkit.StandInServer;
import org.bukkit.entity.Player;

/**
 * Players here are plain Player objects, unlike CraftBukkit's CraftPlayer.
 */
public class CraftServer extends StandInServer {
    public CraftServer(File dir) { super(dir); }

    @Override
    protected String getMinecraftVersion() { return "1.16.5"; }

    @Override
    protected Player createPlayer(String name, boolean op, Location location) { return new Player(name, op, location); }
}
