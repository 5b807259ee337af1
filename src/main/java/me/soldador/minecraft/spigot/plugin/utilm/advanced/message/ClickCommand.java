/*
 * A clickable chat callback stays valid for a limited time and runs at most once: each callback is
 * stored under a string key, and a repeating timer ages and drops old keys. When a player runs
 * this command with one argument, the matching callback runs and its key is discarded. Calling
 * init starts the timer and destroy stops it, so entries only expire between those two calls.
 */
package me.soldador.minecraft.spigot.plugin.utilm.advanced.message;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import me.soldador.minecraft.spigot.plugin.utilm.Main;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.CommandExecutorAdvanced;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ClickCommand implements CommandExecutorAdvanced {
    /**
     * Keyed by the string that travels as the single command argument.
     */
    private final Map<String, ClickEntry> clickEntries = new LinkedHashMap<>();
    private final BukkitRunnable timer;

    public ClickCommand() {
        // Expired keys are first gathered here and removed after the loop, because removing from
        // the map while iterating its entry set would throw a ConcurrentModificationException.
        List<String> toRemove = new ArrayList<>();
        this.timer = new BukkitRunnable() {
            @Override
            public void run() {
                for (Map.Entry<String, ClickEntry> stringClickEntryEntry : ClickCommand.this.clickEntries.entrySet()) {
                    String key = stringClickEntryEntry.getKey();
                    ClickEntry entry = stringClickEntryEntry.getValue();
                    // With a start of 120 the count reaches 0 after 120 runs and turns negative on
                    // run 121, so an entry is dropped after about 121 seconds.
                    if (--entry.timer < 0) {
                        toRemove.add(key);
                    }
                }
                toRemove.forEach(ClickCommand.this.clickEntries::remove);
                toRemove.clear();
            }
        };
    }

    @Override
    public void init() {
        // A period of 20 ticks is one second at the normal server tick rate.
        this.timer.runTaskTimer(Main.instance, 0, 20);
    }

    @Override
    public void destroy() {
        this.timer.cancel();
    }

    public void schedule(String key, Consumer<CommandSender> click) {
        // Putting an existing key again replaces its callback and restarts its countdown at 120.
        this.clickEntries.put(key, new ClickEntry(click));
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Returning true in every branch keeps Bukkit from printing the command's usage text.
        if (!(commandSender instanceof Player)) {
            return true;
        }
        Player player = (Player) commandSender;
        if (args.length != 1) {
            return true;
        }
        String key = args[0];
        ClickEntry entry = this.clickEntries.get(key);
        if (entry != null) {
            entry.click.accept(player);
            // Removing after the call makes each key usable only once.
            this.clickEntries.remove(key);
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String label, String[] args) {
        return null;
    }

    /**
     * Returns the live map, so changes through it affect expiry and lookup directly.
     */
    public Map<String, ClickEntry> getStringMMap() {
        return clickEntries;
    }

    public BukkitRunnable getTimer() {
        return timer;
    }

    protected class ClickEntry {
        final Consumer<CommandSender> click;
        int timer = 120;

        ClickEntry(Consumer<CommandSender> click) {
            this.click = click;
        }
    }
}
