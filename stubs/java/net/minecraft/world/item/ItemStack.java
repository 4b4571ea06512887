// Stand-in for Minecraft's ItemStack: an item, a count, a damage and a map of enchantments,
// which stands for the stack's tag data.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_, 0);

    private final Item item;
    private int count;
    private int damage;
    public final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() {
        return item == Items.f_41852_ || count <= 0;
    }

    public int m_41613_() {
        return count;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    /**
     * Always the item's own name here, whereas in the game a custom name from an anvil or name tag
     * takes its place.
     */
    public Component m_41786_() {
        return item.m_41466_();
    }

    public boolean m_41763_() {
        return item.maxDamage > 0;
    }

    public int m_41776_() {
        return item.maxDamage;
    }

    public int m_41773_() {
        return damage;
    }

    /**
     * The game's setter stores no damage below zero, while this stub keeps any number given.
     */
    public void setDamage(int damage) {
        this.damage = damage;
    }

    public int m_41741_() {
        return item.maxStackSize;
    }

    public void m_41769_(int amount) {
        count += amount;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    /** Same item and tags: the damage, which a damageable stack keeps in its tag, and the enchantments. */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && a.damage == b.damage && a.enchantments.equals(b.enchantments);
    }

    public static boolean m_41656_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_();
    }

    @Override
    public String toString() {
        return m_41619_() ? "empty" : count + " " + ForgeRegistries.ITEMS.getKey(item)
                + (damage > 0 ? "@" + damage : "") + (enchantments.isEmpty() ? "" : "+" + enchantments.keySet());
    }
}
