package com.dorrino.inventoryhelp;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.DispenserMenu;
import net.minecraft.world.inventory.HopperMenu;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Client-side inventory planners. Sort, quick-stack, restock and junk dumping compute a complete
 * click sequence up front and hand it to {@link ClickQueue}. Sorting simulates every click on a
 * copy of the slots so the plan is known before anything is touched.
 */
public final class InventoryActions {
    /**
     * Holds only static planners and helpers and is never instantiated.
     */
    private InventoryActions() {}

    // ------------------------------------------------------------------ slot predicates

    /** Slot belongs to the player's own main/hotbar storage (not armour, offhand, or crafting). */
    public static boolean isPlayerStorage(Slot slot) {
        // Inventory indices 0..35 count as storage and 36 and up as equipment. This split must
        // stay in step with isEquipment below.
        return slot.f_40218_ instanceof Inventory && slot.m_150661_() < 36;
    }

    /** Slot belongs to the player's armour or offhand. */
    public static boolean isEquipment(Slot slot) {
        return slot.f_40218_ instanceof Inventory && slot.m_150661_() >= 36;
    }

    /** Slot is not backed by the player's inventory (chest, barrel, crafting grid, ...). */
    public static boolean isForeign(Slot slot) {
        return !(slot.f_40218_ instanceof Inventory);
    }

    /** Menu slot ids of player storage slots that can be picked up from and placed into,
     *  optionally without the hotbar and optionally without the selected hotbar slot. */
    public static List<Integer> playerStorageSlots(AbstractContainerMenu menu,
                                                   boolean includeHotbar, boolean skipSelected) {
        List<Integer> out = new ArrayList<>();
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // With no player the selected index is -1, which no hotbar index equals, so skipSelected
        // then has no effect.
        int selectedSlot = player == null ? -1 : player.m_150109_().f_35977_;
        for (int i = 0; i < menu.f_38839_.size(); i++) {
            Slot slot = menu.f_38839_.get(i);
            if (!isPlayerStorage(slot)) continue;
            int inventoryIndex = slot.m_150661_();
            // Hotbar indices are those below m_36059_(), the same boundary that
            // menuSlotForInventoryIndex maps.
            boolean isHotbar = inventoryIndex < Inventory.m_36059_();
            if (isHotbar && !includeHotbar) continue;
            if (isHotbar && skipSelected && inventoryIndex == selectedSlot) continue;
            if (!slot.m_8010_(player)) continue;
            if (!slot.m_5857_(ItemStack.f_41583_)) continue; // locked slots
            // Stores the position in the menu slot list, not the inventory index, because the
            // clicks are addressed by menu slot id.
            out.add(i);
        }
        return out;
    }

    /** Menu slot ids of foreign container slots. */
    public static List<Integer> foreignSlots(AbstractContainerMenu menu) {
        List<Integer> out = new ArrayList<>();
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        for (int i = 0; i < menu.f_38839_.size(); i++) {
            Slot slot = menu.f_38839_.get(i);
            if (isForeign(slot) && slot.m_8010_(player)) out.add(i);
        }
        return out;
    }

    /** True when the open menu is a container we may rearrange (config-gated for the rest). */
    public static boolean isSortableContainer(AbstractContainerMenu menu) {
        return menu instanceof ChestMenu
                || menu instanceof ShulkerBoxMenu
                || menu instanceof HopperMenu
                || menu instanceof DispenserMenu
                || ClientConfig.CONFIG.sortAnyContainer.get();
    }

    // ------------------------------------------------------------------ untouchable

    /** Pinned items, and protected items when protection covers quick-stack, are never moved. */
    public static boolean isUntouchable(ItemStack stack) {
        if (stack.m_41619_()) return false;
        if (Stores.PINNED.contains(stack)) return true;
        return ClientConfig.CONFIG.protectFromQuickStack.get() && Stores.PROTECTED.contains(stack);
    }

    // ------------------------------------------------------------------ sort

    /**
     * Sorts the given slots: first consolidates partial stacks, then selection-sorts into order.
     * Fully simulated - if the simulated cursor still holds items at the end, the plan is dropped.
     *
     * @return click count actually enqueued
     */
    public static int sort(AbstractContainerMenu menu, List<Integer> playerSlots) {
        // Fewer than two slots cannot be reordered.
        if (playerSlots.size() < 2) return 0;

        int n = playerSlots.size();
        ItemStack[] v = new ItemStack[n];
        boolean[] pin = new boolean[n];
        for (int i = 0; i < n; i++) {
            ItemStack s = menu.m_38853_(playerSlots.get(i)).m_7993_();
            // The planning passes change counts on these stacks, so each slot gets its own copy
            // and the live slots stay as they are.
            v[i] = s.m_41619_() ? ItemStack.f_41583_ : s.m_41777_();
            // Pins are fixed from the starting contents. A pinned position is never clicked, so
            // its stack stays put through both passes.
            pin[i] = isUntouchable(v[i]);
        }

        List<ClickQueue.Click> plan = ClickQueue.newPlan();
        Cursor cursor = new Cursor();
        // Merging runs first so the sort pass orders stacks that are already consolidated.
        mergePass(v, pin, playerSlots, plan, cursor);
        sortPass(v, pin, playerSlots, plan, cursor, comparator());

        // A non-empty simulated cursor would leave items held after the last click, so the whole
        // plan is dropped rather than submitted in part.
        if (!cursor.stack.m_41619_()) {
            InventoryHelpMod.LOGGER.warn("{} sorting plan ended with a full cursor, discarding", InventoryHelpMod.LOG_TAG);
            return 0;
        }
        if (plan.isEmpty()) return 0;
        ClickQueue.submit(menu.f_38840_, plan);
        return plan.size();
    }

    /** Pass 1: merge partial stacks of the same item. Pairs a partial destination with any later matching stack. */
    private static void mergePass(ItemStack[] v, boolean[] pin,
                                  List<Integer> slots, List<ClickQueue.Click> plan, Cursor cursor) {
        for (int d = 0; d < v.length; d++) {
            if (pin[d] || v[d].m_41619_() || v[d].m_41613_() >= v[d].m_41741_()) continue;
            // Stops scanning once the destination reaches its max, leaving later matches for later
            // destinations.
            for (int s = d + 1; s < v.length && v[d].m_41613_() < v[d].m_41741_(); s++) {
                if (pin[s] || v[s].m_41619_() || !ItemStack.m_150942_(v[d], v[s])) continue;
                // Pick up the source and drop it on the destination. Example: 40 onto 50 with a
                // max of 64 moves 14, and the 26 left on the cursor go back to s.
                click(v, slots, plan, cursor, s);
                click(v, slots, plan, cursor, d);
                if (!cursor.stack.m_41619_()) click(v, slots, plan, cursor, s); // destination was full
            }
        }
    }

    /** Pass 2: selection sort over the remaining positions. */
    private static void sortPass(ItemStack[] v, boolean[] pin,
                                 List<Integer> slots, List<ClickQueue.Click> plan, Cursor cursor,
                                 Comparator<ItemStack> cmp) {
        for (int i = 0; i < v.length; i++) {
            if (pin[i]) continue;
            int best = -1;
            // Starts at i so only positions not yet sorted are candidates.
            for (int j = i; j < v.length; j++) {
                if (pin[j] || v[j].m_41619_()) continue;
                // Strict less-than keeps the earliest index among equal stacks.
                if (best == -1 || cmp.compare(v[j], v[best]) < 0) best = j;
            }
            if (best == -1) break; // only empties / untouchables left after i
            if (best == i) continue;
            // Swaps through the cursor. If i was empty the cursor is empty after the second click,
            // so no return click is added.
            click(v, slots, plan, cursor, best);
            click(v, slots, plan, cursor, i);
            if (!cursor.stack.m_41619_()) click(v, slots, plan, cursor, best);
        }
    }

    /** Simulates a pickup click on the slot view and records it in the plan. */
    private static void click(ItemStack[] v, List<Integer> slots, List<ClickQueue.Click> plan,
                              Cursor cursor, int idx) {
        // Four cases: empty cursor picks up; empty slot takes the cursor; a matching stack merges
        // up to its room; anything else swaps.
        ItemStack slotStack = v[idx];
        if (cursor.stack.m_41619_()) {
            cursor.stack = slotStack;
            v[idx] = ItemStack.f_41583_;
        } else if (slotStack.m_41619_()) {
            v[idx] = cursor.stack;
            cursor.stack = ItemStack.f_41583_;
        } else if (ItemStack.m_150942_(cursor.stack, slotStack)) {
            // Example: slot at 60 of 64 with 10 on the cursor gives room 4 and moved 4, and the
            // cursor keeps 6.
            int room = slotStack.m_41741_() - slotStack.m_41613_();
            int moved = Math.min(room, cursor.stack.m_41613_());
            if (moved > 0) {
                slotStack.m_41769_(moved);
                cursor.stack.m_41774_(moved);
                if (cursor.stack.m_41619_()) cursor.stack = ItemStack.f_41583_;
            } else {
                ItemStack tmp = cursor.stack; // destination full: plain swap
                cursor.stack = slotStack;
                v[idx] = tmp;
            }
        } else {
            ItemStack tmp = cursor.stack; // different item: swap
            cursor.stack = slotStack;
            v[idx] = tmp;
        }
        // Each call records exactly one pickup, so the plan size equals the number of simulated
        // clicks.
        plan.add(ClickQueue.Click.pickup(slots.get(idx)));
    }

    /**
     * The simulated stack held by the cursor, empty at the start of a plan.
     */
    private static final class Cursor { private ItemStack stack = ItemStack.f_41583_; }

    // ------------------------------------------------------------------ sort comparator

    /**
     * Configured primary key (name by default, or id, or count descending), then bigger stacks
     * first, then name. The configured mode replaces only the first key so the tie-breakers stay stable.
     */
    public static Comparator<ItemStack> comparator() {
        // Any mode other than "id" or "count" falls back to sorting by name.
        String mode = ClientConfig.CONFIG.sortMode.get();
        Comparator<ItemStack> primary;
        if ("id".equals(mode)) {
            primary = Comparator.comparing(InventoryActions::idOf);
        } else if ("count".equals(mode)) {
            primary = Comparator.<ItemStack>comparingInt(ItemStack::m_41613_).reversed();
        } else {
            primary = Comparator.comparing(InventoryActions::nameOf);
        }
        return primary
                .thenComparing(Comparator.<ItemStack>comparingInt(ItemStack::m_41613_).reversed())
                .thenComparing(InventoryActions::nameOf);
    }

    private static String nameOf(ItemStack s) {
        // Locale.ROOT makes the lowercasing independent of the user's default locale.
        return s.m_41786_().getString().toLowerCase(Locale.ROOT);
    }

    private static String idOf(ItemStack s) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(s.m_41720_());
        // Unregistered items get a fixed key so the comparator never sees null.
        return key == null ? "zzzz" : key.toString();
    }

    // ------------------------------------------------------------------ quick-stack

    /**
     * Deposits player items that match anything in the open container (shift-move per source slot).
     *
     * @return click count enqueued
     */
    public static int quickStack(AbstractContainerMenu menu) {
        List<Integer> foreign = foreignSlots(menu);
        if (foreign.isEmpty()) return 0;

        List<ItemStack> containerItems = new ArrayList<>();
        for (int slot : foreign) {
            // The match set is collected once, from the container contents before any click of
            // this plan runs.
            ItemStack s = menu.m_38853_(slot).m_7993_();
            if (!s.m_41619_()) containerItems.add(s);
        }
        if (containerItems.isEmpty()) return 0;

        List<ClickQueue.Click> plan = ClickQueue.newPlan();
        // Whether the hotbar is included follows sortHotbar. The selected hotbar slot is always
        // excluded.
        for (int source : playerStorageSlots(menu, ClientConfig.CONFIG.sortHotbar.get(), true)) {
            ItemStack s = menu.m_38853_(source).m_7993_();
            if (s.m_41619_() || isUntouchable(s)) continue; // don't move pinned/protected items
            for (ItemStack cItem : containerItems) {
                // One quick-move per source slot. The break avoids adding a second click when
                // several container stacks match.
                if (ItemStack.m_150942_(cItem, s)) {
                    plan.add(ClickQueue.Click.quickMove(source));
                    break;
                }
            }
        }
        if (plan.isEmpty()) return 0;
        ClickQueue.submit(menu.f_38840_, plan);
        return plan.size();
    }

    /**
     * Pulls stacks out of the container whose item you already carry - the opposite direction of
     * {@link #quickStack} (shift-move per container slot).
     *
     * @return click count enqueued
     */
    public static int restock(AbstractContainerMenu menu) {
        List<Integer> foreign = foreignSlots(menu);
        if (foreign.isEmpty()) return 0;

        // Item types carried anywhere in player storage, hotbar and selected slot included.
        List<ItemStack> playerItems = new ArrayList<>();
        // Hotbar and selected slot are both included, unlike quickStack.
        for (int slot : playerStorageSlots(menu, true, false)) {
            ItemStack s = menu.m_38853_(slot).m_7993_();
            if (!s.m_41619_()) playerItems.add(s);
        }
        if (playerItems.isEmpty()) return 0;

        List<ClickQueue.Click> plan = ClickQueue.newPlan();
        for (int source : foreign) {
            // The stacks read here are container stacks; the pinned and protected checks are not
            // applied in this method.
            ItemStack s = menu.m_38853_(source).m_7993_();
            if (s.m_41619_()) continue;
            for (ItemStack pItem : playerItems) {
                if (ItemStack.m_150942_(pItem, s)) {
                    plan.add(ClickQueue.Click.quickMove(source));
                    break;
                }
            }
        }
        if (plan.isEmpty()) return 0;
        ClickQueue.submit(menu.f_38840_, plan);
        return plan.size();
    }

    /** Throws all junk-marked stacks from player storage and the open container (respecting locks when configured). */
    public static int dumpJunk(AbstractContainerMenu menu) {
        List<ClickQueue.Click> plan = ClickQueue.newPlan();
        // The selected hotbar slot is excluded here, so a junk stack in it is not thrown.
        addJunkClicks(menu, playerStorageSlots(menu, true, true), plan);
        addJunkClicks(menu, foreignSlots(menu), plan);
        if (plan.isEmpty()) return 0;
        ClickQueue.submit(menu.f_38840_, plan);
        return plan.size();
    }

    private static void addJunkClicks(AbstractContainerMenu menu, List<Integer> slots,
                                      List<ClickQueue.Click> plan) {
        for (int slot : slots) {
            ItemStack s = menu.m_38853_(slot).m_7993_();
            if (s.m_41619_()) continue;
            if (!Stores.JUNK.contains(s)) continue;
            // Protected stacks are kept only while autoDropRespectLocks is on.
            if (ClientConfig.CONFIG.autoDropRespectLocks.get() && Stores.PROTECTED.contains(s)) continue;
            plan.add(ClickQueue.Click.throwAll(slot));
        }
    }

    // ------------------------------------------------------------------ auto-refill

    /**
     * Finds the best replacement for the stack in the selected hand in the main inventory (hotbar
     * included when hotbar-auto-refill is on, otherwise main body only). The selected hotbar slot
     * itself is never a source.
     *
     * @return inventory index of the replacement, or -1
     */
    public static int findRefillSource(LocalPlayer player, ItemStack broken) {
        Inventory inv = player.m_150109_();
        boolean damageable = broken.m_41763_();
        // Damageable stacks are refilled only while autoRefillTools is on.
        if (damageable && !ClientConfig.CONFIG.autoRefillTools.get()) return -1;

        // Starting at m_36059_() leaves the hotbar indices out of the search.
        int from = ClientConfig.CONFIG.autoRefillFromHotbar.get() ? 0 : Inventory.m_36059_();
        int best = -1;
        int bestCount = -1;
        for (int i = from; i < 36; i++) {
            if (i == inv.f_35977_) continue; // skip the selected slot
            ItemStack candidate = inv.m_8020_(i);
            if (candidate.m_41619_()) continue;
            boolean match = damageable
                    ? ItemStack.m_41656_(candidate, broken)
                    : ItemStack.m_150942_(candidate, broken);
            if (!match) continue;
            // A damageable candidate is skipped when m_41776_() - m_41773_() is 1 or less, e.g.
            // 250 - 249 = 1.
            if (damageable && candidate.m_41763_() && candidate.m_41776_() - candidate.m_41773_() <= 1) continue;
            // Strictly greater, so the largest count wins and ties keep the lowest index.
            if (candidate.m_41613_() > bestCount) { bestCount = candidate.m_41613_(); best = i; }
        }
        return best;
    }

    /** Swaps the given main-storage inventory index into the selected hotbar slot. */
    public static void swapIntoHand(LocalPlayer player, int inventoryIndex) {
        Minecraft mc = Minecraft.m_91087_();
        // Without f_91072_ there is nothing to send the click through.
        if (mc.f_91072_ == null) return;
        AbstractContainerMenu menu = player.f_36095_; // the player's own inventory menu
        // The player menu numbers its slots differently from inventory indices, so the index is
        // translated first.
        int menuSlot = menuSlotForInventoryIndex(inventoryIndex);
        if (menuSlot < 0) return;
        // SWAP uses the selected hotbar slot as the hotbar button.
        mc.f_91072_.m_171799_(menu.f_38840_, menuSlot,
                player.m_150109_().f_35977_, ClickType.SWAP, player);
    }

    /** Menu slot id for a player inventory index in the player menu layout. */
    public static int menuSlotForInventoryIndex(int inventoryIndex) {
        if (inventoryIndex < 0 || inventoryIndex >= 36) return -1;
        // Example: hotbar index 3 becomes menu slot 39, and main index 20 stays 20. Indices
        // outside 0..35 give -1.
        return inventoryIndex < Inventory.m_36059_()
                ? 36 + inventoryIndex // hotbar
                : inventoryIndex;     // main rows 9..35 map directly
    }

    /** Total count of matching items in the player's 36 main slots plus offhand. */
    public static int totalCount(LocalPlayer player, ItemStack like) {
        if (like.m_41619_()) return 0;
        Inventory inv = player.m_150109_();
        int total = 0;
        for (int i = 0; i < 36; i++) {
            ItemStack s = inv.m_8020_(i);
            if (!s.m_41619_() && ItemStack.m_150942_(s, like)) total += s.m_41613_();
        }
        // The offhand is counted from index 0 of f_35976_ only.
        ItemStack offhand = inv.f_35976_.get(0);
        if (!offhand.m_41619_() && ItemStack.m_150942_(offhand, like)) total += offhand.m_41613_();
        return total;
    }

    /** Number of fully-empty main-inventory slots (0..35). */
    public static int freeSlots(LocalPlayer player) {
        Inventory inv = player.m_150109_();
        int free = 0;
        // Only indices 0..35 are counted; armour and offhand are left out.
        for (int i = 0; i < 36; i++) if (inv.m_8020_(i).m_41619_()) free++;
        return free;
    }
}
