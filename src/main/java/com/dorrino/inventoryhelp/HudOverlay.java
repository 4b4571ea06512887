/*
 * Draws a readout over the hotbar after it renders, shifted as a whole by the two configured
 * offsets. The handler checks the player state, draws the armor column when enabled, and always
 * calls the held-item readout. That readout stacks centred lines upward in 10-pixel steps:
 * durability or total count first, then the click queue line. The line counter passes from
 * renderHeldInfo into renderQueueHint, so the queue line sits above whatever was drawn before it.
 */
package com.dorrino.inventoryhelp;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Status text over the vanilla hotbar: armor durability, held item
 * durability or total count, and the click queue progress.
 */
@Mod.EventBusSubscriber(modid = InventoryHelpMod.MOD_ID, value = Dist.CLIENT)
public final class HudOverlay {

    /**
     * colorFor picks among the first four by durability percent. PLAIN is used for the count line.
     */
    private static final int GOOD = 0xFF55FF55;
    private static final int OKAY = 0xFFFFFF55;
    private static final int LOW = 0xFFFFAA00;
    private static final int CRITICAL = 0xFFFF5555;
    private static final int PLAIN = 0xFFFFFFFF;

    /** How far above the screen bottom the held-item readout sits. */
    private static final int HELD_INFO_LIFT = 62;

    private HudOverlay() {
    }

    @SubscribeEvent
    public static void onRenderHotbar(RenderGuiOverlayEvent.Post event) {
        // Reacts only to the hotbar's post-render event, so the readout is drawn over the hotbar
        // once per frame.
        if (event.getOverlay() != VanillaGuiOverlay.HOTBAR.type()) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // Nothing is drawn without a local player, or when f_92062_ or m_5833_ is true.
        if (player == null || mc.f_91066_.f_92062_ || player.m_5833_()) {
            return;
        }

        GuiGraphics g = event.getGuiGraphics();
        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();
        int offsetX = ClientConfig.CONFIG.hudOffsetX.get();
        int offsetY = ClientConfig.CONFIG.hudOffsetY.get();

        if (ClientConfig.CONFIG.hudArmor.get()) {
            renderArmor(g, mc, player, screenWidth, screenHeight, offsetX, offsetY);
        }
        // Not gated here. Its two lines check their own flags, and the queue line has no flag.
        renderHeldInfo(g, mc, player, screenWidth, screenHeight, offsetX, offsetY);
    }

    /** The worn armor pieces stacked left of the hotbar, with durability percentages. */
    private static void renderArmor(GuiGraphics g, Minecraft mc, LocalPlayer player,
                                    int screenWidth, int screenHeight, int offsetX, int offsetY) {
        // A 400-wide, 300-tall screen gives x = 200 - 91 - 24 = 85 and y = 260, before offsets.
        int x = screenWidth / 2 - 91 - 24 + offsetX;
        int y = screenHeight - 22 - 18 + offsetY;

        // Feet at the bottom, helmet at the top.
        for (int slot = 0; slot < player.m_150109_().f_35975_.size(); slot++) {
            ItemStack piece = player.m_150109_().f_35975_.get(slot);
            // Empty slots are skipped without moving y, so worn pieces stack with no gaps.
            if (piece.m_41619_()) {
                continue;
            }

            g.m_280480_(piece, x, y);
            if (piece.m_41763_()) {
                int remaining = piece.m_41776_() - piece.m_41773_();
                // Float math avoids truncation. A maximum of 250 with 200 damage leaves 50, which
                // is 20%, drawn in OKAY.
                int percent = Math.round(100f * remaining / piece.m_41776_());
                String text = percent + "%";
                int width = mc.f_91062_.m_92895_(text);
                // Right-aligned 2 pixels left of the icon, using the measured text width.
                g.m_280056_(mc.f_91062_, text, x - width - 2, y + 5, colorFor(percent), true);
            }

            y -= 18;
        }
    }

    private static void renderHeldInfo(GuiGraphics g, Minecraft mc, LocalPlayer player,
                                       int screenWidth, int screenHeight, int offsetX, int offsetY) {
        ItemStack held = player.m_21205_();
        if (held.m_41619_()) {
            renderQueueHint(g, mc, screenWidth, screenHeight, offsetX, offsetY, 0);
            return;
        }

        int line = 0;
        int baseY = screenHeight - HELD_INFO_LIFT + offsetY;

        if (ClientConfig.CONFIG.hudDurability.get() && held.m_41763_()) {
            int remaining = held.m_41776_() - held.m_41773_();
            int percent = Math.round(100f * remaining / held.m_41776_());
            Component text = Component.m_237110_("inventoryhelp.hud.durability",
                    remaining, percent);
            drawCentered(g, mc, text, screenWidth, baseY - line * 10, offsetX, colorFor(percent));
            line++;
        }

        // Only shown when more of the item is carried than the held stack.
        if (ClientConfig.CONFIG.hudItemCount.get() && !held.m_41763_()) {
            int total = InventoryActions.totalCount(player, held);
            // Holding 64 of an item with 100 carried shows 100. With all 64 in hand nothing is
            // shown.
            if (total > held.m_41613_()) {
                Component text = Component.m_237110_("inventoryhelp.hud.total", total);
                drawCentered(g, mc, text, screenWidth, baseY - line * 10, offsetX, PLAIN);
                line++;
            }
        }

        renderQueueHint(g, mc, screenWidth, screenHeight, offsetX, offsetY, line);
    }

    /** A "still working" line with the pending count while the click queue is busy, shown even with an empty hand. */
    private static void renderQueueHint(GuiGraphics g, Minecraft mc, int screenWidth,
                                        int screenHeight, int offsetX, int offsetY, int line) {
        if (!ClickQueue.isBusy()) {
            return;
        }
        Component text = Component.m_237110_("inventoryhelp.hud.working", ClickQueue.pending());
        // Uses the same base height as renderHeldInfo, so the caller's line count keeps the lines
        // from overlapping.
        drawCentered(g, mc, text, screenWidth, screenHeight - HELD_INFO_LIFT + offsetY - line * 10,
                offsetX, OKAY);
    }

    private static void drawCentered(GuiGraphics g, Minecraft mc, Component text,
                                     int screenWidth, int y, int offsetX, int color) {
        int width = mc.f_91062_.m_92852_(text);
        // Integer halving: a 51-wide text on a 400-wide screen starts at 200 - 25 = 175, plus
        // offsetX.
        g.m_280614_(mc.f_91062_, text, screenWidth / 2 - width / 2 + offsetX, y, color, true);
    }

    /** Green at healthy durability, escalating to red as it runs out. */
    private static int colorFor(int percent) {
        // Checked from the lowest band up: 5 or less is CRITICAL, 6 to 15 is LOW, 16 to 40 is
        // OKAY, and above 40 is GOOD.
        if (percent <= 5) {
            return CRITICAL;
        }
        if (percent <= 15) {
            return LOW;
        }
        if (percent <= 40) {
            return OKAY;
        }
        return GOOD;
    }
}
