// Stand-in for CraftBukkit 1.8.8's player (org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer): a player
// with a handle (EntityPlayer) whose connection takes the legacy packets.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
    private final EntityPlayer entity = new EntityPlayer(this);

    public CraftPlayer(String name, boolean op, Location location) { super(name, op, location); }

    public EntityPlayer getHandle() { return entity; }
}
