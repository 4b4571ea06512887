// Stand-in for Minecraft's Item: a display name, a stack size and a durability (0: none).
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public class Item {
    final String name;
    final int maxStackSize;
    final int maxDamage;

    public Item(String name, int maxStackSize, int maxDamage) {
        this.name = name;
        this.maxStackSize = maxStackSize;
        this.maxDamage = maxDamage;
    }

    public Component m_41466_() {
        return Component.m_237113_(name);
    }
}
