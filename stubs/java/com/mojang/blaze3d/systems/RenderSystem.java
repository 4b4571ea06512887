// Stand-in for Mojang's RenderSystem: nothing is drawn here, so the blend switches do nothing.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {}

    public static void enableBlend() {}

    public static void disableBlend() {}
}
