/*
 * Draws an air-drop entity: a crate model with four text lines and a countdown, shown only while
 * the entity's lock flag is false, plus a second model drawn at small scale on every call. Model
 * keys, texture keys and text lines are not literals; the static block builds an int table, cuts
 * delimited segments out of this class's recorded source file name, and turns each pair of
 * segments into one string by DES, Blowfish or repeating XOR. All of this finishes at class
 * initialization, before any render call reads decodedStrings by index.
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

public class RenderCrate extends Render {
    /**
     * Eight strings: 0 and 6 are model keys, 1 and 7 their texture keys, 2 to 5 the crate's text
     * lines; an entry is null if its decryption failed.
     */
    private static String[] decodedStrings;
    /**
     * Needs at least sixteen segments, read in consecutive pairs.
     */
    private static String[] encodedParts;
    /**
     * Entries 1 to 3 hold 0 to 2, entry 4 holds 0xFFFFFF, and entries 5 to 17 hold their index
     * minus two (5 gives 3, 17 gives 15).
     */
    private static int[] constants;

    static {
        // The order cannot change: the other methods index constants, and decoding reads the
        // segments read just before.
        initConstants();
        readEncodedParts();
        initDecodedStrings();
    }

    ModelsManager modelsManager = ModelsManager.getInstance();

    private static String decryptDes(String encoded, String key) {
        try {
            // MD5 gives 16 bytes; keeping the first constants[10] = 8 gives the 8-byte key DES
            // requires.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), constants[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[3], secretKey);
            byte[] encryptedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, a wrong key or bad padding all end here, and the null is stored in
            // decodedStrings unchecked.
            e.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String encoded, String key) {
        // The payload is Base64-decoded and read as UTF-8 text before the XOR, so XOR works on
        // chars, not bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // The key repeats from index 0: with a 3-char key, the char at index 4 uses keyChars[4 %
        // 3] = keyChars[1]; an empty key with a non-empty payload throws ArithmeticException.
        int keyIndex = constants[1];

        for (char c : encoded.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return result.toString();
    }

    private static void initConstants() {
        constants = new int[18];
        // GL_CULL_FACE
        constants[0] = (-(~0x7130 & 0x75BB) & (~0x21 & 0xFEF));
        constants[1] = 0;
        constants[2] = (" ".length());
        constants[3] = ("  ".length());
        // ~0 & 0xFFFFFF is 0xFFFFFF and -1 has every bit set, so the result is 0xFFFFFF.
        constants[4] = ((~0x0 & 0xFFFFFF) & (-" ".length()));
        constants[5] = ("   ".length());
        constants[6] = 4;
        constants[7] = 5;
        constants[8] = 6;
        constants[9] = 7;
        constants[10] = 8;
        constants[11] = 9;
        constants[12] = 10;
        constants[13] = 11;
        constants[14] = 12;
        constants[15] = 13;
        constants[16] = 14;
        constants[17] = 15;
    }

    @Override
    protected ResourceLocation func_110775_a(Entity p_110775_1_) {
        return null;
    }

    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float p_76986_8_, float p_76986_9_) {
        ModelsManager mm = ModelsManager.getInstance();
        GL11.glPushMatrix();

        GL11.glTranslated(x, y, z);
        // Turned back on before the final pop, since glPushMatrix saves matrices but not
        // capability state.
        GL11.glDisable(constants[0]);

        EntityAirDrop ac = (EntityAirDrop) entity;

        ModelsManager.ModelNew crate = mm.getModel(decodedStrings[constants[1]]);
        // The crate and its text need a loaded model and an unlocked entity; the second model
        // below is drawn either way.
        if (crate != null && !ac.lock) {
            GL11.glPushMatrix();

            GL11.glTranslated(0, 1.4f, 0);
            // Translations after this are halved: the 1.5 below moves 0.75 block up.
            GL11.glScalef(0.5f, 0.5f, 0.5f);

            GL11.glRotatef(90, 0, 1, 0);
            this.func_110776_a(crate.getTexture(decodedStrings[constants[2]]));
            crate.getModel().renderAll();

            // Yaw is now 270 degrees in total before the text is placed.
            GL11.glRotatef(180, 0, 1, 0);

            GL11.glTranslated(0.15f, 1.5, 0.62f);
            // Scale compounds to 0.5 × 0.6 = 0.3, so each -0.2 step between lines moves 0.06
            // block.
            GL11.glScalef(0.6f, 0.6f, 0.6f);

            Utils.renderWorldTextCentered(decodedStrings[constants[3]], constants[4]);
            // Each step is relative to the line before, so moving one line moves every line after
            // it.
            GL11.glTranslated(0.11f, -0.2f, 0);

            Utils.renderWorldTextCentered(decodedStrings[constants[5]], constants[4]);
            GL11.glTranslated(-0.24f, -0.2f, 0);

            Utils.renderWorldTextCentered(decodedStrings[constants[6]], constants[4]);
            GL11.glTranslated(0.1f, -0.4f, 0.0f);

            Utils.renderWorldTextCentered(decodedStrings[constants[7]], constants[4]);

            GL11.glTranslated(1.1f, -0.1f, 0.0f);
            // 0.3 × 2.5 = 0.75, so the countdown is drawn 2.5 times the label size.
            GL11.glScalef(2.5f, 2.5f, 2.5f);

            // The difference goes negative once the world value passes unlockTime; nothing here
            // clamps it.
            Utils.renderWorldText(Utils.toStringTime(ac.unlockTime - entity.field_70170_p.func_82737_E()), constants[4]);

            GL11.glPopMatrix();

        }
        ModelsManager.ModelNew parash = mm.getModel(decodedStrings[constants[8]]);
        if (parash != null) {
            // The crate matrix is already popped, so this scale starts from the entity's origin.
            GL11.glScalef(0.075f, 0.075f, 0.075f);
            this.func_110776_a(parash.getTexture(decodedStrings[constants[9]]));

            parash.getModel().renderAll();

        }
        GL11.glEnable(constants[0]);

        GL11.glPopMatrix();
    }

    // The encoded string parts are carried in the source file name
    private static void readEncodedParts() {
        // Frame 0 of a new stack trace is this method, so the name is this class's recorded source
        // file.
        String fileName = new Exception().getStackTrace()[constants[1]].getFileName();
        // Keeps the text after the first "ä" up to the last "ü" and splits on "ö"; with no "ü" the
        // end index is -1 and the substring throws.
        encodedParts = fileName.substring(fileName.indexOf("ä") + constants[2], fileName.lastIndexOf("ü")).split("ö");
    }

    private static void initDecodedStrings() {
        decodedStrings = new String[constants[10]];
        // Entry k decodes segments 2k and 2k+1: ciphertext first, then its key.
        decodedStrings[constants[1]] = decryptDes(encodedParts[constants[1]], encodedParts[constants[2]]);
        decodedStrings[constants[2]] = decryptDes(encodedParts[constants[3]], encodedParts[constants[5]]);
        decodedStrings[constants[3]] = xorDecode(encodedParts[constants[6]], encodedParts[constants[7]]);
        decodedStrings[constants[5]] = decryptDes(encodedParts[constants[8]], encodedParts[constants[9]]);
        decodedStrings[constants[6]] = xorDecode(encodedParts[constants[10]], encodedParts[constants[11]]);
        decodedStrings[constants[7]] = decryptBlowfish(encodedParts[constants[12]], encodedParts[constants[13]]);
        decodedStrings[constants[8]] = decryptDes(encodedParts[constants[14]], encodedParts[constants[15]]);
        decodedStrings[constants[9]] = decryptBlowfish(encodedParts[constants[16]], encodedParts[constants[17]]);
        encodedParts = null;
    }

    private static String decryptBlowfish(String encoded, String key) {
        try {
            // Blowfish takes the whole 16-byte MD5 digest as its key, with no truncation.
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[3], secretKey);
            byte[] encryptedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // On failure the null goes into decodedStrings, as with DES.
            e.printStackTrace();
            return null;
        }
    }
}
