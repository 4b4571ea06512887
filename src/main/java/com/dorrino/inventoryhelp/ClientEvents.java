package com.dorrino.inventoryhelp;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.controls.KeyBindsScreen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ContainerScreenEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = InventoryHelpMod.MOD_ID, value = Dist.CLIENT)
public final class ClientEvents {

    private static final ResourceLocation LOCK_ICON = new ResourceLocation(InventoryHelpMod.MOD_ID, "textures/gui/lock.png");
    private static final ResourceLocation BIN_ICON = new ResourceLocation(InventoryHelpMod.MOD_ID, "textures/gui/bin.png");

    /** Side length of an action button, in GUI pixels. */
    private static final int BUTTON_SIZE = 18;
    /** Vertical distance between stacked action buttons, in GUI pixels. */
    private static final int BUTTON_GAP = 2;

    /**
     * The actions offered as buttons beside a container screen, each with its label and tooltip key.
     */
    private enum Action {
        SORT("S", "inventoryhelp.action.sort"),
        QUICK_STACK("»", "inventoryhelp.action.quick_stack"),
        RESTOCK("«", "inventoryhelp.action.restock"),
        DUMP("×", "inventoryhelp.action.dump");

        private final String label;
        private final String tooltipKey;

        Action(String label, String tooltipKey) {
            this.label = label;
            this.tooltipKey = tooltipKey;
        }
    }

    /** Ticks between repeated "this item is protected" messages, so a held key doesn't spam them. */
    private static int warnCooldown = 0;
    /** Ticks until auto-drop may throw the next junk item. */
    private static int autoDropCooldown = 0;
    /** Same, for the auto-refill swap. */
    private static int refillCooldown = 0;
    /** Ticks until the durability warning may fire again. */
    private static int durabilityCooldown = 0;
    /** Ticks until the "inventory full" notice may fire again. */
    private static int fullCooldown = 0;
    /** What the player was holding last tick — detects that the held item ran out. */
    private static ItemStack lastHeld = ItemStack.f_41583_;
    /** The hotbar slot selected last tick; refills are suppressed for one tick after the selection moves. */
    private static int lastSelected = -1;

    /**
     * Holds only static handlers; never instantiated.
     */
    private ClientEvents() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the START phase is handled. Otherwise every cooldown would drop twice per tick. It
        // also means the drop-key presses drained below are consumed before the game's own key
        // handling runs in the same tick.
        if (event.phase != TickEvent.Phase.START) {
            return;
        }
        warnCooldown = Math.max(0, warnCooldown - 1);
        autoDropCooldown = Math.max(0, autoDropCooldown - 1);
        refillCooldown = Math.max(0, refillCooldown - 1);
        durabilityCooldown = Math.max(0, durabilityCooldown - 1);
        fullCooldown = Math.max(0, fullCooldown - 1);

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) {
            // Out of the world: drop pending clicks and the held-item snapshot.
            ClickQueue.clear();
            lastHeld = ItemStack.f_41583_;
            return;
        }
        ClickQueue.tick();

        // Drain all presses of the panel key; the panel only opens when no screen is up.
        boolean openPanel = false;
        // The whole press backlog is drained, so presses made earlier can't fire later. Returning
        // here leaves this tick's sort presses queued. With the panel then open, the next tick
        // drains and drops them.
        while (KeyBindings.OPEN_PANEL.m_90859_()) {
            openPanel = true;
        }
        if (openPanel && mc.f_91080_ == null) {
            mc.m_91152_(new HelpScreen());
            return;
        }

        // Drain sort presses now; while a GUI is open the key is handled by onScreenKeyPressed.
        boolean sortRequested = false;
        // Drained even while a screen is open, so sort presses made in a GUI are not replayed once
        // it closes.
        while (KeyBindings.SORT.m_90859_()) {
            sortRequested = true;
        }

        if (mc.f_91080_ != null) {
            // The automation below works on the player's own inventory, so it only runs with no
            // screen open; the snapshots are still kept current.
            lastHeld = player.m_21205_().m_41777_();
            lastSelected = player.m_150109_().f_35977_;
            return;
        }

        if (sortRequested) {
            sortPlayerInventory(player);
        }
        blockWorldDrop(mc, player);
        runAutoDrop(mc, player);
        runAutoRefill(mc, player);
        checkDurability(player);
        checkInventoryFull(player);

        // Taken after the refill, so the next tick compares against the swapped-in stack and does
        // not refill again.
        lastHeld = player.m_21205_().m_41777_();
        lastSelected = player.m_150109_().f_35977_;
    }

    /**
     * Sorts the player's own inventory (the hotbar too, when configured), unless queued clicks are
     * still pending.
     */
    private static void sortPlayerInventory(LocalPlayer player) {
        if (ClickQueue.isBusy()) {
            return;
        }
        AbstractContainerMenu menu = player.f_36095_;
        List<Integer> slots = InventoryActions.playerStorageSlots(menu, ClientConfig.CONFIG.sortHotbar.get(), true);
        int clicks = InventoryActions.sort(menu, slots);
        if (clicks > 0) {
            Feedback.click();
        } else {
            Feedback.info("inventoryhelp.message.already_sorted");
        }
    }

    /** Drop key with a protected stack in hand -> swallow it (only the held stack matters). */
    private static void blockWorldDrop(Minecraft mc, LocalPlayer player) {
        if (!ClientConfig.CONFIG.blockDropInWorld.get()) {
            return;
        }
        if (!Stores.PROTECTED.contains(player.m_21205_())) {
            return;
        }
        boolean blocked = false;
        // Drop-key presses are drained only while the held stack is protected, so an ordinary drop
        // still reaches the game. However many presses were queued, at most one warning results,
        // and warn's cooldown limits it further.
        while (mc.f_91066_.f_92094_.m_90859_()) {
            blocked = true;
        }
        if (blocked) {
            warn(player.m_21205_());
        }
    }

    /**
     * Throws one item of the first junk stack in the main 36 slots, skipping the selected hotbar
     * slot (and protected stacks when configured), then waits the configured delay.
     */
    private static void runAutoDrop(Minecraft mc, LocalPlayer player) {
        if (!ClientConfig.CONFIG.autoDropEnabled.get() || autoDropCooldown > 0) {
            return;
        }
        if (mc.f_91072_ == null || Stores.JUNK.size() == 0) {
            return;
        }
        Inventory inventory = player.m_150109_();
        // Indices 0–35 are the hotbar and main storage; armor and offhand are never scanned.
        for (int index = 0; index < 36; index++) {
            ItemStack stack = inventory.m_8020_(index);
            if (stack.m_41619_() || !Stores.JUNK.contains(stack)) {
                continue;
            }
            if (ClientConfig.CONFIG.autoDropRespectLocks.get() && Stores.PROTECTED.contains(stack)) {
                continue;
            }
            // The stack in the selected hotbar slot is never thrown, even when it is junk.
            if (index == inventory.f_35977_) {
                continue;
            }
            // Inventory indices and menu slot numbers differ, and the click needs the menu's
            // numbering.
            int menuSlot = InventoryActions.menuSlotForInventoryIndex(index);
            // The name is read before the click, which can shrink or empty the stack.
            Component name = stack.m_41786_();
            mc.f_91072_.m_171799_(player.f_36095_.f_38840_, menuSlot, 0, ClickType.THROW, player);
            // The cooldown is decremented at the start of each tick, so a delay of 5 set now
            // allows the next throw exactly 5 ticks later. A delay of 0 allows one on the next
            // tick.
            autoDropCooldown = ClientConfig.CONFIG.autoDropDelayTicks.get();
            if (ClientConfig.CONFIG.autoDropAnnounce.get()) {
                player.m_5661_(Component.m_237110_("inventoryhelp.message.autodropped", name).m_130940_(ChatFormatting.DARK_GRAY), true);
            }
            // At most one throw per pass, even if several junk stacks qualify.
            return;
        }
    }

    /**
     * Swaps a matching stack from the inventory into the selected slot when the held item just ran
     * out (with an unchanged selection), or when a damageable tool is down to its last point.
     */
    private static void runAutoRefill(Minecraft mc, LocalPlayer player) {
        if (!ClientConfig.CONFIG.autoRefillEnabled.get() || refillCooldown > 0) {
            return;
        }
        if (mc.f_91072_ == null || ClickQueue.isBusy()) { // a swap must not collide with queued clicks
            return;
        }
        if (mc.f_91080_ != null || !player.f_36096_.m_142621_().m_41619_()) {
            // Only with no screen open and nothing on the cursor.
            return;
        }
        Inventory inventory = player.m_150109_();
        // lastSelected starts at -1, so nothing is refilled on the first tick in a world. The same
        // holds on the first tick after the selection changes.
        if (inventory.f_35977_ != lastSelected) {
            // The selection moved: an emptied hand belonged to the previous slot.
            return;
        }
        ItemStack held = player.m_21205_();
        ItemStack wanted = ItemStack.f_41583_;
        if (held.m_41619_() && !lastHeld.m_41619_()) {
            // The hand just emptied: refill with what was held last tick.
            wanted = lastHeld;
        } else if (!held.m_41619_() && held.m_41763_() && ClientConfig.CONFIG.autoRefillTools.get()
                && held.m_41776_() - held.m_41773_() <= 1) {
            // A tool down to its last point of durability: swap in a fresh one.
            wanted = held;
        }
        if (wanted.m_41619_()) {
            return;
        }
        // A negative result means no matching stack was found, and the hand is left as is.
        int source = InventoryActions.findRefillSource(player, wanted);
        if (source < 0) {
            return;
        }
        InventoryActions.swapIntoHand(player, source);
        // Set after a swap, so the next tick can't swap again while the hand settles.
        refillCooldown = ClientConfig.CONFIG.autoRefillDelayTicks.get();
        Feedback.click();
    }

    /**
     * Warns, at most every 200 ticks, while the held damageable item is at or below the configured
     * durability percentage.
     */
    private static void checkDurability(LocalPlayer player) {
        if (!ClientConfig.CONFIG.durabilityWarnEnabled.get() || durabilityCooldown > 0) {
            return;
        }
        ItemStack held = player.m_21205_();
        if (held.m_41619_() || !held.m_41763_()) {
            return;
        }
        int left = held.m_41776_() - held.m_41773_();
        // Float division, then rounding. For example, a max of 1561 with damage 1500 leaves 61,
        // 100 × 61 / 1561 ≈ 3.9, which rounds to 4.
        int percent = Math.round(100f * left / held.m_41776_());
        if (percent > ClientConfig.CONFIG.durabilityWarnPercent.get()) {
            return;
        }
        Feedback.show(Component.m_237110_("inventoryhelp.message.durability", held.m_41786_(), left).m_130940_(ChatFormatting.RED));
        Feedback.click(false);
        // 200 ticks is 10 seconds at 20 ticks per second.
        durabilityCooldown = 200;
    }

    /**
     * Periodic notice that the inventory has no free slot left.
     */
    private static void checkInventoryFull(LocalPlayer player) {
        if (!ClientConfig.CONFIG.showWarning.get() || fullCooldown > 0) {
            return;
        }
        if (InventoryActions.freeSlots(player) > 0) {
            return;
        }
        Feedback.show(Component.m_237115_("inventoryhelp.message.inventory_full").m_130940_(ChatFormatting.YELLOW));
        fullCooldown = 600; // half a minute between reminders
    }

    @SubscribeEvent
    public static void onScreenKeyPressed(ScreenEvent.KeyPressed.Pre event) {
        if (!(event.getScreen() instanceof AbstractContainerScreen<?> screen)) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) {
            return;
        }
        // The search bar is not used in the creative screen, so switching there ends the search.
        boolean creative = screen instanceof CreativeModeInventoryScreen;
        if (creative && SearchState.isActive()) {
            SearchState.stop();
        }

        // Bindings are matched together with their modifiers via isActiveAndMatches.
        InputConstants.Key pressed = InputConstants.m_84827_(event.getKeyCode(), event.getScanCode());

        // An active search takes Esc, Backspace and Enter, and every key that types a character but
        // the search key, which ends it; every other key passes through.
        if (SearchState.isActive()) {
            int key = event.getKeyCode();
            if (key == GLFW.GLFW_KEY_ESCAPE) {
                SearchState.stop();
                event.setCanceled(true);
                return;
            }
            if (key == GLFW.GLFW_KEY_BACKSPACE) {
                SearchState.backspace();
                event.setCanceled(true);
                return;
            }
            if (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER) {
                SearchState.stop();
                event.setCanceled(true);
                return;
            }
            // Keys below Escape (letters, digits, space and punctuation) type into the bar, so the
            // key itself must reach neither the screen nor the hotkeys.
            if (key < GLFW.GLFW_KEY_ESCAPE && !KeyBindings.SEARCH.isActiveAndMatches(pressed)) {
                event.setCanceled(true);
                return;
            }
        }

        Slot hovered = screen.getSlotUnderMouse();

        // The first matching binding wins and cancels the key even with no slot hovered. If two
        // bindings share a key, the later one never acts here.
        if (KeyBindings.TOGGLE_PROTECT.isActiveAndMatches(pressed)) {
            if (hovered != null && hovered.m_6657_()) {
                ItemStack stack = hovered.m_7993_();
                boolean on = Stores.PROTECTED.toggle(stack);
                Feedback.toggled(stack, "inventoryhelp.message.protected", "inventoryhelp.message.unprotected", on);
            }
            event.setCanceled(true);
            return;
        }

        if (KeyBindings.TOGGLE_JUNK.isActiveAndMatches(pressed)) {
            if (hovered != null && hovered.m_6657_()) {
                ItemStack stack = hovered.m_7993_();
                boolean on = Stores.JUNK.toggle(stack);
                Feedback.toggled(stack, "inventoryhelp.message.junk_added", "inventoryhelp.message.junk_removed", on);
            }
            event.setCanceled(true);
            return;
        }

        if (KeyBindings.TOGGLE_PIN.isActiveAndMatches(pressed)) {
            if (hovered != null && hovered.m_6657_()) {
                ItemStack stack = hovered.m_7993_();
                boolean on = Stores.PINNED.toggle(stack);
                Feedback.toggled(stack, "inventoryhelp.message.pinned", "inventoryhelp.message.unpinned", on);
            }
            event.setCanceled(true);
            return;
        }

        // Checked after the three toggles, so a key shared with one of them toggles instead of
        // searching.
        if (KeyBindings.SEARCH.isActiveAndMatches(pressed)) {
            if (creative) {
                Feedback.info("inventoryhelp.message.creative_search");
                event.setCanceled(true);
                return;
            }
            if (SearchState.isActive()) {
                // Same key ends it — no Esc needed to clean up.
                SearchState.stop();
            } else {
                SearchState.start();
            }
            Feedback.click();
            event.setCanceled(true);
            return;
        }

        if (KeyBindings.SORT.isActiveAndMatches(pressed)) {
            perform(screen, Action.SORT);
            event.setCanceled(true);
            return;
        }
        if (KeyBindings.QUICK_STACK.isActiveAndMatches(pressed)) {
            perform(screen, Action.QUICK_STACK);
            event.setCanceled(true);
            return;
        }
        if (KeyBindings.RESTOCK.isActiveAndMatches(pressed)) {
            perform(screen, Action.RESTOCK);
            event.setCanceled(true);
            return;
        }
        if (KeyBindings.DUMP_JUNK.isActiveAndMatches(pressed)) {
            perform(screen, Action.DUMP);
            event.setCanceled(true);
            return;
        }

        // Drop key inside a GUI: the carried stack, else the hovered one, is checked.
        if (ClientConfig.CONFIG.blockDropInGui.get() && mc.f_91066_.f_92094_.isActiveAndMatches(pressed)) {
            ItemStack carried = player.f_36096_.m_142621_();
            // The carried stack takes priority; the hovered slot is checked only when nothing is
            // carried.
            ItemStack target = !carried.m_41619_() ? carried : hovered != null ? hovered.m_7993_() : ItemStack.f_41583_;
            if (Stores.PROTECTED.contains(target)) {
                warn(target);
                // Cancelled only for a protected target; any other drop proceeds normally.
                event.setCanceled(true);
            }
        }
    }

    /**
     * Feeds the search bar: characters typed while a search is active go into the bar instead of
     * the screen.
     */
    @SubscribeEvent
    public static void onCharTyped(ScreenEvent.CharacterTyped.Pre event) {
        if (!SearchState.isActive()) {
            return;
        }
        if (!(event.getScreen() instanceof AbstractContainerScreen<?>)
                || event.getScreen() instanceof CreativeModeInventoryScreen) {
            return;
        }
        SearchState.append(event.getCodePoint());
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onScreenMousePressed(ScreenEvent.MouseButtonPressed.Pre event) {
        if (!(event.getScreen() instanceof AbstractContainerScreen<?> screen)) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) {
            return;
        }

        // A click on one of the mod's own buttons must never become an inventory click, so test
        // the buttons before anything else.
        if (ClientConfig.CONFIG.showActionButtons.get() && event.getButton() == 0) {
            Action hit = actionAt(screen, event.getMouseX(), event.getMouseY());
            if (hit != null) {
                perform(screen, hit);
                event.setCanceled(true);
                return;
            }
        }

        ItemStack carried = player.f_36096_.m_142621_();
        Slot hovered = screen.getSlotUnderMouse();

        // Click outside any slot with a protected stack carried.
        if (ClientConfig.CONFIG.blockDropInGui.get() && hovered == null && !carried.m_41619_() && Stores.PROTECTED.contains(carried)) {
            warn(carried);
            event.setCanceled(true);
            return;
        }
        // Shift-click of a protected stack from the player inventory into another container.
        if (ClientConfig.CONFIG.blockMoveToContainer.get() && Screen.m_96638_() && hovered != null && hovered.m_6657_()
                && Stores.PROTECTED.contains(hovered.m_7993_()) && pushesItemAway(screen, hovered)) {
            warn(hovered.m_7993_());
            event.setCanceled(true);
            return;
        }
        // Placing a carried protected stack into a foreign slot.
        if (ClientConfig.CONFIG.blockPlaceIntoForeignSlot.get() && hovered != null && !carried.m_41619_()
                && Stores.PROTECTED.contains(carried) && InventoryActions.isForeign(hovered)) {
            warn(carried);
            event.setCanceled(true);
        }
    }

    /**
     * Only shift-clicking from the player inventory, on a screen other than the plain inventory,
     * counts as pushing an item into another container.
     */
    private static boolean pushesItemAway(AbstractContainerScreen<?> screen, Slot hovered) {
        // In the plain inventory, a shift-click only moves between the player's own sections, so
        // it is never blocked here.
        if (screen.m_6262_() instanceof InventoryMenu) {
            return false;
        }
        return hovered.f_40218_ instanceof Inventory;
    }

    /**
     * Runs one of the actions on the screen's menu. Sorting applies to the foreign container when
     * the cursor is over it, otherwise to the player's own storage.
     */
    private static void perform(AbstractContainerScreen<?> screen, Action action) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) {
            return;
        }
        if (ClickQueue.isBusy()) {
            Feedback.info("inventoryhelp.message.busy");
            return;
        }
        AbstractContainerMenu menu = screen.m_6262_();
        int clicks = 0;
        switch (action) {
            case SORT -> {
                if (isCursorOverForeign(screen)) {
                    if (!InventoryActions.isSortableContainer(menu)) {
                        Feedback.info("inventoryhelp.message.not_sortable");
                        return;
                    }
                    clicks = InventoryActions.sort(menu, InventoryActions.foreignSlots(menu));
                } else {
                    clicks = InventoryActions.sort(menu, InventoryActions.playerStorageSlots(menu, ClientConfig.CONFIG.sortHotbar.get(), true));
                }
            }
            case QUICK_STACK -> clicks = InventoryActions.quickStack(menu);
            case RESTOCK -> clicks = InventoryActions.restock(menu);
            case DUMP -> clicks = InventoryActions.dumpJunk(menu);
        }
        if (clicks > 0) {
            Feedback.click();
        } else {
            Feedback.info("inventoryhelp.message.nothing_to_do");
        }
    }

    private static boolean isCursorOverForeign(AbstractContainerScreen<?> screen) {
        Slot hovered = screen.getSlotUnderMouse();
        if (hovered != null) {
            return InventoryActions.isForeign(hovered);
        }
        // Cursor on no slot: decide by whether the menu has foreign slots at all.
        return !(screen.m_6262_() instanceof InventoryMenu) && !InventoryActions.foreignSlots(screen.m_6262_()).isEmpty();
    }

    /**
     * Which buttons a screen gets: sort always, quick stack and restock when there are foreign
     * slots, dump when any junk is marked.
     */
    private static List<Action> actionsFor(AbstractContainerScreen<?> screen) {
        List<Action> actions = new ArrayList<>();
        actions.add(Action.SORT);
        AbstractContainerMenu menu = screen.m_6262_();
        if (!(menu instanceof InventoryMenu) && !InventoryActions.foreignSlots(menu).isEmpty()) {
            actions.add(Action.QUICK_STACK);
            actions.add(Action.RESTOCK);
        }
        if (Stores.JUNK.size() > 0) {
            actions.add(Action.DUMP);
        }
        return actions;
    }

    private static int buttonX(AbstractContainerScreen<?> screen) {
        // Four pixels right of the panel's right edge.
        return screen.getGuiLeft() + screen.getXSize() + 4;
    }

    private static int buttonY(AbstractContainerScreen<?> screen, int index) {
        // Buttons sit 20 pixels apart. Index 2 starts 4 + 2 × 20 = 44 pixels below the panel's
        // top.
        return screen.getGuiTop() + 4 + index * (BUTTON_SIZE + BUTTON_GAP);
    }

    /** Which button, if any, sits under the given screen coordinates. */
    private static Action actionAt(AbstractContainerScreen<?> screen, double mouseX, double mouseY) {
        if (screen instanceof CreativeModeInventoryScreen) {
            return null; // no buttons there (see onScreenRenderPost)
        }
        // Must build the same list, in the same order, as onScreenRenderPost, because a button's
        // position comes only from its index. DUMP is last, so marking the first junk item shifts
        // no other button.
        List<Action> actions = actionsFor(screen);
        int x = buttonX(screen);
        for (int i = 0; i < actions.size(); i++) {
            int y = buttonY(screen, i);
            // Half-open ranges: with x = 200, pixels 200–217 hit and 218 does not, matching the
            // 18-pixel fill.
            if (mouseX >= x && mouseX < x + BUTTON_SIZE && mouseY >= y && mouseY < y + BUTTON_SIZE) {
                return actions.get(i);
            }
        }
        return null;
    }

    @SubscribeEvent
    public static void onRenderForeground(ContainerScreenEvent.Render.Foreground event) {
        boolean locks = ClientConfig.CONFIG.showLockIcon.get();
        boolean bins = ClientConfig.CONFIG.showJunkIcon.get();
        // Search dimming is skipped in the creative menu.
        boolean searching = SearchState.isActive() && !SearchState.isEmpty()
                && !(event.getContainerScreen() instanceof CreativeModeInventoryScreen);
        if (!locks && !bins && !searching) {
            return;
        }
        GuiGraphics graphics = event.getGuiGraphics();
        // Slots that don't match the search are dimmed and get no badges.
        int dim = ClientConfig.CONFIG.searchDimStrength.get() << 24;
        // Blending lets the translucent fill and the icons' alpha show. It is switched off
        // afterwards so later drawing is unaffected.
        RenderSystem.enableBlend();
        for (Slot slot : event.getContainerScreen().m_6262_().f_38839_) {
            // Tested before the item check, so a non-matching slot is dimmed whatever it holds and
            // gets no badges.
            if (searching && !SearchState.matches(slot.m_7993_())) {
                graphics.m_280509_(slot.f_40220_, slot.f_40221_, slot.f_40220_ + 16, slot.f_40221_ + 16, dim);
                continue;
            }
            if (!slot.m_6657_()) {
                continue;
            }
            ItemStack stack = slot.m_7993_();
            if (locks && Stores.PROTECTED.contains(stack)) {
                graphics.m_280163_(LOCK_ICON, slot.f_40220_, slot.f_40221_, 0, 0, 16, 16, 16, 16);
            }
            if (bins && Stores.JUNK.contains(stack)) {
                graphics.m_280163_(BIN_ICON, slot.f_40220_, slot.f_40221_, 0, 0, 16, 16, 16, 16);
            }
            // Pinned stacks get a small notch at the slot's top-right.
            if (Stores.PINNED.contains(stack)) {
                // A 4×4 square covering pixels 12–15 of the 16-pixel slot, along its top edge.
                graphics.m_280509_(slot.f_40220_ + 12, slot.f_40221_, slot.f_40220_ + 16, slot.f_40221_ + 4, 0xFF57C4FF);
            }
        }
        RenderSystem.disableBlend();
    }

    /**
     * Draws the search bar right above the screen and the action buttons beside it.
     */
    @SubscribeEvent
    public static void onScreenRenderPost(ScreenEvent.Render.Post event) {
        if (!(event.getScreen() instanceof AbstractContainerScreen<?> screen)) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        GuiGraphics graphics = event.getGuiGraphics();
        int mouseX = event.getMouseX();
        int mouseY = event.getMouseY();

        if (SearchState.isActive() && !(screen instanceof CreativeModeInventoryScreen)) {
            // 80px floor: the placeholder must stay readable on narrow screens.
            int width = Math.max(80, screen.getXSize());
            int x = screen.getGuiLeft();
            // The 14-pixel bar sits 2 pixels above the panel. Near the top of the window it is
            // clamped to y = 2: a guiTop of 10 would give -6, and the bar then overlaps the panel.
            int y = Math.max(2, screen.getGuiTop() - 16);
            graphics.m_280509_(x, y, x + width, y + 14, 0xEE101018);
            graphics.m_280509_(x, y, x + width, y + 1, 0xFF57C4FF);
            String shown = SearchState.isEmpty()
                    ? Component.m_237115_("inventoryhelp.search.hint").getString()
                    : SearchState.query();
            graphics.m_280056_(mc.f_91062_, "⌕ " + shown, x + 4, y + 3,
                    SearchState.isEmpty() ? 0xFF6A6A78 : 0xFFFFFFFF, false);
        }

        if (!ClientConfig.CONFIG.showActionButtons.get() || screen instanceof CreativeModeInventoryScreen) {
            return;
        }
        List<Action> actions = actionsFor(screen);
        int x = buttonX(screen);
        Action hovered = actionAt(screen, mouseX, mouseY);
        for (int i = 0; i < actions.size(); i++) {
            Action action = actions.get(i);
            int y = buttonY(screen, i);
            boolean hot = action == hovered;
            graphics.m_280509_(x, y, x + BUTTON_SIZE, y + BUTTON_SIZE, hot ? 0xFF3A3A48 : 0xEE1A1A20);
            graphics.m_280509_(x, y, x + BUTTON_SIZE, y + 1, 0xFF6A6A78);
            graphics.m_280509_(x, y + BUTTON_SIZE - 1, x + BUTTON_SIZE, y + BUTTON_SIZE, 0xFF6A6A78);
            graphics.m_280509_(x, y, x + 1, y + BUTTON_SIZE, 0xFF6A6A78);
            graphics.m_280509_(x + BUTTON_SIZE - 1, y, x + BUTTON_SIZE, y + BUTTON_SIZE, 0xFF6A6A78);
            int labelWidth = mc.f_91062_.m_92895_(action.label);
            // Centred: a label 6 pixels wide starts 6 pixels in. The y offset of 5 roughly centres
            // the text vertically.
            graphics.m_280056_(mc.f_91062_, action.label, x + (BUTTON_SIZE - labelWidth) / 2, y + 5, hot ? 0xFFFFE9A8 : 0xFFE9C456, false);
        }
        if (hovered != null) {
            // Drawn after every button so the tooltip stays on top.
            graphics.m_280557_(mc.f_91062_, Component.m_237115_(hovered.tooltipKey), mouseX, mouseY);
        }
    }

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (stack.m_41619_()) {
            return;
        }
        if (ClientConfig.CONFIG.showTooltip.get()) {
            if (Stores.PROTECTED.contains(stack)) {
                event.getToolTip().add(Component.m_237115_("inventoryhelp.tooltip.protected").m_130940_(ChatFormatting.GOLD));
            }
            if (Stores.JUNK.contains(stack)) {
                event.getToolTip().add(Component.m_237115_("inventoryhelp.tooltip.junk").m_130940_(ChatFormatting.RED));
            }
            if (Stores.PINNED.contains(stack)) {
                event.getToolTip().add(Component.m_237115_("inventoryhelp.tooltip.pinned").m_130940_(ChatFormatting.AQUA));
            }
        }

        if (ClientConfig.CONFIG.showTotalInTooltip.get()) {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            if (player != null) {
                int total = InventoryActions.totalCount(player, stack);
                // When the total equals this stack's count, the stack is the only one, and the
                // line would only repeat its count.
                if (total > 0 && total != stack.m_41613_()) {
                    event.getToolTip().add(Component.m_237110_("inventoryhelp.tooltip.total", total).m_130940_(ChatFormatting.DARK_GRAY));
                }
            }
        }
    }

    /** Replaces the Controls key-binds screen with the searchable variant. */
    @SubscribeEvent
    public static void onScreenOpening(ScreenEvent.Opening event) {
        if (!ClientConfig.CONFIG.controlsSearch.get()) {
            return;
        }
        Screen next = event.getNewScreen();
        if (next instanceof KeyBindsScreen) {
            Minecraft mc = Minecraft.m_91087_();
            // The current screen is passed as the parent, which the replacement receives in place
            // of the original's.
            event.setNewScreen(new KeyBindsSearchScreen(mc.f_91080_, mc.f_91066_));
        }
    }

    /** Blocks using a protected item with the use key. */
    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (!ClientConfig.CONFIG.blockUseProtected.get()) {
            return;
        }
        // RightClickItem also fires for the server-side player in singleplayer, which is a
        // different object. Only the local player's event passes this check.
        if (event.getEntity() != Minecraft.m_91087_().f_91074_) {
            return;
        }
        ItemStack stack = event.getItemStack();
        if (Stores.PROTECTED.contains(stack)) {
            warn(stack);
            event.setCanceled(true);
        }
    }

    private static void warn(ItemStack stack) {
        // 20 ticks is one second. The caller's cancel still happens while the cooldown runs or
        // warnings are off; only the message is skipped.
        if (warnCooldown > 0) {
            return;
        }
        // With warnings disabled the cooldown is never set, so the message is skipped on every
        // call.
        if (!ClientConfig.CONFIG.showWarning.get()) {
            return;
        }
        Feedback.show(Component.m_237110_("inventoryhelp.message.blocked", stack.m_41786_()).m_130940_(ChatFormatting.RED));
        Feedback.click(false);
        warnCooldown = 20;
    }
}
