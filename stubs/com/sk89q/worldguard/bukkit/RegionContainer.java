// Stand-in for WorldGuard's legacy API (com.sk89q.worldguard.bukkit.RegionContainer), keyed by Bukkit world;
// it asks the current API's container.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.managers.RegionManager;

import org.bukkit.World;

public class RegionContainer {
    public RegionManager get(World world) {
        return WorldGuard.getInstance().getPlatform().getRegionContainer().get(BukkitAdapter.adapt(world));
    }
}
