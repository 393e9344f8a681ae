/*
 * Drives the mod end to end as a host would. It loads the mod on the client side and prints what
 * was registered, then takes an air drop through falling, saving and loading, opening for a server
 * player, a shift-click, an unlock packet and two renders, and ends by ticking a thrown M18.
 * Server and client each hold their own World and their own EntityAirDrop, tied together only by
 * the server drop's entity id. The contents helper lists the filled slots of any inventory for the
 * printouts.
 */
package example;

import com.mw.airdrop.Main;
import com.mw.airdrop.entity.ContainerAirDrop;
import com.mw.airdrop.entity.EntityAirDrop;
import com.mw.airdrop.entity.EntityM18;
import com.mw.airdrop.packets.PacketUnlockDrop;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.obj.WavefrontObject;

/** Does the host's part: starts the client, loads the mod, and shows what it does. */
public class AirDropExample {
    public static void main(String[] args) throws Exception {
        // Loading has to come first, because it fills the entity registrations, renderers and
        // models that the loops below print.
        Loader.load(Main.class, Side.CLIENT);
        System.out.println("== Loaded on the client");
        for (EntityRegistry.EntityRegistration entity : EntityRegistry.registrations()) {
            System.out.println("entity " + entity.entityName + " id " + entity.modId + " range " + entity.trackingRange);
        }
        RenderingRegistry.renderers().forEach((entityClass, renderer) -> System.out.println(
                "renderer " + renderer.getClass().getSimpleName() + " for " + entityClass.getSimpleName()));
        for (WavefrontObject model : AdvancedModelLoader.loadedModels()) {
            System.out.println("model " + model.location);
        }

        World serverWorld = new World(false);
        // Per the save-and-load test, the two longs come back as liveTime and unlockTime, so the
        // reloaded drop below should print 6000 and 1500.
        EntityAirDrop drop = new EntityAirDrop(serverWorld, 6000L, 1500L);
        drop.setPosition(0, 20, 0);
        serverWorld.spawnEntityInWorld(drop);
        drop.addItemStack(new ItemStack(new Item(1, "apple"), 16));
        drop.addItemStack(new ItemStack(new Item(2, "bandage"), 3));
        drop.addItemStack(new ItemStack(new Item(3, "ammo"), 64));
        int ticks = 0;
        // Each func_70071_h_ call counts as one tick, and the loop stops when field_70122_E is set
        // once the drop lands.
        while (!drop.field_70122_E) {
            drop.func_70071_h_();
            ticks++;
        }
        System.out.println("== The drop fell from y 20 to the ground in " + ticks + " ticks, holding " + contents(drop));

        NBTTagCompound tag = new NBTTagCompound();
        // func_70014_b writes the drop into the tag and func_70037_a reads it into a fresh drop;
        // since reading takes the items out of the tag, the tag serves one load only.
        drop.func_70014_b(tag);
        EntityAirDrop loaded = new EntityAirDrop(serverWorld);
        loaded.func_70037_a(tag);
        System.out.println("== Saved and loaded into a new drop: " + contents(loaded) + ", liveTime " + loaded.liveTime
                + ", unlockTime " + loaded.unlockTime + ", locked " + loaded.isLock());

        // The client: its world, its player and its copy of the drop, with the server's entity id.
        Minecraft mc = Minecraft.func_71410_x();
        // The client world and player are set on mc before the client drop, the GUI and the packet
        // use them; the client drop takes the server drop's id, which is how the opened chest
        // shows this copy.
        mc.field_71441_e = new World(true);
        mc.field_71439_g = new EntityPlayer(mc.field_71441_e);
        EntityAirDrop clientDrop = new EntityAirDrop(mc.field_71441_e);
        clientDrop.setEntityId(drop.func_145782_y());
        mc.field_71441_e.spawnEntityInWorld(clientDrop);
        EntityPlayerMP serverPlayer = new EntityPlayerMP(serverWorld);
        // Opening on the server leaves a container in serverPlayer.field_71070_bA and a GuiChest
        // in mc.field_71462_r; the printout compares the two window ids, which OpenDropTest
        // expects to be 1 on a first open.
        Main.proxy.openGuiEntity(0, serverPlayer, drop);
        Container shown = ((GuiChest) mc.field_71462_r).field_147002_h;
        System.out.println("== Opened for a server player: the client shows " + mc.field_71462_r.getClass().getSimpleName()
                + " with window id " + shown.field_75152_c + " (server's " + serverPlayer.field_71070_bA.field_75152_c
                + "), its drop holding " + contents(clientDrop));
        ((ContainerAirDrop) serverPlayer.field_71070_bA).func_82846_b(serverPlayer, 1);
        System.out.println("== Shift-clicked slot 1: the drop holds " + contents(drop) + ", the player "
                + contents(serverPlayer.field_71071_by));

        // The packet carries the server drop's id and unlock time 1500, and on the client it
        // unlocks only the drop with that id.
        new PacketUnlockDrop(drop.func_145782_y(), 1500L).sendToPlayer(serverPlayer);
        System.out.println("== Unlock sent: the client's drop is locked " + clientDrop.isLock() + ", unlocks at "
                + clientDrop.unlockTime);
        Render renderer = RenderingRegistry.renderers().get(EntityAirDrop.class);
        // Per the render test, before the unlock time the renderer draws five text lines ending in
        // a countdown, so at time 0 it shows 1500 ticks as 01, separator, 15; at 1500 it draws two
        // lines with no digits.
        for (long time : new long[] {0L, 1500L}) {
            mc.field_71441_e.setTotalWorldTime(time);
            // The font's drawn list is cleared before each render so each printout holds only that
            // render's text.
            mc.field_71466_p.drawn.clear();
            renderer.func_76986_a(clientDrop, 0, 0, 0, 0, 0);
            System.out.println("== Rendered at world time " + time + ": text " + mc.field_71466_p.drawn);
        }
        for (WavefrontObject model : AdvancedModelLoader.loadedModels()) {
            System.out.println("model " + model.location + " drawn " + model.timesDrawn + " times, last with " + model.drawnWith);
        }

        mc.field_71439_g.setPosition(0, 0, 0);
        // 1000 ticks runs past the 900 ticks in which the smoke test sees one effect per tick, so
        // the count should stop at 900.
        EntityM18 grenade = new EntityM18(mc.field_71441_e, mc.field_71439_g, 0F, 1.0F);
        for (int tick = 0; tick < 1000; tick++) {
            grenade.func_70071_h_();
        }
        System.out.printf("== An M18 thrown and ticked 1000 times made %d smoke effects and came to rest at %.2f %.2f %.2f%n",
                mc.field_71452_i.effects.size(), grenade.field_70165_t, grenade.field_70163_u, grenade.field_70161_v);
    }

    /**
     * Gives "index: stack" for each non-null slot only, so a 45-slot drop with three stacks yields
     * three entries and an empty one an empty list.
     */
    private static List<String> contents(IInventory inventory) {
        List<String> slots = new ArrayList<>();
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            if (inventory.func_70301_a(i) != null) {
                slots.add(i + ": " + inventory.func_70301_a(i));
            }
        }
        return slots;
    }
}
