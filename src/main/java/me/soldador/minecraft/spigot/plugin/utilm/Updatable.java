/*
 * Single-method contract for objects that can be told to update.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

public interface Updatable
{
    void update();
}
