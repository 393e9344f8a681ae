// Stand-in for Forge's AdvancedModelLoader: loads a Wavefront .obj model from the class path and
// keeps the models it loaded.
package net.minecraftforge.client.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class AdvancedModelLoader {
    private static final List<WavefrontObject> loaded = new ArrayList<>();

    public static IModelCustom loadModel(ResourceLocation location) {
        if (!location.getResourcePath().endsWith(".obj")) {
            throw new IllegalArgumentException("no loader for model " + location);
        }
        WavefrontObject model = new WavefrontObject(location);
        loaded.add(model);
        return model;
    }

    public static List<WavefrontObject> loadedModels() {
        return Collections.unmodifiableList(loaded);
    }
}
