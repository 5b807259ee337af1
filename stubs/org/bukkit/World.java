// Stand-in for the Bukkit API (org.bukkit.World; a class here): a world of blocks (STONE below y=64, AIR
// above until set) that prints the particles, effects and drops it shows to the players in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    public List<Player> getPlayers() {
        List<Player> players = new ArrayList<>();
        for (Player player : Bukkit.getOnlinePlayers()) if (player.getWorld() == this) players.add(player);
        return players;
    }

    public synchronized Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z, y < 64 ? Material.STONE : Material.AIR));
    }

    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    /**
     * Particles that need data, such as REDSTONE, are printed here without it; Bukkit throws for
     * those unless the data is given.
     */
    public void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        System.out.println("[particle] " + particle.name() + " at " + name + " " + x + "," + y + "," + z + " count=" + count
                + " offset=" + offsetX + "," + offsetY + "," + offsetZ + " extra=" + extra);
    }

    public void playEffect(Location location, Effect effect, int data) {
        System.out.println("[effect] " + effect.name() + " at " + name + " " + location.getX() + "," + location.getY() + "," + location.getZ() + " data=" + data);
    }

    public Item dropItem(Location location, ItemStack item) {
        System.out.println("[drop] " + item + " at " + name + " " + location.getX() + "," + location.getY() + "," + location.getZ());
        return new Item(location);
    }
}
