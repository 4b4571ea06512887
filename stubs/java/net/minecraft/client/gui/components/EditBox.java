// Stand-in for Minecraft's EditBox: a one-line text field that takes typing and backspace while
// focused and tells its responder of every change.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_257771_(Component hint) {
        this.hint = hint;
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
    }

    public String m_94155_() {
        return value;
    }

    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (responder != null) responder.accept(value);
    }

    @Override
    public boolean charTyped(char character) {
        // Appends at the end and accepts any character; Minecraft's box inserts at the cursor and
        // refuses characters that chat disallows.
        if (!m_93696_() || value.length() >= maxLength) return false;
        m_94144_(value + character);
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode) {
        // Only backspace at the end works here.
        if (!m_93696_() || keyCode != GLFW.GLFW_KEY_BACKSPACE || value.isEmpty()) return false;
        m_94144_(value.substring(0, value.length() - 1));
        return true;
    }

    @Override
    public void render(GuiGraphics graphics) {
        String shown = value.isEmpty() && hint != null ? "(" + hint.getString() + ")" : value;
        graphics.lines.add("editbox " + x + " " + y + " " + width + " " + height + " [" + shown + "]"
                + (m_93696_() ? " focused" : ""));
    }
}
