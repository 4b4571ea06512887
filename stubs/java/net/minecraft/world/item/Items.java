// Stand-in for Minecraft's Items: air and a few ordinary vanilla items, registered under their
// minecraft: ids with their usual names, stack sizes and durabilities.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    public static final Item f_41852_ = register("air", "Air", 64, 0);

    static {
        register("stone", "Stone", 64, 0);
        register("dirt", "Dirt", 64, 0);
        register("cobblestone", "Cobblestone", 64, 0);
        register("oak_planks", "Oak Planks", 64, 0);
        register("torch", "Torch", 64, 0);
        register("bread", "Bread", 64, 0);
        register("apple", "Apple", 64, 0);
        register("golden_apple", "Golden Apple", 64, 0);
        register("rotten_flesh", "Rotten Flesh", 64, 0);
        register("bone", "Bone", 64, 0);
        register("coal", "Coal", 64, 0);
        register("iron_ingot", "Iron Ingot", 64, 0);
        register("diamond", "Diamond", 64, 0);
        register("arrow", "Arrow", 64, 0);
        register("ender_pearl", "Ender Pearl", 16, 0);
        register("iron_pickaxe", "Iron Pickaxe", 1, 250);
        register("iron_sword", "Iron Sword", 1, 250);
        register("diamond_pickaxe", "Diamond Pickaxe", 1, 1561);
        register("diamond_sword", "Diamond Sword", 1, 1561);
        register("shield", "Shield", 1, 336);
        register("iron_helmet", "Iron Helmet", 1, 165);
        register("iron_chestplate", "Iron Chestplate", 1, 240);
        register("iron_leggings", "Iron Leggings", 1, 225);
        register("iron_boots", "Iron Boots", 1, 195);
    }

    private Items() {}

    /** Runs the registrations above; called when the registry is first used. */
    public static void bootstrap() {}

    public static Item register(String path, String name, int maxStackSize, int maxDamage) {
        return ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", path),
                new Item(name, maxStackSize, maxDamage));
    }
}
