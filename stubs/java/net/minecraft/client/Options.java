// Stand-in for Minecraft's Options: a few vanilla key mappings, which the registered ones join,
// auto-jump, and options.txt in the game directory, read at start and written on save.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping f_92094_ = vanilla("key.drop", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_Q, "key.categories.inventory");
    public final KeyMapping keyInventory = vanilla("key.inventory", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_E, "key.categories.inventory");
    public KeyMapping[] f_92059_ = {
            vanilla("key.attack", InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_LEFT, "key.categories.gameplay"),
            vanilla("key.use", InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_RIGHT, "key.categories.gameplay"),
            vanilla("key.jump", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_SPACE, "key.categories.movement"),
            vanilla("key.sprint", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_LEFT_CONTROL, "key.categories.movement"),
            keyInventory, f_92094_};
    public boolean f_92062_;
    private final OptionInstance<Boolean> autoJump = new OptionInstance<>(false);
    private final File file;

    public Options(File gameDirectory) {
        this.file = new File(gameDirectory, "options.txt");
    }

    private static KeyMapping vanilla(String name, InputConstants.Type type, int code, String category) {
        return new KeyMapping(name, KeyConflictContext.UNIVERSAL, type, code, category);
    }

    public OptionInstance<Boolean> m_231812_() {
        return autoJump;
    }

    /**
     * This only sets the key, whereas the real Options also saves options.txt right away.
     */
    public void m_92159_(KeyMapping mapping, InputConstants.Key key) {
        mapping.setKey(key);
    }

    /** Reads options.txt, in the lines that m_92169_ writes, into auto-jump and the mappings; no file: the defaults. */
    public void load() {
        if (!file.exists()) return;
        try {
            for (String line : Files.readAllLines(file.toPath())) {
                String[] parts = line.split(":", 2);
                if (parts[0].equals("autoJump")) autoJump.m_231514_(Boolean.parseBoolean(parts[1]));
                for (KeyMapping mapping : f_92059_) {
                    if (parts[0].equals("key_" + mapping.m_90860_())) mapping.setKey(keyOf(parts[1]));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The key of a name that InputConstants.Key.name() gives: a letter or digit, a plain name, MOUSE n, KEY n or NONE. */
    private static InputConstants.Key keyOf(String name) {
        if (name.startsWith("MOUSE ")) return InputConstants.Type.MOUSE.m_84895_(Integer.parseInt(name.substring(6)));
        if (name.startsWith("KEY ")) return InputConstants.Type.KEYSYM.m_84895_(Integer.parseInt(name.substring(4)));
        return InputConstants.Type.KEYSYM.m_84895_(InputConstants.codeOf(name));
    }

    public void m_92169_() {
        List<String> lines = new ArrayList<>();
        lines.add("autoJump:" + autoJump.m_231551_());
        for (KeyMapping mapping : f_92059_) {
            // Keys are written as InputConstants.Key.name() gives them, such as Q or MOUSE 0,
            // while the game's options.txt uses names like key.keyboard.q.
            lines.add("key_" + mapping.m_90860_() + ":" + mapping.getKey().name());
        }
        try {
            Files.createDirectories(file.toPath().getParent());
            Files.write(file.toPath(), lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
