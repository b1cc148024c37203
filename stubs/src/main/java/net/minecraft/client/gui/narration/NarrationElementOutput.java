/* Stand-in for Minecraft's NarrationElementOutput: takes the texts a widget speaks. */
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput {
    void add(Component text);
}
