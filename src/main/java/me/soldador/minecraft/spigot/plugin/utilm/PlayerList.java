/*
 * Sets a player's tab-list header and footer through a version-specific helper. The server version
 * picks the helper: 1.12 R3 or older uses PlayerList_v1_12_R1, 1.13 R1 or newer uses
 * PlayerList_v1_13_R2, and a new helper is created on each call.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerList implements IPlayerList
{
    @Override
    public void setPlayerListHeaderFooter(@Nonnull Player player, @Nullable String header, @Nullable String footer)
    {
        Version serverVersion = Version.getServerVersion(Bukkit.getServer());
        if (serverVersion.isOlderOrSameThan(Version.v1_12_R3))
        {
            PlayerList_v1_12_R1 playerList_v1_12_r1 = new PlayerList_v1_12_R1();
            playerList_v1_12_r1.setPlayerListHeaderFooter(player, header, footer);
        }
        if (serverVersion.isNewerOrSameThan(Version.v1_13_R1))
        {
            PlayerList_v1_13_R2 playerList_v1_13_r2 = new PlayerList_v1_13_R2();
            playerList_v1_13_r2.setPlayerListHeaderFooter(player, header, footer);
        }
    }
}
