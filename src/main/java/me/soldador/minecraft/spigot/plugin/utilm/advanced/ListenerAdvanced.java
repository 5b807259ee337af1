/*
 * Marks a type as both an Initer and a Bukkit event listener.
 */
package me.soldador.minecraft.spigot.plugin.utilm.advanced;

import me.soldador.advanced.ini.Initer;

import org.bukkit.event.Listener;

public interface ListenerAdvanced extends Initer, Listener {

}
