/*
 * A thrown entity that moves each tick under a constant pull, is slowed while field_70122_E is
 * set, and counts a fuse up by one per tick, spawning a TestFX particle until the count reaches
 * timeMaxFuse. The static block fills intConstants first, because every later index, the string
 * table and each instance's timeMaxFuse read from it. loadEncodedStrings must run before
 * initNbtKeys, which decodes the NBT key names and then drops the encoded table. The fuse count is
 * written to and read from NBT under those decoded keys.
 */
package com.mw.airdrop.entity;

import com.mw.airdrop.utils.TestFX;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

import ru.justagod.cutter.invoke.Invoke;

public class EntityM18 extends EntityThrowable {

    private int fuse;
    private static int[] intConstants;
    public static float damage;
    public int timeMaxFuse = intConstants[0];
    double bounceFactor;

    private static String[] nbtKeys;
    private static String[] encodedStrings;

    static {
        // Order matters: both later steps index into intConstants, and initNbtKeys reads the table
        // that loadEncodedStrings fills.
        initIntConstants();
        loadEncodedStrings();
        initNbtKeys();
    }

    public EntityM18(World world, double x, double y, double z) {
        super(world, x, y, z);
    }
    public EntityM18(World world, EntityLivingBase throwerIn, float damageIn, float velocity) {
        super(world, throwerIn);
        damageIn = damage;
        // Re-aims the throw along the motion the superclass constructor just set, with the speed
        // scaled to 1.1 times velocity.
        this.func_70186_c(this.field_70159_w, this.field_70181_x, this.field_70179_y, 1.1F * velocity, 0.0F);
    }

    @Override
    public void func_70014_b(NBTTagCompound tagCompound) {
        super.func_70014_b(tagCompound);
        // The fuse is narrowed to a byte, so a count above 127 is saved as a negative value.
        tagCompound.func_74774_a(nbtKeys[intConstants[1]], (byte) this.fuse);
    }

    private static void initNbtKeys() {
        nbtKeys = new String[intConstants[3]];
        nbtKeys[intConstants[1]] = decodeString(encodedStrings[intConstants[1]], encodedStrings[intConstants[2]]);
        nbtKeys[intConstants[2]] = decodeString(encodedStrings[intConstants[3]], encodedStrings[intConstants[4]]);
        encodedStrings = null;
    }

    @Override
    public void func_70037_a(NBTTagCompound tagCompund) {
        super.func_70037_a(tagCompund);
        this.fuse = tagCompund.func_74771_c(nbtKeys[intConstants[2]]);
    }

    // The encoded string table is stored in this class's source file name
    private static void loadEncodedStrings() {
        // Takes the source file name of one frame of the current stack; a frame with no file name
        // gives null, and the next line then throws.
        String className = new Exception().getStackTrace()[intConstants[1]].getFileName();
        // Keeps the text after the first "ä" and before the last "ü", then splits it on "ö"; a
        // missing marker gives -1 from indexOf or lastIndexOf and can make substring throw.
        encodedStrings = className.substring(className.indexOf("ä") + intConstants[2], className.lastIndexOf("ü"))
                .split("ö");
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeString(String input, String keyString) {
        final char[] key = keyString.toCharArray();
        int keyPos = intConstants[1];
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        final StringBuilder output = new StringBuilder();
        for (char c : input.toCharArray()) {
            // The key repeats: with a three-char key, successive chars use positions keyPos,
            // keyPos+1, keyPos+2 and then wrap to keyPos, all modulo the length; an empty key
            // makes the modulo divide by zero.
            output.append((char) (c ^ key[keyPos % key.length]));
            keyPos++;
        }
        return output.toString();
    }

    public void func_70071_h_() {
        this.field_70169_q = this.field_70165_t;
        this.field_70167_r = this.field_70163_u;
        this.field_70166_s = this.field_70161_v;
        this.field_70181_x -= 0.03999999910593033D;
        this.func_70091_d(this.field_70159_w, this.field_70181_x, this.field_70179_y);
        if (this.field_70122_E) {
            this.field_70159_w *= 0.599999988079071D;
            this.field_70179_y *= 0.5999999988079071D;
            this.field_70181_x *= 0.499999D;
        }
        // Post-increment means the comparison uses the count from before this tick: starting from
        // 0 with a limit of 3, old counts 0, 1 and 2 take the particle branch and the fourth tick
        // reaches the limit branch.
        int fuse = this.fuse++;
        if (fuse >= this.timeMaxFuse) {
            if (!this.field_70170_p.field_72995_K) {
                Invoke.server(() -> {
                });
            }
        } else {
            Invoke.client(
                    () -> {
                        if (field_70170_p.field_72995_K) {
                            Minecraft.func_71410_x().field_71452_i.func_78873_a(
                                    new TestFX(this.field_70170_p, this.field_70165_t, this.field_70163_u + 0.15D, this.field_70161_v,
                                            0.0D, 0.0D, 0.0D));
                        }
                    });
        }
    }

    private static void initIntConstants() {
        intConstants = new int[5];
        intConstants[0] = ~0x5028 & 0x53ac;
        intConstants[1] = (25 + 209 - 143 + 141 ^ 36 + 35 - 21 + 87)
                & (0x11 ^ 0x70 ^ (0x19 ^ 0x1c) & ~(0x47 ^ 0x42) ^ -" ".length());
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
    }

    protected void func_70184_a(MovingObjectPosition p_70184_1_) {

    }

    public EntityM18(World worldIn) {
        super(worldIn);
        this.func_70105_a(0.5F, 0.5F);
        // field_70129_M is derived from the field_70131_O that func_70105_a just set, so this line
        // must stay after the size call.
        this.field_70129_M = this.field_70131_O / 2.0F;
        this.bounceFactor = 0.75;
        this.fuse = intConstants[1];
    }
}
