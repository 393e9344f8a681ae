/*
 * An inventory slot whose acceptance check, func_75214_a, gives one fixed answer for every stack,
 * computed once into intConstants when the class loads.
 */
package com.mw.airdrop.entity;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotAirDrop extends Slot {

    private static int[] intConstants;

    static {
        initIntConstants();
    }

    public boolean func_75214_a(ItemStack p_75214_1_) {
        // The stack is never inspected, so every item, including null, gets the same result.
        return intConstants[0] != 0;
    }

    public SlotAirDrop(IInventory p_i1824_1_, int p_i1824_2_, int p_i1824_3_, int p_i1824_4_) {
        super(p_i1824_1_, p_i1824_2_, p_i1824_3_, p_i1824_4_);
    }

    private static void initIntConstants() {
        intConstants = new int[1];
        intConstants[0] = (0x48 ^ 0x1b) & ~(0x78 ^ 0x2b) & ~((0xf1 ^ 0xb0) & ~(0x2e ^ 0x6f));
    }
}
