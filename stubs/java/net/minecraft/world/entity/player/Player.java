// Stand-in for Minecraft's Player (with the Entity and LivingEntity members the mod calls):
// its inventory, its menus, and messages and sounds printed as the game would show them.
package net.minecraft.world.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;

public class Player {
    private final Inventory inventory = new Inventory();
    public final InventoryMenu f_36095_ = new InventoryMenu(inventory);
    public AbstractContainerMenu f_36096_ = f_36095_;

    public Inventory m_150109_() {
        return inventory;
    }

    public ItemStack m_21205_() {
        return inventory.m_8020_(inventory.f_35977_);
    }

    public boolean m_5833_() {
        return false;
    }

    public void m_5661_(Component message, boolean actionBar) {
        Minecraft.m_91087_().print((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        Minecraft.m_91087_().print("[sound] " + sound.id() + " " + volume + " " + pitch);
    }
}
