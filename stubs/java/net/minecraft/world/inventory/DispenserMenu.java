// Stand-in for Minecraft's DispenserMenu: never opened by the host; the mod only tests for the type.
package net.minecraft.world.inventory;

public class DispenserMenu extends AbstractContainerMenu {
    public DispenserMenu(int containerId) {
        super(containerId);
    }
}
