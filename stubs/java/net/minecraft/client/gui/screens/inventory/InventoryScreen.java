// Stand-in for Minecraft's InventoryScreen: the player's own menu in a 176 x 166 panel.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

public class InventoryScreen extends AbstractContainerScreen<InventoryMenu> {
    public InventoryScreen(Player player) {
        super(player.f_36095_, Component.m_237115_("container.crafting"), 176, 166);
    }
}
