// Stand-in for the game's Render: an entity renderer that binds textures through the game's
// texture manager.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render {
    /** doRender */
    public abstract void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks);

    /** getEntityTexture */
    protected abstract ResourceLocation func_110775_a(Entity entity);

    /** bindTexture */
    protected void func_110776_a(ResourceLocation location) {
        Minecraft.func_71410_x().field_71446_o.func_110577_a(location);
    }
}
