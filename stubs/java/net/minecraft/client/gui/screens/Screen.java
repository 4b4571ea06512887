// Stand-in for Minecraft's Screen: a title, widgets with one focus, and the default handling of
// clicks, keys, typing and drawing.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class Screen {
    public int f_96543_;
    public int f_96544_;
    public Font f_96547_;
    public final Component f_96539_;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** Opens the screen at the window's size. */
    public void init(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        f_96547_ = Minecraft.m_91087_().f_91062_;
        m_232761_();
    }

    protected void m_7856_() {}

    /** Called when another screen, or none, takes its place. */
    public void removed() {}

    public List<AbstractWidget> children() {
        return widgets;
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void m_232761_() {
        widgets.clear();
        m_7522_(null);
        m_7856_();
    }

    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }

    public void m_264313_(AbstractWidget widget) {
        m_7522_(widget);
    }

    public void m_7522_(AbstractWidget widget) {
        if (focused != null) focused.setFocused(false);
        focused = widget;
        if (widget != null) widget.setFocused(true);
    }

    public static boolean m_96638_() {
        return Minecraft.m_91087_().shiftDown;
    }

    /** Focuses and clicks the active widget under the mouse; a click on none clears the focus. */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : List.copyOf(widgets)) {
            // Ignores which mouse button was pressed, so a right click also presses widgets;
            // Minecraft's widgets answer only the left button by default.
            if (widget.f_93623_ && widget.isMouseOver(mouseX, mouseY)) {
                m_7522_(widget);
                widget.onClick(mouseX, mouseY);
                return true;
            }
        }
        m_7522_(null);
        return false;
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Closes even when m_7043_ returns false, which Minecraft checks first, and no Tab or
        // arrow focus moves follow.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            m_7379_();
            return true;
        }
        return focused != null && focused.keyPressed(keyCode);
    }

    public boolean m_5534_(char character, int modifiers) {
        return focused != null && focused.charTyped(character);
    }

    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    public boolean m_7043_() {
        return true;
    }

    public void m_86600_() {}

    public void m_280273_(GuiGraphics graphics) {
        // One flat fill; Minecraft draws a gradient over a world and a dirt texture without one.
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    /** Draws the widgets, then the tooltip of the one under the mouse. */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) {
            widget.render(graphics);
        }
        for (AbstractWidget widget : widgets) {
            if (widget.isMouseOver(mouseX, mouseY) && widget.getTooltip() != null) {
                graphics.m_280557_(f_96547_, widget.getTooltip().text(), mouseX, mouseY);
            }
        }
    }
}
