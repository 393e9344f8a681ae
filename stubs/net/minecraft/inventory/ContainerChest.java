// Stand-in for the game's ContainerChest: the chest's rows of nine, then the player's three rows
// and hotbar.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;

/**
 * Lays out chest slots, then the player's 27 inventory and 9 hotbar slots; unlike the game's
 * class, it has no shift-click transfer.
 */
public class ContainerChest extends Container {
    private final IInventory lowerChestInventory;

    public ContainerChest(IInventory playerInventory, IInventory chestInventory) {
        this.lowerChestInventory = chestInventory;
        int rows = chestInventory.func_70302_i_() / 9;
        int offsetY = (rows - 4) * 18;
        chestInventory.func_70295_k_();
        for (int i = 0; i < rows * 9; i++) {
            func_75146_a(new Slot(chestInventory, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        }
        for (int i = 0; i < 27; i++) {
            func_75146_a(new Slot(playerInventory, i + 9, 8 + i % 9 * 18, 103 + i / 9 * 18 + offsetY));
        }
        for (int i = 0; i < 9; i++) {
            func_75146_a(new Slot(playerInventory, i, 8 + i * 18, 161 + offsetY));
        }
    }

    /** getLowerChestInventory */
    public IInventory func_85151_d() {
        return lowerChestInventory;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return lowerChestInventory.func_70300_a(player);
    }

    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);
        lowerChestInventory.func_70305_f();
    }
}
