// Stand-in for Minecraft's Items: air and some ordinary vanilla items, registered under their
// minecraft: ids with their usual names, stack sizes and durabilities.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Each item here holds only a name, a stack size and a durability, while the game's items also
 * carry rarity, food values and other properties this stub does not keep.
 */
public final class Items {
    public static final Item f_41852_ = register("air", "Air", 64, 0);

    static {
        // Only the items listed here are registered in this stub, so any other vanilla item id
        // finds nothing, though the game registers it.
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
        register("granite", "Granite", 64, 0);
        register("diorite", "Diorite", 64, 0);
        register("andesite", "Andesite", 64, 0);
        register("cobbled_deepslate", "Cobbled Deepslate", 64, 0);
        register("sand", "Sand", 64, 0);
        register("gravel", "Gravel", 64, 0);
        register("glass", "Glass", 64, 0);
        register("oak_log", "Oak Log", 64, 0);
        register("oak_leaves", "Oak Leaves", 64, 0);
        register("oak_sapling", "Oak Sapling", 64, 0);
        register("sandstone", "Sandstone", 64, 0);
        register("netherrack", "Netherrack", 64, 0);
        register("obsidian", "Obsidian", 64, 0);
        register("white_wool", "White Wool", 64, 0);
        register("crafting_table", "Crafting Table", 64, 0);
        register("furnace", "Furnace", 64, 0);
        register("chest", "Chest", 64, 0);
        register("ladder", "Ladder", 64, 0);
        register("tnt", "TNT", 64, 0);
        register("cactus", "Cactus", 64, 0);
        register("sugar_cane", "Sugar Cane", 64, 0);
        register("iron_block", "Block of Iron", 64, 0);
        register("gold_block", "Block of Gold", 64, 0);
        register("diamond_block", "Block of Diamond", 64, 0);
        register("emerald_block", "Block of Emerald", 64, 0);
        register("stick", "Stick", 64, 0);
        register("string", "String", 64, 0);
        register("feather", "Feather", 64, 0);
        register("gunpowder", "Gunpowder", 64, 0);
        register("leather", "Leather", 64, 0);
        register("flint", "Flint", 64, 0);
        register("wheat_seeds", "Wheat Seeds", 64, 0);
        register("wheat", "Wheat", 64, 0);
        register("sugar", "Sugar", 64, 0);
        register("paper", "Paper", 64, 0);
        register("book", "Book", 64, 0);
        register("slime_ball", "Slimeball", 64, 0);
        register("blaze_rod", "Blaze Rod", 64, 0);
        register("ender_eye", "Eye of Ender", 64, 0);
        register("spider_eye", "Spider Eye", 64, 0);
        register("bone_meal", "Bone Meal", 64, 0);
        register("redstone", "Redstone Dust", 64, 0);
        register("lapis_lazuli", "Lapis Lazuli", 64, 0);
        register("gold_ingot", "Gold Ingot", 64, 0);
        register("copper_ingot", "Copper Ingot", 64, 0);
        register("raw_iron", "Raw Iron", 64, 0);
        register("emerald", "Emerald", 64, 0);
        register("quartz", "Nether Quartz", 64, 0);
        register("glowstone_dust", "Glowstone Dust", 64, 0);
        register("clay_ball", "Clay Ball", 64, 0);
        register("snowball", "Snowball", 16, 0);
        register("egg", "Egg", 16, 0);
        register("bucket", "Bucket", 16, 0);
        register("water_bucket", "Water Bucket", 1, 0);
        register("lava_bucket", "Lava Bucket", 1, 0);
        register("experience_bottle", "Bottle o' Enchanting", 64, 0);
        register("name_tag", "Name Tag", 64, 0);
        register("saddle", "Saddle", 1, 0);
        register("totem_of_undying", "Totem of Undying", 1, 0);
        register("beef", "Raw Beef", 64, 0);
        register("cooked_beef", "Steak", 64, 0);
        register("porkchop", "Raw Porkchop", 64, 0);
        register("cooked_porkchop", "Cooked Porkchop", 64, 0);
        register("chicken", "Raw Chicken", 64, 0);
        register("cooked_chicken", "Cooked Chicken", 64, 0);
        register("mutton", "Raw Mutton", 64, 0);
        register("cooked_mutton", "Cooked Mutton", 64, 0);
        register("cod", "Raw Cod", 64, 0);
        register("cooked_cod", "Cooked Cod", 64, 0);
        register("potato", "Potato", 64, 0);
        register("baked_potato", "Baked Potato", 64, 0);
        register("carrot", "Carrot", 64, 0);
        register("golden_carrot", "Golden Carrot", 64, 0);
        register("melon_slice", "Melon Slice", 64, 0);
        register("cookie", "Cookie", 64, 0);
        register("pumpkin_pie", "Pumpkin Pie", 64, 0);
        register("mushroom_stew", "Mushroom Stew", 1, 0);
        register("enchanted_golden_apple", "Enchanted Golden Apple", 64, 0);
        register("wooden_sword", "Wooden Sword", 1, 59);
        register("wooden_pickaxe", "Wooden Pickaxe", 1, 59);
        register("stone_sword", "Stone Sword", 1, 131);
        register("stone_pickaxe", "Stone Pickaxe", 1, 131);
        register("stone_axe", "Stone Axe", 1, 131);
        register("iron_axe", "Iron Axe", 1, 250);
        register("iron_shovel", "Iron Shovel", 1, 250);
        register("golden_sword", "Golden Sword", 1, 32);
        register("diamond_axe", "Diamond Axe", 1, 1561);
        register("diamond_shovel", "Diamond Shovel", 1, 1561);
        register("netherite_sword", "Netherite Sword", 1, 2031);
        register("bow", "Bow", 1, 384);
        register("crossbow", "Crossbow", 1, 465);
        register("fishing_rod", "Fishing Rod", 1, 64);
        register("flint_and_steel", "Flint and Steel", 1, 64);
        register("shears", "Shears", 1, 238);
        register("leather_helmet", "Leather Cap", 1, 55);
        register("leather_chestplate", "Leather Tunic", 1, 80);
        register("leather_leggings", "Leather Pants", 1, 75);
        register("leather_boots", "Leather Boots", 1, 65);
        register("diamond_helmet", "Diamond Helmet", 1, 363);
        register("diamond_chestplate", "Diamond Chestplate", 1, 528);
        register("diamond_leggings", "Diamond Leggings", 1, 495);
        register("diamond_boots", "Diamond Boots", 1, 429);
        register("elytra", "Elytra", 1, 432);
    }

    private Items() {}

    /** Runs the registrations above; called when the registry is first used. */
    public static void bootstrap() {}

    public static Item register(String path, String name, int maxStackSize, int maxDamage) {
        return ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", path),
                new Item(name, maxStackSize, maxDamage));
    }
}
