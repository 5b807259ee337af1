package me.soldador.minecraft.spigot.plugin.utilm;

import java.lang.reflect.Field;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Reflection helpers for the server internals that the Bukkit API does not reach.
 */
public class Reflections {

    /**
     * Reads and writes one field of an object.
     */
    public interface FieldAccessor<T> {
        T get(Object target);

        void set(Object target, Object value);
    }

    /**
     * Finds the field by name and type in the class or its superclasses. Throws
     * IllegalArgumentException when there is none.
     */
    public static <T> FieldAccessor<T> getField(Class<?> clazz, String name, Class<T> fieldType) {
        for (Class<?> current = clazz; current != null; current = current.getSuperclass()) {
            for (Field field : current.getDeclaredFields()) {
                if (!field.getName().equals(name) || !fieldType.isAssignableFrom(field.getType())) continue;
                field.setAccessible(true);
                return new FieldAccessor<T>() {
                    @Override
                    public T get(Object target) {
                        try {
                            return fieldType.cast(field.get(target));
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }

                    @Override
                    public void set(Object target, Object value) {
                        try {
                            field.set(target, value);
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                };
            }
        }
        throw new IllegalArgumentException("No field " + name + " of type " + fieldType.getName() + " in " + clazz.getName());
    }

    /**
     * A class of the running server's net.minecraft.server package, e.g. "PacketPlayOutChat".
     */
    public static Class<?> getNMSClass(String name) throws ClassNotFoundException {
        return Class.forName("net.minecraft.server." + Version.getServerVersion(Bukkit.getServer()) + "." + name);
    }

    /**
     * Sends a server packet through the player's connection: handle, then playerConnection, then
     * sendPacket.
     */
    public static void sendPacket(Player player, Object packet) throws ReflectiveOperationException {
        Object handle = player.getClass().getMethod("getHandle").invoke(player);
        Object playerConnection = handle.getClass().getField("playerConnection").get(handle);
        playerConnection.getClass().getMethod("sendPacket", getNMSClass("Packet")).invoke(playerConnection, packet);
    }
}
