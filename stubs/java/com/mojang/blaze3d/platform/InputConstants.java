// Stand-in for Mojang's InputConstants: keys as a type and a code, with a plain name each.
package com.mojang.blaze3d.platform;

import java.util.Map;

import org.lwjgl.glfw.GLFW;

public final class InputConstants {
    /** The unbound key. */
    public static final Key f_84822_ = new Key(Type.KEYSYM, -1);

    /** The names of the few keys that are not a letter or a digit. */
    public static final Map<String, Integer> NAMED = Map.ofEntries(
            Map.entry("ESCAPE", GLFW.GLFW_KEY_ESCAPE), Map.entry("ENTER", GLFW.GLFW_KEY_ENTER),
            Map.entry("KP_ENTER", GLFW.GLFW_KEY_KP_ENTER), Map.entry("BACKSPACE", GLFW.GLFW_KEY_BACKSPACE),
            Map.entry("DELETE", GLFW.GLFW_KEY_DELETE), Map.entry("TAB", GLFW.GLFW_KEY_TAB),
            Map.entry("SPACE", GLFW.GLFW_KEY_SPACE), Map.entry("LEFT_SHIFT", GLFW.GLFW_KEY_LEFT_SHIFT),
            Map.entry("LEFT_CONTROL", GLFW.GLFW_KEY_LEFT_CONTROL), Map.entry("LEFT_ALT", GLFW.GLFW_KEY_LEFT_ALT));

    private InputConstants() {}

    public static Key m_84827_(int keysym, int scancode) {
        return keysym == -1 ? Type.SCANCODE.m_84895_(scancode) : Type.KEYSYM.m_84895_(keysym);
    }

    /** The key code of a name such as J, 5, ESCAPE or LEFT_ALT, or -1. */
    public static int codeOf(String name) {
        if (name.length() == 1 && Character.isLetterOrDigit(name.charAt(0))) {
            return Character.toUpperCase(name.charAt(0));
        }
        return NAMED.getOrDefault(name, -1);
    }

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        public Key m_84895_(int code) {
            return new Key(this, code);
        }
    }

    public record Key(Type type, int code) {
        public String name() {
            if (code == -1) return "NONE";
            if (type == Type.MOUSE) return "MOUSE " + code;
            if (Character.isLetterOrDigit(code) && code < 128) return String.valueOf((char) code);
            return NAMED.entrySet().stream().filter(e -> e.getValue() == code)
                    .map(Map.Entry::getKey).findFirst().orElse("KEY " + code);
        }
    }
}
