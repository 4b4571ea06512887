// Stand-in for Minecraft's ChestMenu: the chest's 27 slots first, then the player's main rows
// and hotbar.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    public ChestMenu(int containerId, Inventory inventory, Container chest) {
        super(containerId);
        for (int i = 0; i < 27; i++) addSlot(new Slot(chest, i, 8 + (i % 9) * 18, 18 + (i / 9) * 18));
        addPlayerSlots(inventory, 85, 143);
    }
}
