package me.soldador.minecraft.spigot.plugin.utilm;

import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.EditSessionFactory;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.WorldEditException;
import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.extent.clipboard.io.ClipboardFormat;
import com.sk89q.worldedit.extent.clipboard.io.ClipboardFormats;
import com.sk89q.worldedit.extent.clipboard.io.ClipboardReader;
import com.sk89q.worldedit.function.operation.Operation;
import com.sk89q.worldedit.function.operation.Operations;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.session.ClipboardHolder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implementation on the WorldEdit API from 1.13 on, which works through BukkitAdapter and
 * BlockVector3.
 */
@SuppressWarnings("Duplicates")
public class WorldEditM_v1_13_R2 implements IWorldEditM {
    /**
     * @return true if the WorldEdit plugin is installed in the server
     * otherwise false.
     */
    @Override
    public boolean isWorldEditInstalled() {
        PluginManager pluginManager = Bukkit.getPluginManager();
        Plugin plugin = pluginManager.getPlugin("WorldEdit");
        return (plugin != null);
    }

    @Override
    @Nullable
    public ClipboardM loadSchematic(@NotNull File schematicFile, @NotNull World world) {
        if (!isWorldEditInstalled()) return null;
        // The format is detected from the file, and an unknown format returns null before the file
        // is opened.
        ClipboardFormat clipboardFormat = ClipboardFormats.findByFile(schematicFile);
        if (clipboardFormat == null) return null;
        Path schematicFilePath = schematicFile.toPath();
        try {
            try (InputStream inputStream = Files.newInputStream(schematicFilePath);
                 ClipboardReader clipboardReader = clipboardFormat.getReader(inputStream)) {
                Clipboard clipboard = clipboardReader.read();
                return new ClipboardM_v1_13_R2(clipboard);
            }
        } catch (IOException e) {
            // Read failures are printed, as in the 1.12 implementation, and return null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Pastes a schematich in an existing clipboard to the given location.
     *
     * @param clipboardM  Loaded existing clipboard.
     * @param ignoreAirBlocks do not paste air blocks.
     * @param pasteLocation The location where the schematic should be pasted.
     */
    @Override
    public void pasteSchematic(@NotNull ClipboardM clipboardM, @NotNull Location pasteLocation, boolean ignoreAirBlocks) {
        if (!isWorldEditInstalled()) return;
        World world = pasteLocation.getWorld();
        com.sk89q.worldedit.world.World adaptWorld = BukkitAdapter.adapt(world);
        Objects.requireNonNull(clipboardM);
        WorldEdit worldEdit = WorldEdit.getInstance();
        EditSessionFactory editSessionFactory = worldEdit.getEditSessionFactory();
        BlockVector3 pasteVector = BlockVector3.at(pasteLocation.getBlockX(), pasteLocation.getBlockY(), pasteLocation.getBlockZ());
        // -1 sets no limit on changed blocks; closing the session at the end of the try writes its
        // changes to the world.
        try (EditSession editSession = editSessionFactory.getEditSession(adaptWorld, -1)) {
            Clipboard clipboard = clipboardM.getClipboard();
            Operation operation = new ClipboardHolder(clipboard)
                    .createPaste(editSession)
                    .to(pasteVector)
                    .ignoreAirBlocks(ignoreAirBlocks)
                    .build();
            Operations.complete(operation);
        } catch (WorldEditException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pastes a schematich to the given location.
     * NOTE: This operation is a bit expensive as it loads the data from the given files entirely.
     * It is advisable to use this version to paste a schematic only once. For any schematic that has to be pasted
     * multiple times, {@link #pasteSchematic(ClipboardM, Location, boolean)}.
     *
     * @param schematicFile  Schematic file to load.
     * @param ignoreAirBlocks do not paste air blocks.
     * @param pasteLocation The location where the schematic should be pasted.
     */
    @SuppressWarnings("JavadocReference")
    @Override
    public void pasteSchematic(@NotNull File schematicFile, @NotNull Location pasteLocation, boolean ignoreAirBlocks) {
        if (!isWorldEditInstalled()) return;
        World world = pasteLocation.getWorld();
        // Null when WorldEdit is absent, the format is unknown or reading fails; requireNonNull
        // turns that into a NullPointerException.
        ClipboardM clipboardM = loadSchematic(schematicFile, world);
        Objects.requireNonNull(clipboardM);
        pasteSchematic(clipboardM, pasteLocation, ignoreAirBlocks);
    }


}
