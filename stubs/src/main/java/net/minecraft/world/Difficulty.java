/* Stand-in for Minecraft's Difficulty, in the game's order. */
package net.minecraft.world;

import net.minecraft.network.chat.Component;

/**
 * English names, while the game's are translatable.
 */
public enum Difficulty {
    PEACEFUL("Peaceful"), EASY("Easy"), NORMAL("Normal"), HARD("Hard");

    private final Component displayName;

    Difficulty(String name) {
        this.displayName = Component.literal(name);
    }

    public Component getDisplayName() {
        return displayName;
    }
}
