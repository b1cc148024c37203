/*
 * Stand-in for the game's start: opens the create-world screen at a fixed GUI size, as a player's
 * "Create New World" would, and prints it as text. Then each line read from standard input presses
 * the button with that label, or is "narrate" (prints each widget's narration) or "resize" (runs
 * the screen's init again); the screen is printed again after each, and the clipboard if it changed.
 */
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import net.minecraft.client.KeyboardHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;

public class Main {
    public static void main(String[] args) throws IOException {
        KeyboardHandler keyboard = Minecraft.getInstance().keyboardHandler;
        Screen screen = new CreateWorldScreen();
        screen.init(427, 240);
        print(screen);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            String label = line.strip(), clipboard = keyboard.getClipboard();
            if (label.equals("narrate")) {
                screen.children().forEach(widget -> widget.updateNarration(text -> System.out.println("Narrator: " + text.getString())));
            } else if (label.equals("resize")) {
                screen.init(427, 240);
            } else {
                screen.children().stream().filter(widget -> widget.active && widget instanceof Button && widget.getMessage().getString().equals(label)).findFirst()
                        .ifPresentOrElse(button -> ((Button) button).onPress(), () -> System.out.println("No active button labelled \"" + label + "\"."));
            }
            print(screen);
            if (!clipboard.equals(keyboard.getClipboard())) System.out.println("Clipboard: " + keyboard.getClipboard());
        }
    }

    private static void print(Screen screen) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 0);
        System.out.println("--- screen ---");
        graphics.texts().forEach(text -> System.out.printf("%4d %4d #%08X %s%n", text.x(), text.y(), text.color(), text.text()));
    }
}
