// Stand-in for the mod loader's RenderingRegistry: records the renderer of each entity class.
package cpw.mods.fml.client.registry;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.Render;

public class RenderingRegistry {
    private static final Map<Class<?>, Render> renderers = new LinkedHashMap<>();

    public static void registerEntityRenderingHandler(Class<?> entityClass, Render renderer) {
        renderers.put(entityClass, renderer);
    }

    public static Map<Class<?>, Render> renderers() {
        return Collections.unmodifiableMap(renderers);
    }
}
