// Stand-in for Minecraft's AbstractContainerScreen with Forge's getters: a menu's slots in a
// centred panel. Clicks go to the slot under the mouse, or drop the carried stack outside the
// panel; it draws the slots' items, posts the foreground event, then the hovered stack's tooltip.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.client.event.ContainerScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import org.lwjgl.glfw.GLFW;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    private final T menu;
    private final int imageWidth;
    private final int imageHeight;

    protected AbstractContainerScreen(T menu, Component title, int imageWidth, int imageHeight) {
        super(title);
        this.menu = menu;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public T m_6262_() {
        return menu;
    }

    public int getGuiLeft() {
        return (f_96543_ - imageWidth) / 2;
    }

    public int getGuiTop() {
        return (f_96544_ - imageHeight) / 2;
    }

    public int getXSize() {
        return imageWidth;
    }

    public Slot getSlotUnderMouse() {
        Minecraft mc = Minecraft.m_91087_();
        return slotAt(mc.mouseX, mc.mouseY);
    }

    private Slot slotAt(double mouseX, double mouseY) {
        for (Slot slot : menu.f_38839_) {
            int x = getGuiLeft() + slot.f_40220_;
            int y = getGuiTop() + slot.f_40221_;
            if (mouseX >= x - 1 && mouseX < x + 17 && mouseY >= y - 1 && mouseY < y + 17) return slot;
        }
        return null;
    }

    private void click(int slot, int button, ClickType type) {
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91072_.m_171799_(menu.f_38840_, slot, button, type, mc.f_91074_);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Slots are tried before the widgets; Minecraft offers the click to the widgets first.
        Slot slot = slotAt(mouseX, mouseY);
        if (slot != null) {
            // Only PICKUP or QUICK_MOVE; Minecraft also clones with the middle button in creative,
            // gathers on double click and spreads stacks by dragging.
            click(menu.f_38839_.indexOf(slot), button, m_96638_() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
            return true;
        }
        if (mouseX < getGuiLeft() || mouseY < getGuiTop()
                || mouseX >= getGuiLeft() + imageWidth || mouseY >= getGuiTop() + imageHeight) {
            click(-999, button, ClickType.PICKUP);
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /** Escape or the inventory key closes; the drop key throws one of the hovered stack. */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        Minecraft mc = Minecraft.m_91087_();
        if (keyCode == GLFW.GLFW_KEY_ESCAPE || mc.f_91066_.keyInventory.m_90832_(keyCode, scanCode)) {
            m_7379_();
            return true;
        }
        Slot hovered = getSlotUnderMouse();
        if (mc.f_91066_.f_92094_.m_90832_(keyCode, scanCode) && hovered != null && hovered.m_6657_()) {
            // Always button 0, where Minecraft throws the whole stack with Control held; hotbar
            // number keys are not handled either.
            click(menu.f_38839_.indexOf(hovered), 0, ClickType.THROW);
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void removed() {
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91074_.f_36096_ = mc.f_91074_.f_36095_;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int left = getGuiLeft();
        int top = getGuiTop();
        m_280273_(graphics);
        graphics.m_280509_(left, top, left + imageWidth, top + imageHeight, 0xFFC6C6C6);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        for (Slot slot : menu.f_38839_) {
            if (slot.m_6657_()) graphics.m_280480_(slot.m_7993_(), left + slot.f_40220_, top + slot.f_40221_);
        }
        graphics.offsetX = left;
        graphics.offsetY = top;
        MinecraftForge.EVENT_BUS.post(new ContainerScreenEvent.Render.Foreground(this, graphics));
        graphics.offsetX = 0;
        graphics.offsetY = 0;
        Slot hovered = getSlotUnderMouse();
        if (menu.m_142621_().m_41619_() && hovered != null && hovered.m_6657_()) {
            graphics.m_280153_(f_96547_, hovered.m_7993_(), mouseX, mouseY);
        }
    }
}
