// Stand-in for WorldGuard's current API (com.sk89q.worldguard.WorldGuard): the singleton.
package com.sk89q.worldguard;

import com.sk89q.worldguard.internal.platform.WorldGuardPlatform;

public class WorldGuard {
    private static final WorldGuard instance = new WorldGuard();
    /**
     * The platform is fixed here, whereas WorldGuard's platform is set by its plugin when it is
     * enabled.
     */
    private final WorldGuardPlatform platform = new WorldGuardPlatform();

    private WorldGuard() {
    }

    public static WorldGuard getInstance() {
        return instance;
    }

    public WorldGuardPlatform getPlatform() {
        return platform;
    }
}
