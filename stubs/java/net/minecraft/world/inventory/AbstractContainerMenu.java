// Stand-in for Minecraft's AbstractContainerMenu: numbered slots, the carried stack, and the
// container clicks applied in their plainest form, as the client does before the server answers.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final int f_38840_;
    public final List<Slot> f_38839_ = new ArrayList<>();
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(int containerId) {
        this.f_38840_ = containerId;
    }

    protected void addSlot(Slot slot) {
        f_38839_.add(slot);
    }

    /** Adds the player's main rows from y and the hotbar at hotbarY, 18 pixels apart, from x 8. */
    protected void addPlayerSlots(Inventory inventory, int y, int hotbarY) {
        for (int i = 9; i < 36; i++) addSlot(new Slot(inventory, i, 8 + (i % 9) * 18, y + (i / 9 - 1) * 18));
        for (int i = 0; i < 9; i++) addSlot(new Slot(inventory, i, 8 + i * 18, hotbarY));
    }

    public Slot m_38853_(int index) {
        return f_38839_.get(index);
    }

    public ItemStack m_142621_() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        carried = stack.m_41619_() ? ItemStack.f_41583_ : stack;
    }

    /** Where a shift-click sends a slot's stack: the container and the player's slots trade. */
    protected List<Slot> quickMoveTargets(Slot from) {
        boolean fromPlayer = from.f_40218_ instanceof Inventory;
        return f_38839_.stream().filter(s -> (s.f_40218_ instanceof Inventory) != fromPlayer).toList();
    }

    public void clicked(int slotId, int button, ClickType type, Player player) {
        // A right click outside the panel drops just one item in the game, but this stub drops the
        // whole carried stack for either button.
        if (slotId == -999) {
            if (type == ClickType.PICKUP && !carried.m_41619_()) {
                drop(carried, carried.m_41613_());
                carried = ItemStack.f_41583_;
            }
            return;
        }
        Slot slot = m_38853_(slotId);
        ItemStack stack = slot.m_7993_();
        switch (type) {
            case PICKUP -> {
                // The button is ignored here, so unlike the game a right click neither takes half
                // the stack nor places a single item.
                if (carried.m_41619_()) {
                    setCarried(stack);
                    slot.set(ItemStack.f_41583_);
                } else if (stack.m_41619_()) {
                    slot.set(carried);
                    carried = ItemStack.f_41583_;
                } else if (ItemStack.m_150942_(stack, carried) && stack.m_41613_() < stack.m_41741_()) {
                    int moved = Math.min(stack.m_41741_() - stack.m_41613_(), carried.m_41613_());
                    stack.m_41769_(moved);
                    carried.m_41774_(moved);
                    setCarried(carried);
                } else {
                    slot.set(carried);
                    setCarried(stack);
                }
            }
            case QUICK_MOVE -> {
                List<Slot> targets = quickMoveTargets(slot);
                for (Slot target : targets) {
                    ItemStack there = target.m_7993_();
                    if (!stack.m_41619_() && !there.m_41619_() && ItemStack.m_150942_(there, stack)) {
                        int moved = Math.min(there.m_41741_() - there.m_41613_(), stack.m_41613_());
                        there.m_41769_(moved);
                        stack.m_41774_(moved);
                    }
                }
                for (Slot target : targets) {
                    if (!stack.m_41619_() && !target.m_6657_()) {
                        target.set(stack);
                        stack = ItemStack.f_41583_;
                    }
                }
                slot.set(stack);
            }
            case THROW -> {
                if (carried.m_41619_() && !stack.m_41619_()) {
                    drop(stack, button == 1 ? stack.m_41613_() : 1);
                    stack.m_41774_(button == 1 ? stack.m_41613_() : 1);
                    slot.set(stack);
                }
            }
            case SWAP -> {
                Inventory inventory = player.m_150109_();
                ItemStack hotbar = inventory.m_8020_(button);
                inventory.set(button, stack);
                slot.set(hotbar);
            }
            // The game also handles drag-splitting, double-click collecting and creative cloning,
            // but in this stub those clicks change nothing.
            default -> { }
        }
    }

    private static void drop(ItemStack stack, int count) {
        Minecraft.m_91087_().print("[drop] " + count + " " + stack.m_41786_().getString());
    }
}
