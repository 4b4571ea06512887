/*
 * Tests the helper panel opened by /ihelp panel: its protected, junk, pinned and settings tabs,
 * the item grid that toggles an item in the current tab's list, the search and listed-only filter,
 * paging, and the settings buttons that save the TOML config at once. Cell n of a row starts at x
 * 105 + 18n, so x 106 and 124 hit the first two cells, stone and dirt. Lists and config are
 * compared in their files after whitespace is stripped.
 */
package com.dorrino.inventoryhelp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The helper panel: window 427 x 240, panel at left 97, top -2; grid cells from (105, 62), 18 px apart. */
class HelpScreenTest extends GameTest {
    @BeforeAll
    static void startWithTwoPagesOfItems() throws Exception {
        start(); // the stand-in's 127 items: two grid pages
    }

    static String file(String name) throws Exception {
        return Files.readString(gameDir.resolve("config/" + name)).replaceAll("\\s", "");
    }

    /**
     * Keeps only the grid's item lines, each "item x y count id".
     */
    static List<String> items(List<String> out) {
        return out.stream().filter(line -> line.startsWith("item ")).toList();
    }

    static String text(List<String> out) {
        return String.join("\n", out);
    }

    @Test
    void aClickOnAnItemTogglesItInTheTabsListWithItsSoundTintAndFile() throws Exception {
        run("/ihelp clear protected", "/ihelp clear junk", "/ihelp clear pinned", "/ihelp panel");
        // Point 170 25 lies on the Junk tab, spanning x 161 to 213; 106 67 falls in the first
        // cell, stone.
        List<String> out = run("move 170 25", "render", "click 106 67", "render");
        // The current tab, Protected, is drawn as an inactive button.
        assertTrue(out.contains("button 105 20 52 18 [Protected] inactive"), text(out));
        assertTrue(out.contains("tooltip 170 25 Items to drop automatically or with Drop junk"), text(out));
        assertTrue(out.contains("[sound] minecraft:ui.button.click 0.5 1.2"), text(out));
        // The listed cell gets a gold tint over its 16 px square.
        assertTrue(out.contains("fill 105 62 121 78 #80FFD24A"), text(out));
        assertTrue(out.contains("tooltip 106 67 Stone | Protected"), text(out));
        assertTrue(out.contains("text 105 184 #FF9A9AA8 1 listed"), text(out));
        assertEquals("[\"minecraft:stone\"]", file("inventoryhelp-protected.json"));

        // Switches to Junk; a right click on the second cell toggles dirt just as a left click
        // would.
        out = run("click 170 25", "click 124 63 right", "render");
        assertTrue(out.contains("button 161 20 52 18 [Junk] inactive"), text(out));
        assertTrue(out.contains("fill 123 62 139 78 #80FF4040"), text(out));
        assertEquals("[\"minecraft:dirt\"]", file("inventoryhelp-junk.json"));

        // The same cell again removes dirt: lower pitch, tint gone, empty file, protected list
        // untouched.
        out = run("click 124 63 right", "render");
        assertTrue(out.contains("[sound] minecraft:ui.button.click 0.5 0.8"), text(out));
        assertFalse(out.contains("fill 123 62 139 78 #80FF4040"), text(out));
        assertEquals("[]", file("inventoryhelp-junk.json"));
        assertEquals("[\"minecraft:stone\"]", file("inventoryhelp-protected.json"));
        run("close");
    }

    @Test
    void theSearchFiltersByNameOrIdAndTheFilterShowsOnlyListedItems() throws Exception {
        run("/ihelp clear protected", "/ihelp panel");
        List<String> out = run("type iron", "render");
        assertEquals(11, items(out).size(), text(out));
        assertTrue(items(out).stream().allMatch(line -> line.contains("iron")), text(out));

        // A bare key Y adds no character, so four backspaces empty "iron" and the search becomes
        // "_apple".
        out = run("key Y", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE",
                "type _apple", "render");
        assertFalse(out.contains("[screen] none"), "Y with the search focused keeps the panel");
        assertEquals(List.of("item 105 62 1 minecraft:golden_apple", "item 123 62 1 minecraft:enchanted_golden_apple"), items(out));

        // Protects the golden apple, erases the six characters of _apple, then turns on the
        // listed-only filter.
        out = run("click 106 67", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE",
                "key BACKSPACE", "key BACKSPACE", "click 110 205", "render");
        assertTrue(out.contains("button 105 202 118 18 [Showing: listed only]"), text(out));
        assertEquals(List.of("item 105 62 1 minecraft:golden_apple"), items(out));

        // Unprotecting the golden apple leaves the filter nothing to show.
        out = run("click 106 67", "render", "key Y");
        assertEquals(List.of(), items(out));
        assertTrue(out.contains("[screen] none"), "Y off the search closes the panel");
    }

    @Test
    void clearEmptiesTheActiveTabsList() throws Exception {
        // Protects stone on the first tab, then switches to Pinned at x 220.
        run("/ihelp clear protected", "/ihelp clear pinned", "/ihelp panel", "click 106 67", "click 220 25");
        run("click 106 67", "click 124 67");
        // The pinned file keeps click order.
        assertEquals("[\"minecraft:stone\",\"minecraft:dirt\"]", file("inventoryhelp-pinned.json"));

        // Clear at 230 205 empties only the current tab's list.
        List<String> out = run("click 230 205", "render");
        assertTrue(out.contains("text 105 184 #FF9A9AA8 0 listed"), text(out));
        assertFalse(out.stream().anyMatch(line -> line.endsWith("#8057C4FF")), text(out));
        assertEquals("[]", file("inventoryhelp-pinned.json"));
        assertEquals("[\"minecraft:stone\"]", file("inventoryhelp-protected.json"));
        run("close");
    }

    @Test
    void theArrowsPageThroughTheResultsAndASearchGoesBackToPageOne() {
        List<String> out = run("/ihelp panel", "render");
        assertEquals(72, items(out).size());
        assertTrue(out.contains("text 303 184 #FF9A9AA8 1/2"), text(out));

        // A second forward click on the last page stays there; 72 + 55 = 127 items in all.
        out = run("click 310 205", "click 310 205", "render");
        assertEquals(55, items(out).size());
        assertEquals("item 105 62 1 minecraft:glowstone_dust", items(out).get(0));
        assertTrue(out.contains("text 303 184 #FF9A9AA8 2/2"), text(out));
        assertTrue(run("click 292 205", "render").contains("text 303 184 #FF9A9AA8 1/2"));

        // A search typed while page two shows returns to page one.
        run("click 310 205", "click 200 50");
        out = run("type o", "render");
        assertEquals(72, items(out).size());
        assertTrue(out.contains("text 303 184 #FF9A9AA8 1/2"), text(out));
        run("close");
    }

    @Test
    void aSettingsButtonFlipsItsSettingAndSavesTheConfigAtOnce() throws Exception {
        // Kept so the flip can be checked against the starting value.
        boolean before = ClientConfig.CONFIG.blockDropInWorld.get();
        // Point 280 25 opens the settings tab, whose first page has sixteen 108 by 18 buttons.
        List<String> out = run("/ihelp panel", "click 280 25", "move 120 47", "render");
        assertEquals(16, out.stream().filter(line -> line.matches("button .* 108 18 .*")).count(), text(out));
        assertTrue(out.contains("tooltip 120 47 Block the drop key while a protected item is held in the main hand."), text(out));

        out = run("click 120 47", "render");
        assertTrue(out.contains("button 105 42 108 18 [Block drop in world: " + (before ? "OFF" : "ON") + "]"), text(out));
        assertTrue(file("inventoryhelp-client.toml").contains("blockDropInWorld=" + !before));

        // Each click at 220 127 steps the sort mode and saves it; three clicks end on name, so the
        // cycle name, id, count returns to its start.
        for (String mode : List.of("id", "count", "name")) {
            run("click 220 127");
            assertTrue(file("inventoryhelp-client.toml").contains("sortMode=\"" + mode + "\""), mode);
        }
        // Point 130 205 turns to the second page with the other 10 buttons.
        out = run("click 130 205", "render");
        assertEquals(10, out.stream().filter(line -> line.matches("button .* 108 18 .*")).count(), text(out));
        assertTrue(out.contains("button 215 62 108 18 [Controls search: ON]"), text(out));
        assertTrue(run("click 270 205").contains("[screen] none"));
    }
}
