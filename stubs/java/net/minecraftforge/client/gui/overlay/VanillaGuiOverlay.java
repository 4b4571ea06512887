// Stand-in for Forge's VanillaGuiOverlay: the HUD overlays the host posts events for.
package net.minecraftforge.client.gui.overlay;

public enum VanillaGuiOverlay {
    HOTBAR, CROSSHAIR;

    public VanillaGuiOverlay type() {
        return this;
    }
}
