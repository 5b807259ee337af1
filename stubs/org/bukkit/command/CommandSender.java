// Stand-in for the Bukkit API (org.bukkit.command.CommandSender): who runs a command and gets its replies.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean isOp();

    String getName();
}
