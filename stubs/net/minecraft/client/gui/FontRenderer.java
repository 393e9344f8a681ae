// Stand-in for the game's FontRenderer: six units a character, and it keeps each string drawn with
// its colour instead of drawing glyphs.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    public final List<Drawn> drawn = new ArrayList<>();

    public static final class Drawn {
        public final String text;
        public final int color;

        Drawn(String text, int color) {
            this.text = text;
            this.color = color;
        }

        @Override
        public String toString() {
            return String.format("%s #%06X", text, color & 0xFFFFFF);
        }
    }

    /** getStringWidth */
    public int func_78256_a(String text) {
        return text == null ? 0 : text.length() * 6;
    }

    /** drawString */
    public int func_78276_b(String text, int x, int y, int color) {
        drawn.add(new Drawn(text, color));
        return x + func_78256_a(text);
    }
}
