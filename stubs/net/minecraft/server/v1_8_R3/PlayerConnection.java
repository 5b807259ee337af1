// Stand-in for Minecraft 1.8.8's server internals (net.minecraft.server.v1_8_R3.PlayerConnection): sends
// packets to the player, whose client shows them (printed lines). It keeps the client's title state.
package net.minecraft.server.v1_8_R3;

public class PlayerConnection {
    public final EntityPlayer player;
    // the client's title state: subtitle and timings wait for the next title
    String subtitle = "";
    int fadeIn = 10, stay = 70, fadeOut = 20;

    public PlayerConnection(EntityPlayer player) { this.player = player; }

    public void sendPacket(Packet packet) { packet.show(this); }

    String name() { return player.getBukkitEntity().getName(); }
}
