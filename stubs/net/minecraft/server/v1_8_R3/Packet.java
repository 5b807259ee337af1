// Stand-in for Minecraft 1.8.8's server internals (net.minecraft.server.v1_8_R3.Packet): a packet to a
// player; show is what the player's client makes of it (a line printed).
package net.minecraft.server.v1_8_R3;

public interface Packet {
    void show(PlayerConnection connection);
}
