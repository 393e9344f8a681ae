// Stand-in for the game's EntityThrowable: starts at its thrower's eyes heading where the thrower
// looks, and saves its own shake and in-ground state.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

/**
 * Never moves by itself here, since onUpdate is not overridden; the game's version applies motion,
 * gravity and drag each tick and calls onImpact on a hit.
 */
public abstract class EntityThrowable extends Entity {
    public int throwableShake;
    protected boolean inGround;

    public EntityThrowable(World world) {
        super(world);
        func_70105_a(0.25F, 0.25F);
    }

    public EntityThrowable(World world, double x, double y, double z) {
        this(world);
        setPosition(x, y, z);
    }

    public EntityThrowable(World world, EntityLivingBase thrower) {
        this(world);
        setPosition(thrower.field_70165_t, thrower.field_70163_u + thrower.getEyeHeight(), thrower.field_70161_v);
        double yaw = Math.toRadians(thrower.field_70177_z);
        double pitch = Math.toRadians(thrower.field_70125_A);
        // Unit heading with no speed; the game scales it and sends it through setThrowableHeading
        // at speed 1.5.
        this.field_70159_w = -Math.sin(yaw) * Math.cos(pitch);
        this.field_70181_x = -Math.sin(pitch);
        this.field_70179_y = Math.cos(yaw) * Math.cos(pitch);
    }

    /** setThrowableHeading: the direction (x, y, z) at the given speed, spread by inaccuracy. */
    public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy) {
        double length = Math.sqrt(x * x + y * y + z * z);
        x = x / length + field_70146_Z.nextGaussian() * 0.0075 * inaccuracy;
        y = y / length + field_70146_Z.nextGaussian() * 0.0075 * inaccuracy;
        z = z / length + field_70146_Z.nextGaussian() * 0.0075 * inaccuracy;
        this.field_70159_w = x * velocity;
        this.field_70181_x = y * velocity;
        this.field_70179_y = z * velocity;
        this.field_70177_z = (float) Math.toDegrees(Math.atan2(x, z));
        this.field_70125_A = (float) Math.toDegrees(Math.atan2(y, Math.sqrt(x * x + z * z)));
    }

    /** onImpact */
    protected abstract void func_70184_a(MovingObjectPosition hit);

    @Override
    protected void func_70088_a() {
    }

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        tag.func_74774_a("shake", (byte) throwableShake);
        tag.func_74774_a("inGround", (byte) (inGround ? 1 : 0));
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        this.throwableShake = tag.func_74771_c("shake") & 255;
        this.inGround = tag.func_74771_c("inGround") == 1;
    }
}
