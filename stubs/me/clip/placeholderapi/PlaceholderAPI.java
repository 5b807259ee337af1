// Stand-in for PlaceholderAPI (me.clip.placeholderapi.PlaceholderAPI): only the player expansion's %player_name%.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {

    // Like the player expansion: an empty name when there is no player; other placeholders stay as they are.
    public static String setPlaceholders(Player player, String text) {
        return text.replace("%player_name%", player == null ? "" : player.getName());
    }
}
