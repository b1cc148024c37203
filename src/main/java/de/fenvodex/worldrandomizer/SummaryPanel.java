/*
 * Draws a fixed 240 by 150 read-only card listing the name, game mode, difficulty, commands,
 * structures, bonus chest and seed of a world-creation state. Every draw and every narration reads
 * the state again, so changes from rolls or defaults show up without the panel being told.
 */
package de.fenvodex.worldrandomizer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.network.chat.Component;

public final class SummaryPanel extends AbstractWidget {
    private final WorldCreationUiState state;

    public SummaryPanel(WorldCreationUiState state) {
        // The position starts at the origin and the enclosing layout moves it; drawing always goes
        // through getX and getY.
        super(0, 0, 240, 150, Component.literal("Randomizer settings"));
        this.state = state;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        Font font = Minecraft.getInstance().font;
        int x = getX(), y = getY();
        graphics.fill(x, y, x + 240, y + 150, 0xE8202020); graphics.outline(x, y, 240, 150, 0xFF080808);
        // Bevel: a light strip along the top, a mid-tone strip down the left and a dark strip
        // along the bottom, each one pixel inside the outline.
        graphics.fill(x + 1, y + 1, x + 239, y + 2, 0xFF707070); graphics.fill(x + 1, y + 2, x + 2, y + 149, 0xFF505050); graphics.fill(x + 2, y + 148, x + 239, y + 149, 0xFF101010);
        graphics.centeredText(font, "RANDOMIZER", x + 120, y + 11, 0xFFFFFFFF);
        graphics.fill(x + 12, y + 27, x + 228, y + 28, 0xFF555555);
        // Rows sit 14 pixels apart, from y+35 to y+119, which leaves y+137 free for the hardcore
        // line.
        row(graphics, "Name:", state.getName(), y + 35, 0xFFFFFFFF);
        row(graphics, "Mode:", state.getGameMode().displayName.getString(), y + 49, state.isHardcore() ? 0xFFFF5555 : 0xFFFFFFFF);
        row(graphics, "Difficulty:", state.getDifficulty().getDisplayName().getString(), y + 63, 0xFFFFFFFF);
        // Switches that are off are drawn in a dimmer grey than those that are on.
        row(graphics, "Commands:", state.isAllowCommands() ? "On" : "Off", y + 77, state.isAllowCommands() ? 0xFFFFFFFF : 0xFF888888);
        row(graphics, "Structures:", state.isGenerateStructures() ? "On" : "Off", y + 91, state.isGenerateStructures() ? 0xFFFFFFFF : 0xFF888888);
        row(graphics, "Bonus chest:", state.isBonusChest() ? "On" : "Off", y + 105, state.isBonusChest() ? 0xFFFFFFFF : 0xFF888888);
        row(graphics, "Seed:", state.getSeed(), y + 119, 0xFFAAAAAA);
        if (state.isHardcore()) graphics.centeredText(font, "Hardcore: one life.", x + 120, y + 137, 0xFFFF5555);
    }

    private void row(GuiGraphicsExtractor graphics, String label, String value, int rowY, int color) {
        Font font = Minecraft.getInstance().font;
        graphics.text(font, label, getX() + 12, rowY, 0xFFAAAAAA);
        // Values are right-aligned to x+228, where the separator ends. A value 30 pixels wide
        // starts at x+198, so a long name or seed grows leftward toward its label.
        graphics.text(font, value, getX() + 228 - font.width(value), rowY, color);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        // The message is rebuilt from the current state on every narration, with switches spoken
        // as true or false, and the default button narration then reads it.
        setMessage(Component.literal("Randomizer. Name: " + state.getName() + ". Mode: " + state.getGameMode().displayName.getString() + ". Difficulty: " + state.getDifficulty().getDisplayName().getString() + ". Commands: " + state.isAllowCommands() + ". Structures: " + state.isGenerateStructures() + ". Bonus chest: " + state.isBonusChest() + ". Seed: " + state.getSeed()));
        defaultButtonNarrationText(output);
    }
}
