/*
 * Writes a client config with valid and invalid values into a fresh game directory, starts the
 * game on it, then checks which values were rewritten to defaults and that clicksPerTick 2 paces
 * the sort queue and its progress HUD. gameDir and mc are set here instead of through start
 * because the file must exist before Main.start reads it.
 */
package com.dorrino.inventoryhelp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

/** The config file as a user left it before the game starts. */
class ConfigFileTest extends GameTest {
    @Test
    void valuesInTheFileAreHonouredAndBadOnesGoBackToTheirDefaults() throws Exception {
        gameDir = Files.createTempDirectory("inventoryhelp");
        Path file = gameDir.resolve("config/inventoryhelp-client.toml");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "[junk]\nautoDropDelayTicks = 0\n[sorting]\nclicksPerTick = 2\nsortMode = \"size\"\n"
                + "[hud]\nhudOffsetX = 10\nhudOffsetY = -5\n");
        // Thirty-six entries: hotbar indexes 0 to 8 empty and 27 single stones across the main
        // rows.
        String[] items = new String[36];
        Arrays.fill(items, "stone");
        Arrays.fill(items, 0, 9, "air");
        mc = Main.start(gameDir.toFile(), items);

        String config = Files.readString(file);
        // Delay 0 goes back to 4 and sort mode size back to name, while 2 clicks per tick and the
        // negative HUD offset are kept.
        for (String line : List.of("autoDropDelayTicks = 4", "sortMode = \"name\"", "clicksPerTick = 2", "hudOffsetY = -5")) {
            assertTrue(config.contains("\t" + line + "\n"), config);
        }
        // The 27 single stones merge in 52 clicks: 2 a tick from the tick after the key.
        assertEquals(38, run("key G").stream().filter(l -> l.startsWith("[click]")).count());
        assertEquals("text 148 173 #FFFFFF55 Working... 14 clicks left", mc.render().get(0));
        // Seven ticks at 2 clicks each make the last 14, leaving all 27 stones at index 9.
        run("wait 7");
        assertEquals("27 minecraft:stone", mc.f_91074_.m_150109_().m_8020_(9).toString());
    }
}
