// Stand-in for the game's Entity: id from a counter, position and motion, size and bounding box,
// movement onto the world's flat ground, death and distance. Names are the game's obfuscated ones.
package net.minecraft.entity;

import java.util.Random;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public abstract class Entity {
    private static int nextEntityID;
    private int entityId = nextEntityID++;
    /** worldObj */
    public World field_70170_p;
    /** posX, posY, posZ */
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    /** prevPosX, prevPosY, prevPosZ */
    public double field_70169_q;
    public double field_70167_r;
    public double field_70166_s;
    /** motionX, motionY, motionZ */
    public double field_70159_w;
    public double field_70181_x;
    public double field_70179_y;
    /** rotationYaw, rotationPitch */
    public float field_70177_z;
    public float field_70125_A;
    /** width, height, yOffset */
    public float field_70130_N = 0.6F;
    public float field_70131_O = 1.8F;
    public float field_70129_M;
    /** boundingBox */
    public final AxisAlignedBB field_70121_D = new AxisAlignedBB(0, 0, 0, 0, 0, 0);
    /** onGround */
    public boolean field_70122_E;
    /** isDead */
    public boolean field_70128_L;
    /** rand */
    protected Random field_70146_Z = new Random();

    public Entity(World world) {
        this.field_70170_p = world;
        setPosition(0, 0, 0);
        func_70088_a();
    }

    /** entityInit */
    protected abstract void func_70088_a();

    /** readEntityFromNBT */
    protected abstract void func_70037_a(NBTTagCompound tag);

    /** writeEntityToNBT */
    protected abstract void func_70014_b(NBTTagCompound tag);

    /** getEntityId */
    public int func_145782_y() {
        return entityId;
    }

    public void setEntityId(int id) {
        this.entityId = id;
    }

    /** setSize */
    protected void func_70105_a(float width, float height) {
        this.field_70130_N = width;
        this.field_70131_O = height;
        setPosition(field_70165_t, field_70163_u, field_70161_v);
    }

    public void setPosition(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
        double half = field_70130_N / 2.0;
        double bottom = y - field_70129_M;
        field_70121_D.set(x - half, bottom, z - half, x + half, bottom + field_70131_O, z + half);
    }

    /** onUpdate */
    public void func_70071_h_() {
        func_70030_z();
    }

    /** onEntityUpdate */
    public void func_70030_z() {
        this.field_70169_q = field_70165_t;
        this.field_70167_r = field_70163_u;
        this.field_70166_s = field_70161_v;
    }

    /** moveEntity: moves freely, except that a move down stops on the world's ground. */
    public void func_70091_d(double dx, double dy, double dz) {
        double y = field_70163_u + dy;
        double ground = field_70170_p.groundHeight + field_70129_M;
        field_70122_E = dy < 0 && y <= ground;
        if (field_70122_E) {
            y = ground;
            field_70181_x = 0;
        }
        setPosition(field_70165_t + dx, y, field_70161_v + dz);
    }

    /** setDead */
    public void func_70106_y() {
        this.field_70128_L = true;
    }

    /** getDistanceSqToEntity */
    public double func_70068_e(Entity other) {
        double dx = field_70165_t - other.field_70165_t;
        double dy = field_70163_u - other.field_70163_u;
        double dz = field_70161_v - other.field_70161_v;
        return dx * dx + dy * dy + dz * dz;
    }
}
