// Stand-in for the Bukkit API (org.bukkit.plugin.Plugin): an installed plugin.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
    String getName();

    File getDataFolder();

    PluginDescriptionFile getDescription();

    boolean isEnabled();
}
