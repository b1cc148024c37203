/*
 * Stand-in for Minecraft's GuiGraphicsExtractor: draws nothing, but records each text it is asked
 * to draw, with its position and colour, so that a screen can be read as text.
 */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphicsExtractor {
    public record Text(String text, int x, int y, int color) {}

    private final List<Text> texts = new ArrayList<>();

    public List<Text> texts() {
        return texts;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {}

    public void outline(int x, int y, int width, int height, int color) {}

    public void text(Font font, String text, int x, int y, int color) {
        texts.add(new Text(text, x, y, color));
    }

    public void centeredText(Font font, String text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color);
    }
}
