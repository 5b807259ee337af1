// Stand-in for WorldEdit (com.sk89q.worldedit.extent.clipboard.io.ClipboardReader). Reads the stand-in's
// schematic text: one block a line, `<dx> <dy> <dz> <MATERIAL>[:<data>]`, offsets from the paste point;
// `#` starts a comment. A line that does not parse is an IOException.
package com.sk89q.worldedit.extent.clipboard.io;

import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.world.registry.WorldData;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.Material;

public class ClipboardReader implements Closeable {
    private final InputStream inputStream;

    ClipboardReader(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public Clipboard read() throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        List<Clipboard.Entry> entries = new ArrayList<>();
        String line;
        for (int n = 1; (line = reader.readLine()) != null; n++) {
            line = line.replaceFirst("#.*", "").trim();
            if (line.isEmpty()) continue;
            String[] parts = line.split("\\s+");
            try {
                if (parts.length != 4) throw new IllegalArgumentException("expected <dx> <dy> <dz> <MATERIAL>[:<data>]");
                String[] block = parts[3].split(":", 2);
                byte data = block.length > 1 ? Byte.parseByte(block[1]) : 0;
                if (data < 0 || data > 15) throw new IllegalArgumentException("data out of 0..15: " + data);
                Material type = Material.valueOf(block[0].toUpperCase(Locale.ROOT));
                entries.add(new Clipboard.Entry(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), type, data));
            } catch (IllegalArgumentException e) {
                throw new IOException("schematic line " + n + ": " + e.getMessage(), e);
            }
        }
        return new Clipboard(entries);
    }

    // Legacy API form; the world's block registry is not needed for Bukkit materials.
    public Clipboard read(WorldData worldData) throws IOException {
        return read();
    }

    @Override
    public void close() throws IOException {
        inputStream.close();
    }
}
