/*
 * Draws an EntityM18 as one Wavefront model with one texture, scaled by 1.5 and turned by the
 * entity's rotation fields. The model and texture locations come from four strings decoded at
 * class initialization from pairs of segments in this class's recorded source file name, three by
 * DES and one by repeating XOR. The texture location is built once in the static block, while each
 * constructor loads the model. func_76986_a casts the entity and passes everything to
 * doRenderSleeve.
 */
package com.mw.airdrop.render;

import com.mw.airdrop.entity.EntityM18;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;
import net.minecraftforge.client.model.obj.WavefrontObject;

import org.lwjgl.opengl.GL11;

import ru.vizzi.Utils.Models.ModelWrapperDisplayList;

@SideOnly(Side.CLIENT)
public class RenderM18 extends Render {

    /**
     * Entries 0 and 1 hold 0 and 1, entries 3 and 4 hold 2 and 3, and entries 5 to 9 hold 4 to 8.
     */
    private static int[] constants;
    /**
     * Replaced in the constructor by a wrapper around the loaded object.
     */
    IModelCustom model;

    /**
     * Needs at least eight segments, read in consecutive pairs.
     */
    private static String[] encodedParts;

    static {
        initConstants();
        readEncodedParts();
        initDecodedStrings();
        // Decoded strings 2 and 3 are the domain and path; this needs initDecodedStrings to have
        // run first.
        arrowTextures = new ResourceLocation(RenderM18.decodedStrings[constants[3]], RenderM18.decodedStrings[constants[4]]);
    }

    // The encoded string parts are carried in the source file name
    private static void readEncodedParts() {
        // Frame 0 is this method, so the name is this class's recorded source file.
        String fileName = new Exception().getStackTrace()[constants[0]].getFileName();
        encodedParts = fileName.substring(fileName.indexOf("ä") + constants[1], fileName.lastIndexOf("ü")).split("ö");
    }

    @Override
    protected ResourceLocation func_110775_a(Entity p_110775_1_) {
        // The texture is bound in doRenderSleeve.
        return null;
    }

    public RenderM18() {
        // Decoded strings 0 and 1 give the model's domain and path; a failed decryption passes
        // null here.
        model = AdvancedModelLoader.loadModel(new ResourceLocation(decodedStrings[constants[0]], decodedStrings[constants[1]]));
        // The cast needs the loader to have returned a WavefrontObject, or it throws
        // ClassCastException.
        model = new ModelWrapperDisplayList((WavefrontObject) model);
    }

    private float angle(float angle) {
        // Java's % keeps the sign, so 270 gives -90 and 540 gives 180, but -270 stays -270 because
        // only values above 180 are changed.
        angle %= 360;
        if (angle > 180.0f)
            angle += -360.0f;
        return angle;
    }

    private static void initDecodedStrings() {
        decodedStrings = new String[constants[5]];
        // Entry k decodes segments 2k and 2k+1: ciphertext first, then its key.
        decodedStrings[constants[0]] = decryptDes(encodedParts[constants[0]], encodedParts[constants[1]]);
        decodedStrings[constants[1]] = decryptDes(encodedParts[constants[3]], encodedParts[constants[4]]);
        decodedStrings[constants[3]] = decryptDes(encodedParts[constants[5]], encodedParts[constants[6]]);
        decodedStrings[constants[4]] = xorDecode(encodedParts[constants[7]], encodedParts[constants[8]]);
        encodedParts = null;
    }

    private static String xorDecode(String encoded, String key) {
        // The payload is Base64-decoded and read as UTF-8 before each char is XORed with the key,
        // which repeats from index 0.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];

        for (char c : encoded.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return result.toString();
    }

    public void doRenderSleeve(EntityM18 entity, double posX, double posY, double posZ, float rotationYaw, float pt) {
        GL11.glPushMatrix();
        // The model is lowered 0.3 block below the given position.
        GL11.glTranslatef((float) posX, (float) posY - 0.3f, (float) posZ);
        GL11.glDisable(constants[2]);
        GL11.glScaled(1.5, 1.5, 1.5);


        GL11.glDisable(constants[2]);

        // The texture is bound through the client's global texture manager.
        Minecraft.func_71410_x().field_71446_o.func_110577_a(arrowTextures);
        // Yaw is read from the entity, negated, and applied about Y; field_70125_A is then applied
        // about Z.
        GL11.glRotatef(-entity.field_70177_z, 0, 1, 0);
        GL11.glRotatef(entity.field_70125_A, 0, 0, 1);
        this.model.renderAll();
        GL11.glEnable(constants[2]);


        GL11.glEnable(constants[2]);
        GL11.glPopMatrix();

    }

    private static final ResourceLocation arrowTextures;

    private static String[] decodedStrings;

    private static String decryptDes(String encoded, String key) {
        try {
            // MD5 is cut to constants[9] = 8 bytes, the DES key size.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[3], secretKey);
            byte[] encryptedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure prints the trace and yields null.
            e.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        constants = new int[10];
        constants[0] = 0;
        constants[1] = (" ".length());
        // GL_CULL_FACE
        constants[2] = 0xB44;
        constants[3] = ("  ".length());
        constants[4] = ("   ".length());
        constants[5] = 4;
        constants[6] = 5;
        constants[7] = 6;
        constants[8] = 7;
        constants[9] = 8;
    }

    @Override
    public void func_76986_a(Entity p_76986_1_, double p_76986_2_, double p_76986_4_, double p_76986_6_, float p_76986_8_, float p_76986_9_) {
        // Any entity that is not an EntityM18 makes this cast throw.
        doRenderSleeve((EntityM18) (p_76986_1_), p_76986_2_, p_76986_4_, p_76986_6_, p_76986_8_, p_76986_9_);
    }
}
