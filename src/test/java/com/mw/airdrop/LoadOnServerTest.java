/*
 * Loads the mod on the server side and checks that three entities register, the proxy is exactly
 * CommonProxy, no renderer or model is loaded, and no client Minecraft instance exists.
 */
package com.mw.airdrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mw.airdrop.common.CommonProxy;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.model.AdvancedModelLoader;

import org.junit.Test;

/** A dedicated server: the entities only. */
public class LoadOnServerTest {
    @Test
    public void registersEntitiesOnly() throws Exception {
        Loader.load(Main.class, Side.SERVER);
        assertEquals(3, cpw.mods.fml.common.registry.EntityRegistry.registrations().size());
        assertEquals(CommonProxy.class, Main.proxy.getClass());
        assertTrue(RenderingRegistry.renderers().isEmpty());
        assertTrue(AdvancedModelLoader.loadedModels().isEmpty());
        // func_71410_x gives the client instance, which a server load must leave null.
        assertEquals(null, Minecraft.func_71410_x());
    }
}
