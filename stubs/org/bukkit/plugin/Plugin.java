// Stand-in for the Bukkit API (org.bukkit.plugin.Plugin): an installed plugin.
package org.bukkit.plugin;

import java.io.File;
import org.bukkit.Server;

public interface Plugin {
    String getName();

    File getDataFolder();

    PluginDescriptionFile getDescription();

    Server getServer();

    boolean isEnabled();
}
