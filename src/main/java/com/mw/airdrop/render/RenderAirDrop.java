/*
 * Draws an EntityAirDrop with direct GL11 calls: an airborne model while field_70122_E is false,
 * then the main model and, once the drop is unlocked, text on its face that shows either a
 * countdown to unlockTime or a fixed two-line message. Model names, texture names and label text
 * come from ten strings decoded at class load from parts in the source file name. Ints in
 * constants serve as array indexes, as the GL capability toggled around the draw and as the second
 * argument of each text call. Each glPushMatrix is matched by a glPopMatrix on the same branch.
 */
package com.mw.airdrop.render;

import com.mw.airdrop.ModelsManager;
import com.mw.airdrop.entity.EntityAirDrop;
import com.mw.airdrop.utils.Utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class RenderAirDrop extends Render {

    ModelsManager modelsManager = ModelsManager.getInstance();
    private static String[] encodedParts;
    private static int[] constants;
    private static String[] strings;

    static {
        initConstants();
        loadEncodedParts();
        decodeStrings();
    }

    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        ModelsManager modelsManager = ModelsManager.getInstance();
        GL11.glPushMatrix();
        GL11.glTranslated(x, y, z);
        // The capability in constants[0] stays disabled for the whole draw and is re-enabled just
        // before the outer pop.
        GL11.glDisable(constants[0]);

        // The entity passed in must be an EntityAirDrop; any other type throws ClassCastException
        // here.
        EntityAirDrop airDrop = (EntityAirDrop) entity;
        // strings[0] names the airborne model and strings[1] its texture; a null model just skips
        // that part.
        ModelsManager.ModelNew airborneModel = modelsManager.getModel(strings[constants[1]]);

        // Drawn in its own pushed matrix, so the 4.5 lift and 0.8 scale do not carry over to the
        // main model.
        if (airborneModel != null && !airDrop.field_70122_E) {
            GL11.glPushMatrix();
            GL11.glTranslated(0, 4.5, 0);
            GL11.glScalef(0.8f, 0.8f, 0.8f);
            func_110776_a(airborneModel.getTexture(strings[constants[2]]));
            airborneModel.getModel().renderAll();
            GL11.glPopMatrix();
        }

        // strings[2] and strings[3] pick the main model and its texture; if the model is null, no
        // text is drawn either.
        ModelsManager.ModelNew mainModel = modelsManager.getModel(strings[constants[3]]);
        if (mainModel != null) {
            GL11.glPushMatrix();
            GL11.glScalef(2.075f, 2.075f, 2.075f);
            GL11.glTranslated(0, 0.4f, 0);
            this.func_110776_a(mainModel.getTexture(strings[constants[4]]));
            mainModel.getModel().renderAll();

            // Text appears only once the drop is unlocked, which PacketUnlockDrop sets on the
            // client.
            if (!airDrop.isLock()) {
                long worldTime = airDrop.field_70170_p.func_82737_E();
                // Measured in world ticks from func_82737_E; with unlockTime 1200 at time 1000,
                // diff is 200, so the countdown branch draws toStringTime(200); from tick 1200 on,
                // diff is 0 or less and the other branch runs.
                long diff = airDrop.unlockTime - worldTime;
                GL11.glPushMatrix();
                GL11.glRotatef(0f, 0, 1, 0);
                if (diff > 0) {
                    // Each translate here is relative to the previous one, so the labels
                    // strings[4] to strings[7] step down in turn; the later 2.5 scale stacks on
                    // 0.15, giving 0.375 for the time text.
                    GL11.glTranslated(-0.18f, 0.25f, -0.527f);
                    float scale = 0.15F;
                    GL11.glScalef(scale, scale, scale);
                    Utils.renderWorldTextCentered(strings[constants[5]], constants[6]);
                    GL11.glTranslated(0.21f, -0.3f, 0f);
                    Utils.renderWorldTextCentered(strings[constants[7]], constants[6]);
                    GL11.glTranslated(-0.35f, -0.3f, 0f);
                    Utils.renderWorldTextCentered(strings[constants[8]], constants[6]);
                    GL11.glTranslated(0.33f, -0.42f, 0);
                    Utils.renderWorldTextCentered(strings[constants[9]], constants[10]);
                    GL11.glTranslated(1.8f, -0.5, 0);
                    GL11.glScalef(2.5f, 2.5f, 2.5f);
                    Utils.renderWorldText(Utils.toStringTime(diff), constants[11]);
                } else {
                    // Two labels, strings[8] and strings[9], at scale 0.5 and 0.2 units apart,
                    // both given constants[13].
                    GL11.glTranslated(-0.75f, 0.2f, -0.527f);
                    float scale = 0.5f;
                    GL11.glScalef(scale, scale, scale);
                    Utils.renderWorldTextCentered(strings[constants[12]], constants[13]);
                    GL11.glTranslated(0f, -0.2f, 0f);
                    Utils.renderWorldTextCentered(strings[constants[14]], constants[13]);
                }
                GL11.glPopMatrix();
            }

            GL11.glPopMatrix();
        }


        GL11.glEnable(constants[0]);
        GL11.glPopMatrix();
    }
    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        // Returns null; each model's texture is bound directly through func_110776_a in
        // func_76986_a instead.
        return null;
    }

    private static String desDecode(final String encoded, final String password) {
        try {
            // Key is the first 8 bytes (constants[12]) of the MD5 digest; constants[3] is 2,
            // Cipher.DECRYPT_MODE; failures return null.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), constants[12]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void decodeStrings() {
        // constants[15] gives 10 slots; parts 0 to 19 are read as (ciphertext, password) pairs,
        // pair k going to strings[k]. DES fills slots 0, 7 and 8, XOR fills 1, 2 and 4, and
        // Blowfish fills 3, 5, 6 and 9.
        strings = new String[constants[15]];
        strings[constants[1]] = desDecode(encodedParts[constants[1]], encodedParts[constants[2]]);
        strings[constants[2]] = xorDecode(encodedParts[constants[3]], encodedParts[constants[4]]);
        strings[constants[3]] = xorDecode(encodedParts[constants[5]], encodedParts[constants[7]]);
        strings[constants[4]] = blowfishDecode(encodedParts[constants[8]], encodedParts[constants[9]]);
        strings[constants[5]] = xorDecode(encodedParts[constants[12]], encodedParts[constants[14]]);
        strings[constants[7]] = blowfishDecode(encodedParts[constants[15]], encodedParts[constants[16]]);
        strings[constants[8]] = blowfishDecode(encodedParts[constants[17]], encodedParts[constants[18]]);
        strings[constants[9]] = desDecode(encodedParts[constants[19]], encodedParts[constants[20]]);
        strings[constants[12]] = desDecode(encodedParts[constants[21]], encodedParts[constants[22]]);
        strings[constants[14]] = blowfishDecode(encodedParts[constants[23]], encodedParts[constants[24]]);
        // Released after decoding, so no raw parts are held beyond class initialization.
        encodedParts = null;
    }

    // The encoded string table is carried in this class's source file name.
    private static void loadEncodedParts() {
        // constants[1] is 0, the frame of this method; constants[2] is 1, skipping the ä itself.
        final String fileName = new Exception().getStackTrace()[constants[1]].getFileName();
        encodedParts = fileName.substring(fileName.indexOf("\u00e4") + constants[2], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }

    private static String blowfishDecode(final String encoded, final String password) {
        try {
            // Blowfish uses the full 16-byte MD5 digest of the UTF-8 password as its key.
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(final String encoded, final String password) {
        // The key chars cycle by index mod key length; an empty password with non-empty text
        // throws ArithmeticException.
        String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = password.toCharArray();
        int index = constants[1];
        for (final char c : decoded.toCharArray()) {
            sb.append((char)(c ^ keyChars[index % keyChars.length]));
            ++index;
        }
        return sb.toString();
    }

    private static void initConstants() {
        // Small entries 0 to 19 are indexes, and the larger ones go to GL and text calls. Several
        // values do double duty: 8 is both a string slot and the DES key length, and 2 is both an
        // index and the cipher mode, so changing one entry shifts several uses.
        constants = new int[25];
        constants[0] = 0x0B44;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 4;
        constants[6] = 0xFFFFFF;
        constants[7] = 5;
        constants[8] = 6;
        constants[9] = 7;
        constants[10] = 0x43B641;
        constants[11] = 0xC03D33;
        constants[12] = 8;
        constants[13] = 0xFF00;
        constants[14] = 9;
        constants[15] = 10;
        constants[16] = 11;
        constants[17] = 12;
        constants[18] = 13;
        constants[19] = 14;
        constants[20] = 15;
        constants[21] = 16;
        constants[22] = 17;
        constants[23] = 18;
        constants[24] = 19;
    }
}
