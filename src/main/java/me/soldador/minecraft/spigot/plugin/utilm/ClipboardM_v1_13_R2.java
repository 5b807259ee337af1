package me.soldador.minecraft.spigot.plugin.utilm;

import com.sk89q.worldedit.extent.clipboard.Clipboard;

import org.jetbrains.annotations.NotNull;

/**
 * Clipboard read through the WorldEdit API from 1.13 on.
 */
public class ClipboardM_v1_13_R2 extends ClipboardM {
    public ClipboardM_v1_13_R2(@NotNull Clipboard clipboard) {
        super(clipboard);
    }
}
