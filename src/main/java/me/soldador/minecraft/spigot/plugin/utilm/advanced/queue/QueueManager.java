/*
 * Each online player has an ordered list of queued actions. Building the manager also puts the
 * listener and scheduler into Main.ini, and the object put returns is registered as the event
 * listener. init covers players who were already online before the listener could see them join.
 */
package me.soldador.minecraft.spigot.plugin.utilm.advanced.queue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.soldador.advanced.ini.Initer;
import me.soldador.minecraft.spigot.plugin.utilm.Main;
import me.soldador.minecraft.spigot.plugin.utilm.UtilM;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class QueueManager implements Initer {
    private final Map<Player, List<QueueAction>> playerQueueActionListMap;

    public QueueManager() {
        this.playerQueueActionListMap = new HashMap<>();
        UtilM.registerClassAsListener(Main.instance, Main.ini.put(new QueueListener()));
        Main.ini.put(new QueueScheduler());
    }

    public void init() {
        Bukkit.getOnlinePlayers().forEach(this::add);
    }

    public void destroy() {
        this.playerQueueActionListMap.clear();
    }

    public void register(QueueAction queueAction) {
        // The player must already have a list from add; for an unknown player get returns null and
        // this throws a NullPointerException.
        this.playerQueueActionListMap.get(queueAction.getPlayer()).add(queueAction);
    }

    public void add(Player player) {
        // Calling add for a player who already has a queue replaces it with an empty one and drops
        // the queued actions.
        this.playerQueueActionListMap.put(player, new ArrayList<>());
    }

    public void del(Player player) {
        this.playerQueueActionListMap.remove(player);
    }

    public Map<Player, List<QueueAction>> getPlayerQueueActionListMap() {
        return playerQueueActionListMap;
    }
}
