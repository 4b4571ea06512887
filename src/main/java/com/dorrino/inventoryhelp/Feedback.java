package com.dorrino.inventoryhelp;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;

/** Small user facing notifications. Sound can be turned off in the config. */
public final class Feedback {

    private Feedback() {}

    /** Action bar warning, shown only when warnings are enabled. Used when an action is blocked. */
    public static void warn(String translationKey, Object... args) {
        // Only warn is gated by showWarning; info and show always display.
        if (!ClientConfig.CONFIG.showWarning.get()) return;

        show(Component.m_237110_(translationKey, args));
    }

    /** Action bar information, silent, for toggles and confirmations. */
    public static void info(String translationKey, Object... args) {
        show(Component.m_237110_(translationKey, args));
    }

    @SuppressWarnings("resource")
    public static void show(Component message) {
        final LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // Without a player, for example before a world is joined, the message is dropped without
        // error.
        if (player != null) {
            player.m_5661_(message, true);
        }
    }

    @SuppressWarnings("resource")
    public static void click() {
        if (!ClientConfig.CONFIG.playSound.get()) return;

        final LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            player.m_5496_(SoundEvents.f_12490_.m_203334_(), 0.5F, 1.0f);
        }
    }

    /** Pitch up on add, pitch down on remove. */
    @SuppressWarnings("resource")
    public static void click(boolean positive) {
        if (!ClientConfig.CONFIG.playSound.get()) return;

        final LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            // Same sound and volume as the plain click. A pitch of 1.2 marks an add and 0.8 a
            // removal, around the neutral 1.0 used for blocked actions.
            player.m_5496_(SoundEvents.f_12490_.m_203334_(), 0.5F,
                    positive ? 1.2f : 0.8f);
        }
    }

    /** Reports a one click list toggle: sound by direction plus an action bar line. */
    public static void toggled(ItemStack stack, String addedKey, String removedKey, boolean nowListed) {
        // The sound and the message each check for a player on their own, so with no player
        // neither happens.
        click(nowListed);
        final Component name = stack.m_41786_();
        show(Component.m_237110_(nowListed ? addedKey : removedKey, name));
    }
}
