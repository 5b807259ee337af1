// Stand-in for the Bukkit API (org.bukkit.entity.Player; a class here): an online player; what reaches the
// player (chat, titles, action bar, tab list, sounds) is printed as one line each.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.craftbukkit.StandInServer;

/**
 * Op status is fixed at construction and there is no setOp, unlike Bukkit.
 */
public class Player extends HumanEntity {
    private final boolean op;
    private final Spigot spigot = new Spigot(this);

    public Player(String name, boolean op, Location location) {
        super(name, location);
        this.op = op;
    }

    @Override
    public boolean isOp() { return op; }

    // one chat line per line of the message, as the server splits it
    @Override
    public void sendMessage(String message) {
        for (String line : message.split("\n", -1)) System.out.println("[chat -> " + getName() + "] " + line);
    }

    /**
     * A null title or subtitle prints as empty text, where CraftBukkit skips that part.
     */
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        System.out.println("[title -> " + getName() + "] " + (title == null ? "" : title) + " | " + (subtitle == null ? "" : subtitle)
                + " (" + fadeIn + "/" + stay + "/" + fadeOut + ")");
    }

    public void setPlayerListHeaderFooter(String header, String footer) {
        StandInServer.printTabList(this, header, footer);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) { sound(location, sound.name(), null, volume, pitch); }

    public void playSound(Location location, String sound, float volume, float pitch) { sound(location, sound, null, volume, pitch); }

    public void playSound(Location location, Sound sound, SoundCategory category, float volume, float pitch) { sound(location, sound.name(), category, volume, pitch); }

    public void playSound(Location location, String sound, SoundCategory category, float volume, float pitch) { sound(location, sound, category, volume, pitch); }

    private void sound(Location l, String name, SoundCategory category, float volume, float pitch) {
        System.out.println("[sound -> " + getName() + "] " + name + " at " + l.getX() + "," + l.getY() + "," + l.getZ()
                + " volume=" + volume + " pitch=" + pitch + (category == null ? "" : " category=" + category.name()));
    }

    /**
     * Only prints, with the world name; no particle reaches any client, unlike Bukkit.
     */
    public void spawnParticle(Particle particle, Location l, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        System.out.println("[particle -> " + getName() + "] " + particle.name() + " at " + l.getWorld().getName() + " " + l.getX() + "," + l.getY() + "," + l.getZ()
                + " count=" + count + " offset=" + offsetX + "," + offsetY + "," + offsetZ + " extra=" + extra);
    }

    // the client gets its inventory again; nothing to show
    public void updateInventory() {
    }

    public Spigot spigot() { return spigot; }

    // Spigot's component messages
    public static class Spigot {
        private final Player player;

        Spigot(Player player) { this.player = player; }

        public void sendMessage(BaseComponent... components) { sendMessage(ChatMessageType.CHAT, components); }

        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            if (position == ChatMessageType.ACTION_BAR) {
                System.out.println("[actionbar -> " + player.getName() + "] " + StandInServer.legacyText(components));
            } else {
                // a newline inside is printed as \n, so the message stays one line
                System.out.println("[chat -> " + player.getName() + "] " + BaseComponent.toLegacyText(components).replace("\n", "\\n") + " " + ComponentSerializer.toString(components));
            }
        }
    }
}
