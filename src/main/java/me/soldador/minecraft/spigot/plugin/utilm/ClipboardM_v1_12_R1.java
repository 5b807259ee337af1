package me.soldador.minecraft.spigot.plugin.utilm;

import com.sk89q.worldedit.extent.clipboard.Clipboard;

import org.jetbrains.annotations.NotNull;

/**
 * Clipboard read through the legacy WorldEdit API.
 */
public class ClipboardM_v1_12_R1 extends ClipboardM {
    public ClipboardM_v1_12_R1(@NotNull Clipboard clipboard) {
        super(clipboard);
    }
}
