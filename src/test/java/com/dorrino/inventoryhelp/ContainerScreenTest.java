/*
 * Tests the mod's keys, buttons, badges, tooltips and search bar on the inventory and chest
 * screens, moving and clicking at screen coordinates and reading back sounds, action bar text,
 * slot clicks and draw lines. Hotbar index i starts at x 133 + 18i, so x 134, 152, 170 and 188
 * hover indexes 0 to 3. In a chest menu the 27 chest slots come first, then the main rows from 27
 * and the hotbar from 54, so slot 55 is hotbar index 1.
 */
package com.dorrino.inventoryhelp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import java.nio.file.Files;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.lwjgl.glfw.GLFW;

/** The inventory and chest screens (left 125; hotbar slots at y 179, first main row at 121). */
class ContainerScreenTest extends GameTest {
    /**
     * Short ids; the stacks read back show them under the minecraft namespace.
     */
    static final String AIR = "air";
    /**
     * The pitch is appended: 1.2 when something is added, 0.8 when an action is refused.
     */
    static final String CLICK = "[sound] minecraft:ui.button.click 0.5 ";

    @BeforeAll
    static void boot() throws Exception {
        start();
    }

    @BeforeEach
    void reset() {
        // The inventory is not reset here; each test sets its own stacks.
        run("close", "/ihelp clear protected", "/ihelp clear junk", "/ihelp clear pinned");
    }

    /** The open menu's stacks from..to-1. */
    static String slots(int from, int to) {
        return IntStream.range(from, to).mapToObj(i -> mc.f_91074_.f_36096_.m_38853_(i).m_7993_()).toList().toString();
    }

    /** The click lines of the output, without the menu id. */
    static List<String> clicks(List<String> out) {
        // Menu ids differ between screens, so dropping them lets one expected list match in any
        // menu.
        return out.stream().filter(l -> l.startsWith("[click]")).map(l -> l.replaceFirst("\\[click] menu \\d+ ", "")).toList();
    }

    @Test
    void markingTogglesTheHoveredItemIntoItsSavedListAndTakesTheKey() throws Exception {
        inventory("stone", "bread");
        // Bread at hotbar index 1 is hovered while LEFT_ALT, J and P toggle protected, junk and
        // pinned in turn.
        List<String> out = run("open inventory", "move 152 180", "key LEFT_ALT", "key J", "key P");
        assertEquals(List.of("[screen] InventoryScreen", CLICK + "1.2", "[action bar] Bread is now protected",
                CLICK + "1.2", "[action bar] Bread is now junk", CLICK + "1.2", "[action bar] Bread is now pinned"), out);
        for (String list : List.of("protected", "junk", "pinned")) {
            assertEquals("[\n  \"minecraft:bread\"\n]", Files.readString(gameDir.resolve("config/inventoryhelp-" + list + ".json")));
        }
        // On no slot nothing toggles, and the key (here on E, which closes the screen) is taken.
        mc.f_91066_.m_92159_(KeyBindings.TOGGLE_JUNK, InputConstants.Type.KEYSYM.m_84895_(GLFW.GLFW_KEY_E));
        out = run("move 10 10", "key E");
        // Puts junk back on the key its m_90861_ returns, so later tests see it unchanged.
        mc.f_91066_.m_92159_(KeyBindings.TOGGLE_JUNK, KeyBindings.TOGGLE_JUNK.m_90861_());
        // No output at all: nothing toggles and E does not close the screen as it otherwise would.
        assertEquals(List.of(), out);
        assertEquals(1, Stores.JUNK.size());
    }

    @Test
    void sortOrdersTheHoveredChestOrThePlayerRowsOverTicksAndAnswersBusyAndNotSortable() {
        inventory(AIR, AIR, AIR, AIR, AIR, AIR, AIR, AIR, AIR, "bone", "bread", "coal",
                "diamond", "dirt", "iron_ingot", "stone", "torch", "apple");
        // Hovering the chest sorts only the chest, apple before stone, while the player's slot 27
        // still holds bone.
        run("open chest stone apple", "move 134 55", "key G");
        assertEquals("[1 minecraft:apple, 1 minecraft:stone]", slots(0, 2));
        assertEquals("[1 minecraft:bone]", slots(27, 28));

        // At one click a tick the 24 clicks outlast the 20 ticks after the first key, so the
        // second key meets 4 queued clicks and is refused; its own 20 ticks finish the rest.
        ClientConfig.CONFIG.clicksPerTick.set(1);
        List<String> out = run("move 134 122", "key G", "key G");
        ClientConfig.CONFIG.clicksPerTick.set(3);
        assertTrue(out.contains("[action bar] Still working on the last action"));
        assertEquals(24, clicks(out).size());
        // The nine stacks end in name order, apple moving from last to first.
        assertEquals("[apple, bone, bread, coal, diamond, dirt, iron_ingot, stone, torch]", slots(27, 36).replace("1 minecraft:", ""));

        // Index 1 picks the refusal line, after the screen line from opening the inventory.
        assertEquals(List.of("[action bar] This container can't be sorted"), run("open inventory", "move 224 56", "key G").subList(1, 2));
    }

    @Test
    void quickStackMovesTheStacksTheChestHoldsButNotPinnedProtectedOrSelected() {
        inventory("stone", "stone*5", "dirt", "bread", "apple");
        // Lets hotbar stacks take part, and is turned back off after the key.
        ClientConfig.CONFIG.sortHotbar.set(true);
        run("open chest stone dirt bread", "move 170 180", "key P", "move 188 180", "key LEFT_ALT");
        List<String> out = run("key H");
        ClientConfig.CONFIG.sortHotbar.set(false);
        // Only hotbar index 1 with five stone moves: index 0 is selected, dirt pinned, bread
        // protected, and the chest holds no apple.
        assertEquals(List.of("slot 55 button 0 QUICK_MOVE"), clicks(out));
        assertEquals("[6 minecraft:stone, 1 minecraft:dirt, 1 minecraft:bread]", slots(0, 3));
    }

    @Test
    void restockPullsTheChestStacksOfCarriedItemsThenHasNothingToDo() {
        inventory("stone", "dirt");
        run("open chest stone*5 dirt*2 apple");
        // Chest slots 0 and 1 hold items the player carries; the apple in slot 2 is not carried
        // and stays.
        assertEquals(List.of("slot 0 button 0 QUICK_MOVE", "slot 1 button 0 QUICK_MOVE"), clicks(run("key B")));
        // Hotbar stone 1 + 5 = 6 and dirt 1 + 2 = 3; index 2 receives nothing.
        assertEquals("[6 minecraft:stone, 3 minecraft:dirt, empty]", slots(54, 57));
        assertEquals(List.of("[action bar] Nothing to do"), run("key B"));
    }

    @Test
    void dumpThrowsEveryJunkStackButTheSelectedOrAProtectedOne() {
        inventory("rotten_flesh", "rotten_flesh*3", "bone");
        // Rotten flesh becomes junk from index 1; bone becomes junk and then protected from index
        // 2.
        run("open chest rotten_flesh", "move 152 180", "key J", "move 170 180", "key J", "key LEFT_ALT");
        List<String> out = run("key DELETE");
        // The player's three rotten flesh and the chest's one are thrown; the selected index 0 and
        // the protected bone stay.
        assertEquals(List.of("slot 55 button 1 THROW", "slot 0 button 1 THROW"), clicks(out));
        assertTrue(out.containsAll(List.of("[drop] 3 Rotten Flesh", "[drop] 1 Rotten Flesh")));
    }

    @Test
    void theButtonsShowWhereTheyApplyAndAClickOnOneIsNoSlotClick() {
        inventory("stone", AIR, AIR, AIR, AIR, AIR, AIR, AIR, AIR, "dirt", "bone");
        List<String> frame = run("open inventory", "render");
        // The player's inventory shows only the S button; the move and drop buttons need a chest.
        assertTrue(frame.contains("text 311 46 #FFE9C456 S") && frame.stream().noneMatch(l -> l.endsWith(" »") || l.endsWith(" ×")));
        frame = run("open chest dirt", "move 152 122", "key J", "render");
        assertTrue(frame.containsAll(List.of("text 311 45 #FFE9C456 S", "text 311 65 #FFE9C456 »",
                "text 311 85 #FFE9C456 «", "text 311 105 #FFE9C456 ×", "tooltip 152 122 Bone | Junk")));
        // Picks up the stone at hotbar index 0 onto the cursor before a button is clicked.
        run("click 134 180");
        // The button at y 65 quick-moves the player's dirt at slot 27 into the chest, which
        // already holds dirt.
        assertEquals(List.of("slot 27 button 0 QUICK_MOVE"), clicks(run("click 310 65")));
        // The stone is still carried, so the button click never reached a slot.
        assertEquals("[1 minecraft:stone]", List.of(mc.f_91074_.f_36096_.m_142621_()).toString());
    }

    @Test
    void searchBarDimsTheSlotsThatDoNotMatchAndEnds() {
        // The sword carries sharpness, so it matches "sharp" though its name does not.
        inventory("stone", "iron_sword+sharpness");
        run("open inventory");
        for (String end : List.of("ENTER", "ESCAPE", "F")) {
            assertTrue(run("key F", "render").contains("text 129 24 #FF6A6A78 ⌕ Type to search..."), end);
            // With the bar focused E types instead of closing; the one e it adds is erased,
            // leaving "sharp".
            List<String> frame = run("type sharp", "key E", "type e", "key BACKSPACE", "render");
            assertTrue(frame.containsAll(List.of("text 129 24 #FFFFFFFF ⌕ sharp", "fill 133 179 149 195 #AA000000")));
            assertFalse(frame.contains("fill 151 179 167 195 #AA000000"));
            List<String> out = run("key " + end, "render");
            // Each ending key removes the bar and the dimming without changing screens, so ESCAPE
            // ends the search but keeps the inventory open.
            assertTrue(out.stream().noneMatch(l -> l.contains("⌕") || l.contains("AA000000") || l.startsWith("[screen]")), end);
        }
        assertEquals(List.of("[screen] CreativeModeInventoryScreen", "[action bar] Search is not available in the creative inventory"),
                run("open creative", "key F"));
    }

    /**
     * Each row runs first on the protected stone at x 134, then on the dirt at 152; passes is text
     * expected only in the dirt output, and the empty string leaves just the check for no action
     * bar line. Clicking at 20 20, outside the window, shows up as slot -999.
     */
    @ParameterizedTest
    @CsvSource({"move S, key Q, THROW", "click S, key Q, ''", "click S, click 20 20, slot -999",
            "move S, click S shift, QUICK_MOVE", "click S, click 134 55, slot 0 button 0 PICKUP"})
    void aProtectedStackIsRefusedWhereAnOtherGoesThrough(String setup, String action, String passes) {
        inventory("stone", "dirt");
        run("/ihelp protect", "open chest", setup.replace("S", "134 180"));
        assertEquals(List.of("[action bar] Stone is protected", CLICK + "0.8"), run(action.replace("S", "134 180")));
        // Reopening the chest gives the dirt step a fresh screen.
        run("open chest", setup.replace("S", "152 180"));
        List<String> out = run(action.replace("S", "152 180"));
        assertTrue(out.stream().noneMatch(l -> l.startsWith("[action bar]")) && String.join("\n", out).contains(passes), String.join("\n", out));
    }

    @Test
    void badgesMarkTheSlotsAndTheTooltipTellsTheStateAndTheTotal() {
        inventory("stone*10", "bread", "dirt", AIR, AIR, AIR, AIR, AIR, AIR, "stone*5");
        run("open inventory", "move 134 180", "key LEFT_ALT", "move 152 180", "key J", "move 170 180", "key P");
        List<String> frame = run("move 134 180", "render");
        // Both stone stacks get the lock, bread the bin, pinned dirt a 4 px square at its top
        // right, and the tooltip sums 10 + 5 = 15 carried.
        assertTrue(frame.containsAll(List.of("blit 133 179 inventoryhelp:textures/gui/lock.png", "blit 133 121 inventoryhelp:textures/gui/lock.png",
                "blit 151 179 inventoryhelp:textures/gui/bin.png", "fill 181 179 185 183 #FF57C4FF",
                "tooltip 134 180 Stone | Protected | Total carried: 15")));
        assertTrue(run("move 170 180", "render").contains("tooltip 170 180 Dirt | Pinned"));
    }
}
