package me.soldador.minecraft.spigot.plugin.utilm;

import com.sk89q.worldedit.extent.clipboard.Clipboard;

import org.jetbrains.annotations.NotNull;

/**
 * A loaded schematic, kept so that it can be pasted many times without reading the file again.
 * Each WorldEdit implementation wraps its clipboard in its own subclass.
 */
public abstract class ClipboardM {
    // Fields
    @NotNull
    private final Clipboard clipboard;

    protected ClipboardM(@NotNull Clipboard clipboard) {
        this.clipboard = clipboard;
    }

    @NotNull
    public Clipboard getClipboard() {
        return clipboard;
    }
}
