// Stand-in for WorldGuard's current API (com.sk89q.worldguard.protection.regions.RegionContainer). Regions are
// cuboids read, on each call, from <WorldGuard data folder>/regions.txt, one a line:
// `<world> <id> <x1> <y1> <z1> <x2> <y2> <z2>` (`#` starts a comment). A world with no line (or no file)
// gets a manager with no regions.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.World;
import com.sk89q.worldguard.protection.managers.RegionManager;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;

public class RegionContainer {
    public RegionManager get(World world) {
        String worldName = world.getWorld().getName();
        File file = new File(Bukkit.getPluginManager().getPlugin("WorldGuard").getDataFolder(), "regions.txt");
        Map<String, ProtectedRegion> regions = new LinkedHashMap<>();
        if (!file.isFile()) return new RegionManager(regions);
        List<String> lines;
        try {
            lines = Files.readAllLines(file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).replaceFirst("#.*", "").trim();
            if (line.isEmpty()) continue;
            String[] parts = line.split("\\s+");
            int[] c = new int[6];
            try {
                if (parts.length != 8) throw new IllegalArgumentException("expected <world> <id> <x1> <y1> <z1> <x2> <y2> <z2>");
                for (int j = 0; j < 6; j++) c[j] = Integer.parseInt(parts[j + 2]);
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException("regions.txt line " + (i + 1) + ": " + e.getMessage(), e);
            }
            if (!parts[0].equals(worldName)) continue;
            ProtectedRegion region = new ProtectedRegion(parts[1], BlockVector3.at(c[0], c[1], c[2]), BlockVector3.at(c[3], c[4], c[5]));
            regions.put(region.getId(), region);
        }
        return new RegionManager(regions);
    }
}
