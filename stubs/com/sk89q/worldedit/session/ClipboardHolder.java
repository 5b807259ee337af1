// Stand-in for WorldEdit (com.sk89q.worldedit.session.ClipboardHolder), in its legacy and current forms.
package com.sk89q.worldedit.session;

import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.world.registry.WorldData;

public class ClipboardHolder {
    private final Clipboard clipboard;

    public ClipboardHolder(Clipboard clipboard) {
        this.clipboard = clipboard;
    }

    /**
     * The WorldData arguments here and in createPaste are ignored, unlike in WorldEdit's legacy
     * forms.
     */
    public ClipboardHolder(Clipboard clipboard, WorldData worldData) {
        this(clipboard);
    }

    public PasteBuilder createPaste(EditSession targetExtent) {
        return new PasteBuilder(clipboard, targetExtent);
    }

    public PasteBuilder createPaste(EditSession targetExtent, WorldData targetWorldData) {
        return createPaste(targetExtent);
    }
}
