/*
 * Exercises drops, crates and M18s in a server-side world with no client: falling until grounded,
 * slot filling and splitting, clamping to 64, the usable range, and NBT save and load. Each test
 * builds its own entities in the per-instance world, and the mod is loaded once for the class.
 */
package com.mw.airdrop.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mw.airdrop.Main;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import java.lang.reflect.Field;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 2 to 4 on a dedicated server: falling, storage, save and load. */
public class AirDropInWorldTest {
    private static final Item APPLE = new Item(1, "apple");
    private static final Item STONE = new Item(2, "stone");
    private final World world = new World(false);

    @BeforeClass
    public static void load() throws Exception {
        Loader.load(Main.class, Side.SERVER);
    }

    @Test
    public void fallsOneFifthOfABlockATickUntilOnTheGroundAndStopsAnyMotion() {
        EntityAirDrop drop = new EntityAirDrop(world);
        drop.setPosition(0, 10, 0);
        // A sideways motion of 1.0 is set so the loop can check that every falling tick zeroes it.
        drop.field_70159_w = 1.0;
        int ticks = 0;
        while (!drop.field_70122_E) {
            drop.func_70071_h_();
            ticks++;
            assertEquals(0.0, drop.field_70159_w, 0.0);
        }
        // 50 ticks from y 10 is 0.2 blocks a tick; after landing at y 0, one more tick must not
        // move it.
        assertEquals(50, ticks);
        assertEquals(0.0, drop.field_70163_u, 0.0);
        drop.func_70071_h_();
        assertEquals(0.0, drop.field_70163_u, 0.0);
    }

    @Test
    public void addItemStackFillsTheFirstEmptySlotAndAFullDropDropsTheStack() {
        EntityAirDrop drop = new EntityAirDrop(world);
        // Slot 0 is filled first, so addItemStack must put the apples, as the same object, into
        // slot 1, the first empty one.
        assertEquals(45, drop.func_70302_i_());
        drop.func_70299_a(0, new ItemStack(STONE, 1));
        ItemStack apples = new ItemStack(APPLE, 5);
        drop.addItemStack(apples);
        assertSame(apples, drop.func_70301_a(1));
        for (int i = 2; i < 45; i++) {
            drop.addItemStack(new ItemStack(STONE, 1));
        }
        // All 45 slots are full by now, so these 7 apples go into no slot; the loop checks that
        // slot 1 still holds apples and every other slot stone.
        drop.addItemStack(new ItemStack(APPLE, 7));
        for (int i = 0; i < 45; i++) {
            assertEquals(i == 1 ? APPLE : STONE, drop.func_70301_a(i).getItem());
        }
    }

    @Test
    public void decrStackSizeSplitsOrTakesTheWholeStack() {
        EntityAirDrop drop = new EntityAirDrop(world);
        ItemStack stack = new ItemStack(APPLE, 10);
        drop.func_70299_a(3, stack);
        // From 10 apples, taking 4 returns a new stack of 4 and leaves 6; taking all 6 returns the
        // original object and empties the slot; an empty slot then gives null.
        assertEquals(4, drop.func_70298_a(3, 4).field_77994_a);
        assertEquals(6, drop.func_70301_a(3).field_77994_a);
        assertSame(stack, drop.func_70298_a(3, 6));
        assertNull(drop.func_70301_a(3));
        assertNull(drop.func_70298_a(3, 1));

        drop.func_70299_a(4, stack);
        // func_70304_b takes out the whole stack, returning the same object and leaving the slot
        // null.
        assertSame(stack, drop.func_70304_b(4));
        assertNull(drop.func_70301_a(4));
    }

    @Test
    public void setInventorySlotContentsClampsTheStackTo64() {
        EntityCrate crate = new EntityCrate(world);
        ItemStack stack = new ItemStack(STONE, 100);
        // A stack of 100 is stored as the same object but cut to 64.
        crate.func_70299_a(0, stack);
        assertSame(stack, crate.func_70301_a(0));
        assertEquals(64, stack.field_77994_a);
    }

    @Test
    public void usableOnlyWhileAliveAndWithinEightBlocks() {
        EntityCrate crate = new EntityCrate(world);
        EntityPlayer player = new EntityPlayer(world);
        player.setPosition(8, 0, 0);
        // Exactly 8 blocks away still counts as usable and 8.01 does not; after func_70106_y even
        // a player 1 block away is refused.
        assertTrue(crate.func_70300_a(player));
        player.setPosition(8.01, 0, 0);
        assertFalse(crate.func_70300_a(player));
        player.setPosition(1, 0, 0);
        crate.func_70106_y();
        assertFalse(crate.func_70300_a(player));
    }

    @Test
    public void aSavedDropLoadsBackWithEmptySlotsInPlace() {
        // Slot 1 stays empty to check that gaps keep their positions after loading; 6000 and 24000
        // should come back as liveTime and unlockTime, and lock false as unlocked.
        EntityAirDrop drop = new EntityAirDrop(world, 6000L, 24000L);
        drop.func_70299_a(0, new ItemStack(APPLE, 3));
        drop.func_70299_a(2, new ItemStack(STONE, 64, 5));
        drop.lock = false;
        NBTTagCompound tag = new NBTTagCompound();
        drop.func_70014_b(tag);

        EntityAirDrop loaded = new EntityAirDrop(world);
        loaded.func_70037_a(tag);
        assertEquals("3xapple@0", String.valueOf(loaded.func_70301_a(0)));
        assertNull(loaded.func_70301_a(1));
        // A stack prints as count x name @ damage, so 64 stone with damage 5 reads 64xstone@5.
        assertEquals("64xstone@5", String.valueOf(loaded.func_70301_a(2)));
        assertNull(loaded.func_70301_a(44));
        assertEquals(6000L, loaded.liveTime);
        assertEquals(24000L, loaded.unlockTime);
        assertFalse(loaded.isLock());

        // Reading took the items out of the tag.
        EntityAirDrop again = new EntityAirDrop(world);
        // The second read finds no items yet still gets unlockTime 24000, so only the items are
        // taken out of the tag.
        again.func_70037_a(tag);
        assertNull(again.func_70301_a(0));
        assertEquals(24000L, again.unlockTime);
    }

    @Test
    public void anM18SavesItsFuseAsItsLowByte() throws Exception {
        EntityM18 grenade = new EntityM18(world);
        // After 300 ticks the fuse is 300; saving keeps the low byte, and 300 - 256 = 44 is what
        // the loaded grenade holds.
        for (int i = 0; i < 300; i++) {
            grenade.func_70071_h_();
        }
        NBTTagCompound tag = new NBTTagCompound();
        grenade.func_70014_b(tag);
        EntityM18 loaded = new EntityM18(world);
        loaded.func_70037_a(tag);
        // fuse is private, so reflection reads it on both grenades.
        Field fuse = EntityM18.class.getDeclaredField("fuse");
        fuse.setAccessible(true);
        assertEquals(300, fuse.getInt(grenade));
        assertEquals(44, fuse.getInt(loaded));
    }
}
