/*
 * Combines Initer with Bukkit's command executor and tab completer, and by default suggests the
 * names of online players whose names start with the last typed argument, ignoring case.
 */
package me.soldador.minecraft.spigot.plugin.utilm.advanced;

import java.util.ArrayList;
import java.util.List;

import me.soldador.advanced.ini.Initer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public interface CommandExecutorAdvanced extends Initer, CommandExecutor, TabCompleter {

    @Override
    default List<String> onTabComplete(
            CommandSender sender,
            Command command,
            String alias,
            String[] args
    ) {
        String lastWord = (args.length > 0) ? args[args.length - 1] : null;
        // With no arguments, null is returned, which lets Bukkit fall back to its own default
        // completion.
        if (lastWord == null) return null;
        List<String> stringList = new ArrayList<>();
        for (Player player : Bukkit.getOnlinePlayers()) {
            String playerName = player.getName();
            // Matching is case-insensitive but the name is added in its real case: typing "st"
            // suggests "Steve".
            if (playerName.toLowerCase().startsWith(lastWord.toLowerCase())) stringList.add(player.getName());
        }
        return stringList;
    }

}
