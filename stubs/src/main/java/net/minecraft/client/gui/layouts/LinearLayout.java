/* Stand-in for Minecraft's LinearLayout, horizontal only: children side by side, a spacing apart. */
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

/**
 * Places the children afresh on each setPosition with no arrange step, while the game's layout
 * places them in arrangeElements and setPosition only shifts them.
 */
public class LinearLayout implements LayoutElement {
    private final List<LayoutElement> children = new ArrayList<>();
    private int spacing;

    public static LinearLayout horizontal() {
        return new LinearLayout();
    }

    public LinearLayout spacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    public <T extends LayoutElement> T addChild(T child) {
        children.add(child);
        return child;
    }

    @Override
    public void setPosition(int x, int y) {
        for (LayoutElement child : children) {
            child.setPosition(x, y);
            x += child.getWidth() + spacing;
        }
    }

    @Override
    public int getWidth() {
        return Math.max(0, children.stream().mapToInt(child -> child.getWidth() + spacing).sum() - spacing);
    }

    @Override
    public int getHeight() {
        return children.stream().mapToInt(LayoutElement::getHeight).max().orElse(0);
    }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        children.forEach(child -> child.visitWidgets(visitor));
    }
}
