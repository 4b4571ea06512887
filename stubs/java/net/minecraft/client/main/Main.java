// Stand-in for Minecraft's launcher, the host's part and no more: loads the mod, joins the world
// with the starting inventory given as arguments, then reads one action a line from standard
// input and lets one second (20 ticks) pass after each.
//   Arguments: [--gameDir DIR] then items from inventory index 0 on: id[*count][@damage][+enchantment]
//   Actions: /command, key NAME, type TEXT, move X Y, click X Y [right] [shift], scroll X Y DELTA,
//            select N, use, open inventory|creative|controls, open chest [items...], close, render,
//            wait TICKS
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.controls.KeyBindsScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public final class Main {
    private static final Pattern STACK = Pattern.compile("([^*@+]+)(?:\\*(\\d+))?(?:@(\\d+))?((?:\\+[^+]+)*)");

    private Main() {}

    public static void main(String[] args) throws Exception {
        int first = args.length >= 2 && args[0].equals("--gameDir") ? 2 : 0;
        Minecraft mc = start(new File(first == 2 ? args[1] : "run"), Arrays.copyOfRange(args, first, args.length));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            run(mc, line.trim());
        }
    }

    /** Loads the mod and joins the world with the given stacks from inventory index 0 on. */
    public static Minecraft start(File gameDirectory, String... items) throws Exception {
        Minecraft mc = new Minecraft(gameDirectory);
        ModLoader.load(mc);
        // As the game does, options are read after RegisterKeyMappingsEvent, so the mod's mappings get theirs.
        mc.f_91066_.load();
        mc.joinWorld();
        List<ItemStack> stacks = stacks(items);
        for (int i = 0; i < stacks.size(); i++) {
            mc.f_91074_.m_150109_().set(i, stacks.get(i));
        }
        return mc;
    }

    public static ItemStack stack(String word) {
        Matcher m = STACK.matcher(word);
        ResourceLocation location = m.matches() ? ResourceLocation.m_135820_(m.group(1)) : null;
        Item item = ForgeRegistries.ITEMS.containsKey(location) ? ForgeRegistries.ITEMS.getValue(location) : null;
        if (item == null) throw new IllegalArgumentException("unknown item: " + word);
        ItemStack stack = new ItemStack(item, m.group(2) == null ? 1 : Integer.parseInt(m.group(2)));
        if (m.group(3) != null) stack.setDamage(Integer.parseInt(m.group(3)));
        for (String id : m.group(4).split("\\+")) {
            Enchantment enchantment = id.isEmpty() ? null : ForgeRegistries.ENCHANTMENTS.getValue(ResourceLocation.m_135820_(id));
            if (enchantment != null) stack.enchantments.put(enchantment, 1);
            else if (!id.isEmpty()) throw new IllegalArgumentException("unknown enchantment: " + id);
        }
        return stack.m_41619_() ? ItemStack.f_41583_ : stack;
    }

    private static List<ItemStack> stacks(String... words) {
        List<ItemStack> stacks = new ArrayList<>();
        for (String word : words) stacks.add(stack(word));
        return stacks;
    }

    /** Carries out one input line, then lets 20 ticks pass. */
    public static void run(Minecraft mc, String line) {
        String[] w = line.split("\\s+");
        List<String> words = Arrays.asList(w);
        int ticks = 20;
        try {
            switch (w[0]) {
                case "" -> { }
                case "key" -> {
                    int code = InputConstants.codeOf(w[1]);
                    if (code < 0) throw new IllegalArgumentException("unknown key: " + w[1]);
                    mc.pressKey(code);
                }
                case "type" -> line.substring(5).chars().forEach(c -> mc.typeChar((char) c));
                case "move" -> mc.moveMouse(Double.parseDouble(w[1]), Double.parseDouble(w[2]));
                case "click" -> mc.click(Double.parseDouble(w[1]), Double.parseDouble(w[2]),
                        words.contains("right") ? 1 : 0, words.contains("shift"));
                case "scroll" -> mc.scroll(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
                case "select" -> mc.f_91074_.m_150109_().f_35977_ = Integer.parseInt(w[1]);
                case "use" -> mc.use();
                case "open" -> {
                    switch (w[1]) {
                        case "inventory" -> mc.m_91152_(new InventoryScreen(mc.f_91074_));
                        case "creative" -> mc.m_91152_(new CreativeModeInventoryScreen(mc.f_91074_));
                        case "controls" -> mc.m_91152_(new KeyBindsScreen(mc.f_91080_, mc.f_91066_));
                        case "chest" -> mc.openChest(stacks(Arrays.copyOfRange(w, 2, w.length)));
                        default -> throw new IllegalArgumentException("unknown screen: " + w[1]);
                    }
                }
                case "close" -> mc.m_91152_(null);
                case "render" -> mc.render();
                case "wait" -> ticks = Integer.parseInt(w[1]);
                default -> {
                    if (!line.startsWith("/")) throw new IllegalArgumentException("unknown action: " + line);
                    mc.runCommand(line.substring(1));
                }
            }
        } catch (RuntimeException e) {
            mc.print("[error] " + e.getMessage());
        }
        for (int i = 0; i < ticks; i++) {
            mc.tick();
        }
    }
}
