package example;

import com.mw.airdrop.Main;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.relauncher.Side;

import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.obj.WavefrontObject;

/** Does the host's part: starts the client, loads the mod, and shows what it does. */
public class AirDropExample {
    public static void main(String[] args) throws Exception {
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
    }
}
