/*
 * Contract for WorldGuard region queries: callers can check whether WorldGuard is installed, list
 * a world's protected regions, and find regions that intersect a given Region or Location.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.jetbrains.annotations.NotNull;

public interface IWorldGuardM {
    boolean isWorldGuardInstalled();

    @NotNull
    Collection<ProtectedRegion> getProtectedRegionCollection(@NotNull World world);

    @NotNull
    List<ProtectedRegion> getProtectedRegionListIntersectsWithRegion(@NotNull Region region);

    /**
     * Yes-or-no form of the Region query above, for callers that only need to know whether any
     * region overlaps.
     */
    boolean isRegionIntersectsWithAnyProtectedRegion(@NotNull Region region);

    @NotNull
    List<ProtectedRegion> getProtectedRegionListIntersectsWithLocation(@NotNull Location location);

    /**
     * Yes-or-no form of the Location query above.
     */
    boolean isLocationIntersectsWithAnyProtectedRegion(@NotNull Location location);
}
