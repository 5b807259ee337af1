// Stand-in for the Bukkit API (org.bukkit.plugin.java.JavaPlugin): a plugin with its data folder, its
// config.yml and its plugin.yml commands. The stand-in server gives it these through init.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private boolean isEnabled;
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private File configFile;
    private FileConfiguration newConfig;

    // stand-in for the plugin loader's init
    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.configFile = new File(dataFolder, "config.yml");
    }

    public final Server getServer() { return server; }

    @Override
    public final String getName() { return description.getName(); }

    @Override
    public final File getDataFolder() { return dataFolder; }

    @Override
    public final PluginDescriptionFile getDescription() { return description; }

    @Override
    public final boolean isEnabled() { return isEnabled; }

    // public here since the stand-in server lives in another package
    public final void setEnabled(boolean enabled) {
        if (isEnabled == enabled) return;
        isEnabled = enabled;
        if (isEnabled) onEnable();
        else onDisable();
    }

    public FileConfiguration getConfig() {
        if (newConfig == null) reloadConfig();
        return newConfig;
    }

    // Loads <data folder>/config.yml; while that file is missing, the config.yml of the plugin's jar
    // (Bukkit's defaults) is what is read.
    public void reloadConfig() {
        if (configFile.exists()) {
            newConfig = YamlConfiguration.loadConfiguration(configFile);
            return;
        }
        InputStream defaults = getResource("config.yml");
        newConfig = defaults == null ? new YamlConfiguration() : YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8));
    }

    // copies the jar's config.yml into the data folder unless there is one
    public void saveDefaultConfig() {
        if (configFile.exists()) return;
        try (InputStream in = getResource("config.yml")) {
            if (in == null) throw new IllegalArgumentException("The embedded resource 'config.yml' cannot be found");
            Files.createDirectories(dataFolder.toPath());
            Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            System.err.println("Could not save config.yml to " + configFile);
            e.printStackTrace();
        }
    }

    public InputStream getResource(String filename) { return getClass().getClassLoader().getResourceAsStream(filename); }

    // null for a command this plugin does not declare in plugin.yml
    public PluginCommand getCommand(String name) {
        PluginCommand command = server.getPluginCommand(name.toLowerCase());
        return command != null && command.getPlugin() == this ? command : null;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
