// Stand-in for the mod loader: does its part for one @Mod class on one physical side. On the
// client it first starts Minecraft (its window and GL context), as the game does before mods load.
package cpw.mods.fml.common;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.relauncher.Side;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import net.minecraft.client.Minecraft;

/**
 * Only one mod per process here, while the real loader loads many mods side by side.
 */
public final class Loader {
    private static String loadedModId;

    private Loader() {
    }

    /** Loads the mod class: instance, @Mod.Instance, @SidedProxy, then pre-init, init, post-init. */
    public static Object load(Class<?> modClass, Side side) throws Exception {
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) {
            throw new IllegalArgumentException(modClass + " has no @Mod annotation");
        }
        if (loadedModId != null) {
            throw new IllegalStateException("a mod is already loaded in this process: " + loadedModId);
        }
        FMLCommonHandler.instance().setSide(side);
        if (side.isClient() && Minecraft.func_71410_x() == null) {
            new Minecraft();
        }
        loadedModId = mod.modid();
        Object instance = modClass.newInstance();
        for (Field field : modClass.getDeclaredFields()) {
            // Instance fields get proxies here too; FML injects a @SidedProxy only into a static
            // field and fails the load otherwise.
            Object target = Modifier.isStatic(field.getModifiers()) ? null : instance;
            field.setAccessible(true);
            if (field.isAnnotationPresent(Mod.Instance.class)) {
                field.set(target, instance);
            }
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null) {
                String proxyClass = side.isClient() ? proxy.clientSide() : proxy.serverSide();
                field.set(target, Class.forName(proxyClass).newInstance());
            }
        }
        fire(instance, new FMLPreInitializationEvent());
        fire(instance, new FMLInitializationEvent());
        fire(instance, new FMLPostInitializationEvent());
        return instance;
    }

    private static void fire(Object mod, Object event) throws Exception {
        for (Method method : mod.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class)
                    && method.getParameterTypes()[0] == event.getClass()) {
                method.setAccessible(true);
                method.invoke(mod, event);
            }
        }
    }

    public static boolean isModLoaded(String modid) {
        return modid != null && modid.equals(loadedModId);
    }
}
