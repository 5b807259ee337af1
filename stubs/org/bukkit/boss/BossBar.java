// Stand-in for the Bukkit API (org.bukkit.boss.BossBar; a class here): a boss bar shown to its players;
// what they see change is printed as a bossbar line per player.
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.entity.Player;

/**
 * Has no getters, flags, colour or style, unlike Bukkit's interface; the bar keeps only its
 * players, title, progress and visibility.
 */
public class BossBar {
    private final List<Player> players = new ArrayList<>();
    private String title;
    private double progress = 1.0;
    private boolean visible = true;
    public BossBar(String title) { this.title = title == null ? "" : title; }

    public void addPlayer(Player player) {
        if (players.contains(player)) return;
        players.add(player);
        if (visible) show(player, "shown");
    }

    public void removePlayer(Player player) {
        if (players.remove(player) && visible) show(player, "removed");
    }

    public void setTitle(String title) {
        if (title == null) title = "";
        boolean changed = !title.equals(this.title);
        this.title = title;
        if (changed) showAll("updated");
    }

    public void setProgress(double progress) {
        if (progress < 0.0 || progress > 1.0) throw new IllegalArgumentException("Progress must be between 0.0 and 1.0 (" + progress + ")");
        boolean changed = progress != this.progress;
        this.progress = progress;
        if (changed) showAll("updated");
    }

    public void setVisible(boolean visible) {
        if (visible == this.visible) return;
        this.visible = visible;
        for (Player player : players) show(player, visible ? "visible" : "hidden");
    }

    private void showAll(String what) {
        if (visible) for (Player player : players) show(player, what);
    }

    private void show(Player player, String what) {
        System.out.println("[bossbar -> " + player.getName() + "] " + what + " \"" + title + "\" progress=" + progress);
    }
}
