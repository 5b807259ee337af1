// Stand-in for the Bukkit API (org.bukkit.configuration.InvalidConfigurationException): text that is
// not a valid configuration.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException(String msg) { super(msg); }

    public InvalidConfigurationException(Throwable cause) { super(cause); }
}
