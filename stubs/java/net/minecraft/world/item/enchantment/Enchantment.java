// Stand-in for Minecraft's Enchantment: a few vanilla enchantments, registered on first use.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantment {
    static {
        for (String path : new String[]{"sharpness", "efficiency", "unbreaking", "mending"}) {
            ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation("minecraft", path), new Enchantment());
        }
    }

    /** Runs the registrations above; called when the registry is first used. */
    public static void bootstrap() {}

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(this));
    }
}
