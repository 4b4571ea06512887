// Stand-in for Forge's ContainerScreenEvent.Render.Foreground: posted after a container screen
// draws its slots, with drawing relative to the panel.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraftforge.eventbus.api.Event;

public class ContainerScreenEvent extends Event {
    private final AbstractContainerScreen<?> screen;
    private final GuiGraphics graphics;

    public ContainerScreenEvent(AbstractContainerScreen<?> screen, GuiGraphics graphics) {
        this.screen = screen;
        this.graphics = graphics;
    }

    public AbstractContainerScreen<?> getContainerScreen() {
        return screen;
    }

    public GuiGraphics getGuiGraphics() {
        return graphics;
    }

    public static class Render {
        /**
         * Forge's Foreground also reports the mouse position, but this stub carries only the
         * screen and graphics.
         */
        public static class Foreground extends ContainerScreenEvent {
            public Foreground(AbstractContainerScreen<?> screen, GuiGraphics graphics) {
                super(screen, graphics);
            }
        }
    }
}
