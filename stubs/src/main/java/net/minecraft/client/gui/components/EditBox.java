/* Stand-in for Minecraft's EditBox: a labelled text value, editable unless told otherwise. */
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * Keeps any value whole and calls no responder, unlike the game's EditBox, which cuts values to
 * its maximum length, 32 by default.
 */
public class EditBox extends AbstractWidget {
    private String value = "";
    private boolean editable = true;

    public EditBox(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.text(Minecraft.getInstance().font, value, getX() + 4, getY() + (getHeight() - 8) / 2, editable ? 0xFFE0E0E0 : 0xFF707070);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        output.add(Component.literal(getMessage().getString() + ": " + value));
    }
}
