// Stand-in for WorldGuard (com.sk89q.worldguard.protection.managers.RegionManager): one world's regions by id.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.Collections;
import java.util.Map;

public class RegionManager {
    private final Map<String, ProtectedRegion> regions;

    public RegionManager(Map<String, ProtectedRegion> regions) {
        // This is a live read-only view of the given map, not WorldGuard's snapshot taken on each
        // call.
        this.regions = Collections.unmodifiableMap(regions);
    }

    public Map<String, ProtectedRegion> getRegions() {
        return regions;
    }
}
