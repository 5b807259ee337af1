/*
 * Answers WorldGuard region queries by forwarding to a version-specific implementation picked once
 * in the static initializer from the server version. The queries cover all regions of a world, the
 * regions overlapping a Region box, and the regions containing a Location. The 1.12 implementation
 * is built at or below Version.v1_12_R3 and the 1.13 one at or above Version.v1_13_R1. Each method
 * tries the 1.12 field first, and when neither field is set it returns a new empty collection or
 * false instead of null.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WorldGuardM {
    // Fields
    @NotNull
    private static Server server;
    @NotNull
    private static Version version;
    // Fields: Implements: IWorldGuardM
    @Nullable
    private static WorldGuardM_v1_12_R1 worldGuardM_v1_12_r1;
    @Nullable
    private static WorldGuardM_v1_13_R2 worldGuardM_v1_13_r2;
    // Initial fields
    static {
        server = Bukkit.getServer();
        version = Version.getServerVersion(server);
        // Implements: IWorldGuardM
        worldGuardM_v1_12_r1 = version.isOlderOrSameThan(Version.v1_12_R3) ? new WorldGuardM_v1_12_R1() : null;
        worldGuardM_v1_13_r2 = version.isNewerOrSameThan(Version.v1_13_R1) ? new WorldGuardM_v1_13_R2() : null;
    }

    @NotNull
    public static Collection<ProtectedRegion> getProtectedRegionCollection(@NotNull World world) {
        if (worldGuardM_v1_12_r1 != null) {
            return worldGuardM_v1_12_r1.getProtectedRegionCollection(world);
        } else if (worldGuardM_v1_13_r2 != null) {
            return worldGuardM_v1_13_r2.getProtectedRegionCollection(world);
        }
        // A fresh HashSet keeps the @NotNull contract when no implementation matched the server
        // version.
        return new HashSet<>();
    }

    @NotNull
    public static List<ProtectedRegion> getProtectedRegionListIntersectsWithRegion(@NotNull Region region) {
        if (worldGuardM_v1_12_r1 != null) {
            return worldGuardM_v1_12_r1.getProtectedRegionListIntersectsWithRegion(region);
        } else if (worldGuardM_v1_13_r2 != null) {
            return worldGuardM_v1_13_r2.getProtectedRegionListIntersectsWithRegion(region);
        }
        return new ArrayList<>();
    }

    public static boolean isRegionIntersectsWithAnyProtectedRegion(@NotNull Region region) {
        if (worldGuardM_v1_12_r1 != null) {
            return worldGuardM_v1_12_r1.isRegionIntersectsWithAnyProtectedRegion(region);
        } else if (worldGuardM_v1_13_r2 != null) {
            return worldGuardM_v1_13_r2.isRegionIntersectsWithAnyProtectedRegion(region);
        }
        // False here means no supported implementation was available, which a caller cannot tell
        // apart from a real "no overlap" answer.
        return false;
    }

    @NotNull
    public static List<ProtectedRegion> getProtectedRegionListIntersectsWithLocation(@NotNull Location location) {
        if (worldGuardM_v1_12_r1 != null) {
            return worldGuardM_v1_12_r1.getProtectedRegionListIntersectsWithLocation(location);
        } else if (worldGuardM_v1_13_r2 != null) {
            return worldGuardM_v1_13_r2.getProtectedRegionListIntersectsWithLocation(location);
        }
        return new ArrayList<>();
    }

    public static boolean isLocationIntersectsWithAnyProtectedRegion(@NotNull Location location) {
        if (worldGuardM_v1_12_r1 != null) {
            return worldGuardM_v1_12_r1.isLocationIntersectsWithAnyProtectedRegion(location);
        } else if  (worldGuardM_v1_13_r2 != null) {
            return worldGuardM_v1_13_r2.isLocationIntersectsWithAnyProtectedRegion(location);
        }
        return false;
    }
}
