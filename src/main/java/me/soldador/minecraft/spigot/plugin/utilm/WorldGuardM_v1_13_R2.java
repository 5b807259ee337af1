/*
 * Answers WorldGuard region queries for a Bukkit world or location, and returns empty results or
 * false when no plugin named WorldGuard is loaded. Each query repeats the same lookup chain: it
 * adapts the Bukkit world to a WorldEdit world, then gets the region manager for that world from
 * WorldGuard's region container. It then tests every region. Area queries compare the region's
 * min/max bounding box with Region.isIntersectsWith, and point queries use
 * ProtectedRegion.contains. No state is kept between calls, so each call resolves WorldGuard
 * again.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.internal.platform.WorldGuardPlatform;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import com.sk89q.worldguard.protection.regions.RegionContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.jetbrains.annotations.NotNull;

public class WorldGuardM_v1_13_R2 implements IWorldGuardM {

    @Override
    public boolean isWorldGuardInstalled() {
        PluginManager pluginManager = Bukkit.getPluginManager();
        // Only checks that the plugin is loaded under this exact name; whether it is enabled is
        // not checked.
        Plugin plugin = pluginManager.getPlugin("WorldGuard");
        return plugin != null;
    }

    @NotNull
    @Override
    public Collection<ProtectedRegion> getProtectedRegionCollection(@NotNull World world) {
        // A fresh empty set is returned rather than null, so callers can iterate without a null
        // check.
        if (!isWorldGuardInstalled()) return new HashSet<>();
        com.sk89q.worldedit.world.World adaptWorld = BukkitAdapter.adapt(world);
        WorldGuard worldGuard = WorldGuard.getInstance();
        WorldGuardPlatform worldGuardPlatform = worldGuard.getPlatform();
        RegionContainer regionContainer = worldGuardPlatform.getRegionContainer();
        RegionManager regionManager = regionContainer.get(adaptWorld);
        // The container yields no manager for some worlds; that case is treated like "no regions"
        // instead of failing.
        if (regionManager == null) return new HashSet<>();
        Map<String, ProtectedRegion> regionIdProtectedRegionMap = regionManager.getRegions();
        return regionIdProtectedRegionMap.values();
    }

    @NotNull
    @Override
    public List<ProtectedRegion> getProtectedRegionListIntersectsWithRegion(@NotNull Region region) {
        if (!isWorldGuardInstalled()) return new ArrayList<>();
        // The query's world is taken from its min corner, so the region is assumed to lie in a
        // single world.
        Location minLocation = region.getMinLocation();
        World world = minLocation.getWorld();
        com.sk89q.worldedit.world.World adaptWorld = BukkitAdapter.adapt(world);
        WorldGuard worldGuard = WorldGuard.getInstance();
        WorldGuardPlatform worldGuardPlatform = worldGuard.getPlatform();
        RegionContainer regionContainer = worldGuardPlatform.getRegionContainer();
        RegionManager regionManager = regionContainer.get(adaptWorld);
        if (regionManager == null) return new ArrayList<>();
        Map<String, ProtectedRegion> regionIdProtectedRegionMap = regionManager.getRegions();
        // Each protected region is reduced to the box spanned by its minimum and maximum points,
        // so a non-cuboid region is tested by its bounding box. For example, min (0,0,0) and max
        // (10,255,10) become a Region between those two block corners in the query's world.
        return regionIdProtectedRegionMap.values().stream().filter(protectedRegion -> {
            BlockVector3 minimumPoint = protectedRegion.getMinimumPoint();
            BlockVector3 maximumPoint = protectedRegion.getMaximumPoint();
            Location location1 = new Location(world, minimumPoint.getBlockX(), minimumPoint.getBlockY(), minimumPoint.getBlockZ());
            Location location2 = new Location(world, maximumPoint.getBlockX(), maximumPoint.getBlockY(), maximumPoint.getBlockZ());
            Region protectedRegionBox = new Region(location1, location2);
            return region.isIntersectsWith(protectedRegionBox);
        }).collect(Collectors.toList());
    }

    /**
     * Same box test as the list variant, but it returns on the first hit instead of collecting
     * every match.
     */
    @Override
    public boolean isRegionIntersectsWithAnyProtectedRegion(@NotNull Region region) {
        if (!isWorldGuardInstalled()) return false;
        Location minLocation = region.getMinLocation();
        World world = minLocation.getWorld();
        com.sk89q.worldedit.world.World adaptWorld = BukkitAdapter.adapt(world);
        WorldGuard worldGuard = WorldGuard.getInstance();
        WorldGuardPlatform worldGuardPlatform = worldGuard.getPlatform();
        RegionContainer regionContainer = worldGuardPlatform.getRegionContainer();
        RegionManager regionManager = regionContainer.get(adaptWorld);
        if (regionManager == null) return false;
        Map<String, ProtectedRegion> regionIdProtectedRegionMap = regionManager.getRegions();
        for (ProtectedRegion protectedRegion : regionIdProtectedRegionMap.values()) {
            BlockVector3 minimumPoint = protectedRegion.getMinimumPoint();
            BlockVector3 maximumPoint = protectedRegion.getMaximumPoint();
            Location location1 = new Location(world, minimumPoint.getBlockX(), minimumPoint.getBlockY(), minimumPoint.getBlockZ());
            Location location2 = new Location(world, maximumPoint.getBlockX(), maximumPoint.getBlockY(), maximumPoint.getBlockZ());
            Region protectedRegionBox = new Region(location1, location2);
            // Misses are skipped; the first intersecting box ends the scan with true.
            if (!region.isIntersectsWith(protectedRegionBox)) continue;
            return true;
        }
        return false;
    }

    @NotNull
    @Override
    public List<ProtectedRegion> getProtectedRegionListIntersectsWithLocation(@NotNull Location location) {
        if (!isWorldGuardInstalled()) return new ArrayList<>();
        World world = location.getWorld();
        com.sk89q.worldedit.world.World adaptWorld = BukkitAdapter.adapt(world);
        WorldGuard worldGuard = WorldGuard.getInstance();
        WorldGuardPlatform worldGuardPlatform = worldGuard.getPlatform();
        RegionContainer regionContainer = worldGuardPlatform.getRegionContainer();
        RegionManager regionManager = regionContainer.get(adaptWorld);
        if (regionManager == null) return new ArrayList<>();
        Map<String, ProtectedRegion> regionIdProtectedRegionMap = regionManager.getRegions();
        // Unlike the area queries, this uses the region's own contains test, so the region's exact
        // shape counts. The location is reduced to block coordinates first: x = -0.5 gives block
        // -1.
        return regionIdProtectedRegionMap.values().stream()
                .filter(protectedRegion -> protectedRegion.contains(
                        location.getBlockX(),
                        location.getBlockY(),
                        location.getBlockZ()
                ))
                .collect(Collectors.toList());
    }

    /**
     * Early-exit form of the point query; it returns false when the world has no regions or none
     * contains the block.
     */
    @Override
    public boolean isLocationIntersectsWithAnyProtectedRegion(@NotNull Location location) {
        if (!isWorldGuardInstalled()) return false;
        World world = location.getWorld();
        com.sk89q.worldedit.world.World adaptWorld = BukkitAdapter.adapt(world);
        WorldGuard worldGuard = WorldGuard.getInstance();
        WorldGuardPlatform worldGuardPlatform = worldGuard.getPlatform();
        RegionContainer regionContainer = worldGuardPlatform.getRegionContainer();
        RegionManager regionManager = regionContainer.get(adaptWorld);
        if (regionManager == null) return false;
        Map<String, ProtectedRegion> regionIdProtectedRegionMap = regionManager.getRegions();
        for (ProtectedRegion protectedRegion : regionIdProtectedRegionMap.values()) {
            if (!protectedRegion.contains(
                    location.getBlockX(),
                    location.getBlockY(),
                    location.getBlockZ()
            )) continue;
            return true;
        }
        return false;
    }

}
