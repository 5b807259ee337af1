// Stand-in for WorldEdit's current API (com.sk89q.worldedit.extent.clipboard.io.ClipboardFormats).
package com.sk89q.worldedit.extent.clipboard.io;

import java.io.File;
import java.util.Locale;

public class ClipboardFormats {
    // Known by the file name only: .schem and .schematic; anything else gives null.
    public static ClipboardFormat findByFile(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        return name.endsWith(".schem") || name.endsWith(".schematic") ? ClipboardFormat.SCHEMATIC : null;
    }
}
