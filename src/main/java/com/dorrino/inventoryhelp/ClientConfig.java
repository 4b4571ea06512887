/*
 * Declares every client setting as a typed ForgeConfigSpec handle, grouped into the sections
 * protection, junk, auto_refill, durability, sorting, hud, feedback, search and controls. The
 * static block runs the private constructor once through Builder.configure, which returns the
 * filled instance together with the built spec. Other classes read a setting through CONFIG, for
 * example CONFIG.clicksPerTick.get(). save writes through the same SPEC.
 */
package com.dorrino.inventoryhelp;

import java.util.Arrays;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/** Client config: block behaviour, automation, sorting, HUD, feedback. */
public final class ClientConfig {

    /**
     * SPEC holds the layout, defaults and ranges, and CONFIG holds the handles into it; because
     * both come from one configure call, they always describe the same values.
     */
    public static final ForgeConfigSpec SPEC;
    public static final ClientConfig CONFIG;

    static {
        // configure hands the builder to the constructor and builds the spec only after it
        // returns, so every handle must already be defined at that point, and the final fields
        // enforce this.
        final Pair<ClientConfig, ForgeConfigSpec> pair =
                new ForgeConfigSpec.Builder().configure(ClientConfig::new);
        CONFIG = pair.getLeft();
        SPEC = pair.getRight();
    }

    // Protection enforcement.
    public final ForgeConfigSpec.BooleanValue blockDropInWorld;
    public final ForgeConfigSpec.BooleanValue blockDropInGui;
    public final ForgeConfigSpec.BooleanValue blockMoveToContainer;
    public final ForgeConfigSpec.BooleanValue blockPlaceIntoForeignSlot;
    public final ForgeConfigSpec.BooleanValue blockUseProtected;
    /**
     * Read as a skip rule for quick stacking and sorting, covering both protected and pinned
     * items.
     */
    public final ForgeConfigSpec.BooleanValue protectFromQuickStack;

    // Automation.
    public final ForgeConfigSpec.BooleanValue autoDropEnabled;
    public final ForgeConfigSpec.BooleanValue autoDropRespectLocks;
    /**
     * Kept between 1 and 100 by defineInRange, with a default of 4.
     */
    public final ForgeConfigSpec.IntValue autoDropDelayTicks;
    public final ForgeConfigSpec.BooleanValue autoDropAnnounce;
    public final ForgeConfigSpec.BooleanValue autoRefillEnabled;
    public final ForgeConfigSpec.BooleanValue autoRefillTools;
    public final ForgeConfigSpec.BooleanValue autoRefillFromHotbar;
    public final ForgeConfigSpec.IntValue autoRefillDelayTicks;
    public final ForgeConfigSpec.BooleanValue durabilityWarnEnabled;
    public final ForgeConfigSpec.IntValue durabilityWarnPercent;

    // Inventory management.
    public final ForgeConfigSpec.ConfigValue<String> sortMode;
    /**
     * ClientCommands.sort passes this straight to InventoryActions.playerStorageSlots.
     */
    public final ForgeConfigSpec.BooleanValue sortHotbar;
    public final ForgeConfigSpec.BooleanValue sortAnyContainer;
    /**
     * ClickQueue.tick uses this as its per call budget; since the minimum is 1, a queued plan
     * always makes progress on every tick.
     */
    public final ForgeConfigSpec.IntValue clicksPerTick;
    public final ForgeConfigSpec.BooleanValue showActionButtons;

    // HUD.
    public final ForgeConfigSpec.BooleanValue hudDurability;
    public final ForgeConfigSpec.BooleanValue hudArmor;
    public final ForgeConfigSpec.BooleanValue hudItemCount;
    public final ForgeConfigSpec.IntValue hudOffsetX;
    public final ForgeConfigSpec.IntValue hudOffsetY;

    // Feedback, search and controls screen.
    public final ForgeConfigSpec.BooleanValue showLockIcon;
    public final ForgeConfigSpec.BooleanValue showJunkIcon;
    public final ForgeConfigSpec.BooleanValue showTooltip;
    public final ForgeConfigSpec.BooleanValue showTotalInTooltip;
    /**
     * Feedback.warn returns early when this is false, whereas Feedback.info ignores it.
     */
    public final ForgeConfigSpec.BooleanValue showWarning;
    /**
     * Both Feedback.click variants return before playing anything when this is false.
     */
    public final ForgeConfigSpec.BooleanValue playSound;
    public final ForgeConfigSpec.IntValue searchDimStrength;
    public final ForgeConfigSpec.BooleanValue controlsSearch;

    /**
     * Values defined between a push and its pop sit under that section, so each pop must come
     * before the next push. Leaving one out would nest every later section inside the previous
     * one.
     */
    private ClientConfig(ForgeConfigSpec.Builder b) {
        b.comment("Protection for items on the protected list")
                .push("protection");
        blockDropInWorld = b
                .comment("Block the drop key while a protected item is held in the main hand.")
                .define("blockDropInWorld", true);
        blockDropInGui = b
                .comment("Block dropping protected items from any inventory screen.")
                .define("blockDropInGui", true);
        blockMoveToContainer = b
                .comment("Block shift clicking protected items into foreign containers.")
                .define("blockMoveToContainer", true);
        blockPlaceIntoForeignSlot = b
                .comment("Block putting a carried protected item into a foreign slot",
                         "(chest, anvil, grindstone, trade, furnace fuel and so on).")
                .define("blockPlaceIntoForeignSlot", true);
        // The only blocking option that defaults to false; the others in this section default to
        // true.
        blockUseProtected = b
                .comment("Block right click use of protected items.",
                         "Stops you from eating a hoarded golden apple, but also stops",
                         "shields from raising, so it is off by default.")
                .define("blockUseProtected", false);
        protectFromQuickStack = b
                .comment("Quick stack and sorting skip protected and pinned items.")
                .define("protectFromQuickStack", true);
        b.pop();

        b.comment("Automatic dropping of junk items")
                .push("junk");
        autoDropEnabled = b
                .comment("Master switch for the junk list.")
                .define("autoDropEnabled", true);
        // With the default true, protection takes precedence over the junk list for an item that
        // is on both.
        autoDropRespectLocks = b
                .comment("Never auto drop an item that is also protected. Protection wins.")
                .define("autoDropRespectLocks", true);
        // Values outside 1 to 100 are not accepted, and the default of 4 ticks applies.
        autoDropDelayTicks = b
                .comment("Ticks between two automatic drops. Higher is gentler on the server.")
                .defineInRange("autoDropDelayTicks", 4, 1, 100);
        autoDropAnnounce = b
                .comment("Show an action bar message naming what was dropped.")
                .define("autoDropAnnounce", false);
        b.pop();

        b.comment("Refill the held stack from the inventory when it runs out")
                .push("auto_refill");
        autoRefillEnabled = b
                .comment("Master switch for auto refill.")
                .define("autoRefillEnabled", true);
        autoRefillTools = b
                .comment("Also replace a tool or weapon that just broke with an identical one.",
                         "Matching ignores durability, so a fresh pickaxe replaces a broken one.")
                .define("autoRefillTools", true);
        autoRefillFromHotbar = b
                .comment("Allow pulling the replacement out of another hotbar slot.")
                .define("autoRefillFromHotbar", false);
        // The range here is narrower than for auto drop: 1 to 40, with a default of 2.
        autoRefillDelayTicks = b
                .comment("Ticks to wait before refilling. Two ticks feels instant and stays safe.")
                .defineInRange("autoRefillDelayTicks", 2, 1, 40);
        b.pop();

        b.comment("Durability warnings and tool saving")
                .push("durability");
        durabilityWarnEnabled = b
                .comment("Warn once when the held item drops below the threshold.")
                .define("durabilityWarnEnabled", true);
        // A percentage limited to 1 to 100. The default of 10 means the warning fires once the
        // remaining durability falls below a tenth.
        durabilityWarnPercent = b
                .comment("Remaining durability that triggers the warning, in percent.")
                .defineInRange("durabilityWarnPercent", 10, 1, 100);
        b.pop();

        b.comment("Sorting, quick stacking and restocking")
                .push("sorting");
        // defineInList accepts only the three listed strings and falls back to name, so readers of
        // sortMode only ever see these values.
        sortMode = b
                .comment("How sorting orders the items:",
                         "  name  - alphabetically by display name",
                         "  id    - by registry id, keeps items of one mod together",
                         "  count - biggest stacks first")
                .defineInList("sortMode", "name", Arrays.asList("name", "id", "count"));
        sortHotbar = b
                .comment("Include the hotbar when sorting the player inventory.")
                .define("sortHotbar", false);
        sortAnyContainer = b
                .comment("Allow sorting containers the mod does not recognise as chest like.",
                         "Leave this off to avoid shuffling furnace or brewing stand slots.")
                .define("sortAnyContainer", false);
        // Limited to 1 to 10, with a default of 3. At 3, a 30 click sort finishes after 10 calls
        // to ClickQueue.tick.
        clicksPerTick = b
                .comment("Container clicks sent per tick while sorting.",
                         "Lower values look more human and are friendlier to strict anti cheat.")
                .defineInRange("clicksPerTick", 3, 1, 10);
        showActionButtons = b
                .comment("Draw sort, quick stack, restock and drop buttons next to inventory screens.")
                .define("showActionButtons", true);
        b.pop();

        b.comment("On screen information while playing")
                .push("hud");
        hudDurability = b
                .comment("Show remaining durability of the held item above the hotbar.")
                .define("hudDurability", true);
        hudArmor = b
                .comment("Show remaining durability of every worn armour piece.")
                .define("hudArmor", true);
        hudItemCount = b
                .comment("Show how many of the held item are left in the whole inventory.")
                .define("hudItemCount", true);
        // Both HUD offsets share the range of -400 to 400 pixels and default to 0, which leaves
        // the HUD in its unshifted position.
        hudOffsetX = b
                .comment("Horizontal nudge for the HUD, in pixels.")
                .defineInRange("hudOffsetX", 0, -400, 400);
        hudOffsetY = b
                .comment("Vertical nudge for the HUD, in pixels. Negative moves it up.")
                .defineInRange("hudOffsetY", 0, -400, 400);
        b.pop();

        b.comment("Visual and audible feedback")
                .push("feedback");
        showLockIcon = b
                .comment("Draw a padlock badge on protected slots.")
                .define("showLockIcon", true);
        showJunkIcon = b
                .comment("Draw a bin badge on junk slots.")
                .define("showJunkIcon", true);
        showTooltip = b
                .comment("Add a line to item tooltips describing the item state.")
                .define("showTooltip", true);
        showTotalInTooltip = b
                .comment("Add a line showing how many of this item you carry in total.")
                .define("showTotalInTooltip", true);
        showWarning = b
                .comment("Show an action bar message when an action is blocked.")
                .define("showWarning", true);
        playSound = b
                .comment("Play a short click when something is toggled or blocked.")
                .define("playSound", true);
        b.pop();

        b.comment("Slot search")
                .push("search");
        // The comment's own 0 to 255 is enforced by defineInRange, with a default of 170.
        searchDimStrength = b
                .comment("How strongly non matching slots are dimmed while searching, 0 to 255.")
                .defineInRange("searchDimStrength", 170, 0, 255);
        b.pop();

        b.comment("The vanilla key bind screen")
                .push("controls");
        controlsSearch = b
                .comment("Put a search box on top of the vanilla Controls screen,",
                         "so a key can be found by name instead of by scrolling.")
                .define("controlsSearch", true);
        // This last pop returns the builder to the root, so no section is left open when configure
        // builds the spec.
        b.pop();
    }

    public static void save() {
        // This is a static shortcut, so callers can save without holding a reference to SPEC.
        SPEC.save();
    }
}
