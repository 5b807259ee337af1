// Stand-in for Minecraft 1.8.8's server internals (net.minecraft.server.v1_8_R3.PacketPlayOutTitle): as the
// 1.8 client, TIMES and SUBTITLE are kept until a TITLE packet shows the title (one title line).
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.StandInServer;

/**
 * Lacks the times-only (fadeIn, stay, fadeOut) constructor of the 1.8 packet.
 */
public class PacketPlayOutTitle implements Packet {
    private final EnumTitleAction a;
    private final IChatBaseComponent b;
    private final int c, d, e;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component) { this(action, component, -1, -1, -1); }

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component, int fadeIn, int stay, int fadeOut) {
        this.a = action;
        this.b = component;
        this.c = fadeIn;
        this.d = stay;
        this.e = fadeOut;
    }

    @Override
    public void show(PlayerConnection con) {
        String text = StandInServer.legacyText(IChatBaseComponent.ChatSerializer.parts(b));
        switch (a) {
            case TIMES -> {
                con.fadeIn = c;
                con.stay = d;
                con.fadeOut = e;
            }
            case SUBTITLE -> con.subtitle = text;
            case TITLE -> {
                System.out.println("[title -> " + con.name() + "] " + text + " | " + con.subtitle + " (" + con.fadeIn + "/" + con.stay + "/" + con.fadeOut + ")");
                con.subtitle = "";
            }
        }
    }

    /**
     * The 1.8 enum also has CLEAR and RESET, missing here.
     */
    public enum EnumTitleAction {
        TITLE, SUBTITLE, TIMES
    }
}
