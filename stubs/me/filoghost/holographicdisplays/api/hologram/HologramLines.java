// Stand-in for HolographicDisplays (me.filoghost.holographicdisplays.api.hologram.HologramLines):
// each change prints the hologram's lines.
package me.filoghost.holographicdisplays.api.hologram;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import me.filoghost.holographicdisplays.api.hologram.line.TextHologramLine;

/**
 * A class here, an interface in HolographicDisplays; only appending text and clearing are offered.
 */
public class HologramLines {

    private final Hologram hologram;
    private final List<TextHologramLine> lines = new ArrayList<>();

    HologramLines(Hologram hologram) {
        this.hologram = hologram;
    }

    public TextHologramLine appendText(String text) {
        TextHologramLine line = new TextHologramLine(text);
        lines.add(line);
        printLines();
        return line;
    }

    public void clear() {
        if (lines.isEmpty()) return;
        lines.clear();
        printLines();
    }

    private void printLines() {
        hologram.print("lines " + lines.stream().map(TextHologramLine::getText).collect(Collectors.toList()));
    }
}
