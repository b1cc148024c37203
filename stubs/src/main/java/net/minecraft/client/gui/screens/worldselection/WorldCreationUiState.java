/* Stand-in for Minecraft's WorldCreationUiState: the world's settings, telling its listeners of each change. */
package net.minecraft.client.gui.screens.worldselection;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.Difficulty;

/**
 * Keeps each setting in a plain field and tells the listeners after every setter, with no rules
 * linking settings, unlike the game's, where getDifficulty gives Hard in hardcore.
 */
public class WorldCreationUiState {
    private final List<Consumer<WorldCreationUiState>> listeners = new ArrayList<>();
    private String name = "New World";
    private String seed = "";
    private SelectedGameMode gameMode = SelectedGameMode.SURVIVAL;
    private Difficulty difficulty = Difficulty.NORMAL;
    private boolean allowCommands;
    private boolean generateStructures = true;
    private boolean bonusChest;

    public void addListener(Consumer<WorldCreationUiState> listener) {
        listeners.add(listener);
    }

    private void onChanged() {
        listeners.forEach(listener -> listener.accept(this));
    }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; onChanged(); }

    public String getSeed() { return seed; }

    public void setSeed(String seed) { this.seed = seed; onChanged(); }

    public SelectedGameMode getGameMode() { return gameMode; }

    public void setGameMode(SelectedGameMode gameMode) { this.gameMode = gameMode; onChanged(); }

    public boolean isHardcore() { return gameMode == SelectedGameMode.HARDCORE; }

    public Difficulty getDifficulty() { return difficulty; }

    public void setDifficulty(Difficulty difficulty) { this.difficulty = difficulty; onChanged(); }

    public boolean isAllowCommands() { return allowCommands; }

    public void setAllowCommands(boolean allowCommands) { this.allowCommands = allowCommands; onChanged(); }

    public boolean isGenerateStructures() { return generateStructures; }

    public void setGenerateStructures(boolean generateStructures) { this.generateStructures = generateStructures; onChanged(); }

    public boolean isBonusChest() { return bonusChest; }

    public void setBonusChest(boolean bonusChest) { this.bonusChest = bonusChest; onChanged(); }

    /**
     * Three modes only, while the game's enum also has a debug mode.
     */
    public enum SelectedGameMode {
        SURVIVAL("Survival"), HARDCORE("Hardcore"), CREATIVE("Creative");

        public final Component displayName;

        SelectedGameMode(String name) {
            this.displayName = Component.literal(name);
        }
    }
}
