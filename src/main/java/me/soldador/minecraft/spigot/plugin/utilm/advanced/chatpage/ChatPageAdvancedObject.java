/*
 * Contract for a paged entry: draw itself given its 1-based position, the recipient and the pager.
 */
package me.soldador.minecraft.spigot.plugin.utilm.advanced.chatpage;

import org.bukkit.command.CommandSender;

public interface ChatPageAdvancedObject {

    void render(int position, CommandSender commandSender, ChatPageAdvanced chatPageAdvanced);

}
