/*
 * Holds the map from each player to their open Gui2 and registers the listener when constructed;
 * destroy closes the inventory of every online player.
 */
package me.soldador.minecraft.spigot.plugin.utilm.gui2

import me.soldador.minecraft.spigot.plugin.utilm.Main
import me.soldador.minecraft.spigot.plugin.utilm.UtilM
import me.soldador.minecraft.spigot.plugin.utilm.advanced.ListenerAdvanced
import org.bukkit.Bukkit
import org.bukkit.entity.Player

class Gui2Manager : ListenerAdvanced {

    init {
        UtilM.registerClassAsListener(Main.instance, Main.ini.put(Gui2Listener()))
    }

    val playerGui2Map = HashMap<Player, Gui2>()

    override fun destroy() {
        Bukkit.getOnlinePlayers().forEach {player -> player.closeInventory() }
    }

}
