/*
 * Tests the searchable Controls screen that replaces the vanilla one while controlsSearch is on:
 * its rows, the search with category and key checkboxes, sort cycling, the conflicts and unbound
 * views, rebinding, resets and the free mode that unbinds a whole key. Each test starts with no
 * screen open and every mapping on its default, reads visible rows through names and saved
 * bindings through options.txt. Along the bottom, 250 205 toggles the conflicts view, 350 205 the
 * unbound view, 150 225 free mode, 50 225 reset all and 300 225 Done.
 */
package com.dorrino.inventoryhelp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.KeyMapping;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The searchable Controls screen (window 427 x 240: cx 213, four rows from y 50). */
class KeyBindsSearchScreenTest extends GameTest {
    @BeforeAll
    static void startGame() throws Exception {
        start();
    }

    @BeforeEach
    void defaultKeys() {
        run("close");
        for (KeyMapping mapping : mc.f_91066_.f_92059_) {
            // Rebinds each mapping to the key its m_90861_ returns, undoing rebinds from earlier
            // tests.
            mc.f_91066_.m_92159_(mapping, mapping.m_90861_());
        }
    }

    /** The mapping names of the rows drawn in the last frame of out (names start at cx - 158). */
    static List<String> names(List<String> out) {
        // The title is drawn once a frame, so its last occurrence marks where the last frame
        // begins.
        int frame = out.lastIndexOf("text 186 12 #FFFFFFFF Key Binds");
        // Names are drawn at x 55, that is 213 − 158; splitting into at most five pieces keeps a
        // name such as "Use Item/Place Block" whole.
        return out.subList(frame, out.size()).stream().filter(line -> line.startsWith("text 55 "))
                .map(line -> line.split(" ", 5)[4]).toList();
    }

    static String options() throws Exception {
        return Files.readString(gameDir.resolve("options.txt"));
    }

    @Test
    void replacesTheKeyBindsScreenWhileControlsSearchIsOnAndReturnsToItsParent() throws Exception {
        ClientConfig.CONFIG.controlsSearch.set(false);
        assertEquals(List.of("[screen] KeyBindsScreen"), run("open controls"));
        ClientConfig.CONFIG.controlsSearch.set(true);

        // Opened from the inventory, so the inventory is the parent Done returns to.
        List<String> out = run("open inventory", "open controls", "render");
        assertEquals("[screen] KeyBindsSearchScreen", out.get(1));
        assertTrue(out.containsAll(List.of("text 189 56 #FFFFFFFF Gameplay", "text 189 116 #FFFFFFFF Movement",
                "button 223 70 115 20 [MOUSE 0]", "button 343 70 58 20 [Reset] inactive")), String.join("\n", out));
        // Category headings use rows, leaving room for two mappings.
        assertEquals(List.of("Attack/Destroy", "Use Item/Place Block"), names(out));
        assertEquals(List.of("Use Item/Place Block", "Jump", "Sprint"), names(run("scroll 200 100 -1", "render")));

        boolean autoJump = mc.f_91066_.m_231812_().m_231551_();
        // Point 100 30 opens mouse settings and ESCAPE returns; 250 30 flips Auto-Jump.
        out = run("click 100 30", "key ESCAPE", "click 250 30", "render");
        assertEquals(List.of("[screen] MouseSettingsScreen", "[screen] KeyBindsSearchScreen"), out.subList(0, 2));
        assertTrue(out.contains("button 218 26 150 20 [Auto-Jump: " + (autoJump ? "OFF]" : "ON]")), String.join("\n", out));

        // With options.txt gone, the next check shows that Done writes it afresh.
        Files.delete(gameDir.resolve("options.txt"));
        assertEquals(List.of("[screen] InventoryScreen"), run("click 300 225"));
        assertTrue(options().contains("autoJump:" + !autoJump), options());
    }

    @Test
    void searchesNamesAndWithTheCheckboxesCategoriesAndKeys() {
        assertEquals(List.of("Jump"), names(run("open controls", "type jump", "render")));

        List<String> out = run("close", "open controls", "type movement", "render");
        // Category names are not searched until the checkbox at 100 175 is ticked.
        assertEquals(List.of(), names(out));
        assertTrue(out.contains("text 150 60 #FF9A9AA8 No key mappings match"), String.join("\n", out));
        assertEquals(List.of("Jump", "Sprint"), names(run("click 100 175", "render")));

        // The checkbox at 100 188 searches bound keys, so "delete" finds Drop junk.
        assertEquals(List.of("Drop junk"), names(run("close", "open controls", "type delete", "click 100 188", "render")));
    }

    @Test
    void sortsAndShowsOnlyUnboundOrConflictingMappings() {
        run("open controls");
        // Each click at 300 180 changes the order: first name order, then these four in reverse
        // name order, then back to the category layout.
        assertEquals(List.of("Attack/Destroy", "Drop junk", "Drop Selected Item", "Jump"), names(run("click 300 180", "render")));
        assertEquals(List.of("Use Item/Place Block", "Toggle protected", "Toggle pinned", "Toggle junk"),
                names(run("click 300 180", "render")));
        assertEquals(List.of("Attack/Destroy", "Use Item/Place Block"), names(run("click 300 180", "render")));

        // At defaults nothing conflicts.
        assertEquals(List.of(), names(run("click 250 205", "render")));
        // Turns the conflicts view off, presses Jump's key button and ESCAPE, which leaves Jump
        // unbound, clears the search and shows the unbound view.
        assertEquals(List.of("Jump"), names(run("click 250 205", "type jump", "click 250 75", "key ESCAPE",
                "key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "click 350 205", "render")));
    }

    @Test
    void rebindsByKeyOrMouseButtonAndListsTheConflict() throws Exception {
        // Sort's button shows > G < while it waits; E then binds it.
        List<String> out = run("open controls", "type sort", "click 250 75", "render", "key E", "type e", "render");
        assertTrue(out.contains("button 223 70 115 20 [> G <] YELLOW"), String.join("\n", out));
        // E is also Open/Close Inventory, so the button turns red and Reset becomes active.
        assertTrue(out.containsAll(List.of("button 223 70 115 20 [E] RED", "button 343 70 58 20 [Reset]")), String.join("\n", out));
        assertTrue(options().contains("key_key.inventoryhelp.sort:E"), options());

        assertEquals(List.of("Open/Close Inventory", "Sort inventory"), names(run("close", "open controls", "click 250 205", "render")));
        // Binding Open/Close Inventory to the right mouse button frees E for Sort alone and
        // creates a conflict with Use Item.
        out = run("click 250 75", "click 10 10 right", "render");
        assertTrue(out.contains("button 223 110 115 20 [MOUSE 1] RED"), String.join("\n", out));
        assertEquals(List.of("Use Item/Place Block", "Open/Close Inventory"), names(out));
    }

    @Test
    void resetsOneMappingOrAllOfThem() throws Exception {
        // J rebinds Jump, then Reset at 350 75 restores SPACE and goes inactive.
        List<String> out = run("open controls", "type jump", "click 250 75", "key J", "click 350 75", "render");
        assertTrue(out.contains("button 223 70 115 20 [SPACE]"), String.join("\n", out));
        assertTrue(out.contains("button 343 70 58 20 [Reset] inactive"), String.join("\n", out));

        // Jump and Sort both get J, then reset all restores both in options.txt.
        run("click 250 75", "key J", "close", "open controls", "type sort", "click 250 75", "key J", "click 50 225");
        assertTrue(options().contains("key_key.jump:SPACE\n"), options());
        assertTrue(options().contains("key_key.inventoryhelp.sort:G\n"), options());
    }

    @Test
    void freeModeUnbindsEveryMappingOnTheNextKeyAndSaysHowMany() {
        // Gives Toggle junk the F that Search slots already uses, then clears the search.
        run("open controls", "type junk", "click 250 75", "key F", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE",
                "key BACKSPACE");
        List<String> out = run("click 150 225", "render", "key F", "type f", "render");
        assertTrue(out.contains("text 57 156 #FFFFD24A Press a key to unbind everything on it (Esc cancels)"), String.join("\n", out));
        assertTrue(out.contains("text 147 156 #FF9A9AA8 Unbound 2 key mappings"), String.join("\n", out));
        // Both mappings free mode unbound now appear in the unbound view.
        assertEquals(List.of("Toggle junk", "Search slots"), names(run("click 350 205", "render")));

        out = run("click 150 225", "key F", "render");
        assertTrue(out.contains("text 126 156 #FF9A9AA8 Nothing was bound to that key"), String.join("\n", out));

        // ESCAPE cancels free mode, so the typed word goes into the focused search box.
        out = run("close", "open controls", "click 150 225", "key ESCAPE", "type panel", "render");
        assertTrue(out.contains("editbox 23 198 180 20 [panel] focused"), String.join("\n", out));
    }
}
