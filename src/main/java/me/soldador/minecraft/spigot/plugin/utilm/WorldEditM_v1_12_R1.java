package me.soldador.minecraft.spigot.plugin.utilm;

import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.EditSessionFactory;
import com.sk89q.worldedit.MaxChangedBlocksException;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.bukkit.BukkitWorld;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.extent.clipboard.io.ClipboardFormat;
import com.sk89q.worldedit.extent.clipboard.io.ClipboardReader;
import com.sk89q.worldedit.function.operation.Operations;
import com.sk89q.worldedit.internal.LocalWorldAdapter;
import com.sk89q.worldedit.session.ClipboardHolder;
import com.sk89q.worldedit.util.io.Closer;
import com.sk89q.worldedit.world.registry.WorldData;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implementation on the legacy WorldEdit API, which works through Vector, WorldData and
 * LocalWorldAdapter.
 */
@SuppressWarnings("Duplicates")
public class WorldEditM_v1_12_R1 implements IWorldEditM {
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
        // Returns before any WorldEdit class is used when the plugin is absent.
        if (!isWorldEditInstalled()) return null;
        BukkitWorld bukkitWorld = new BukkitWorld(world);
        @SuppressWarnings("deprecation")
        LocalWorldAdapter localWorldAdapter = LocalWorldAdapter.adapt(bukkitWorld);
        @SuppressWarnings("deprecation")
        WorldData worldData = localWorldAdapter.getWorldData();
        try {
            // The Closer closes both streams when the block exits, also when reading throws.
            try (Closer closer = Closer.create()) {
                FileInputStream fileInputStream = closer.register(new FileInputStream(schematicFile));
                BufferedInputStream bufferedInputStream = closer.register(new BufferedInputStream(fileInputStream));
                @SuppressWarnings("deprecation")
                ClipboardFormat clipboardFormat = ClipboardFormat.SCHEMATIC;
                ClipboardReader clipboardReader = clipboardFormat.getReader(bufferedInputStream);
                Clipboard clipboard = clipboardReader.read(worldData);
                return new ClipboardM_v1_12_R1(clipboard);
            }
        } catch (IOException e) {
            // A missing or unreadable file is printed and reported as null, not rethrown.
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
        BukkitWorld bukkitWorld = new BukkitWorld(world);
        @SuppressWarnings("deprecation")
        LocalWorldAdapter localWorldAdapter = LocalWorldAdapter.adapt(bukkitWorld);
        @SuppressWarnings("deprecation")
        WorldData worldData = localWorldAdapter.getWorldData();
        Objects.requireNonNull(clipboardM);
        Clipboard clipboard = clipboardM.getClipboard();
        ClipboardHolder clipboardHolder = new ClipboardHolder(clipboard, worldData);
        WorldEdit worldEdit = WorldEdit.getInstance();
        EditSessionFactory editSessionFactory = worldEdit.getEditSessionFactory();
        // -1 sets no limit on the number of changed blocks.
        EditSession editSession = editSessionFactory.getEditSession(localWorldAdapter, -1);
        // Block coordinates are floored, so x = -0.5 pastes at block -1 and x = 3.9 at block 3.
        Vector pasteVector = new Vector(pasteLocation.getBlockX(), pasteLocation.getBlockY(), pasteLocation.getBlockZ());
        // Changes are buffered until flushQueue below, which still runs after a failed paste
        // because the catch does not return.
        editSession.enableQueue();
        try {
            Operations.completeLegacy(clipboardHolder.createPaste(editSession, worldData)
                    .to(pasteVector)
                    .ignoreAirBlocks(ignoreAirBlocks)
                    .build());
        } catch (MaxChangedBlocksException e) {
            // Blocks queued before the limit was hit are still flushed below.
            e.printStackTrace();
        }
        editSession.flushQueue();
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
        // Null when WorldEdit is absent or the file cannot be read; requireNonNull turns that into
        // a NullPointerException.
        ClipboardM clipboardM = loadSchematic(schematicFile, world);
        Objects.requireNonNull(clipboardM);
        pasteSchematic(clipboardM, pasteLocation, ignoreAirBlocks);
    }


}
