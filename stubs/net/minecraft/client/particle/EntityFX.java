// Stand-in for the game's EntityFX: a particle with colour, scale, age and life span.
package net.minecraft.client.particle;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityFX extends Entity {
    /** particleRed, particleGreen, particleBlue */
    public float field_70552_h = 1.0F;
    public float field_70553_i = 1.0F;
    public float field_70551_j = 1.0F;
    /** particleScale */
    protected float field_70544_f;
    /** particleAge, particleMaxAge */
    protected int field_70546_d;
    protected int field_70547_e;
    protected int particleTextureIndex;

    public EntityFX(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        super(world);
        func_70105_a(0.2F, 0.2F);
        setPosition(x, y, z);
        // Motion is kept as given here; the game jitters it randomly and rescales it.
        this.field_70159_w = motionX;
        this.field_70181_x = motionY;
        this.field_70179_y = motionZ;
        // Fixed here; the game picks a random scale and life span.
        this.field_70544_f = 1.0F;
        this.field_70547_e = 20;
    }

    /** setRBGColorF */
    public void func_70538_b(float red, float green, float blue) {
        this.field_70552_h = red;
        this.field_70553_i = green;
        this.field_70551_j = blue;
    }

    /** setParticleTextureIndex */
    public void func_70536_a(int index) {
        this.particleTextureIndex = index;
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
    }

    @Override
    protected void func_70014_b(NBTTagCompound tag) {
    }
}
