/*
 * Mod entry point. When Forge constructs the mod, it registers the client config spec under a
 * fixed file name and logs a load message tagged with the shared prefix.
 */
package com.dorrino.inventoryhelp;

import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.slf4j.Logger;

/**
 * InventoryHelp - a client-side inventory helper.
 */
@Mod(InventoryHelpMod.MOD_ID)
public class InventoryHelpMod {
    public static final String MOD_ID = "inventoryhelp";
    /** Prefix for log messages. */
    public static final String LOG_TAG = "[InventoryHelp]";
    public static final Logger LOGGER = LogUtils.getLogger();

    public InventoryHelpMod() {
        // The CLIENT type keeps these settings in a local per-client file that the server does not
        // sync.
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT,
                ClientConfig.SPEC, "inventoryhelp-client.toml");
        LOGGER.info("{} loaded - client side inventory helper", LOG_TAG);
    }
}
