// Stand-in for the game's ItemStack: an item, a count and a damage value, saved to NBT as the game
// does (id, Count, Damage); a compound with no known item loads as no stack.
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {
    /** stackSize */
    public int field_77994_a;
    private final Item item;
    private final int itemDamage;

    public ItemStack(Item item, int size) {
        this(item, size, 0);
    }

    public ItemStack(Item item, int size, int damage) {
        this.item = item;
        this.field_77994_a = size;
        this.itemDamage = damage;
    }

    public Item getItem() {
        return item;
    }

    public int getMaxStackSize() {
        return item.getItemStackLimit();
    }

    /** Same item and damage, so the two may share a slot. */
    public boolean isItemEqual(ItemStack other) {
        return other != null && other.item == item && other.itemDamage == itemDamage;
    }

    /** copy */
    public ItemStack func_77946_l() {
        return new ItemStack(item, field_77994_a, itemDamage);
    }

    /** splitStack: takes amount off this stack into a new one. */
    public ItemStack func_77979_a(int amount) {
        field_77994_a -= amount;
        return new ItemStack(item, amount, itemDamage);
    }

    /** writeToNBT */
    public NBTTagCompound func_77955_b(NBTTagCompound tag) {
        tag.func_74777_a("id", (short) item.getId());
        tag.func_74774_a("Count", (byte) field_77994_a);
        tag.func_74777_a("Damage", (short) itemDamage);
        return tag;
    }

    /** loadItemStackFromNBT */
    public static ItemStack func_77949_a(NBTTagCompound tag) {
        Item item = tag.func_150297_b("id", 2) ? Item.getItemById(tag.func_74765_d("id")) : null;
        return item == null ? null : new ItemStack(item, tag.func_74771_c("Count"), tag.func_74765_d("Damage"));
    }

    @Override
    public String toString() {
        return field_77994_a + "x" + item + "@" + itemDamage;
    }
}
