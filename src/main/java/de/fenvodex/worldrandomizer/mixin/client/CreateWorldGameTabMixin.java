/*
 * Replaces the contents of the create-world game tab with the randomizer summary and a row of
 * three buttons once the tab's constructor has finished. The tab gets the screen's world-creation
 * state and its session from RandomizerSession.get. Each button changes that state, and the panel
 * redraws from it.
 */
package de.fenvodex.worldrandomizer.mixin.client;

import de.fenvodex.worldrandomizer.RandomizerSession;
import de.fenvodex.worldrandomizer.SummaryPanel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.tabs.GridLayoutTab;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.client.gui.screens.worldselection.CreateWorldScreen$GameTab")
public abstract class CreateWorldGameTabMixin extends GridLayoutTab {
    protected CreateWorldGameTabMixin(Component title) { super(title); }

    @Inject(method = "<init>", at = @At("TAIL"))
    private void worldRandomizer$panel(CreateWorldScreen screen, CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        WorldCreationUiState state = screen.getUiState();
        RandomizerSession session = RandomizerSession.get(state);
        if (session.rolls == 0) session.roll(state); // randomized on first opening, not every rebuild
        // Widgets are made inactive and edit boxes non-editable before they leave the layout, so
        // any original control still held elsewhere stops taking input.
        visitChildren(widget -> { widget.active = false; if (widget instanceof EditBox box) box.setEditable(false); });
        this.layout.removeChildren();
        this.layout.rowSpacing(4);
        // Grid row 0 holds the panel and row 1 the buttons, 4 pixels apart.
        this.layout.addChild(new SummaryPanel(state), 0, 0);

        LinearLayout buttons = LinearLayout.horizontal().spacing(4);
        // After a click the label reads "Copied!" until the state next changes.
        Button copy = Button.builder(Component.literal("Copy seed"), b -> { mc.keyboardHandler.setClipboard(state.getSeed()); b.setMessage(Component.literal("Copied!")); })
                .size(56, 20).build();
        // Any state change, such as a reroll that brings a new seed, restores the label so it
        // never claims an older seed was copied.
        state.addListener(s -> copy.setMessage(Component.literal("Copy seed")));
        // Clicks within the session's 400 ms cooldown do nothing.
        Button roll = Button.builder(Component.literal("Reroll"), b -> session.roll(state)).size(76, 20)
                .tooltip(Tooltip.create(Component.literal("Rerolls name, mode, difficulty, commands, seed, structures and bonus chest."))).build();
        buttons.addChild(roll);
        // Defaults also clear the cooldown, so Reroll works straight afterwards.
        buttons.addChild(Button.builder(Component.literal("Default Settings"), b -> session.defaults(state)).size(100, 20)
                .tooltip(Tooltip.create(Component.literal("Survival, Normal, commands off, structures on, bonus chest off, and a fresh seed."))).build());
        buttons.addChild(copy);
        this.layout.addChild(buttons, 1, 0);
    }

}
