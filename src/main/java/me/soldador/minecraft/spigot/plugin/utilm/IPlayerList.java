package me.soldador.minecraft.spigot.plugin.utilm;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import org.bukkit.entity.Player;

/**
 * Sends the tab-list header and footer to one player. Per the Javadoc, either part may be null.
 */
public interface IPlayerList {
    /**
     * Отправляет список информации вкладки клиента.
     *
     * @param player игрок, которому адресован список
     * @param header заголовок таблицы, или null
     * @param footer нижний колонтитул таблицы, или null
     */
    public void setPlayerListHeaderFooter(final @Nonnull Player player, final @Nullable String header,
                                          final @Nullable String footer);
}
