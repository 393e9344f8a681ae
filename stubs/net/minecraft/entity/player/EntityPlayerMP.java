// Stand-in for the game's EntityPlayerMP, the server's player. Server and client share one process:
// as a container's listener it hands the contents straight to the client player's open container
// when that has the same window id.
package net.minecraft.entity.player;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {
    /** currentWindowId */
    public int field_71139_cq;

    public EntityPlayerMP(World world) {
        super(world);
    }

    /** getNextWindowId: 1 to 100, then around again. */
    public void func_71117_bO() {
        field_71139_cq = field_71139_cq % 100 + 1;
    }

    /** closeContainer */
    public void func_71128_l() {
        if (field_71070_bA != null) {
            field_71070_bA.func_75134_a(this);
        }
        field_71070_bA = null;
    }

    public void sendContainerAndContentsToPlayer(Container container, List<ItemStack> contents) {
        Minecraft mc = Minecraft.func_71410_x();
        Container open = mc == null || mc.field_71439_g == null ? null : mc.field_71439_g.field_71070_bA;
        if (open != null && open.field_75152_c == container.field_75152_c) {
            open.func_75131_a(contents);
        }
    }
}
