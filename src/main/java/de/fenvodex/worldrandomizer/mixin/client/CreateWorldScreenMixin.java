/*
 * Adds a "RANDOMIZE SETTINGS" button to the world-creation screen, and sets the screen's name box
 * and cycle buttons to inactive, leaving that button as the way to change them. When init
 * finishes, the injected hook finds the "allow commands" widget by its label and places the button
 * below it, then disables the target widgets. A click writes a generated name, game mode,
 * difficulty and command flag into the screen's WorldCreationUiState, copies the name into the
 * text box, and disables the widgets again. Every widget lookup walks the screen's children
 * through reflection and gives up quietly on reflection errors.
 */
package de.fenvodex.worldrandomizer.mixin.client;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Difficulty;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Extending Screen lets the body use width, height, children and addRenderableWidget; at runtime
 * "this" is the CreateWorldScreen instance.
 */
@Mixin(CreateWorldScreen.class)
public abstract class CreateWorldScreenMixin extends Screen
{
    /**
     * First word of every name, used as is because each entry already starts with a capital
     * letter.
     */
    @Unique
    private static final String[] WORLD_RANDOMIZER_ADJECTIVES_1 = {
        "Ancient", "Amber", "Arcane", "Azure", "Brave",
        "Bright", "Broken", "Burning", "Calm", "Crimson",
        "Crystal", "Daring", "Dark", "Distant", "Emerald",
        "Endless", "Fallen", "Fierce", "Frozen", "Gentle",
        "Golden", "Grand", "Hidden", "Hollow", "Iron",
        "Ivory", "Jade", "Kind", "Lone", "Lost",
        "Lucky", "Lunar", "Misty", "Mystic", "Noble",
        "Obsidian", "Pale", "Quiet", "Rapid", "Red",
        "Royal", "Sacred", "Scarlet", "Secret", "Shadow",
        "Silent", "Silver", "Solar", "Stormy", "Swift",
        "Timeless", "Tiny", "Twilight", "Verdant", "Wild",
        "Winter", "Wise", "Young", "Bold", "Clever",
        "Cosmic", "Dusty", "Electric", "Enchanted", "Fiery",
        "Glowing", "Grim", "Happy", "Haunted", "Heroic",
        "Infinite", "Jolly", "Mighty", "Neon", "Peaceful",
        "Radiant", "Rugged", "Shining", "Sleepy", "Smoky",
        "Snowy", "Starry", "Sunny", "Thunderous", "Tricky",
        "Velvet", "Vivid", "Wandering", "Whispering", "Wicked",
        "Windy", "Wooden", "Wondrous", "Dreaming", "Floating",
        "Forgotten", "Gilded", "Magical", "Restless", "Secretive"
    };

    /**
     * Second word, passed through capitalize so that "fox" becomes "Fox" in the camel-case name.
     */
    @Unique
    private static final String[] WORLD_RANDOMIZER_SUBJECTS = {
        "badger", "bear", "beetle", "bison", "cat",
        "chicken", "crow", "deer", "dog", "dolphin",
        "dragon", "eagle", "falcon", "fox", "frog",
        "goat", "hawk", "horse", "jaguar", "lion",
        "llama", "lynx", "mole", "monkey", "mouse",
        "otter", "owl", "panda", "parrot", "penguin",
        "pig", "rabbit", "raven", "shark", "sheep",
        "snail", "snake", "spider", "squid", "tiger",
        "turtle", "wolf", "yak", "zebra", "wizard",
        "knight", "miner", "farmer", "ranger", "pirate",
        "sailor", "nomad", "traveler", "merchant", "smith",
        "archer", "guardian", "hunter", "dreamer", "wanderer",
        "golem", "skeleton", "zombie", "villager", "witch",
        "warden", "phantom", "ghast", "blaze", "slime",
        "creeper", "enderman", "piglin", "hoglin", "allay",
        "axolotl", "camel", "bee", "bat", "cod",
        "cow", "donkey", "drowned", "elder", "guardianfish",
        "magma", "mushroom", "ocelot", "pufferfish", "salmon",
        "silverfish", "strider", "tadpole", "vex", "vindicator",
        "wardenling", "warrior", "scholar", "explorer", "adventurer"
    };

    /**
     * One of two pools for the optional third word, chosen with even odds against
     * WORLD_RANDOMIZER_OBJECTS.
     */
    @Unique
    private static final String[] WORLD_RANDOMIZER_VERBS = {
        "awakens", "builds", "chases", "climbs", "crosses",
        "dances", "discovers", "dreams", "drifts", "explores",
        "finds", "flies", "follows", "forges", "gathers",
        "guards", "hides", "hunts", "jumps", "laughs",
        "listens", "marches", "mines", "moves", "opens",
        "paints", "protects", "races", "rests", "rides",
        "roams", "runs", "sails", "searches", "shines",
        "sings", "sleeps", "soars", "splashes", "stands",
        "travels", "waits", "walks", "wanders", "watches",
        "whispers", "wins", "works", "writes", "yawns",
        "charges", "circles", "crawls", "digs", "dives",
        "escapes", "falls", "fishes", "floats", "grows",
        "hops", "howls", "leaps", "lurks", "patrols",
        "plants", "plays", "reaches", "returns", "rolls",
        "scouts", "seeks", "shouts", "skips", "slides",
        "spins", "stares", "storms", "strikes", "swims",
        "tumbles", "vanishes", "ventures", "waves", "weaves",
        "whirls", "triumphs", "wonders", "burrows", "casts",
        "conquers", "crafts", "defends", "delves", "enchants",
        "fights", "glides", "harvests", "journeys", "treks"
    };

    @Unique
    private static final String[] WORLD_RANDOMIZER_ADJECTIVES_2 = {
        "ashen", "breezy", "bronze", "celestial", "chilly",
        "cloudy", "copper", "diamond", "dusky", "earthy",
        "echoing", "frosty", "glassy", "green", "icy",
        "indigo", "lush", "marble", "midnight", "molten",
        "moonlit", "mossy", "orange", "pearl", "purple",
        "rainy", "rocky", "ruby", "sandy", "sapphire",
        "shaded", "shimmering", "soft", "sparkling", "stony",
        "sunlit", "teal", "violet", "watery", "white",
        "yellow", "autumn", "blooming", "blazing", "bubbly",
        "charmed", "cheerful", "craggy", "dappled", "deep",
        "dreamy", "dry", "fancy", "feathered", "flowing",
        "foggy", "glittering", "grassy", "hazy", "icyblue",
        "leafy", "light", "marshy", "mellow", "moss-covered",
        "mountainous", "mysterious", "oaken", "proud", "quietly-lit",
        "rainbow", "rippled", "rough", "round", "shadowed",
        "smooth", "sparkly", "steamy", "sunnygold", "tall",
        "tangled", "thorny", "tranquil", "tropical", "underground",
        "vast", "warm", "weathered", "wind-swept", "woodland",
        "ancient-looking", "blue", "brightgreen", "cavernous", "colorful",
        "crystalclear", "dawnlit", "dusklit", "evergreen", "flaming"
    };

    /**
     * The other third-word pool; a pick is appended only if the whole name stays within 15
     * characters.
     */
    @Unique
    private static final String[] WORLD_RANDOMIZER_OBJECTS = {
        "archipelago", "basin", "beach", "canyon", "castle",
        "cave", "cliff", "coast", "crater", "desert",
        "dungeon", "forest", "fortress", "garden", "glacier",
        "grove", "harbor", "hill", "island", "jungle",
        "kingdom", "lake", "marsh", "meadow", "mesa",
        "mine", "mountain", "oasis", "ocean", "palace",
        "peak", "plain", "plateau", "ravine", "reef",
        "river", "ruin", "savanna", "shore", "swamp",
        "temple", "tower", "valley", "village", "volcano",
        "waterfall", "woods", "abyss", "bridge", "camp",
        "citadel", "crossroads", "delta", "field", "gateway",
        "hall", "hideout", "lagoon", "monument", "outpost",
        "path", "portal", "quarry", "realm", "ridge",
        "sanctuary", "sea", "settlement", "spring", "stronghold",
        "trail", "tundra", "vault", "wilds", "workshop",
        "arena", "bay", "burrow", "chasm", "court",
        "dock", "estate", "farm", "fjord", "glade",
        "heath", "hinterland", "keep", "labyrinth", "lighthouse",
        "mansion", "orchard", "pasture", "pond", "spire",
        "station", "thicket", "town", "wasteland", "world"
    };

    /**
     * Assigned in init and compared by identity in lockVisibleSettings, so the button is never
     * disabled along with the vanilla widgets.
     */
    @Unique
    private Button worldRandomizer$randomizeButton;

    /**
     * Exists only to satisfy Screen's constructor; Mixin merges the members into the target class.
     */
    protected CreateWorldScreenMixin(Component title)
    {
        super(title);
    }

    /**
     * Runs at the end of init, after the vanilla widgets exist, so the allow commands checkbox can
     * be found for placement and the widgets to disable are already in the children list.
     */
    @Inject(method = "init", at = @At("TAIL"))
    private void worldRandomizer$addRandomizer(CallbackInfo ci)
    {
        // The same width and height drive both the centering and the bottom clamp in
        // findBelowAllowCommandsPosition.
        int buttonWidth = 240;
        int buttonHeight = 26;
        int[] position = worldRandomizer$findBelowAllowCommandsPosition(buttonWidth, buttonHeight);
        int buttonX = position[0];
        int buttonY = position[1];

        worldRandomizer$randomizeButton = Button.builder(Component.nullToEmpty("RANDOMIZE SETTINGS"), button -> worldRandomizer$randomize())
            .pos(buttonX, buttonY)
            .size(buttonWidth, buttonHeight)
            .build();

        // The button is already a child when lockVisibleSettings runs, which is why that method
        // skips it by identity.
        this.addRenderableWidget(worldRandomizer$randomizeButton);
        worldRandomizer$lockVisibleSettings();
    }

    /**
     * Returns {x, y}. Without a match, the button is centered and sits 78 px above the bottom, but
     * no higher than y = 32: for a 400x240 screen, x = 200 - 120 = 80 and y = max(32, 162) = 162.
     */
    @Unique
    private int[] worldRandomizer$findBelowAllowCommandsPosition(int buttonWidth, int buttonHeight)
    {
        int defaultX = this.width / 2 - buttonWidth / 2;
        int defaultY = Math.max(32, this.height - 78);

        try
        {
            // A failure here lands in the outer catch and yields the default position.
            Object childrenObject = Screen.class.getMethod("children").invoke(this);

            if (!(childrenObject instanceof List<?> children))
            {
                return new int[]{defaultX, defaultY};
            }

            for (Object child : children)
            {
                if (!(child instanceof AbstractWidget))
                {
                    continue;
                }

                try
                {
                    // A failing reflective call on one child is caught by the inner catch, so the
                    // search moves on to the next child.
                    Object messageObject = child.getClass().getMethod("getMessage").invoke(child);

                    if (messageObject == null)
                    {
                        continue;
                    }

                    Object messageString = messageObject.getClass().getMethod("getString").invoke(messageObject);

                    // Matches case-insensitively on a substring of the label, so a text such as
                    // "Allow Commands: ON" still matches; the first matching widget wins.
                    if (!(messageString instanceof String messageText) || !messageText.toLowerCase(Locale.ROOT).contains("allow commands"))
                    {
                        continue;
                    }

                    Method getX = child.getClass().getMethod("getX");
                    Method getY = child.getClass().getMethod("getY");
                    Method getWidth = child.getClass().getMethod("getWidth");
                    Method getHeight = child.getClass().getMethod("getHeight");

                    int checkboxX = ((Number) getX.invoke(child)).intValue();
                    int checkboxY = ((Number) getY.invoke(child)).intValue();
                    int checkboxW = ((Number) getWidth.invoke(child)).intValue();
                    int checkboxH = ((Number) getHeight.invoke(child)).intValue();

                    // Centers the button under the checkbox. With checkbox x = 100, y = 120, width
                    // 200, height 20 on a 240-high screen: x = 100 + 100 - 120 = 80, and y =
                    // min(120 + 20 + 8, 240 - 26 - 34) = min(148, 180) = 148.
                    int x = checkboxX + checkboxW / 2 - buttonWidth / 2;
                    // The clamp keeps the button's bottom edge at least 34 px above the screen's
                    // bottom when the checkbox sits low.
                    int y = Math.min(checkboxY + checkboxH + 8, this.height - buttonHeight - 34);

                    return new int[]{x, y};
                }
                catch (ReflectiveOperationException ignored)
                {
                }
            }
        }
        catch (ReflectiveOperationException ignored)
        {
        }

        // Reached when no child carries a matching label or the children lookup failed.
        return new int[]{defaultX, defaultY};
    }

    @Unique
    private void worldRandomizer$randomize()
    {
        // The cast goes through Object because the compiler sees no relation between the mixin
        // class and CreateWorldScreen.
        WorldCreationUiState uiState = ((CreateWorldScreen) (Object) this).getUiState();
        ThreadLocalRandom random = ThreadLocalRandom.current();

        String worldName = worldRandomizer$sentenceName(random);

        // Game mode and difficulty are each picked uniformly from these arrays; the command flag
        // is a fair coin.
        WorldCreationUiState.SelectedGameMode[] gameModes = new WorldCreationUiState.SelectedGameMode[]{
            WorldCreationUiState.SelectedGameMode.SURVIVAL,
            WorldCreationUiState.SelectedGameMode.CREATIVE,
            WorldCreationUiState.SelectedGameMode.HARDCORE
        };

        Difficulty[] difficulties = new Difficulty[]{
            Difficulty.PEACEFUL,
            Difficulty.EASY,
            Difficulty.NORMAL,
            Difficulty.HARD
        };

        WorldCreationUiState.SelectedGameMode gameMode = gameModes[random.nextInt(gameModes.length)];
        Difficulty difficulty = difficulties[random.nextInt(difficulties.length)];
        boolean allowCommands = random.nextBoolean();

        // The values go into the UI state first; the text box is then updated so that it shows the
        // same name.
        uiState.setName(worldName);
        uiState.setGameMode(gameMode);
        uiState.setDifficulty(difficulty);
        uiState.setAllowCommands(allowCommands);

        worldRandomizer$setVisibleWorldName(worldName);
        // Applied again after the change so that the name box and cycle buttons stay inactive.
        worldRandomizer$lockVisibleSettings();
    }

    @Unique
    private String worldRandomizer$sentenceName(ThreadLocalRandom random)
    {
        // Draws two words and retries when the result is too long; most pairs fit, so the 500-try
        // cap only guards the loop. Example: "Red" + "Cat" gives "RedCat" (6), and an extra "Sea"
        // gives "RedCatSea" (9).
        for (int attempt = 0; attempt < 500; attempt++)
        {
            String firstAdjective = WORLD_RANDOMIZER_ADJECTIVES_1[random.nextInt(WORLD_RANDOMIZER_ADJECTIVES_1.length)];
            String subject = WORLD_RANDOMIZER_SUBJECTS[random.nextInt(WORLD_RANDOMIZER_SUBJECTS.length)];
            String base = firstAdjective + worldRandomizer$capitalize(subject);

            // Over-long pairs are thrown away, for example "Thunderous" + "Guardianfish" at 22
            // characters, and a fresh pair is drawn.
            if (base.length() > 15)
            {
                continue;
            }

            boolean useThirdWord = random.nextBoolean();
            String sentence = base;

            if (useThirdWord)
            {
                boolean useVerb = random.nextBoolean();
                String thirdWord = useVerb
                    ? WORLD_RANDOMIZER_VERBS[random.nextInt(WORLD_RANDOMIZER_VERBS.length)]
                    : WORLD_RANDOMIZER_OBJECTS[random.nextInt(WORLD_RANDOMIZER_OBJECTS.length)];

                String extendedSentence = base + worldRandomizer$capitalize(thirdWord);

                // A third word that would exceed 15 characters is dropped and the two-word base is
                // kept, so the loop returns on the first base that fits.
                if (extendedSentence.length() <= 15)
                {
                    sentence = extendedSentence;
                }
            }

            return sentence;
        }

        // Used only if all 500 attempts produce a base longer than 15 characters.
        return "LuckyWorld";
    }

    @Unique
    private static String worldRandomizer$capitalize(String value)
    {
        // Null or empty input gives an empty string instead of failing on charAt(0).
        if (value == null || value.isEmpty())
        {
            return "";
        }

        // Only the first character changes case; the rest, hyphens included, is kept unchanged.
        return Character.toUpperCase(value.charAt(0)) + value.substring(1);
    }

    @Unique
    private void worldRandomizer$setVisibleWorldName(String worldName)
    {
        try
        {
            Object childrenObject = Screen.class.getMethod("children").invoke(this);

            if (!(childrenObject instanceof List<?> children))
            {
                return;
            }

            for (Object child : children)
            {
                if (child == null)
                {
                    continue;
                }

                String className = child.getClass().getName();

                // Matches the exact class name, so a subclass of EditBox is not matched; only the
                // first match receives the name.
                if (className.equals("net.minecraft.client.gui.components.EditBox"))
                {
                    Method setValue = child.getClass().getMethod("setValue", String.class);
                    setValue.invoke(child, worldName);
                    return;
                }
            }
        }
        catch (ReflectiveOperationException ignored)
        {
        }
    }

    @Unique
    private void worldRandomizer$lockVisibleSettings()
    {
        try
        {
            Object childrenObject = Screen.class.getMethod("children").invoke(this);

            if (!(childrenObject instanceof List<?> children))
            {
                return;
            }

            for (Object child : children)
            {
                // Only AbstractWidget exposes the active field that is set below.
                if (!(child instanceof AbstractWidget widget))
                {
                    continue;
                }

                if (child == worldRandomizer$randomizeButton)
                {
                    continue;
                }

                String className = child.getClass().getName();

                // Exact names for the text box and cycle button, plus a prefix check for nested
                // classes of CycleButton.
                boolean isNameBox = className.equals("net.minecraft.client.gui.components.EditBox");
                boolean isCycleButton = className.equals("net.minecraft.client.gui.components.CycleButton");
                boolean isCycleButtonChild = className.startsWith("net.minecraft.client.gui.components.CycleButton$");

                if (!isNameBox && !isCycleButton && !isCycleButtonChild)
                {
                    continue;
                }

                // Setting active to false leaves the widget visible but keeps it from responding
                // to clicks.
                widget.active = false;
            }
        }
        catch (ReflectiveOperationException ignored)
        {
        }
    }
}
