package me.soldador.minecraft.spigot.plugin.utilmlegacy;

import java.lang.reflect.Constructor;

import me.soldador.minecraft.spigot.plugin.utilm.Reflections;

import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.entity.Player;

/**
 * Titles and action bars for servers before 1.12, sent as the server's own packets since the Bukkit
 * API there has no call for them.
 */
public class UtilMLegacy {

    /**
     * Sends the timings first, then the subtitle, then the title, which makes the client show both. A
     * null title or subtitle is not sent.
     */
    public static void sendTitle(Player player, String title, String subtitle, int in, int stay, int out) {
        try {
            Class<?> packetClass = Reflections.getNMSClass("PacketPlayOutTitle");
            Class<?> actionClass = Reflections.getNMSClass("PacketPlayOutTitle$EnumTitleAction");
            Class<?> componentClass = Reflections.getNMSClass("IChatBaseComponent");
            Constructor<?> timesConstructor = packetClass.getConstructor(actionClass, componentClass, int.class, int.class, int.class);
            Constructor<?> textConstructor = packetClass.getConstructor(actionClass, componentClass);
            Reflections.sendPacket(player, timesConstructor.newInstance(actionClass.getField("TIMES").get(null), null, in, stay, out));
            if (subtitle != null)
                Reflections.sendPacket(player, textConstructor.newInstance(actionClass.getField("SUBTITLE").get(null), component(subtitle)));
            if (title != null)
                Reflections.sendPacket(player, textConstructor.newInstance(actionClass.getField("TITLE").get(null), component(title)));
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    /**
     * A chat packet of type 2 is shown above the hotbar.
     */
    public static void sendActionBar(Player player, String message) {
        try {
            Constructor<?> constructor = Reflections.getNMSClass("PacketPlayOutChat").getConstructor(Reflections.getNMSClass("IChatBaseComponent"), byte.class);
            Reflections.sendPacket(player, constructor.newInstance(component(message), (byte) 2));
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns legacy text into the server's chat component through its JSON form.
     */
    public static Object component(String text) throws ReflectiveOperationException {
        String json = ComponentSerializer.toString(TextComponent.fromLegacyText(text == null ? "" : text));
        return Reflections.getNMSClass("IChatBaseComponent$ChatSerializer").getMethod("a", String.class).invoke(null, json);
    }
}
