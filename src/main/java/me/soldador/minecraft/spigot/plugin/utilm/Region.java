package me.soldador.minecraft.spigot.plugin.utilm;

import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.World;
import org.jetbrains.annotations.NotNull;

/**
 * An axis-aligned box between two corners in one world. Bounds are inclusive on every axis, so
 * two boxes that only touch still intersect.
 */
public class Region {
    // Fields
    @NotNull
    private final Location minLocation;
    @NotNull
    private final Location maxLocation;

    /**
     * The corners may be given in any order: min and max are taken per axis. The world is the first
     * corner's.
     */
    public Region(@NotNull Location location1, @NotNull Location location2) {
        World world = location1.getWorld();
        minLocation = new Location(world, Math.min(location1.getX(), location2.getX()),
                Math.min(location1.getY(), location2.getY()), Math.min(location1.getZ(), location2.getZ()));
        maxLocation = new Location(world, Math.max(location1.getX(), location2.getX()),
                Math.max(location1.getY(), location2.getY()), Math.max(location1.getZ(), location2.getZ()));
    }

    @NotNull
    public Location getMinLocation() {
        return minLocation;
    }

    @NotNull
    public Location getMaxLocation() {
        return maxLocation;
    }

    /**
     * Regions in different worlds never intersect.
     */
    public boolean isIntersectsWith(@NotNull Region region) {
        if (!Objects.equals(minLocation.getWorld(), region.minLocation.getWorld())) return false;
        return minLocation.getX() <= region.maxLocation.getX() && region.minLocation.getX() <= maxLocation.getX()
                && minLocation.getY() <= region.maxLocation.getY() && region.minLocation.getY() <= maxLocation.getY()
                && minLocation.getZ() <= region.maxLocation.getZ() && region.minLocation.getZ() <= maxLocation.getZ();
    }
}
