/*
 * Routes WorldEdit schematic loading and pasting to one of two version-specific implementations,
 * chosen once when the class is initialized, based on the running server's version. Each static
 * method forwards to whichever implementation field is non-null, and checks the 1.12 one first.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WorldEditM {
    // Fields
    @NotNull
    private static Server server;
    @NotNull
    private static Version version;
    // Fields: Implements: IWorldEditM
    @Nullable
    private static WorldEditM_v1_12_R1 worldEditM_v1_12_r1;
    @Nullable
    private static WorldEditM_v1_13_R2 worldEditM_v1_13_r2;
    // Initial fields
    static {
        server = Bukkit.getServer();
        version = Version.getServerVersion(server);
        // Implements: IWorldEditM
        worldEditM_v1_12_r1 = version.isOlderOrSameThan(Version.v1_12_R3) ? new WorldEditM_v1_12_R1() : null;
        worldEditM_v1_13_r2 = version.isNewerOrSameThan(Version.v1_13_R1) ? new WorldEditM_v1_13_R2() : null;
    }

    @Nullable
    public static ClipboardM loadSchematic(@NotNull File schematicFile, @NotNull World world) {
        // Null also comes back from the 1.12 implementation itself when no WorldEdit plugin is
        // loaded or the file read throws an IOException.
        if (worldEditM_v1_12_r1 != null) {
            return worldEditM_v1_12_r1.loadSchematic(schematicFile, world);
        } else if (worldEditM_v1_13_r2 != null) {
            return worldEditM_v1_13_r2.loadSchematic(schematicFile, world);
        }
        return null;
    }

    public static void pasteSchematic(@NotNull ClipboardM clipboardM, @NotNull Location pasteLocation, boolean ignoreAirBlocks) {
        if (worldEditM_v1_12_r1 != null) {
            worldEditM_v1_12_r1.pasteSchematic(clipboardM, pasteLocation, ignoreAirBlocks);
        } else if (worldEditM_v1_13_r2 != null) {
            worldEditM_v1_13_r2.pasteSchematic(clipboardM, pasteLocation, ignoreAirBlocks);
        }
    }


    public static void pasteSchematic(@NotNull File schematicFile, @NotNull Location pasteLocation, boolean ignoreAirBlocks) {
        if (worldEditM_v1_12_r1 != null) {
            worldEditM_v1_12_r1.pasteSchematic(schematicFile, pasteLocation, ignoreAirBlocks);
        } else if (worldEditM_v1_13_r2 != null) {
            worldEditM_v1_13_r2.pasteSchematic(schematicFile, pasteLocation, ignoreAirBlocks);
        }
    }
}
