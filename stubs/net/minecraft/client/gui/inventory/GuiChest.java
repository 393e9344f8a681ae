// Stand-in for the game's GuiChest: the chest screen over a ContainerChest.
package net.minecraft.client.gui.inventory;

import net.minecraft.inventory.ContainerChest;
import net.minecraft.inventory.IInventory;

public class GuiChest extends GuiContainer {
    public GuiChest(IInventory playerInventory, IInventory chestInventory) {
        super(new ContainerChest(playerInventory, chestInventory));
    }
}
