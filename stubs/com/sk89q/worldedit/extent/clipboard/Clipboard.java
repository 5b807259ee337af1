// Stand-in for WorldEdit (com.sk89q.worldedit.extent.clipboard.Clipboard): the blocks of a schematic,
// as offsets from the paste point.
package com.sk89q.worldedit.extent.clipboard;

import java.util.List;

import org.bukkit.Material;

public class Clipboard {
    public record Entry(int dx, int dy, int dz, Material type, byte data) {
    }

    private final List<Entry> entries;

    public Clipboard(List<Entry> entries) {
        this.entries = List.copyOf(entries);
    }

    public List<Entry> getEntries() {
        return entries;
    }
}
