/*
 * Drives the /ihelp chat commands through one game shared by the class and checks the chat, sound
 * and click lines it prints and the JSON list files it writes under config. Each test empties the
 * inventory and the protected, junk and pinned lists, then places the stacks it needs with the
 * inventory helper. Tests that count clicks per tick call runCommand and tick themselves, since
 * run adds 20 ticks after every line. The last test starts two separate launcher processes on a
 * fresh directory to check the one-time import of the itemlock files and that lists persist.
 */
package com.dorrino.inventoryhelp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The /ihelp commands on the player's inventory and lists, typed as in the launcher. */
class CommandsTest extends GameTest {
    /**
     * Filler id that pushes later entries past hotbar indexes 1 to 8, so they land from index 9,
     * the first main row.
     */
    static final String AIR = "minecraft:air";

    @BeforeAll
    static void startGame() throws Exception {
        start();
    }

    @BeforeEach
    void reset() {
        // With no arguments every index 0 to 40 is set empty, so stacks from an earlier test
        // cannot leak in.
        inventory();
        run("wait 40", "/ihelp clear protected", "/ihelp clear junk", "/ihelp clear pinned");
    }

    /**
     * Whitespace is stripped so the pretty-printed file compares as compact text: an indented
     * one-entry array reads as ["minecraft:diamond_sword"].
     */
    static String json(String list) throws Exception {
        return Files.readString(gameDir.resolve("config/inventoryhelp-" + list + ".json")).replaceAll("\\s", "");
    }

    @Test
    void protectJunkAndPinToggleTheHeldItemInTheirFiles() throws Exception {
        inventory("minecraft:diamond_sword");
        // Each pair is the subcommand and the word used both in the chat reply and in the file
        // name inventoryhelp-<word>.json.
        String[][] cases = {{"protect", "protected"}, {"junk", "junk"}, {"pin", "pinned"}};
        for (String[] c : cases) {
            // Adding answers with a click at pitch 1.2 and removing with pitch 0.8, and the file
            // goes from one id back to an empty array.
            assertEquals(List.of("[chat] Diamond Sword is now " + c[1], "[sound] minecraft:ui.button.click 0.5 1.2"),
                    run("/ihelp " + c[0]));
            assertEquals("[\"minecraft:diamond_sword\"]", json(c[1]));
            assertEquals(List.of("[chat] Diamond Sword is no longer " + c[1], "[sound] minecraft:ui.button.click 0.5 0.8"),
                    run("/ihelp " + c[0]));
            assertEquals("[]", json(c[1]));
        }
    }

    @Test
    void anEmptyHandIsRefusedAndNothingIsWritten() throws Exception {
        inventory("minecraft:diamond_sword");
        // Only index 0 holds the sword, so selecting slot 1 empties the main hand and the command
        // is refused with no sound.
        assertEquals(List.of("[chat] Hold an item in your main hand first"), run("select 1", "/ihelp protect"));
        // Selection goes back to slot 0 so later tests hold whatever sits at index 0.
        run("select 0");
        assertEquals("[]", json("protected"));
    }

    @Test
    void listNamesTheItemsAndClearEmptiesTheFile() throws Exception {
        inventory("minecraft:stone", "minecraft:dirt");
        run("/ihelp junk", "select 1", "/ihelp junk", "select 0");
        // The header carries the list size, then the names follow on one line in the order they
        // were added.
        assertEquals(List.of("[chat] Junk (2)", "[chat] Stone, Dirt"), run("/ihelp list junk"));
        assertEquals(List.of("[chat] Cleared 2 entries"), run("/ihelp clear junk"));
        assertEquals("[]", json("junk"));
        assertEquals(List.of("[chat] That list is empty"), run("/ihelp list junk"));
    }

    @Test
    void sortClicksAFewATickIntoNameOrderAroundPinnedStacks() {
        inventory("minecraft:stone");
        run("/ihelp pin");
        // Stone is pinned by id while it is the only stack, then the inventory is rebuilt with
        // stone at 0 and 9 and Rotten Flesh, Dirt, Bread and Diamond at 10 to 13.
        inventory("minecraft:stone", AIR, AIR, AIR, AIR, AIR, AIR, AIR, AIR,
                "minecraft:stone", "minecraft:rotten_flesh", "minecraft:dirt", "minecraft:bread", "minecraft:diamond");
        // runCommand replaces run here because run's 20 ticks would finish the whole sort before
        // any per-tick count.
        int from = mc.output.size();
        mc.runCommand("ihelp sort");
        // Before any tick only the announcement appears, so the clicks are queued rather than made
        // at once.
        assertEquals(List.of("[chat] Sorting..."), mc.output.subList(from, mc.output.size()));
        List<Integer> perTick = new ArrayList<>();
        while (ClickQueue.isBusy()) {
            int tickFrom = mc.output.size();
            mc.tick();
            perTick.add((int) mc.output.subList(tickFrom, mc.output.size()).stream()
                    .filter(line -> line.matches("\\[click] menu 0 slot \\d+ button 0 PICKUP")).count());
        }
        // Nine clicks in all, three per tick over three ticks.
        assertEquals(List.of(3, 3, 3), perTick);
        // Stone stays at index 9 because it is pinned; the other four follow in name order.
        assertEquals(List.of("1 minecraft:stone", "1 minecraft:bread", "1 minecraft:diamond", "1 minecraft:dirt", "1 minecraft:rotten_flesh"),
                List.of(slot(9), slot(10), slot(11), slot(12), slot(13)));
        assertEquals(List.of("[chat] Already sorted"), run("/ihelp sort"));
    }

    @Test
    void sortMergesPartialStacksFirst() {
        inventory(AIR, AIR, AIR, AIR, AIR, AIR, AIR, AIR, AIR,
                "minecraft:stone*10", "minecraft:rotten_flesh*5", "minecraft:stone*60", "minecraft:rotten_flesh*2");
        run("/ihelp sort");
        // Stone 10 + 60 = 70 becomes 64 and 6, rotten flesh 5 + 2 = 7 becomes one stack, and
        // Rotten Flesh sorts before Stone, leaving index 12 empty.
        assertEquals(List.of("7 minecraft:rotten_flesh", "64 minecraft:stone", "6 minecraft:stone", "empty"),
                List.of(slot(9), slot(10), slot(11), slot(12)));
    }

    @Test
    void aSecondSortWhileClicksArePendingIsBusy() {
        inventory(AIR, AIR, AIR, AIR, AIR, AIR, AIR, AIR, AIR, "minecraft:stone", "minecraft:dirt", "minecraft:bread");
        int from = mc.output.size();
        // No tick separates the two commands, so the second finds the first one's clicks still
        // queued.
        mc.runCommand("ihelp sort");
        mc.runCommand("ihelp sort");
        assertEquals(List.of("[chat] Sorting...", "[chat] Still working on the last action"), mc.output.subList(from, mc.output.size()));
    }

    @Test
    void dumpThrowsJunkButNotTheHeldOrProtectedStacks() {
        // Bread is made both protected and junk, so dump must skip it although it is junk.
        inventory("minecraft:bread");
        run("/ihelp protect", "/ihelp junk");
        inventory("minecraft:rotten_flesh*3");
        run("/ihelp junk");
        inventory("minecraft:rotten_flesh*3", "minecraft:rotten_flesh", AIR, AIR, AIR, AIR, AIR, AIR, AIR,
                "minecraft:rotten_flesh*5", "minecraft:stone", "minecraft:bread*2", "minecraft:rotten_flesh*2");
        // THROW with button 1 drops the whole stack, as the counts show; hotbar index 1 appears as
        // menu slot 36 + 1 = 37, and the selected index 0 is skipped.
        assertEquals(List.of("[chat] Dropping junk...",
                "[click] menu 0 slot 9 button 1 THROW", "[drop] 5 Rotten Flesh",
                "[click] menu 0 slot 12 button 1 THROW", "[drop] 2 Rotten Flesh",
                "[click] menu 0 slot 37 button 1 THROW", "[drop] 1 Rotten Flesh"), run("/ihelp dump"));
        // Only the held and protected stacks remain, so a second dump finds nothing.
        assertEquals(List.of("[chat] Nothing to do"), run("/ihelp dump"));
        assertEquals(List.of("3 minecraft:rotten_flesh", "2 minecraft:bread"), List.of(slot(0), slot(11)));
    }

    @Test
    void panelOpensTheHelpScreen() {
        assertEquals(List.of("[screen] HelpScreen"), run("/ihelp panel"));
        run("close");
    }

    /** Two launcher runs on one game directory: the legacy lists are imported once, and all lists last. */
    @Test
    void legacyListsAreImportedAndListsSurviveARestart() throws Exception {
        // A fresh directory, apart from the shared game's, so the first launch finds only the
        // itemlock files.
        Path dir = Files.createTempDirectory("inventoryhelp");
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/itemlock-locked.json"), "[\"minecraft:stone\"]");
        Files.writeString(dir.resolve("config/itemlock-autodrop.json"), "[\"minecraft:rotten_flesh\"]");
        // The first run lists both imported items and pins the bread that launch passes as the
        // only item.
        assertTrue(launch(dir, "/ihelp list protected\n/ihelp list junk\n/ihelp pin\n")
                .containsAll(List.of("[chat] Stone", "[chat] Rotten Flesh", "[chat] Bread is now pinned")));
        assertEquals("[\"minecraft:stone\"]", Files.readString(dir.resolve("config/inventoryhelp-protected.json")).replaceAll("\\s", ""));
        // The itemlock file now names dirt, yet the second run still lists Stone alone, so the
        // import happens once and later edits to the old file are not read.
        Files.writeString(dir.resolve("config/itemlock-locked.json"), "[\"minecraft:dirt\"]");
        assertEquals(List.of("[chat] Protected (1)", "[chat] Stone", "[chat] Junk (1)", "[chat] Rotten Flesh", "[chat] Pinned (1)", "[chat] Bread"),
                launch(dir, "/ihelp list protected\n/ihelp list junk\n/ihelp list pinned\n"));
    }

    /**
     * Runs the launcher's main class in a new JVM on this test's classpath, with the given
     * directory and bread as the only item, discarding error output.
     */
    static List<String> launch(Path dir, String input) throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "net.minecraft.client.main.Main", "--gameDir", dir.toString(), "minecraft:bread")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // Closing standard input after the lines lets the launcher reach end of input and exit.
        p.getOutputStream().write(input.getBytes());
        p.getOutputStream().close();
        // All output is read before waitFor so the child never blocks on a full pipe; only chat
        // lines are kept.
        List<String> out = new String(p.getInputStream().readAllBytes()).lines().filter(l -> l.startsWith("[chat]")).toList();
        // A nonzero exit fails the test and shows the collected chat lines.
        assertEquals(0, p.waitFor(), String.join("\n", out));
        return out;
    }
}
