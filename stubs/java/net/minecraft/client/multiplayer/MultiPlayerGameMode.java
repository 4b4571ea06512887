// Stand-in for Minecraft's MultiPlayerGameMode: a container click is printed and applied to the
// open menu at once.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;

public class MultiPlayerGameMode {
    public void m_171799_(int containerId, int slot, int button, ClickType type, Player player) {
        Minecraft.m_91087_().print("[click] menu " + containerId + " slot " + slot + " button " + button + " " + type);
        if (player.f_36096_.f_38840_ == containerId) {
            player.f_36096_.clicked(slot, button, type, player);
        }
    }
}
