/*
 * Slot layout and shift-click rules for the airdrop screen. The constructor adds the drop's slots
 * first, then the player's main inventory, then the hotbar, so indices below numRows times the row
 * width belong to the drop. Shift-click transfer and its merge range depend on that order. Reach
 * checks and closing are passed through to the drop inventory.
 */
package com.mw.airdrop.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerAirDrop extends Container {
	private final IInventory lowerChestInventory;
	private final int numRows;

	public ContainerAirDrop(IInventory playerInventory, IInventory dropInventory) {
		this.lowerChestInventory = dropInventory;
		// This is integer division, so slots past the last full row get no Slot and cannot be
		// reached from this screen.
		this.numRows = dropInventory.func_70302_i_() / layoutConstants[0];
		dropInventory.func_70295_k_();
		// Player rows are shifted by how far the drop's row count differs from the reference
		// count, so a taller drop moves the player grid lower.
		int offsetY = (this.numRows - layoutConstants[1]) * layoutConstants[2];
		for (int i = layoutConstants[3]; i < this.numRows; ++i) {
			for (int j = layoutConstants[3]; j < layoutConstants[0]; ++j) {
				this.func_75146_a(
						new SlotAirDrop(dropInventory, j + i * layoutConstants[0], layoutConstants[4] + j * layoutConstants[2],
								layoutConstants[2] + i * layoutConstants[2]));
			}
		}
		for (int i = layoutConstants[3]; i < layoutConstants[5]; ++i) {
			for (int j = layoutConstants[3]; j < layoutConstants[0]; ++j) {
				// The extra row width in the index makes the main grid skip the hotbar slots,
				// which the next loop adds at indices below the row width.
				this.func_75146_a(new Slot(playerInventory, j + i * layoutConstants[0] + layoutConstants[0],
						layoutConstants[4] + j * layoutConstants[2], layoutConstants[6] + i * layoutConstants[2] + offsetY));
			}
		}
		for (int i = layoutConstants[3]; i < layoutConstants[0]; ++i) {
			this.func_75146_a(new Slot(playerInventory, i, layoutConstants[4] + i * layoutConstants[2],
					layoutConstants[7] + offsetY));
		}
	}

	public boolean func_75145_c(EntityPlayer player) {
		return this.lowerChestInventory.func_70300_a(player);
	}

	public ItemStack func_82846_b(EntityPlayer player, int slotIndex) {
		ItemStack itemstack = null;
		Slot slot = (Slot) this.field_75151_b.get(slotIndex);
		// The returned value is a copy taken before merging. For example, ten items with room for
		// six leave four in the slot, which is then marked changed, while the caller still gets a
		// stack of ten.
		if (slot != null && slot.func_75216_d()) {
			ItemStack itemstack1 = slot.func_75211_c();
			itemstack = itemstack1.func_77946_l();
			// Only the drop's own slots can be shift-clicked into the player inventory
			if (slotIndex >= this.numRows * layoutConstants[0]) {
				return null;
			} else if (!this.func_75135_a(itemstack1, this.numRows * layoutConstants[0], this.field_75151_b.size(),
					layoutConstants[8] != 0)) {
				return null;
			}

			if (itemstack1.field_77994_a == 0) {
				slot.func_75215_d((ItemStack) null);
			} else {
				slot.func_75218_e();
			}
		}
		return itemstack;
	}

	@Override
	public void func_75134_a(EntityPlayer player) {
		super.func_75134_a(player);
		// Closing is forwarded so the drop inventory sees the screen end after the base container
		// has handled the player.
		this.lowerChestInventory.func_70305_f();
	}

	private static int[] layoutConstants;

	static {
		initLayoutConstants();
	}

	private static void initLayoutConstants() {
		layoutConstants = new int[9];
		layoutConstants[0] = 154 + 136 - 220 + 88 ^ 121 + 140 - 170 + 60;
		layoutConstants[1] = 0x2C ^ 0x0 ^ (0x30 ^ 0x18);
		layoutConstants[2] = 0x59 ^ 0x49 ^ "  ".length();
		layoutConstants[3] = (1 ^ 0x51 ^ (0x49 ^ 0x45))
				& (172 + 191 - 228 + 65 ^ 65 + 83 - 46 + 46 ^ -" ".length());
		layoutConstants[4] = 148 + 99 - 175 + 103 ^ 137 + 14 - 28 + 44;
		layoutConstants[5] = "   ".length();
		layoutConstants[6] = 0x39 ^ 0x5e;
		layoutConstants[7] = 71 + 104 - 109 + 95;
		layoutConstants[8] = " ".length();
	}
}
