/* Stand-in for Minecraft's client: the font and keyboard handler the mod reaches through it. */
package net.minecraft.client;

import net.minecraft.client.gui.Font;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public final KeyboardHandler keyboardHandler = new KeyboardHandler();

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
