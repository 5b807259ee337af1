// Stand-in for the CraftBukkit server of Minecraft 1.8.8 (org.bukkit.craftbukkit.v1_8_R3.CraftServer); its
// players have a handle into the legacy server internals.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import org.bukkit.Location;
import org.bukkit.craftbukkit.StandInServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class CraftServer extends StandInServer {
    public CraftServer(File dir) { super(dir); }

    @Override
    protected String getMinecraftVersion() { return "1.8.8"; }

    @Override
    protected Player createPlayer(String name, boolean op, Location location) { return new CraftPlayer(name, op, location); }
}
