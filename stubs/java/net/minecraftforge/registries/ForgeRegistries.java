// Stand-in for Forge's ForgeRegistries: the item and enchantment registries, filled with the
// stand-in's vanilla entries on first use. The item registry is defaulted, as the game's is: an id
// it does not hold gives air.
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
    public static final Registry<Item> ITEMS = new Registry<>(new ResourceLocation("minecraft", "air"));
    public static final Registry<Enchantment> ENCHANTMENTS = new Registry<>(null);

    static {
        Items.bootstrap();
        Enchantment.bootstrap();
    }

    private ForgeRegistries() {}

    public static class Registry<V> {
        private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
        private final Map<V, ResourceLocation> keys = new LinkedHashMap<>();
        private final ResourceLocation defaultKey;

        Registry(ResourceLocation defaultKey) {
            this.defaultKey = defaultKey;
        }

        public V register(ResourceLocation id, V value) {
            byId.put(id, value);
            keys.put(value, id);
            return value;
        }

        public ResourceLocation getKey(V value) {
            return keys.get(value);
        }

        public V getValue(ResourceLocation id) {
            return byId.containsKey(id) || defaultKey == null ? byId.get(id) : byId.get(defaultKey);
        }

        public boolean containsKey(ResourceLocation id) {
            return byId.containsKey(id);
        }

        public Collection<V> getValues() {
            return Collections.unmodifiableCollection(byId.values());
        }
    }
}
