/*
 * Joins the listener and command interfaces so one class can serve as both.
 */
package me.soldador.minecraft.spigot.plugin.utilm.advanced;

public interface ListenerAndCommandAdvanced extends ListenerAdvanced, CommandExecutorAdvanced {

}
