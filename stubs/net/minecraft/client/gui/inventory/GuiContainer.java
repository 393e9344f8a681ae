// Stand-in for the game's GuiContainer: a screen over a container.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;

public class GuiContainer extends GuiScreen {
    /** inventorySlots */
    public final Container field_147002_h;

    public GuiContainer(Container container) {
        this.field_147002_h = container;
    }
}
