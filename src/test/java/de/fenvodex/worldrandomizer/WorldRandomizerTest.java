/*
 * Each job of the mod, run as the game runs it: the stand-in loader agent (surefire's argLine) has
 * Mixin apply both mixins, the create-world screen is opened, and its buttons are pressed by label.
 */
package de.fenvodex.worldrandomizer;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState.SelectedGameMode;
import net.minecraft.world.Difficulty;

import org.junit.jupiter.api.Test;

/**
 * Drives the create-world screen the way the game would and checks each feature by what the screen
 * holds, draws and narrates. The constructor opens a fresh screen at 427 by 240. JUnit makes a new
 * instance for each test method, so each test starts with its own state and first roll, but the
 * Minecraft singleton's clipboard carries across tests. Buttons are found by their current label,
 * and the card is the first child. Drawing is read back as text@x,y#colour strings. Timing tests
 * sleep past a 400 ms window before pressing Reroll.
 */
class WorldRandomizerTest {
    /**
     * Field initialisers run before the constructor body, so state is this screen's own state
     * object before init builds any widgets.
     */
    private final CreateWorldScreen screen = new CreateWorldScreen();
    private final WorldCreationUiState state = screen.getUiState();

    WorldRandomizerTest() {
        // init clears and rebuilds the children; the first test shows this is also where the
        // opening roll is made.
        screen.init(427, 240);
    }

    private AbstractWidget widget(String label) {
        // Matches the whole label exactly. An absent label throws NoSuchElementException and fails
        // the test, and if two widgets share a label the first in child order wins.
        return screen.children().stream().filter(w -> w.getMessage().getString().equals(label)).findFirst().orElseThrow();
    }

    private void press(String label) {
        ((Button) widget(label)).onPress();
    }

    private SummaryPanel panel() {
        // Relies on the card being child 0, ahead of the four buttons, as the label order in the
        // first test shows.
        return (SummaryPanel) screen.children().get(0);
    }

    /** What the screen draws, as "text@x,y#colour". */
    private List<String> draw() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 0);
        // Integer.toHexString gives unpadded lower-case hex, so 0xFFAAAAAA becomes ffaaaaaa.
        return graphics.texts().stream().map(t -> t.text() + "@" + t.x() + "," + t.y() + "#" + Integer.toHexString(t.color())).toList();
    }

    private String narration() {
        List<String> spoken = new ArrayList<>();
        panel().updateNarration(text -> spoken.add(text.getString()));
        return String.join("|", spoken);
    }

    @Test
    void gameTabShowsCardAndButtonsAndRollsOnce() {
        // Besides the order, this requires that the tab's World Name edit box is no longer among
        // the children.
        assertEquals(List.of("Randomizer settings", "Reroll", "Default Settings", "Copy seed", "RANDOMIZE SETTINGS"),
                screen.children().stream().map(w -> w.getMessage().getString()).toList());
        // Reroll sits 4 pixels under the card, so the card must be 150 pixels tall.
        assertEquals(panel().getY() + 150 + 4, widget("Reroll").getY());
        assertEquals(1, RandomizerSession.get(state).rolls);
        // A fresh state starts as New World, so a different name shows that the opening roll was
        // written into the state.
        assertNotEquals("New World", state.getName());
    }

    @Test
    void rebuildDoesNotRollAgainAndEachStateHasItsOwnSession() throws InterruptedException {
        // Waiting 401 ms gets past the 400 ms window after a roll, so time alone cannot be what
        // stops a second roll.
        Thread.sleep(401);
        String seed = state.getSeed();
        // A second init, as a window resize would cause, must keep the single roll and the seed.
        screen.init(427, 240);
        assertEquals(1, RandomizerSession.get(state).rolls);
        assertEquals(seed, state.getSeed());
        assertInstanceOf(SummaryPanel.class, screen.children().get(0));
        // Sessions belong to the state object, so a second screen gets its own session and its own
        // first roll.
        CreateWorldScreen other = new CreateWorldScreen();
        other.init(427, 240);
        assertNotSame(RandomizerSession.get(state), RandomizerSession.get(other.getUiState()));
        assertEquals(1, RandomizerSession.get(other.getUiState()).rolls);
    }

    @Test
    void rerollWritesANewRollOnceWithin400Ms() throws InterruptedException {
        Thread.sleep(401);
        String seed = state.getSeed();
        press("Reroll");
        assertEquals(2, RandomizerSession.get(state).rolls);
        assertNotEquals(seed, state.getSeed());
        String name = state.getName();
        seed = state.getSeed();
        // Pressed again within 400 ms of the last roll, Reroll must leave the count, seed and name
        // unchanged.
        press("Reroll");
        assertEquals(2, RandomizerSession.get(state).rolls);
        assertEquals(seed, state.getSeed());
        assertEquals(name, state.getName());
    }

    @Test
    void defaultSettingsResetTheStateAndClearTheWait() {
        String seed = state.getSeed();
        // Default Settings restores the state's initial mode, difficulty, flags and name, but
        // gives a new seed instead of the initial empty one.
        press("Default Settings");
        assertEquals(SelectedGameMode.SURVIVAL, state.getGameMode());
        assertEquals(Difficulty.NORMAL, state.getDifficulty());
        assertEquals(List.of(false, true, false), List.of(state.isAllowCommands(), state.isGenerateStructures(), state.isBonusChest()));
        assertEquals("New World", state.getName());
        assertNotEquals(seed, state.getSeed());
        // Throws NumberFormatException, failing the test, unless the seed is a plain long.
        Long.parseLong(state.getSeed());
        // There was no sleep, so Default Settings must have cleared the 400 ms wait for this
        // Reroll to count as roll 2.
        press("Reroll");
        assertEquals(2, RandomizerSession.get(state).rolls);
    }

    @Test
    void copySeedCopiesAndSaysSoUntilTheStateChanges() {
        press("Copy seed");
        assertEquals(state.getSeed(), Minecraft.getInstance().keyboardHandler.getClipboard());
        assertTrue(draw().stream().anyMatch(text -> text.startsWith("Copied!@")));
        // Any setter notifies the listeners, and that must restore the label of child 3, the copy
        // button, to Copy seed.
        state.setBonusChest(true);
        assertEquals("Copy seed", screen.children().get(3).getMessage().getString());
    }

    @Test
    void cardDrawsTheCurrentStateRightAligned() {
        press("Default Settings");
        int x = panel().getX(), y = panel().getY();
        List<String> texts = draw();
        // The Font counts 6 px a character, so x + 120 - 30 centres the 10-letter RANDOMIZER on x
        // + 120. Values end at x + 228, so New World (9 characters, 54 px) starts at x + 174. Rows
        // are 14 px apart from y + 35: name, mode 49, difficulty 63, commands 77, structures 91,
        // bonus chest 105, seed 119.
        assertTrue(texts.contains("RANDOMIZER@" + (x + 120 - 30) + "," + (y + 11) + "#ffffffff"));
        assertTrue(texts.contains("Name:@" + (x + 12) + "," + (y + 35) + "#ffaaaaaa"));
        assertTrue(texts.contains("New World@" + (x + 228 - 54) + "," + (y + 35) + "#ffffffff"));
        assertTrue(texts.contains("Normal@" + (x + 228 - 36) + "," + (y + 63) + "#ffffffff"));
        assertTrue(texts.contains("On@" + (x + 228 - 12) + "," + (y + 91) + "#ffffffff"));
        assertTrue(texts.contains(state.getSeed() + "@" + (x + 228 - 6 * state.getSeed().length()) + "," + (y + 119) + "#ffaaaaaa"));
    }

    @Test
    void cardShowsHardcoreInRedAndOffDimmer() {
        state.setGameMode(SelectedGameMode.HARDCORE);
        state.setBonusChest(false);
        List<String> texts = draw();
        int x = panel().getX(), y = panel().getY();
        assertTrue(texts.contains("Hardcore@" + (x + 228 - 48) + "," + (y + 49) + "#ffff5555"));
        assertTrue(texts.contains("Off@" + (x + 228 - 18) + "," + (y + 105) + "#ff888888"));
        // Besides a red value and a dimmer Off, a centred warning appears at y + 137: 19
        // characters make 114 px, so it starts 57 px left of the centre.
        assertTrue(texts.contains("Hardcore: one life.@" + (x + 120 - 57) + "," + (y + 137) + "#ffff5555"));
        // Leaving hardcore must remove both the red value and the warning.
        state.setGameMode(SelectedGameMode.CREATIVE);
        assertTrue(draw().stream().noneMatch(text -> text.startsWith("Hardcore")));
    }

    @Test
    void narrationReadsTheCurrentState() {
        press("Default Settings");
        state.setAllowCommands(true);
        // Fields are read in card order, but booleans are spoken as true or false, not as the On
        // or Off the card draws.
        assertEquals("Randomizer. Name: New World. Mode: Survival. Difficulty: Normal. Commands: true. Structures: true. Bonus chest: false. Seed: "
                + state.getSeed(), narration());
    }

    @Test
    void randomizeSettingsSitsAtTheFallbackAndNamesTheWorld() {
        AbstractWidget randomize = widget("RANDOMIZE SETTINGS");
        // 93 is (427 - 240) / 2 with integer division, so the 240-wide button is centred across
        // the screen.
        assertEquals(List.of(93, 162, 240, 26), List.of(randomize.getX(), randomize.getY(), randomize.getWidth(), randomize.getHeight()));
        Set<Object> seen = new HashSet<>();
        for (int i = 0; i < 200; i++) {
            press("RANDOMIZE SETTINGS");
            assertTrue(state.getName().matches("([A-Z][a-z]+){2,3}") && state.getName().length() <= 15, state.getName());
            seen.addAll(List.of(state.getGameMode(), state.getDifficulty(), state.isAllowCommands()));
        }
        // The 200 presses must produce 9 distinct values: 3 modes, 4 difficulties and both
        // commands values. Enums and Booleans never compare equal, so the set keeps them apart.
        assertEquals(3 + 4 + 2, seen.size());
    }

    @Test
    void worldRollIsFixedBySeedAndStaysInRange() {
        for (long seed = 0; seed < 50; seed++) {
            WorldRoll roll = WorldRoll.next(new Random(seed));
            // Equal seeds must give equal rolls, so a roll depends on the Random alone.
            assertEquals(roll, WorldRoll.next(new Random(seed)));
            assertTrue(roll.mode() >= 0 && roll.mode() <= 2 && roll.difficulty() >= 0 && roll.difficulty() <= 3);
            assertTrue(roll.name().matches("(Bad|Mad|Odd|Sad|Hot|Wet|Big|Old|Sus|Red)(pig|cow|dirt|rock|duck|frog|egg|bean|goat|slime)"), roll.name());
        }
    }

    @Test
    void hardcoreRollsForceHardWithoutCommandsOrBonusChest() {
        int hardcore = 0;
        for (long seed = 0; seed < 200; seed++) {
            WorldRoll roll = WorldRoll.next(new Random(seed));
            // Mode 2 is the hardcore roll here, and it must come with difficulty 3 and with
            // commands and bonus chest off.
            if (roll.mode() != 2) continue;
            hardcore++;
            assertEquals(List.of(3, false, false), List.of(roll.difficulty(), roll.commands(), roll.bonusChest()));
        }
        // Stops the loop from passing without checking anything if none of the seeds 0 to 199
        // rolls hardcore.
        assertTrue(hardcore > 0);
    }
}
