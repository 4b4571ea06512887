package com.dorrino.inventoryhelp;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.world.entity.player.Inventory;

/**
 * Starts the game once per test class (each runs in a JVM of its own, as the mod keeps its state
 * in statics) through the launcher, and feeds it the launcher's input lines.
 */
abstract class GameTest {
    static Minecraft mc;
    static Path gameDir;

    static void start(String... items) throws Exception {
        gameDir = Files.createTempDirectory("inventoryhelp");
        mc = Main.start(gameDir.toFile(), items);
    }

    /** Runs launcher lines (each followed by 20 ticks) and returns what they printed. */
    static List<String> run(String... lines) {
        int from = mc.output.size();
        for (String line : lines) {
            Main.run(mc, line);
        }
        return new ArrayList<>(mc.output.subList(from, mc.output.size()));
    }

    /** The stack at an inventory index, as "count id[@damage]" or "empty". */
    static String slot(int index) {
        return mc.f_91074_.m_150109_().m_8020_(index).toString();
    }

    /** Empties the player's inventory, then fills it from index 0 on, as the launcher's arguments do. */
    static void inventory(String... items) {
        Inventory inventory = mc.f_91074_.m_150109_();
        for (int i = 0; i <= 40; i++) {
            inventory.set(i, i < items.length ? Main.stack(items[i]) : net.minecraft.world.item.ItemStack.f_41583_);
        }
    }
}
