/* Stand-in for Minecraft's GridLayoutTab: a tab whose widgets sit in one grid layout. */
package net.minecraft.client.gui.components.tabs;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.network.chat.Component;

public class GridLayoutTab {
    protected final GridLayout layout = new GridLayout();

    /** The stand-in shows no tab bar, so the title goes unused. */
    public GridLayoutTab(Component title) {}

    public void visitChildren(Consumer<AbstractWidget> visitor) {
        layout.visitWidgets(visitor);
    }

    /** Centres the layout on a screen of the given size. */
    public void doLayout(int width, int height) {
        layout.setPosition((width - layout.getWidth()) / 2, (height - layout.getHeight()) / 2);
    }
}
