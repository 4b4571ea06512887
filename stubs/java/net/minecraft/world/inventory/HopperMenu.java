// Stand-in for Minecraft's HopperMenu: never opened by the host; the mod only tests for the type.
package net.minecraft.world.inventory;

public class HopperMenu extends AbstractContainerMenu {
    public HopperMenu(int containerId) {
        super(containerId);
    }
}
