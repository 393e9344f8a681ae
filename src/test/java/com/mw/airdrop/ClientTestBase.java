package com.mw.airdrop;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

import org.junit.Before;
import org.junit.BeforeClass;

/** The mod loaded on the client; each test gets a new server world, client world and client player. */
public abstract class ClientTestBase {
    protected static Minecraft mc;
    protected final World serverWorld = new World(false);
    protected World clientWorld;

    @BeforeClass
    public static void loadOnClient() throws Exception {
        Loader.load(Main.class, Side.CLIENT);
        mc = Minecraft.func_71410_x();
    }

    @Before
    public void clientWorld() {
        clientWorld = new World(true);
        mc.field_71441_e = clientWorld;
        mc.field_71439_g = new EntityPlayer(clientWorld);
    }
}
