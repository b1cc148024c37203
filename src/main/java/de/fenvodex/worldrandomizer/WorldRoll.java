/*
 * Builds one random world setup from a generator the caller supplies, applying the hardcore rules
 * while drawing.
 */
package de.fenvodex.worldrandomizer;

import java.util.random.RandomGenerator;

/** Pure roll generation; mode 2 is hardcore, which forces difficulty 3 and no commands or bonus chest. */
public record WorldRoll(String name, int mode, int difficulty, boolean commands, long seed, boolean structures, boolean bonusChest) {
    private static final String[] FIRST = {"Bad", "Mad", "Odd", "Sad", "Hot", "Wet", "Big", "Old", "Sus", "Red"};
    private static final String[] SECOND = {"pig", "cow", "dirt", "rock", "duck", "frog", "egg", "bean", "goat", "slime"};

    public static WorldRoll next(RandomGenerator random) {
        int mode = random.nextInt(3);
        // With a seeded generator, the draw order fixes the result. Hardcore skips the difficulty,
        // commands and bonus-chest draws, which shifts every later value.
        int difficulty = mode == 2 ? 3 : random.nextInt(4);
        // Names join one of ten prefixes to one of ten nouns, giving 100 possible names such as
        // "Oddfrog".
        return new WorldRoll(FIRST[random.nextInt(FIRST.length)] + SECOND[random.nextInt(SECOND.length)],
                mode, difficulty, mode != 2 && random.nextBoolean(), random.nextLong(), random.nextBoolean(), mode != 2 && random.nextBoolean());
    }
}
