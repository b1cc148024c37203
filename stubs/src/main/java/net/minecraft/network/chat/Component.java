/* Stand-in for Minecraft's Component: plain text only, no styles or translations. */
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static Component literal(String text) {
        return () -> text;
    }

    static Component nullToEmpty(String text) {
        return literal(text == null ? "" : text);
    }
}
