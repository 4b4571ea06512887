/*
 * Starts the game with ten stone and checks, in one pass, that the mod's commands, its config file
 * and its key mappings are in place, going only by what the stubbed client printed or wrote to the
 * game directory.
 */
package com.dorrino.inventoryhelp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class LoaderTest extends GameTest {
    @Test
    void loadsTheModAnswersHelpWritesTheConfigAndRegistersTheKeys() throws Exception {
        start("minecraft:stone*10");

        List<String> out = run("/ihelp", "/ihelp help", "/ihelp nonsense");
        // Nine lines each for /ihelp and /ihelp help, which must be the same, plus one error line
        // for the unknown subcommand.
        assertEquals(19, out.size(), String.join("\n", out));
        assertEquals("[chat] InventoryHelp commands:", out.get(0));
        assertEquals(out.subList(0, 9), out.subList(9, 18));
        // No untranslated inventoryhelp. key may show anywhere in the help text.
        assertTrue(out.subList(0, 18).stream().noneMatch(line -> line.contains("inventoryhelp.")), String.join("\n", out));
        assertTrue(out.get(18).startsWith("[chat] Unknown or incomplete command"), out.get(18));

        String config = Files.readString(gameDir.resolve("config/inventoryhelp-client.toml"));
        for (var field : ClientConfig.class.getFields()) {
            // Only Forge config value fields (nested ForgeConfigSpec classes, hence the $ in the
            // name) must appear as tab-indented name = entries.
            if (field.getType().getName().contains("ForgeConfigSpec$")) {
                assertTrue(config.contains("\t" + field.getName() + " = "), field.getName());
            }
        }
        assertTrue(config.contains("#Container clicks sent per tick while sorting."), config);

        // All nine mod mappings must have joined the options' mapping list under the mod's
        // category.
        assertEquals(9, Arrays.stream(mc.f_91066_.f_92059_)
                .filter(mapping -> mapping.m_90858_().equals(KeyBindings.CATEGORY)).count());
    }
}
