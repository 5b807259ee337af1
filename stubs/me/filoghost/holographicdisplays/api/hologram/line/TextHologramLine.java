// Stand-in for HolographicDisplays (me.filoghost.holographicdisplays.api.hologram.line.TextHologramLine).
package me.filoghost.holographicdisplays.api.hologram.line;

/**
 * Fixed here; HolographicDisplays offers setText.
 */
public class TextHologramLine {

    private final String text;

    public TextHologramLine(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
