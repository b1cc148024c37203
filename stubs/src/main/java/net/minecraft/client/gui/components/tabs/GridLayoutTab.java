/* Stand-in for Minecraft's GridLayoutTab: a titled tab whose widgets sit in one grid layout. */
package net.minecraft.client.gui.components.tabs;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.network.chat.Component;

public class GridLayoutTab {
    private final Component title;
    protected final GridLayout layout = new GridLayout();

    public GridLayoutTab(Component title) {
        this.title = title;
    }

    public void visitChildren(Consumer<AbstractWidget> visitor) {
        layout.visitWidgets(visitor);
    }

    /** Centres the layout on a screen of the given size. */
    public void doLayout(int width, int height) {
        layout.setPosition((width - layout.getWidth()) / 2, (height - layout.getHeight()) / 2);
    }
}
