// Stand-in for WorldEdit (com.sk89q.worldedit.extent.clipboard.io.ClipboardFormat). The stand-in's only
// format is its own plain text schematic, see ClipboardReader.
package com.sk89q.worldedit.extent.clipboard.io;

import java.io.IOException;
import java.io.InputStream;

public enum ClipboardFormat {
    SCHEMATIC;

    public ClipboardReader getReader(InputStream inputStream) throws IOException {
        return new ClipboardReader(inputStream);
    }
}
