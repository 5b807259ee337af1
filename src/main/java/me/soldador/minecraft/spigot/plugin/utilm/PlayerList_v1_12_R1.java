package me.soldador.minecraft.spigot.plugin.utilm;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import me.soldador.minecraft.spigot.plugin.utilmlegacy.UtilMLegacy;

import org.bukkit.entity.Player;

/**
 * Implementation for older servers, through the header/footer packet of the server itself.
 */
public class PlayerList_v1_12_R1 implements IPlayerList
{
    @Override
    public void setPlayerListHeaderFooter(@Nonnull Player player, @Nullable String header, @Nullable String footer)
    {
        try
        {
            Class<?> packetClass = Reflections.getNMSClass("PacketPlayOutPlayerListHeaderFooter");
            Class<?> componentClass = Reflections.getNMSClass("IChatBaseComponent");
            Object packet = packetClass.getConstructor().newInstance();
            // The packet has no setters: the header goes into its field a, the footer into b.
            Reflections.getField(packetClass, "a", componentClass).set(packet, UtilMLegacy.component(header));
            Reflections.getField(packetClass, "b", componentClass).set(packet, UtilMLegacy.component(footer));
            Reflections.sendPacket(player, packet);
        }
        catch (ReflectiveOperationException e)
        {
            e.printStackTrace();
        }
    }
}
