package com.dorrino.inventoryhelp;

import java.util.Locale;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A single global search state shared by every caller, held in unsynchronized static fields.
 */
public final class SearchState {

    private static boolean active = false;

    // current search text
    private static String query = "";

    private SearchState() {}

    public static boolean isActive() {
        return active;
    }

    public static String query() {
        return query;
    }

    // begin a new, empty search
    public static void start() {
        active = true;
        query = "";
    }

    // end the search and clear its text
    public static void stop() {
        active = false;
        query = "";
    }

    // add a typed character while searching
    public static void append(char c) {
        if (!active) {
            return;
        }
        query = query + c;
    }

    // remove the last character while searching
    public static void backspace() {
        if (!active || query.isEmpty()) {
            return;
        }
        query = query.substring(0, query.length() - 1);
    }

    // true when no text has been typed
    public static boolean isEmpty() {
        return query.isEmpty();
    }

    // true when the stack fits the search, or when no search is running
    public static boolean matches(ItemStack stack) {
        // With no active search or no text, everything matches, including empty stacks.
        if (!active || query.isEmpty()) {
            return true;
        }
        if (stack == null || stack.m_41619_()) {
            return false;
        }

        // Whitespace-only text matches every non-empty stack.
        String needle = query.toLowerCase(Locale.ROOT).trim();
        if (needle.isEmpty()) {
            return true;
        }

        // @ filters by mod namespace
        if (needle.startsWith("@")) {
            // After "@", the rest is a substring match on the namespace only; names and
            // enchantments are not checked.
            String namespace = needle.substring(1);
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            return id != null && id.m_135827_().contains(namespace);
        }

        // display name
        if (stack.m_41786_().getString().toLowerCase(Locale.ROOT).contains(needle)) {
            return true;
        }

        // item id
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // Matches against the full "namespace:path" form of the id.
        if (id != null && id.toString().toLowerCase(Locale.ROOT).contains(needle)) {
            return true;
        }

        // enchantment ids
        return matchesEnchantment(stack, needle);
    }

    // matches the registry path of any enchantment on the stack
    private static boolean matchesEnchantment(ItemStack stack, String needle) {
        Map<Enchantment, Integer> enchants = EnchantmentHelper.m_44831_(stack);
        if (enchants.isEmpty()) {
            return false;
        }
        for (Enchantment enchantment : enchants.keySet()) {
            ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
            // Only the enchantment's path is matched, not its namespace.
            if (id != null && id.m_135815_().toLowerCase(Locale.ROOT).contains(needle)) {
                return true;
            }
        }
        return false;
    }
}
