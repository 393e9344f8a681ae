// Stand-in for the game's Container: slots, window id, merging a stack into a range of slots, and
// a server player listening for its contents.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;

public abstract class Container {
    /** inventorySlots */
    public List<Slot> field_75151_b = new ArrayList<>();
    /** windowId */
    public int field_75152_c;

    /** addSlotToContainer */
    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }

    /** getSlot */
    public Slot func_75139_a(int index) {
        return field_75151_b.get(index);
    }

    /** canInteractWith */
    public abstract boolean func_75145_c(EntityPlayer player);

    /** onContainerClosed */
    public void func_75134_a(EntityPlayer player) {
    }

    /** addCraftingToCrafters: the listener gets this container's contents at once. */
    public void func_75132_a(EntityPlayerMP listener) {
        List<ItemStack> contents = new ArrayList<>();
        for (Slot slot : field_75151_b) {
            ItemStack stack = slot.func_75211_c();
            contents.add(stack == null ? null : stack.func_77946_l());
        }
        listener.sendContainerAndContentsToPlayer(this, contents);
    }

    /** putStacksInSlots */
    public void func_75131_a(List<ItemStack> stacks) {
        for (int i = 0; i < stacks.size(); i++) {
            func_75139_a(i).func_75215_d(stacks.get(i));
        }
    }

    /**
     * mergeItemStack: moves the stack into slots start (inclusive) to end (exclusive), walking them
     * backwards when reverse is set; first onto equal stacks up to their limit, then the rest into
     * the first empty slot. True when anything moved.
     */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        int step = reverse ? -1 : 1;
        if (stack.getMaxStackSize() > 1) {
            for (int i = reverse ? end - 1 : start; stack.field_77994_a > 0 && i >= start && i < end; i += step) {
                Slot slot = field_75151_b.get(i);
                ItemStack there = slot.func_75211_c();
                int room = stack.getMaxStackSize() - (there == null ? 0 : there.field_77994_a);
                if (stack.isItemEqual(there) && room > 0) {
                    int amount = Math.min(room, stack.field_77994_a);
                    there.field_77994_a += amount;
                    stack.field_77994_a -= amount;
                    slot.func_75218_e();
                    moved = true;
                }
            }
        }
        for (int i = reverse ? end - 1 : start; stack.field_77994_a > 0 && i >= start && i < end; i += step) {
            Slot slot = field_75151_b.get(i);
            if (slot.func_75211_c() == null) {
                slot.func_75215_d(stack.func_77946_l());
                stack.field_77994_a = 0;
                moved = true;
            }
        }
        return moved;
    }
}
