/*
 * Loads the mod once on the client side and checks what loading produced: the @Mod annotation's
 * name, id and version against Main's constants, three entity registrations in order with their
 * settings, a client proxy, one renderer per entity class and five models in load order. The
 * registries are static and are filled by the single load in @BeforeClass, which both tests then
 * read.
 */
package com.mw.airdrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mw.airdrop.client.ClientProxy;
import com.mw.airdrop.entity.EntityAirDrop;
import com.mw.airdrop.entity.EntityCrate;
import com.mw.airdrop.entity.EntityM18;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.registry.EntityRegistry.EntityRegistration;
import cpw.mods.fml.relauncher.Side;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraftforge.client.model.AdvancedModelLoader;

import org.junit.BeforeClass;
import org.junit.Test;

public class LoadOnClientTest {
    @BeforeClass
    public static void load() throws Exception {
        Loader.load(Main.class, Side.CLIENT);
    }

    @Test
    public void modDecodesItsOwnNameIdAndVersion() {
        Mod mod = Main.class.getAnnotation(Mod.class);
        // The annotation's values must equal the constants Main exposes at run time.
        assertEquals(mod.name(), Main.MODNAME);
        assertEquals(mod.modid(), Main.MODID);
        assertEquals(mod.version(), Main.VERSION);
    }

    @Test
    public void registersEntitiesRenderersAndModels() {
        List<EntityRegistration> entities = cpw.mods.fml.common.registry.EntityRegistry.registrations();
        assertEquals(Arrays.asList(EntityAirDrop.class, EntityM18.class, EntityCrate.class),
                entities.stream().map(e -> e.entityClass).collect(Collectors.toList()));
        Set<String> names = new HashSet<>();
        // Each registration's modId must equal its position 0, 1 or 2, and its name must end with
        // the class's simple name; the set then proves the three names differ.
        for (int i = 0; i < 3; i++) {
            EntityRegistration entity = entities.get(i);
            assertTrue(entity.entityName.endsWith(entity.entityClass.getSimpleName()));
            names.add(entity.entityName);
            assertEquals(i, entity.modId);
            // Only index 1, EntityM18, tracks at 30; the drop and the crate use 100, and all three
            // update every 10.
            assertEquals(i == 1 ? 30 : 100, entity.trackingRange);
            assertEquals(10, entity.updateFrequency);
        }
        assertEquals(3, names.size());
        assertTrue(Main.proxy instanceof ClientProxy);

        assertEquals(new HashSet<>(Arrays.asList(EntityAirDrop.class, EntityM18.class, EntityCrate.class)),
                RenderingRegistry.renderers().keySet());
        // The list compares resource paths in load order, so the order matters as well as the set.
        assertEquals(Arrays.asList("models/m18.obj", "models/parachute.obj", "models/airdrop.obj", "models/crate.obj",
                "models/crate_parachute.obj"), AdvancedModelLoader.loadedModels().stream()
                        .map(model -> model.location.getResourcePath()).collect(Collectors.toList()));
    }
}
