/*
 * Plugin entry point that owns the shared plugin state. onEnable stores the static instance and a
 * new Ini, then calls refresh. refresh calls ini.destroy(), creates the command handlers and
 * managers, registers some as commands or event listeners, puts each into ini, and finally calls
 * ini.init(). onDisable calls ini.destroy() again.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import me.soldador.advanced.ini.Ini;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.delay.DelayManager;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.hologram.HologramManager;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.message.ClickCommand;
import me.soldador.minecraft.spigot.plugin.utilm.advanced.queue.QueueManager;
import me.soldador.minecraft.spigot.plugin.utilm.dragonbar.DragonBarManager;
import me.soldador.minecraft.spigot.plugin.utilm.gui.GuiManager;
import me.soldador.minecraft.spigot.plugin.utilm.gui2.Gui2Manager;
import me.soldador.minecraft.spigot.plugin.utilm.gui3.Gui3Manager;
import me.soldador.minecraft.spigot.plugin.utilm.next.NextActionManager;
import me.soldador.minecraft.spigot.plugin.utilm.next.NextActionManager2;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
    /**
     * Static handle for other classes, set at the start of onEnable and null before it runs.
     */
    public static Main instance;
    public static Ini ini;

    @Override
    public void onEnable()
    {
        instance = this;
        ini = new Ini();
        this.refresh();
    }

    @Override
    public void onDisable()
    {
        ini.destroy();
    }

    public void refresh()
    {
        // Runs before any new object is put, so calling refresh again starts by destroying what
        // ini currently holds.
        ini.destroy();
        UtilM.registerClassAsCommand(instance, "utilm", ini.put(new Command()));
        UtilM.registerClassAsCommand(instance, "click", ini.put(new ClickCommand()));
        UtilM.registerClassAsListener(instance, ini.put(new GuiManager()));
        UtilM.registerClassAsListener(instance, ini.put(new Gui2Manager()));
        // Put into ini but not registered as a listener, unlike the managers around it.
        ini.put(new Gui3Manager());
        UtilM.registerClassAsListener(instance, ini.put(new DelayManager()));
        UtilM.registerClassAsListener(instance, ini.put(new NextActionManager()));
        UtilM.registerClassAsListener(instance, ini.put(new NextActionManager2()));
        ini.put(new QueueManager());
        ini.put(new HologramManager());
        ini.put(new DragonBarManager());
        // Called last, after every object has been put and registered.
        ini.init();
    }
}
