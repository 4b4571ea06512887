// Stand-in for Minecraft's GuiGraphics: nothing is drawn; every call is kept as a line of text,
// in screen coordinates; drawn text is followed by the name of its component's style, if it has one.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public class GuiGraphics {
    public final List<String> lines = new ArrayList<>();
    /** Added to every position, as the pose's translation. */
    public int offsetX;
    public int offsetY;

    private void add(String kind, int x, int y, String rest) {
        lines.add(kind + " " + (x + offsetX) + " " + (y + offsetY) + " " + rest);
    }

    private static String color(int color) {
        return String.format("#%08X", color);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        add("fill", x1, y1, (x2 + offsetX) + " " + (y2 + offsetY) + " " + color(color));
    }

    public void m_280637_(int x, int y, int width, int height, int color) {
        add("outline", x, y, width + " " + height + " " + color(color));
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                          int textureWidth, int textureHeight) {
        // Only the texture and position are recorded here, and u, v and the sizes are ignored,
        // whereas the real method draws that region of the texture.
        add("blit", x, y, texture.toString());
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        return text(font, text, "", x, y, color);
    }

    private int text(Font font, String text, String style, int x, int y, int color) {
        add("text", x, y, color(color) + " " + text + style);
        return x + font.m_92895_(text);
    }

    /** " STYLE" after a styled component's text, or nothing. */
    public static String style(Component text) {
        return text.style() == null ? "" : " " + text.style();
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return text(font, text.getString(), style(text), x, y, color);
    }

    public int m_280430_(Font font, Component text, int x, int y, int color) {
        return m_280614_(font, text, x, y, color, true);
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        return m_280056_(font, text, x, y, color, true);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        centered(font, text.getString(), style(text), x, y, color);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        centered(font, text, "", x, y, color);
    }

    private void centered(Font font, String text, String style, int x, int y, int color) {
        text(font, text, style, x - font.m_92895_(text) / 2, y, color);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        add("item", x, y, stack.toString());
    }

    public void m_280557_(Font font, Component text, int x, int y) {
        add("tooltip", x, y, text.getString());
    }

    /** The stack's name, then the lines that ItemTooltipEvent listeners add. */
    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        // The list starts with just the name here, whereas the game's tooltip from getTooltipLines
        // can also carry lines such as enchantments before listeners see it.
        List<Component> tooltip = new ArrayList<>(List.of(stack.m_41786_()));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, tooltip));
        add("tooltip", x, y, String.join(" | ", tooltip.stream().map(Component::getString).toList()));
    }
}
