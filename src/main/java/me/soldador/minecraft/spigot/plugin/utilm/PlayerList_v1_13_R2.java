/*
 * Newer-server implementation that hands the header and footer straight to the Player method of
 * the same name.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import org.bukkit.entity.Player;

public class PlayerList_v1_13_R2 implements IPlayerList
{
    @Override
    public void setPlayerListHeaderFooter(@Nonnull Player player, @Nullable String header, @Nullable String footer)
    {
        player.setPlayerListHeaderFooter(header, footer);
    }
}
