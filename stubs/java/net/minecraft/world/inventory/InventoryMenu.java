// Stand-in for Minecraft's InventoryMenu, id 0, in the vanilla layout: 0 crafting result, 1-4 the
// crafting grid, 5-8 armour (head first), 9-35 the main rows, 36-44 the hotbar, 45 the offhand.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory) {
        super(0);
        SimpleContainer crafting = new SimpleContainer(5);
        addSlot(new Slot(crafting, 0, 154, 28));
        for (int i = 0; i < 4; i++) addSlot(new Slot(crafting, i + 1, 98 + (i % 2) * 18, 18 + (i / 2) * 18));
        for (int i = 0; i < 4; i++) addSlot(new Slot(inventory, 39 - i, 8, 8 + i * 18));
        addPlayerSlots(inventory, 84, 142);
        addSlot(new Slot(inventory, 40, 77, 62));
    }

    /** Main rows and hotbar trade with each other; anything else goes to both. */
    @Override
    protected List<Slot> quickMoveTargets(Slot from) {
        int index = f_38839_.indexOf(from);
        return index >= 9 && index < 36 ? f_38839_.subList(36, 45)
                : index >= 36 && index < 45 ? f_38839_.subList(9, 36) : f_38839_.subList(9, 45);
    }
}
