// Stand-in for the game's EntityLivingBase: a living entity with eyes that can throw things.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    public EntityLivingBase(World world) {
        super(world);
    }

    public float getEyeHeight() {
        return field_70131_O * 0.85F;
    }
}
