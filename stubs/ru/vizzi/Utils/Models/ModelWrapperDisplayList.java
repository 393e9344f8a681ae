// Stand-in for ModelWrapperDisplayList of the librariescore mod (not served by any registry): wraps
// a WavefrontObject, and renderAll draws it.
package ru.vizzi.Utils.Models;

import net.minecraftforge.client.model.IModelCustom;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class ModelWrapperDisplayList implements IModelCustom {
    private final WavefrontObject model;

    public ModelWrapperDisplayList(WavefrontObject model) {
        this.model = model;
    }

    @Override
    public void renderAll() {
        model.renderAll();
    }
}
