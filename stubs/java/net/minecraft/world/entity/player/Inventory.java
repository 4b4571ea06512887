// Stand-in for Minecraft's Inventory: 36 stacks (0-8 the hotbar), 4 armour, 1 offhand and the
// selected hotbar index. Indices 36-39 are the armour (feet first) and 40 the offhand.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final List<ItemStack> items = filled(36);
    public final List<ItemStack> f_35975_ = filled(4);
    public final List<ItemStack> f_35976_ = filled(1);
    public int f_35977_;

    private static List<ItemStack> filled(int size) {
        ItemStack[] stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
        return Arrays.asList(stacks);
    }

    public static int m_36059_() {
        return 9;
    }

    @Override
    public ItemStack m_8020_(int index) {
        return index < 36 ? items.get(index) : index < 40 ? f_35975_.get(index - 36) : f_35976_.get(0);
    }

    @Override
    public void set(int index, ItemStack stack) {
        if (index < 36) items.set(index, stack);
        else if (index < 40) f_35975_.set(index - 36, stack);
        else f_35976_.set(0, stack);
    }
}
