/*
 * Implements region queries against WorldGuard's legacy plugin API. Each method first checks that
 * a plugin named WorldGuard is loaded, then fetches the RegionManager for the relevant world
 * through WorldGuardPlugin.inst().getRegionContainer(). Region-box queries turn each protected
 * region's minimum and maximum points into a Region and ask Region.isIntersectsWith, while
 * location queries call ProtectedRegion.contains on the block coordinates. A missing plugin, or a
 * world with no RegionManager, yields an empty collection or false.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.bukkit.RegionContainer;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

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

@SuppressWarnings("Duplicates")
public class WorldGuardM_v1_12_R1 implements IWorldGuardM {
    @Override
    public boolean isWorldGuardInstalled() {
        PluginManager pluginManager = Bukkit.getPluginManager();
        Plugin plugin = pluginManager.getPlugin("WorldGuard");
        return (plugin != null);
    }

    @Override
    @NotNull
    public Collection<ProtectedRegion> getProtectedRegionCollection(@NotNull World world) {
        if (!isWorldGuardInstalled()) return new HashSet<>();
        WorldGuardPlugin worldGuardPlugin = WorldGuardPlugin.inst();
        RegionContainer regionContainer = worldGuardPlugin.getRegionContainer();
        RegionManager regionManager = regionContainer.get(world);
        // A world that WorldGuard holds no manager for gives an empty set rather than null,
        // keeping the @NotNull promise.
        if (regionManager == null) return new HashSet<>();
        Map<String, ProtectedRegion> regionIdProtectedRegionMap = regionManager.getRegions();
        return regionIdProtectedRegionMap.values();
    }

    @Override
    @NotNull
    public List<ProtectedRegion> getProtectedRegionListIntersectsWithRegion(@NotNull Region region) {
        if (!isWorldGuardInstalled()) return new ArrayList<>();
        WorldGuardPlugin worldGuardPlugin = WorldGuardPlugin.inst();
        RegionContainer regionContainer = worldGuardPlugin.getRegionContainer();
        Location minLocation = region.getMinLocation();
        // Only the minimum corner's world picks the RegionManager; the maximum corner's world is
        // never consulted.
        World world = minLocation.getWorld();
        RegionManager regionManager = regionContainer.get(world);
        if (regionManager == null) return new ArrayList<>();
        Map<String, ProtectedRegion> regionIdProtectedRegionMap = regionManager.getRegions();
        return regionIdProtectedRegionMap.values().stream()
                .filter(protectedRegion -> {
                    // Each protected region is reduced to the axis-aligned box between its minimum
                    // and maximum points. A non-cuboid region, such as a polygon, therefore counts
                    // as overlapping whenever its bounding box does.
                    BlockVector minimumPoint = protectedRegion.getMinimumPoint();
                    BlockVector maximumPoint = protectedRegion.getMaximumPoint();
                    // The box corners are placed in the query's world, which is the same world
                    // whose RegionManager supplied these regions.
                    Location location1 = new Location(world, minimumPoint.getBlockX(), minimumPoint.getBlockY(), minimumPoint.getBlockZ());
                    Location location2 = new Location(world, maximumPoint.getBlockX(), maximumPoint.getBlockY(), maximumPoint.getBlockZ());
                    Region protectedRegionBox = new Region(location1, location2);
                    return region.isIntersectsWith(protectedRegionBox);
                })
                .collect(Collectors.toList());
    }

    @Override
    public boolean isRegionIntersectsWithAnyProtectedRegion(@NotNull Region region) {
        if (!isWorldGuardInstalled()) return false;
        WorldGuardPlugin worldGuardPlugin = WorldGuardPlugin.inst();
        RegionContainer regionContainer = worldGuardPlugin.getRegionContainer();
        Location minLocation = region.getMinLocation();
        World world = minLocation.getWorld();
        RegionManager regionManager = regionContainer.get(world);
        if (regionManager == null) return false;
        Map<String, ProtectedRegion> regionIdProtectedRegionMap = regionManager.getRegions();
        // Same box test as getProtectedRegionListIntersectsWithRegion, so it gives the same answer
        // as checking that list for emptiness, but it returns at the first overlap.
        for (ProtectedRegion protectedRegion : regionIdProtectedRegionMap.values()) {
            BlockVector minimumPoint = protectedRegion.getMinimumPoint();
            BlockVector maximumPoint = protectedRegion.getMaximumPoint();
            Location location1 = new Location(world, minimumPoint.getBlockX(), minimumPoint.getBlockY(), minimumPoint.getBlockZ());
            Location location2 = new Location(world, maximumPoint.getBlockX(), maximumPoint.getBlockY(), maximumPoint.getBlockZ());
            Region protectedRegionBox = new Region(location1, location2);
            if (region.isIntersectsWith(protectedRegionBox)) return true;
        }
        return false;
    }

    @NotNull
    @Override
    public List<ProtectedRegion> getProtectedRegionListIntersectsWithLocation(@NotNull Location location) {
        if (!isWorldGuardInstalled()) return new ArrayList<>();
        WorldGuardPlugin worldGuardPlugin = WorldGuardPlugin.inst();
        RegionContainer regionContainer = worldGuardPlugin.getRegionContainer();
        World world = location.getWorld();
        RegionManager regionManager = regionContainer.get(world);
        if (regionManager == null) return new ArrayList<>();
        Map<String, ProtectedRegion> regionIdProtectedRegionMap = regionManager.getRegions();
        return regionIdProtectedRegionMap.values().stream()
                .filter(protectedRegion -> protectedRegion.contains(location.getBlockX(), location.getBlockY(), location.getBlockZ()))
                .collect(Collectors.toList());
    }

    @Override
    public boolean isLocationIntersectsWithAnyProtectedRegion(@NotNull Location location) {
        if (!isWorldGuardInstalled()) return false;
        WorldGuardPlugin worldGuardPlugin = WorldGuardPlugin.inst();
        RegionContainer regionContainer = worldGuardPlugin.getRegionContainer();
        World world = location.getWorld();
        RegionManager regionManager = regionContainer.get(world);
        if (regionManager == null) return false;
        Map<String, ProtectedRegion> regionIdProtectedRegionMap = regionManager.getRegions();
        for (ProtectedRegion protectedRegion : regionIdProtectedRegionMap.values()) {
            // Same containment test as the list method, returning on the first region that
            // contains the block.
            if (protectedRegion.contains(location.getBlockX(), location.getBlockY(), location.getBlockZ())) return true;
        }
        return false;
    }

}
