// Stand-in for Minecraft 1.8.8's server internals (net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter):
// the tab list header (field a) and footer (field b), set by reflection as the real packet has no setters.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.StandInServer;

public class PacketPlayOutPlayerListHeaderFooter implements Packet {
    private IChatBaseComponent a;
    private IChatBaseComponent b;

    public PacketPlayOutPlayerListHeaderFooter() {
    }

    @Override
    public void show(PlayerConnection con) {
        StandInServer.printTabList(con.player.getBukkitEntity(), StandInServer.legacyText(IChatBaseComponent.ChatSerializer.parts(a)),
                StandInServer.legacyText(IChatBaseComponent.ChatSerializer.parts(b)));
    }
}
