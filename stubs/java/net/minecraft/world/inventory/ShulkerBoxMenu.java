// Stand-in for Minecraft's ShulkerBoxMenu: never opened by the host; the mod only tests for the type.
package net.minecraft.world.inventory;

public class ShulkerBoxMenu extends AbstractContainerMenu {
    public ShulkerBoxMenu(int containerId) {
        super(containerId);
    }
}
