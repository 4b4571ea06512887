// Stand-in for Minecraft's SoundEvents: the one sound the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    private static final SoundEvent UI_BUTTON_CLICK = new SoundEvent("minecraft:ui.button.click");
    public static final Holder<SoundEvent> f_12490_ = () -> UI_BUTTON_CLICK;

    private SoundEvents() {}
}
