/*
 * Stand-in for Minecraft's AbstractWidget: position, size, message, active flag and tooltip. The
 * game draws and narrates a widget through the two methods each kind of widget implements.
 */
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * Draws every widget with no visible check, unlike the game's AbstractWidget, which skips drawing
 * a widget whose visible flag is off.
 */
public abstract class AbstractWidget implements LayoutElement {
    private int x, y;
    /**
     * Width and height are fixed at construction here, while the game's widget can be resized with
     * setWidth.
     */
    private final int width, height;
    private Component message;
    private Tooltip tooltip;
    public boolean active = true;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() { return x; }

    public int getY() { return y; }

    @Override
    public int getWidth() { return width; }

    @Override
    public int getHeight() { return height; }

    @Override
    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Component getMessage() { return message; }

    public void setMessage(Component message) { this.message = message; }

    public void setTooltip(Tooltip tooltip) { this.tooltip = tooltip; }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        visitor.accept(this);
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractWidgetRenderState(graphics, mouseX, mouseY, partialTick);
    }

    /** The widget's narration, then its tooltip's. */
    public void updateNarration(NarrationElementOutput output) {
        updateWidgetNarration(output);
        if (tooltip != null) output.add(tooltip.message());
    }

    protected abstract void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick);

    protected abstract void updateWidgetNarration(NarrationElementOutput output);

    protected void defaultButtonNarrationText(NarrationElementOutput output) {
        output.add(getMessage());
    }
}
