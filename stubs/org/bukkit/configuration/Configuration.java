// Stand-in for the Bukkit API (org.bukkit.configuration.Configuration): the root section of a
// configuration (a class here, an interface in Bukkit).
package org.bukkit.configuration;

public class Configuration extends ConfigurationSection {
    public Configuration() { super(null); }
}
