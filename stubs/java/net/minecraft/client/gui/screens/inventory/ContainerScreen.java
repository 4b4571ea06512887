// Stand-in for Minecraft's ContainerScreen: a chest menu in a 176 x 168 panel.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.ChestMenu;

public class ContainerScreen extends AbstractContainerScreen<ChestMenu> {
    public ContainerScreen(ChestMenu menu) {
        super(menu, Component.m_237115_("container.chest"), 176, 168);
    }
}
