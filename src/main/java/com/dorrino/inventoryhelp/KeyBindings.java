/*
 * Declares the mod's rebindable shortcuts as key mappings with default keys and conflict contexts,
 * and hands all nine to Forge when the client-side mod-bus registration event fires. Seven use the
 * GUI context, so they only clash with other screen keys. The panel key is in-game only and sort
 * is universal. All mappings share one category, so they appear together in the controls screen.
 */
package com.dorrino.inventoryhelp;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/** Rebindable shortcuts. */
@Mod.EventBusSubscriber(modid = InventoryHelpMod.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class KeyBindings {
    /**
     * Translation key for the controls-screen group; each mapping below passes it as its category.
     */
    public static final String CATEGORY = "key.categories.inventoryhelp";

    /**
     * GUI context lets the left Alt default share its key with in-world bindings without Forge
     * reporting a conflict.
     */
    public static final KeyMapping TOGGLE_PROTECT =
            new KeyMapping("key.inventoryhelp.toggle_protect", KeyConflictContext.GUI,
                    InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_LEFT_ALT, CATEGORY);

    public static final KeyMapping TOGGLE_JUNK =
            new KeyMapping("key.inventoryhelp.toggle_junk", KeyConflictContext.GUI,
                    InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_J, CATEGORY);

    public static final KeyMapping TOGGLE_PIN =
            new KeyMapping("key.inventoryhelp.toggle_pin", KeyConflictContext.GUI,
                    InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_P, CATEGORY);

    /** Open the helper panel in-game. */
    public static final KeyMapping OPEN_PANEL =
            new KeyMapping("key.inventoryhelp.open_panel", KeyConflictContext.IN_GAME,
                    InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_Y, CATEGORY);

    /** Sort; active in any key context. */
    public static final KeyMapping SORT =
            new KeyMapping("key.inventoryhelp.sort", KeyConflictContext.UNIVERSAL,
                    InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_G, CATEGORY);

    public static final KeyMapping QUICK_STACK =
            new KeyMapping("key.inventoryhelp.quick_stack", KeyConflictContext.GUI,
                    InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_H, CATEGORY);

    /** Pull stacks of item types you carry out of the open container. */
    public static final KeyMapping RESTOCK =
            new KeyMapping("key.inventoryhelp.restock", KeyConflictContext.GUI,
                    InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_B, CATEGORY);

    /**
     * Because the context is GUI, the F default only takes effect while a screen is open.
     */
    public static final KeyMapping SEARCH =
            new KeyMapping("key.inventoryhelp.search", KeyConflictContext.GUI,
                    InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_F, CATEGORY);

    /** Throw all junk-marked items. */
    public static final KeyMapping DUMP_JUNK =
            new KeyMapping("key.inventoryhelp.dump_junk", KeyConflictContext.GUI,
                    InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_DELETE, CATEGORY);

    /**
     * Forge calls this on the mod bus during client setup; a mapping left out of this list would
     * not be rebindable or listed in the controls screen.
     */
    @SubscribeEvent
    public static void register(RegisterKeyMappingsEvent event) {
        event.register(TOGGLE_PROTECT);
        event.register(TOGGLE_JUNK);
        event.register(TOGGLE_PIN);
        event.register(OPEN_PANEL);
        event.register(SORT);
        event.register(QUICK_STACK);
        event.register(RESTOCK);
        event.register(SEARCH);
        event.register(DUMP_JUNK);
    }

    /**
     * The class holds only static members, so the private constructor blocks instances.
     */
    private KeyBindings() {}
}
