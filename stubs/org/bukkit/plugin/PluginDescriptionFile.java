// Stand-in for the Bukkit API (org.bukkit.plugin.PluginDescriptionFile): a plugin's plugin.yml, read with
// SnakeYAML: name, main, version, commands.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

/**
 * A missing name, main or version key becomes the string "null" here, where Bukkit throws
 * InvalidDescriptionException.
 */
public final class PluginDescriptionFile {
    private final String name;
    private final String main;
    private final String version;
    private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> map = new Yaml().load(stream);
        this.name = String.valueOf(map.get("name"));
        this.main = String.valueOf(map.get("main"));
        this.version = String.valueOf(map.get("version"));
        Map<String, Object> declared = (Map<String, Object>) map.get("commands");
        if (declared != null) {
            declared.forEach((command, settings) -> commands.put(command, settings == null ? Map.of() : (Map<String, Object>) settings));
        }
    }

    public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) {
        this.name = pluginName;
        this.version = pluginVersion;
        this.main = mainClass;
    }

    public String getName() { return name; }
    public String getMain() { return main; }
    public String getFullName() { return name + " v" + version; }
    public Map<String, Map<String, Object>> getCommands() { return commands; }
}
