// Stand-in for the Bukkit API (org.bukkit.command.Command): a named command with its usage; the default
// tab completion offers the names of online players, as Bukkit's does.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public abstract class Command {
    private final String name;
    private final String usage;

    protected Command(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    public String getName() { return name; }
    public String getUsage() { return usage; }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        if (args.length == 0) return new ArrayList<>();
        String last = args[args.length - 1].toLowerCase();
        List<String> names = new ArrayList<>();
        for (Player player : Bukkit.getOnlinePlayers()) if (player.getName().toLowerCase().startsWith(last)) names.add(player.getName());
        names.sort(String.CASE_INSENSITIVE_ORDER);
        return names;
    }
}
