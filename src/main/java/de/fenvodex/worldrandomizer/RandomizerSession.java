/*
 * Keeps one randomizer session per world-creation state and writes either fixed defaults or a
 * random roll into that state. Both paths share the rolls counter and the readyAt cooldown that
 * the tab mixin and the Reroll button rely on.
 */
package de.fenvodex.worldrandomizer;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.util.Util;
import net.minecraft.world.Difficulty;

/** Default and reroll behavior, kept per world creation state. */
public final class RandomizerSession {
    /**
     * Weak keys let a session go away once its state is no longer referenced elsewhere. A session
     * is found only through that same state instance.
     */
    private static final Map<WorldCreationUiState, RandomizerSession> SESSIONS = new WeakHashMap<>();
    public int rolls;
    /**
     * A Util.getMillis time before which roll does nothing; zero means there is no wait.
     */
    public long readyAt;

    public static RandomizerSession get(WorldCreationUiState state) {
        return SESSIONS.computeIfAbsent(state, ignored -> new RandomizerSession());
    }

    public void defaults(WorldCreationUiState state) {
        state.setGameMode(WorldCreationUiState.SelectedGameMode.SURVIVAL);
        state.setDifficulty(Difficulty.NORMAL);
        state.setAllowCommands(false);
        state.setSeed(Long.toString(ThreadLocalRandom.current().nextLong()));
        state.setGenerateStructures(true);
        state.setBonusChest(false);
        state.setName("New World");
        this.readyAt = 0; // defaults are immediate and cannot inherit a roll cooldown
    }

    /**
     * Calls within 400 ms of the previous roll return here, leaving both rolls and the state
     * unchanged.
     */
    public void roll(WorldCreationUiState state) { if (Util.getMillis() < readyAt) return;
        WorldRoll roll = WorldRoll.next(ThreadLocalRandom.current());
        WorldCreationUiState.SelectedGameMode[] modes = {
                WorldCreationUiState.SelectedGameMode.SURVIVAL,
                WorldCreationUiState.SelectedGameMode.CREATIVE,
                WorldCreationUiState.SelectedGameMode.HARDCORE};
        state.setGameMode(modes[roll.mode()]);
        // WorldRoll keeps difficulty in 0..3, so it indexes Difficulty.values() directly; hardcore
        // rolls always use index 3.
        state.setDifficulty(Difficulty.values()[roll.difficulty()]);
        state.setAllowCommands(roll.commands());
        state.setSeed(Long.toString(roll.seed()));
        state.setGenerateStructures(roll.structures());
        state.setBonusChest(roll.bonusChest());
        state.setName(roll.name());
        rolls++; readyAt = Util.getMillis() + 400;
    }

}
