/*
 * Drives the mod's in-world features, with no screen open, through one game that is started once
 * for the whole class, and checks the exact lines the stubbed client prints. Before each test,
 * reset() closes any screen, empties the protected and junk lists and selects hotbar slot 0.
 * Commands such as /ihelp protect and keys such as Q therefore act on slot 0 unless a test selects
 * another. Tests set the options they rely on directly on the shared ClientConfig.
 */
package com.dorrino.inventoryhelp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** What the mod does in the world, with no screen open. */
class WorldTest extends GameTest {
    static final ClientConfig C = ClientConfig.CONFIG;
    /**
     * The sound line lacks its pitch: tests append 0.8 for a refusal or warning and 1.0 for a
     * finished action.
     */
    static final String BLOCKED = "[action bar] Stone is protected", SOUND = "[sound] minecraft:ui.button.click 0.5 ";

    @BeforeAll
    static void startGame() throws Exception {
        start();
    }

    @BeforeEach
    void reset() {
        run("close", "/ihelp clear protected", "/ihelp clear junk", "select 0");
    }

    /** The items given from index 0 on, then each of the slots given as index=item. */
    static void inventoryWith(String... slots) {
        // There are 41 slots in player-inventory order: 0–8 hotbar, 9–35 main rows, 36–39 armour
        // from boots up, 40 offhand. Every slot that is not named stays air, so "0=bread" fills
        // slot 0 only.
        String[] items = new String[41];
        Arrays.fill(items, "air");
        for (String slot : slots) items[Integer.parseInt(slot.split("=")[0])] = slot.split("=")[1];
        inventory(items);
    }

    /**
     * The slot index that findRefillSource picks for a stack written in the same notation, or -1
     * when none qualifies.
     */
    static int source(String broken) {
        return InventoryActions.findRefillSource(mc.f_91074_, Main.stack(broken));
    }

    /**
     * The slot text without the minecraft: namespace, as the assertions spell it, e.g. "1 bone" or
     * "empty".
     */
    static String at(int index) {
        return slot(index).replace("minecraft:", "");
    }

    @Test
    void panelKeyOpensThePanelAndSortKeySortsTheStorageRows() {
        assertTrue(run("key Y").contains("[screen] HelpScreen"));
        run("close");
        C.sortHotbar.set(false);
        inventoryWith("0=bread", "1=apple", "9=dirt", "10=bone");
        // With the hotbar left out, only the rows from slot 9 on are sorted: dirt and bone trade
        // places, and the apple stays in slot 1.
        assertTrue(run("key G").contains(SOUND + "1.0"));
        assertEquals(List.of("1 bone", "1 dirt", "1 apple"), List.of(at(9), at(10), at(1)));
        // A second sort of an ordered inventory only reports and makes no sound.
        assertEquals(List.of("[action bar] Already sorted"), run("key G"));
        C.sortHotbar.set(true);
        run("key G");
        // With the hotbar included, the apple leaves slot 1 to join the storage rows in name
        // order, while the bread in slot 0, the selected slot, stays put.
        assertEquals(List.of("1 apple", "1 bone", "1 dirt", "empty", "1 bread"),
                List.of(at(9), at(10), at(11), at(1), at(0)));
    }

    @Test
    void dropKeyDropsNothingOfAProtectedItemAndWarnsOnce() {
        inventoryWith("0=stone*10", "1=dirt*3");
        run("/ihelp protect");
        // Q on the protected stone gives one warning and the low sound, and all 10 stone stay in
        // slot 0.
        assertEquals(List.of(BLOCKED, SOUND + "0.8"), run("key Q"));
        assertEquals("10 stone", at(0));
        assertEquals(List.of("[drop] 1 Dirt"), run("select 1", "key Q"));
    }

    @Test
    void autoDropThrowsOneJunkItemEveryDelaySkippingTheHandAndProtectedStacks() {
        C.autoDropEnabled.set(false);
        inventoryWith("0=rotten_flesh*5", "1=bone", "2=rotten_flesh*2", "20=rotten_flesh");
        // Marks rotten flesh (slot 0) as junk, then bone (slot 1) as junk and protected. Auto-drop
        // is off meanwhile, so nothing is thrown.
        run("/ihelp junk", "select 1", "/ihelp junk", "/ihelp protect", "select 0");
        C.autoDropEnabled.set(true);
        C.autoDropDelayTicks.set(30);
        C.autoDropAnnounce.set(true);
        C.autoDropRespectLocks.set(true);
        // Hotbar slot 2 is menu slot 38, because hotbar slots sit at 36–44 of the inventory menu.
        // The held slot 0 is skipped.
        assertEquals(List.of("[click] menu 0 slot 38 button 0 THROW", "[drop] 1 Rotten Flesh", "[action bar] Dropped Rotten Flesh"),
                run("wait 30"));
        assertEquals("1 rotten_flesh", at(2));
        assertEquals("[click] menu 0 slot 38 button 0 THROW", run("wait 1").get(0));
        // Main-row slot 20 keeps the same number in the menu.
        assertEquals("[click] menu 0 slot 20 button 0 THROW", run("wait 30").get(0));
        // Only the held flesh and the protected bone are left, so nothing is thrown.
        assertEquals(List.of(), run("wait 40"));
        C.autoDropRespectLocks.set(false);
        C.autoDropAnnounce.set(false);
        // Without lock respect, the bone in slot 1 (menu slot 37) goes. Without announce, no
        // action bar line follows. The held stack is still kept.
        assertEquals(List.of("[click] menu 0 slot 37 button 0 THROW", "[drop] 1 Bone"), run("wait 40"));
        assertEquals("5 rotten_flesh", at(0));
    }

    @Test
    void autoRefillSwapsInAStackFromTheMainRowsOnceADelayAndAFreshTool() {
        C.autoRefillFromHotbar.set(false);
        C.autoRefillTools.set(true);
        C.autoRefillDelayTicks.set(40);
        inventoryWith("0=stone", "1=stone*9", "9=stone", "10=stone");
        // Dropping the last stone empties slot 0. With the hotbar excluded, the refill takes slot
        // 9 rather than slot 1's nine and swaps it into hotbar slot 0 (button 0).
        assertEquals(List.of("[drop] 1 Stone", "[click] menu 0 slot 9 button 0 SWAP", SOUND + "1.0"), run("key Q"));
        // Inside the 40-tick delay, an emptied hand is not refilled.
        assertEquals(List.of("[drop] 1 Stone"), run("key Q"));
        run("wait 40");
        // Damage 249 of the iron pickaxe's 250 leaves one use, so the less-worn one from slot 9 is
        // swapped in without any drop.
        inventoryWith("0=iron_pickaxe@249", "9=iron_pickaxe@10");
        assertEquals("[click] menu 0 slot 9 button 0 SWAP", run("wait 1").get(0));
        assertEquals("1 iron_pickaxe@10", at(0));
    }

    @Test
    void durabilityWarningEveryTenSecondsAndFullInventoryNoticeEveryThirty() {
        inventory();
        run("wait 600");
        String[] items = new String[36];
        Arrays.fill(items, "dirt");
        items[0] = "diamond_sword@1500";
        inventory(items);
        // Damage 1500 of the diamond sword's 1561 leaves 61, and slots 0–35 are all filled.
        String warning = "[action bar] Diamond Sword is about to break (61 left)", full = "[action bar] Inventory is full";
        assertEquals(List.of(warning, SOUND + "0.8", full), run("wait 1"));
        // The warning comes at ticks 1 and 201, which is 200 ticks or ten seconds apart. The full
        // notice returns only at tick 601.
        assertEquals(List.of(), run("wait 199"));
        assertEquals(List.of(warning, SOUND + "0.8"), run("wait 1"));
        assertFalse(run("wait 399").contains(full));
        assertTrue(run("wait 1").contains(full));
    }

    @Test
    void useOfAProtectedItemIsRefusedOnlyWhenBlockUseProtectedIsOn() {
        inventory("stone");
        run("/ihelp protect");
        C.blockUseProtected.set(true);
        assertEquals(List.of(BLOCKED, SOUND + "0.8"), run("use"));
        C.blockUseProtected.set(false);
        assertEquals(List.of("[use] Stone"), run("use"));
    }

    @Test
    void hudShowsWornArmourAndTheHeldTotalAndEachPartSwitchesOff() {
        C.hudArmor.set(true);
        C.hudItemCount.set(true);
        inventoryWith("0=stone*5", "1=iron_sword", "9=stone*10", "36=iron_boots",
                "38=iron_chestplate@120");
        // Boots sit at y 200 and the chestplate at y 182, with no line for the empty leggings
        // slot. Percentages end at x 96 with the 6-pixel stub font: 72 + 4×6 and 78 + 3×6. The
        // total is the stone in slots 0 and 9, 5 + 10.
        assertEquals(List.of("item 98 200 1 minecraft:iron_boots", "text 72 205 #FF55FF55 100%",
                "item 98 182 1 minecraft:iron_chestplate@120", "text 78 187 #FF55FF55 50%",
                "text 186 178 #FFFFFFFF Total: 15"), mc.render());
        C.hudArmor.set(false);
        C.hudItemCount.set(false);
        C.hudDurability.set(false);
        assertEquals(List.of(), mc.render());
        run("select 1");
        // Selecting a damageable sword shows nothing once hudDurability is off.
        assertEquals(List.of(), mc.render());
    }

    @Test
    void durabilityColourBandsEndAt5And15And40Percent() {
        C.hudArmor.set(true);
        C.hudDurability.set(true);
        inventoryWith("0=diamond_sword@937", "1=iron_sword@147", "36=iron_boots@185",
                "37=iron_leggings@211", "38=iron_chestplate@204", "39=iron_helmet@139");
        // Keeps each text line from its colour on, after kind, x and y.
        List<String> shown = mc.render().stream().filter(l -> l.startsWith("text")).map(l -> l.split(" ", 4)[3]).toList();
        // 624 of the diamond sword's 1561 uses is 39.97%, shown as 40% but still yellow.
        assertEquals(List.of("#FFFF5555 5%", "#FFFFAA00 6%", "#FFFFAA00 15%", "#FFFFFF55 16%", "#FFFFFF55 624 (40%)"), shown);
        run("select 1");
        // The iron sword's 103 of 250 is 41.2%, so it is green.
        assertTrue(mc.render().get(8).endsWith("#FF55FF55 103 (41%)"));
    }

    @Test
    void refillSourceIsTheBiggestMatchingStackOfTheAllowedSlots() {
        C.autoRefillTools.set(true);
        C.autoRefillFromHotbar.set(false);
        inventoryWith("0=stone*64", "1=stone*30", "9=stone*3", "10=stone*7",
                "11=stone*7", "12=stone*50+unbreaking");
        // Slot 12 holds more, but its enchantment keeps it from matching. Slots 10 and 11 tie at
        // 7, and the lower index wins.
        assertEquals(10, source("stone"));
        C.autoRefillFromHotbar.set(true);
        // With the hotbar allowed, slot 1 (30) wins. The selected slot 0 is passed over despite
        // its 64.
        assertEquals(1, source("stone"));
        C.autoRefillFromHotbar.set(false);
        inventoryWith("9=iron_pickaxe@249", "10=iron_pickaxe@100+efficiency");
        // For tools, the enchanted, less-worn pickaxe in slot 10 is chosen, so neither damage nor
        // enchantment rules a tool out.
        assertEquals(10, source("iron_pickaxe@249"));
        C.autoRefillTools.set(false);
        // With tool refill off, a damageable item gets no source at all.
        assertEquals(-1, source("iron_pickaxe@249"));
    }
}
