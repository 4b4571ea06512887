// Stand-in for Minecraft's Component: a translation key with arguments or a literal text, with
// appended parts and the formatting it is given; getString() resolves it through I18n.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.resources.language.I18n;

public abstract class Component {
    final String key;
    final String literal;
    final Object[] args;
    final List<Component> siblings = new ArrayList<>();
    ChatFormatting style;

    Component(String key, String literal, Object[] args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    public static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, null, new Object[0]);
    }

    public static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, null, args);
    }

    public static MutableComponent m_237113_(String text) {
        return new MutableComponent(null, text, new Object[0]);
    }

    public String getString() {
        StringBuilder text = new StringBuilder(literal != null ? literal : I18n.m_118938_(key, args));
        for (Component sibling : siblings) {
            text.append(sibling.getString());
        }
        return text.toString();
    }

    /** The formatting that m_130940_ gave, or null. */
    public ChatFormatting style() {
        return style;
    }

    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(key, literal, args);
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }
}
