// Stand-in for Minecraft's SimpleContainer: a fixed number of stacks, such as a chest's.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override
    public ItemStack m_8020_(int index) {
        return items[index];
    }

    @Override
    public void set(int index, ItemStack stack) {
        items[index] = stack;
    }
}
