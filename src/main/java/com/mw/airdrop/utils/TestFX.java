/*
 * Defines a particle that starts at a given position and motion, with a small random jitter added
 * to the motion. Each update drifts it by a small constant amount on field_70181_x, damps its
 * motion, and removes it after a fixed age. The static constants table supplies the lifetime and
 * the numbers used in the value passed to func_70536_a.
 */
package com.mw.airdrop.utils;

import net.minecraft.client.particle.EntityFX;
import net.minecraft.world.World;

@SuppressWarnings("unused")
public class TestFX extends EntityFX
{

    /**
     * Holds the lifetime of 500 and the two numbers 7 and 8 used in the update step. constants[1]
     * evaluates to 1.
     */
    private static int[] constants;

    static {
        initConstants();
    }

    private static void initConstants()
    {
        constants = new int[4];
        constants[0] = 500;
        constants[1] = " ".length();
        constants[2] = 7;
        constants[3] = 8;
    }

    public TestFX(final World world, final double par2, final double par4, final double par6, final double par8,
            final double par10, final double par12)
    {
        super(world, par2, par4, par6, par8, par10, par12);
        // Adds a jitter in [-0.05, 0.05) to each motion component passed in.
        this.field_70159_w = par8 + (float) (Math.random() * 2.0 - 1.0) * 0.05f;
        this.field_70181_x = par10 + (float) (Math.random() * 2.0 - 1.0) * 0.05f;
        this.field_70179_y = par12 + (float) (Math.random() * 2.0 - 1.0) * 0.05f;
        func_70538_b(255.0f, 0.0f, 0.0f);
        // The product of two uniform floats leans toward small values, so field_70544_f falls in
        // [1, 7) and is mostly near 1.
        this.field_70544_f = this.field_70146_Z.nextFloat() * this.field_70146_Z.nextFloat() * 6.0f + 1.0f;
        this.field_70547_e = constants[0];
    }

    @Override
    public void func_70071_h_()
    {
        this.field_70169_q = this.field_70165_t;
        this.field_70167_r = this.field_70163_u;
        this.field_70166_s = this.field_70161_v;
        // The post-increment compares the age before raising it. Removal is requested once the age
        // reaches 500, but the rest of this update still runs.
        if (this.field_70546_d++ >= this.field_70547_e)
        {
            func_70106_y();
        }
        // Uses integer arithmetic: 7 - age * 8 / 500. This gives 7 at age 0, 3 at age 250 and -1
        // at age 500.
        func_70536_a(constants[2] - this.field_70546_d * constants[3] / this.field_70547_e);
        // Each tick the constant 0.004 is added before the move, and then every component is
        // damped by about 0.9. When field_70122_E is set, x and z are damped further by about 0.7.
        this.field_70181_x += 0.004;
        func_70091_d(this.field_70159_w, this.field_70181_x, this.field_70179_y);
        this.field_70159_w *= 0.8999999761581421;
        this.field_70181_x *= 0.8999999761581421;
        this.field_70179_y *= 0.8999999761581421;
        if (this.field_70122_E)
        {
            this.field_70159_w *= 0.699999988079071;
            this.field_70179_y *= 0.699999988079071;
        }
    }
}
