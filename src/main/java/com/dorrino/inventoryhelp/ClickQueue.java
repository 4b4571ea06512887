/*
 * Holds one plan of container clicks at a time and releases them in small batches, so a long sort
 * or dump is spread over several calls to tick instead of being sent all at once. submit swaps in
 * a new plan and records the id of the menu it was built for. tick drains up to clicksPerTick
 * clicks per call, passing each to mc.f_91072_.m_171799_. Both pieces of state are static and
 * shared by every caller, and a containerId of -1 means no plan is active. The whole plan is
 * dropped as soon as the player or the matching menu is gone, or a click throws.
 */
package com.dorrino.inventoryhelp;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;

/**
 * Per tick click scheduler.
 *
 * Queued clicks are sent a few per game tick, as many as the clicksPerTick setting
 * allows, and only while the menu they were planned for is still open.
 */
public final class ClickQueue {

    /** One queued container click. */
    public static final class Click {
        public final int slot;
        public final int button;
        public final ClickType type;

        public Click(int slot, int button, ClickType type) {
            this.slot = slot;
            this.button = button;
            this.type = type;
        }

        public static Click pickup(int slot) {return new Click(slot, 0, ClickType.PICKUP);}

        public static Click quickMove(int slot) {return new Click(slot, 0, ClickType.QUICK_MOVE);}

        /**
         * Unlike pickup and quickMove, which pass button 0, this factory passes button 1 with the
         * THROW type.
         */
        public static Click throwAll(int slot) {return new Click(slot, 1, ClickType.THROW);}
    }

    /**
     * Only one plan exists at a time; containerId stays -1 whenever QUEUE holds nothing.
     */
    private static final Deque<Click> QUEUE = new ArrayDeque<>();
    private static int containerId = -1;

    private ClickQueue() {}

    public static boolean isBusy() {return !QUEUE.isEmpty();}

    public static int pending() {return QUEUE.size();}

    public static void clear() {
        QUEUE.clear();
        containerId = -1;
    }

    /** Replaces whatever was queued. */
    public static void submit(int menuContainerId, List<Click> clicks) {
        // The old plan is dropped before the empty check, so submitting null or an empty list
        // cancels whatever was pending.
        QUEUE.clear();
        if (clicks == null || clicks.isEmpty()) {
            containerId = -1;
            return;
        }
        containerId = menuContainerId;
        QUEUE.addAll(clicks);
    }

    public static List<Click> newPlan() {
        return new ArrayList<>();
    }

    @SuppressWarnings("resource")
    public static void tick() {
        if (QUEUE.isEmpty()) {
            return;
        }

        final Minecraft mc = Minecraft.m_91087_();
        final LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91072_ == null) {
            clear();
            return;
        }

        final AbstractContainerMenu menu = player.f_36096_;
        // The plan belongs to the menu whose f_38840_ matched at submit time; if another menu is
        // open now, the rest is discarded so no click lands in the wrong menu.
        if (menu == null || menu.f_38840_ != containerId) {
            clear();
            return;
        }

        // The config keeps this between 1 and 10. With the default of 3, a plan of 7 clicks drains
        // as 3, 3 and then 1 over three calls.
        int budget = ClientConfig.CONFIG.clicksPerTick.get();

        while (budget > 0 && !QUEUE.isEmpty()) {
            final Click click = QUEUE.poll();
            budget--;
            try {
                mc.f_91072_.m_171799_(containerId, click.slot, click.button, click.type, player);
            } catch (RuntimeException e) {
                InventoryHelpMod.LOGGER.warn("{} click failed on slot {}: {}",
                        InventoryHelpMod.LOG_TAG, click.slot, e.toString());
                clear();
                return;
            }
        }

        // Resetting the id once the plan is drained leaves the same idle state that clear
        // produces.
        if (QUEUE.isEmpty()) {
            containerId = -1;
        }
    }
}
