// Stand-in for Minecraft 1.8.8's server internals (net.minecraft.server.v1_8_R3.EntityPlayer): the server
// side of a player, holding its connection.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class EntityPlayer {
    private final CraftPlayer bukkitEntity;
    public PlayerConnection playerConnection = new PlayerConnection(this);

    public EntityPlayer(CraftPlayer bukkitEntity) { this.bukkitEntity = bukkitEntity; }

    public CraftPlayer getBukkitEntity() { return bukkitEntity; }
}
