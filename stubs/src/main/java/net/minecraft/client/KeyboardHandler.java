/* Stand-in for Minecraft's KeyboardHandler: keeps the clipboard text instead of the system's. */
package net.minecraft.client;

public class KeyboardHandler {
    private String clipboard = "";

    public void setClipboard(String text) {
        this.clipboard = text;
    }

    public String getClipboard() {
        return clipboard;
    }
}
