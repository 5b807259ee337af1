// Stand-in for Minecraft 1.8.8's server internals (net.minecraft.server.v1_8_R3.PacketPlayOutChat): a chat
// message; type 2 is shown above the hotbar (an action bar line), other types in chat.
package net.minecraft.server.v1_8_R3;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;
import org.bukkit.craftbukkit.StandInServer;

public class PacketPlayOutChat implements Packet {
    private final IChatBaseComponent a;
    private final byte b;

    public PacketPlayOutChat(IChatBaseComponent component, byte type) {
        this.a = component;
        this.b = type;
    }

    @Override
    public void show(PlayerConnection con) {
        BaseComponent[] parts = IChatBaseComponent.ChatSerializer.parts(a);
        if (b == 2) System.out.println("[actionbar -> " + con.name() + "] " + StandInServer.legacyText(parts));
        else System.out.println("[chat -> " + con.name() + "] " + BaseComponent.toLegacyText(parts).replace("\n", "\\n") + " " + ComponentSerializer.toString(parts));
    }
}
