/*
 * Contract for WorldEdit schematic support: callers can check whether WorldEdit is installed, load
 * a schematic file for a world into a ClipboardM (possibly null), and paste it or a file at a
 * location, optionally skipping air blocks.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.World;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IWorldEditM {
    boolean isWorldEditInstalled();

    @Nullable
    ClipboardM loadSchematic(@NotNull File schematicFile, @NotNull World world);

    void pasteSchematic(@NotNull ClipboardM clipboard, @NotNull Location location, boolean ignoreAirBlocks);

    void pasteSchematic(@NotNull File schematicFile, @NotNull Location location, boolean ignoreAirBlocks);
}
