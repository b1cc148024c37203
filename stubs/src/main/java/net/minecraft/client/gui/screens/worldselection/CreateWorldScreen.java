/* Stand-in for Minecraft's create-world screen: one world-creation state and its game tab. */
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.tabs.GridLayoutTab;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CreateWorldScreen extends Screen {
    private final WorldCreationUiState uiState = new WorldCreationUiState();

    public CreateWorldScreen() {
        super(Component.literal("Create New World"));
    }

    public WorldCreationUiState getUiState() {
        return uiState;
    }

    @Override
    protected void init() {
        GameTab tab = new GameTab();
        tab.doLayout(width, height);
        tab.visitChildren(this::addRenderableWidget);
    }

    /** The tab with the world's own settings; the stand-in holds only the name box. */
    class GameTab extends GridLayoutTab {
        GameTab() {
            super(Component.literal("Game"));
            layout.addChild(new EditBox(0, 0, 208, 20, Component.literal("World Name")), 0, 0).setValue(uiState.getName());
        }
    }
}
