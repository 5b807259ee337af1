// Stand-in for WorldGuard's legacy API (com.sk89q.worldguard.bukkit.WorldGuardPlugin): the singleton the
// legacy API reaches regions through. The server registers the plugin named WorldGuard on its own.
package com.sk89q.worldguard.bukkit;

public class WorldGuardPlugin {
    private static final WorldGuardPlugin instance = new WorldGuardPlugin();
    private final RegionContainer regionContainer = new RegionContainer();

    private WorldGuardPlugin() {
    }

    public static WorldGuardPlugin inst() {
        return instance;
    }

    public RegionContainer getRegionContainer() {
        return regionContainer;
    }
}
