// Stand-in for the Bukkit API (org.bukkit.command.Command): a command with its usage; the default
// tab completion offers the names of online players, as Bukkit's does.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public abstract class Command {
    private final String usage;

    protected Command(String usage) { this.usage = usage; }

    public String getUsage() { return usage; }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        if (args.length == 0) return new ArrayList<>();
        String last = args[args.length - 1].toLowerCase();
        List<String> names = new ArrayList<>();
        for (Player player : Bukkit.getOnlinePlayers()) if (player.getName().toLowerCase().startsWith(last)) names.add(player.getName());
        names.sort(String.CASE_INSENSITIVE_ORDER);
        return names;
    }
}
