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

    // Not in the 1.8.8 API: there titles and the tab list reach the player through packets only.
    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) { throw new NoSuchMethodError("Player.sendTitle(String, String, int, int, int)"); }

    @Override
    public void setPlayerListHeaderFooter(String header, String footer) { throw new NoSuchMethodError("Player.setPlayerListHeaderFooter(String, String)"); }
}
