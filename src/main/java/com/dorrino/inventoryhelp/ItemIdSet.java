package com.dorrino.inventoryhelp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A set of item registry ids persisted as a small JSON array in the config dir. An item is stored
 * by {@code namespace:path} id, so the same entry matches any stack of that item regardless of
 * count, damage, or enchantments. Loaded lazily on first use.
 */
public final class ItemIdSet {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final String fileName;
    /** Previous file name to import once, when {@link #fileName} does not exist yet. */
    private final String legacyFileName;
    /**
     * Insertion order is kept, so the saved array lists ids in the order they were added, and
     * duplicates read from a file collapse.
     */
    private final Set<String> ids = new LinkedHashSet<>();
    private boolean loaded = false;

    public ItemIdSet(String fileName) {
        this(fileName, null);
    }

    public ItemIdSet(String fileName, String legacyFileName) {
        this.fileName = fileName;
        this.legacyFileName = legacyFileName;
    }

    /** The registry id of a stack's item, or null for air. */
    public static String keyOf(ItemStack stack) {
        return stack == null || stack.m_41619_() ? null : keyOf(stack.m_41720_());
    }

    /** The registry id of an item, or null if unregistered. */
    public static String keyOf(Item item) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
        return key == null ? null : key.toString();
    }

    /** The item registered under {@code id}, or null if not a valid or registered id. */
    public static Item itemOf(String id) {
        ResourceLocation loc = ResourceLocation.m_135820_(id);
        // The item registry is defaulted: an id it does not hold would give air.
        return loc == null || !ForgeRegistries.ITEMS.containsKey(loc) ? null : ForgeRegistries.ITEMS.getValue(loc);
    }

    public boolean contains(ItemStack stack) {
        ensureLoaded();
        String key = keyOf(stack);
        // A stack with no key, such as air, never matches.
        return key != null && ids.contains(key);
    }

    public boolean contains(Item item) {
        ensureLoaded();
        String key = keyOf(item);
        return key != null && ids.contains(key);
    }

    public boolean isEmpty() {
        ensureLoaded();
        return ids.isEmpty();
    }

    public int size() {
        ensureLoaded();
        return ids.size();
    }

    public Set<String> all() {
        ensureLoaded();
        // A read-only view of the live set, so later changes show through it. Edits go through the
        // mutators, each of which saves.
        return Collections.unmodifiableSet(ids);
    }

    /** Live items resolved from stored ids (unknown ids are silently dropped). */
    public List<Item> resolved() {
        ensureLoaded();
        List<Item> out = new ArrayList<>();
        for (String id : ids) {
            Item item = itemOf(id);
            if (item != null) out.add(item);
        }
        return out;
    }

    /** Adds the item if absent, removes it if present. Persists. @return true if it is now in the set. */
    public boolean toggle(Item item) {
        ensureLoaded();
        String key = keyOf(item);
        // Items without a registry id cannot be stored.
        if (key == null) return false;
        boolean added;
        if (ids.contains(key)) {
            ids.remove(key);
            added = false;
        } else {
            ids.add(key);
            added = true;
        }
        save();
        return added;
    }

    public boolean toggle(ItemStack stack) {
        // A null or empty stack returns false without touching the set or the file.
        return stack != null && !stack.m_41619_() && toggle(stack.m_41720_());
    }

    public boolean add(Item item) {
        ensureLoaded();
        String key = keyOf(item);
        if (key == null || ids.contains(key)) return false;
        ids.add(key);
        save();
        return true;
    }

    public boolean remove(Item item) {
        ensureLoaded();
        String key = keyOf(item);
        if (key == null || !ids.contains(key)) return false;
        ids.remove(key);
        save();
        return true;
    }

    public void clear() {
        ensureLoaded();
        ids.clear();
        save();
    }

    private Path configDir() {
        return Minecraft.m_91087_().f_91069_.toPath().resolve("config");
    }

    private void ensureLoaded() {
        if (loaded) return;
        // Marked loaded before reading, so a missing or unreadable file is not retried on later
        // calls.
        loaded = true;
        load();
    }

    private void load() {
        Path path = configDir().resolve(fileName);
        if (!Files.exists(path)) {
            // Legacy import happens only while the current file is absent. Once it exists the
            // legacy file is ignored.
            importLegacy();
            return;
        }
        readInto(path);
    }

    /**
     * One-time migration: when our file is absent, read the legacy file and, if it held any ids,
     * save them under the current file name.
     */
    private void importLegacy() {
        if (legacyFileName == null) return;
        Path legacy = configDir().resolve(legacyFileName);
        if (!Files.exists(legacy)) return;
        readInto(legacy);
        // Saves only when entries were found, so an empty legacy file creates no current file and
        // is read again on the next load.
        if (!ids.isEmpty()) {
            InventoryHelpMod.LOGGER.info("{} imported {} entries from {}", InventoryHelpMod.LOG_TAG, ids.size(), legacyFileName);
            save();
        }
    }

    private void readInto(Path path) {
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            List<String> stored = GSON.fromJson(reader, new TypeToken<List<String>>() {}.getType());
            // Gson yields null for an empty file; the set then keeps its current contents.
            if (stored != null) {
                ids.clear();
                // Ids are taken as stored, without checking the registry. resolved() drops the
                // ones that no longer resolve.
                ids.addAll(stored);
            }
        } catch (IOException | RuntimeException e) {
            InventoryHelpMod.LOGGER.warn("{} could not read {}: {}", InventoryHelpMod.LOG_TAG, path, e.toString());
        }
    }

    private void save() {
        Path path = configDir().resolve(fileName);
        try {
            // Creates the config directory if it does not exist yet.
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
                // Copied into a list so Gson writes a plain JSON array.
                GSON.toJson(new ArrayList<>(ids), writer);
            }
        } catch (IOException e) {
            InventoryHelpMod.LOGGER.warn("{} could not write {}: {}", InventoryHelpMod.LOG_TAG, path, e.toString());
        }
    }
}
