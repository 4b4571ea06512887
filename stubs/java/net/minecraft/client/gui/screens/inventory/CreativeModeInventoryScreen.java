// Stand-in for Minecraft's creative inventory: here the player's own menu in a 176 x 166 panel.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<InventoryMenu> {
    public CreativeModeInventoryScreen(Player player) {
        super(player.f_36095_, Component.m_237115_("itemGroup.inventory"), 176, 166);
    }
}
