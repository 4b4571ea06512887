// Stand-in for Forge's ForgeRegistries: the item and enchantment registries, filled with the
// stand-in's vanilla entries on first use.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ForgeRegistries {
    public static final Registry<Item> ITEMS = new Registry<>();
    public static final Registry<Enchantment> ENCHANTMENTS = new Registry<>();

    static {
        Items.bootstrap();
        Enchantment.bootstrap();
    }

    private ForgeRegistries() {}

    public static class Registry<V> {
        private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
        private final Map<V, ResourceLocation> keys = new LinkedHashMap<>();

        public V register(ResourceLocation id, V value) {
            byId.put(id, value);
            keys.put(value, id);
            return value;
        }

        public ResourceLocation getKey(V value) {
            return keys.get(value);
        }

        public V getValue(ResourceLocation id) {
            return byId.get(id);
        }

        public Collection<V> getValues() {
            return Collections.unmodifiableCollection(byId.values());
        }
    }
}
