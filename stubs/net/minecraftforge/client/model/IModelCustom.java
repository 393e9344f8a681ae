// Stand-in for Forge's IModelCustom: a model that can draw itself.
package net.minecraftforge.client.model;

public interface IModelCustom {
    void renderAll();
}
