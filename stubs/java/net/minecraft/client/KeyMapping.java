// Stand-in for Minecraft's KeyMapping with Forge's conflict contexts: a named, rebindable key
// that counts its pending presses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;
import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
    private final String name;
    private final KeyConflictContext context;
    private final InputConstants.Key defaultKey;
    private final String category;
    private InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.context = context;
        this.defaultKey = type.m_84895_(keyCode);
        this.key = defaultKey;
        this.category = category;
    }

    /** The lookup is the options' list itself, so there is nothing to rebuild. */
    public static void m_90854_() {}

    /** One press of the bound key, counted while its context is active. */
    public void press() {
        if (context.isActive()) clickCount++;
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public boolean m_90832_(int keysym, int scancode) {
        return key.equals(InputConstants.m_84827_(keysym, scancode));
    }

    public boolean isActiveAndMatches(InputConstants.Key pressed) {
        return !m_90862_() && key.equals(pressed) && context.isActive();
    }

    public boolean m_90862_() {
        return key.equals(InputConstants.f_84822_);
    }

    public String m_90860_() {
        return name;
    }

    public String m_90858_() {
        return category;
    }

    public Component m_90863_() {
        return Component.m_237113_(key.name());
    }

    public InputConstants.Key m_90861_() {
        return defaultKey;
    }

    public boolean m_90864_() {
        return key.equals(defaultKey);
    }

    public boolean m_90850_(KeyMapping other) {
        return key.equals(other.key) && context.conflicts(other.context);
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public void setKey(InputConstants.Key key) {
        this.key = key;
    }
}
