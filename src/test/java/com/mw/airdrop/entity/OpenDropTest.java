/*
 * Runs server and client in one process. The server side has its own player and drop, and before
 * each test a client drop is spawned in the client world with the server drop's entity id; JUnit
 * runs ClientTestBase's @Before first, so the client world already exists. Tests open the drop
 * through the proxy and inspect the client's GuiChest, exercise ContainerAirDrop's shift-click,
 * slot rules and close directly, and round-trip PacketOpenGui through its serializer.
 */
package com.mw.airdrop.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mw.airdrop.ClientTestBase;
import com.mw.airdrop.Main;
import com.mw.airdrop.packets.PacketOpenGui;
import com.mw.airdrop.packets.PacketOpenGuiSerializer;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.junit.Before;
import org.junit.Test;

/** Jobs 5 and 6: server and client in one process, each with its world and its copy of the drop. */
public class OpenDropTest extends ClientTestBase {
    private static final Item APPLE = new Item(1, "apple");
    /**
     * Superclass field initializers run first, so both server objects live in that test's own
     * serverWorld.
     */
    private final EntityPlayerMP serverPlayer = new EntityPlayerMP(serverWorld);
    private final EntityAirDrop serverDrop = new EntityAirDrop(serverWorld);
    private EntityAirDrop clientDrop;

    @Before
    public void clientDrop() {
        clientDrop = new EntityAirDrop(clientWorld);
        // Sharing the server drop's entity id is what ties the client copy to the server drop.
        clientDrop.setEntityId(serverDrop.func_145782_y());
        clientWorld.spawnEntityInWorld(clientDrop);
    }

    @Test
    public void openingOnTheServerShowsTheDropsChestOnTheClient() {
        // Filling slot 0 and the last slot, 44, checks that the client copy gets both ends with
        // count and damage while slot 1 stays empty.
        serverDrop.func_70299_a(0, new ItemStack(APPLE, 16));
        serverDrop.func_70299_a(44, new ItemStack(APPLE, 2, 7));
        Main.proxy.openGuiEntity(0, serverPlayer, serverDrop);

        assertTrue(serverPlayer.field_71070_bA instanceof ContainerAirDrop);
        ContainerChest shown = (ContainerChest) ((GuiChest) mc.field_71462_r).field_147002_h;
        assertSame(shown, mc.field_71439_g.field_71070_bA);
        assertSame(clientDrop, shown.func_85151_d());
        // The first open sets field_71139_cq to 1, and both the server container and the client's
        // shown container carry window id 1.
        assertEquals(1, serverPlayer.field_71139_cq);
        assertEquals(1, serverPlayer.field_71070_bA.field_75152_c);
        assertEquals(1, shown.field_75152_c);
        assertEquals("16xapple@0", String.valueOf(clientDrop.func_70301_a(0)));
        assertEquals("2xapple@7", String.valueOf(clientDrop.func_70301_a(44)));
        assertNull(clientDrop.func_70301_a(1));

        // A second open gives the client window id 2.
        Main.proxy.openGuiEntity(0, serverPlayer, serverDrop);
        assertEquals(2, ((GuiChest) mc.field_71462_r).field_147002_h.field_75152_c);
    }

    @Test
    public void shiftClickOnADropSlotMovesTheStackIntoThePlayersInventory() {
        // Built directly rather than through the proxy, so no GUI is involved.
        ContainerAirDrop container = new ContainerAirDrop(serverPlayer.field_71071_by, serverDrop);
        serverDrop.func_70299_a(0, new ItemStack(APPLE, 16));
        assertEquals("16xapple@0", String.valueOf(container.func_82846_b(serverPlayer, 0)));
        assertNull(serverDrop.func_70301_a(0));
        // The 16 apples land in the player inventory's slot 8, not slot 0.
        assertEquals("16xapple@0", String.valueOf(serverPlayer.field_71071_by.func_70301_a(8)));
    }

    @Test
    public void dropSlotsRefuseItemsAndPlayerSlotsDoNotShiftClick() {
        ContainerAirDrop container = new ContainerAirDrop(serverPlayer.field_71071_by, serverDrop);
        // 45 drop slots and then 36 player slots, so container index 45 is the first player slot.
        assertEquals(45 + 36, container.field_75151_b.size());
        for (int i = 0; i < 45; i++) {
            // No drop slot accepts any item through func_75214_a.
            assertFalse(container.func_75139_a(i).func_75214_a(new ItemStack(APPLE, 1)));
        }
        ItemStack held = new ItemStack(APPLE, 5);
        serverPlayer.field_71071_by.func_70299_a(9, held);
        // Shift-clicking a player slot returns null, leaves the held stack in place at 5, and puts
        // nothing into the drop.
        assertNull(container.func_82846_b(serverPlayer, 45));
        assertSame(held, serverPlayer.field_71071_by.func_70301_a(9));
        assertEquals(5, held.field_77994_a);
        for (int i = 0; i < 45; i++) {
            assertNull(serverDrop.func_70301_a(i));
        }
    }

    @Test
    public void aPartialMergeLeavesTheRestInTheDropSlot() {
        ContainerAirDrop container = new ContainerAirDrop(serverPlayer.field_71071_by, serverDrop);
        // Each of the 36 player slots holds 63 apples and has room for one, so the 64 in the drop
        // spread one per slot and 64 - 36 = 28 stay behind.
        for (int i = 0; i < 36; i++) {
            serverPlayer.field_71071_by.func_70299_a(i, new ItemStack(APPLE, 63));
        }
        serverDrop.func_70299_a(0, new ItemStack(APPLE, 64));
        container.func_82846_b(serverPlayer, 0);
        assertEquals(64 - 36, serverDrop.func_70301_a(0).field_77994_a);
        // Slot 20 is one of the topped-up slots, now at 64.
        assertEquals(64, serverPlayer.field_71071_by.func_70301_a(20).field_77994_a);
    }

    @Test
    public void closingTheContainerClosesTheDrop() {
        int[] closed = {0};
        // The anonymous subclass counts calls to func_70305_f, so closing the container through
        // func_75134_a must call it exactly once.
        EntityAirDrop drop = new EntityAirDrop(serverWorld) {
            @Override
            public void func_70305_f() {
                closed[0]++;
            }
        };
        new ContainerAirDrop(serverPlayer.field_71071_by, drop).func_75134_a(serverPlayer);
        assertEquals(1, closed[0]);
    }

    @Test
    public void packetOpenGuiComesBackTheSameThroughItsSerializer() {
        // The window id is the third argument, 3; swapping the first and third values must give an
        // unequal packet.
        PacketOpenGui packet = new PacketOpenGui(7, 0, 3);
        ByteBuf buf = Unpooled.buffer();
        new PacketOpenGuiSerializer().serialize(packet, buf);
        // Writing and then reading the same buffer must give an equal packet with the same
        // toString.
        PacketOpenGui back = new PacketOpenGuiSerializer().unserialize(buf);
        assertEquals(packet, back);
        assertEquals(3, back.getWindowID());
        assertEquals(packet.toString(), back.toString());
        assertFalse(packet.equals(new PacketOpenGui(3, 0, 7)));
    }
}
