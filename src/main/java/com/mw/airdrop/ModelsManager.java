/*
 * Keeps one lazily created registry that maps names to loaded Wavefront models, each carrying its
 * own name-to-texture map. When the class initializes, the static block fills an int table, pulls
 * a delimited string table out of the source file name reported by a stack trace, and turns pairs
 * of those entries into plain strings with AES, DES or a Base64 plus repeating-key XOR routine.
 * loadModels then uses the decoded strings as resource domains, paths and map keys to build four
 * models and register them. The static steps must run in their written order, because the
 * decryptors index the int table and the decoding step reads the raw string table.
 */
package com.mw.airdrop;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.obj.WavefrontObject;

import ru.vizzi.Utils.Models.ModelWrapperDisplayList;

public class ModelsManager {

    /**
     * Keyed by the name given to loadModel; the first model stored under a name stays.
     */
    private final HashMap<String, ModelNew> models = new HashMap<>();

    /**
     * Index table used in place of literal ints throughout the class; it must be filled before any
     * other static code reads it.
     */
    private static int[] constants;

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ModelsManager instances;

    /**
     * Raw pieces cut from the file name, read in pairs of ciphertext and key; set to null once
     * decoding is done.
     */
    private static String[] encodedStrings;
    /**
     * Plain strings produced at class load; loadModels reads them through constants indices.
     */
    private static String[] decodedStrings;

    static {
        // Order matters: both later steps index constants, and initDecodedStrings reads the array
        // that initEncodedStrings fills.
        initConstants();
        initEncodedStrings();
        initDecodedStrings();
    }

    private static void initConstants() {
        constants = new int[32];
        constants[0] = ((0x69 ^ 0x20) ^ (0x1F ^ 0x7F)) & ((0xB0 ^ 0x81) ^ (0x19 ^ 0x1) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = (0x31 ^ 0x35);
        constants[5] = (0x76 ^ 0x34) ^ (0xDA ^ 0x9D);
        constants[6] = (0x1B ^ 0x1D);
        constants[7] = (0x4 ^ 0x6D) ^ (0x44 ^ 0x2A);
        constants[8] = (0x31 ^ 0x39);
        constants[9] = (0x3E ^ 0x37);
        constants[10] = (0x3E ^ 0x5B) ^ (0x8 ^ 0x67);
        constants[11] = (0xA0 ^ 0xB2) ^ (0x9C ^ 0x85);
        constants[12] = (0x4E ^ 0x42);
        constants[13] = ((0x66 + 0x8D - 0xEA + 0x99) ^ (0xE + 0xC - (-0x3C) + 0x59));
        constants[14] = (0x8C ^ 0xA6) ^ (0x84 ^ 0xA0);
        constants[15] = (0x46 ^ 0x49);
        constants[16] = (0x6D ^ 0x56) ^ (0x21 ^ 0xA);
        constants[17] = (0x46 ^ 0x57);
        constants[18] = (0x92 ^ 0x80);
        constants[19] = (0x9A ^ 0x89);
        constants[20] = (0x5C ^ 0x48);
        constants[21] = (0x8C ^ 0x99);
        constants[22] = (0x6A ^ 0x7C);
        constants[23] = (0xE2 ^ 0x9B) ^ (0x9 ^ 0x67);
        constants[24] = (0xDF ^ 0xC7);
        constants[25] = (0xA3 ^ 0xBA);
        constants[26] = (0xCB ^ 0xC7) ^ (0x49 ^ 0x5F);
        constants[27] = (0x1E ^ 0x56) ^ (0x5A ^ 0x9);
        constants[28] = ((0x7D + 0x47 - 0x82 + 0x4D) ^ (0x46 + 0x3F - 0x14 + 0x22));
        constants[29] = ((0x64 + 0x40 - 0x90 + 0x6D) ^ (0x84 + 0x24 - 0x12 + 0x6));
        constants[30] = (0x29 ^ 0x37);
        constants[31] = (0x7C ^ 0x63);
    }

    // The encoded string table is taken from the source file name recorded in the stack trace
    private static void initEncodedStrings() {
        // The frame picked by constants[0] supplies the name; StackTraceElement.getFileName
        // returns null when no source file is recorded, and the substring call below would then
        // throw during class initialization.
        String fileName = new Exception().getStackTrace()[constants[0]].getFileName();
        // Takes the text after the first "ä" (the offset constants[1] is " ".length(), so one
        // character is skipped) and before the last "ü".
        String substring = fileName.substring(fileName.indexOf("ä") + constants[1], fileName.lastIndexOf("ü"));
        // Each "ö"-separated piece becomes one entry, and their order is the order
        // initDecodedStrings indexes.
        String[] splitStr = substring.split("ö");
        encodedStrings = splitStr;
    }

    /**
     * The key is the 16-byte MD5 digest of the secret's UTF-8 bytes; the input is Base64-decoded,
     * run through the default "AES" cipher and read back as UTF-8. Any exception is printed and
     * null is returned, and that null is stored as a decoded string.
     */
    private static String decryptAes(
            String strToDecrypt, String secret) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            SecretKeySpec secretKey = new SecretKeySpec(
                    digest.digest(secret.getBytes(StandardCharsets.UTF_8)),
                    "AES");
            Cipher cipher = Cipher.getInstance("AES");
            // The mode comes from constants[2], the same value decryptDes uses.
            cipher.init(constants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The Base64 input is decoded to UTF-8 text, then each char is XORed with the key char at the
     * running index modulo the key length; exceptions are not caught here, so an empty key fails
     * with division by zero.
     */
    private static String decryptXor(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int j = constants[0];
        for (char c : data.toCharArray()) {
            // With key "ab", data chars 0, 1 and 2 are XORed with 'a', 'b' and 'a' in turn.
            sb.append((char) (c ^ keyChars[(j) % (keyChars.length)]));
            j++;
        }
        return sb.toString();
    }

    /**
     * Works like decryptAes, except the MD5 digest is cut by Arrays.copyOf to constants[8] bytes
     * to form the DES key; failures print and return null.
     */
    private static String decryptDes(
            String strToDecrypt, String secret) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(
                    digest.digest(secret.getBytes(StandardCharsets.UTF_8)),
                    constants[8])
                    , "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Every decoded slot takes one ciphertext and the key right after it, and the pairs run up to
     * literal index 47. The file name must therefore split into at least 48 pieces, or the lookup
     * throws ArrayIndexOutOfBoundsException.
     */
    private static void initDecodedStrings() {
        decodedStrings = new String[constants[24]];
        decodedStrings[constants[0]] = decryptAes(encodedStrings[constants[0]], encodedStrings[constants[1]]);
        decodedStrings[constants[1]] = decryptAes(encodedStrings[constants[2]], encodedStrings[constants[3]]);
        decodedStrings[constants[2]] = decryptXor(encodedStrings[constants[4]], encodedStrings[constants[5]]);
        decodedStrings[constants[3]] = decryptDes(encodedStrings[constants[6]], encodedStrings[constants[7]]);
        decodedStrings[constants[4]] = decryptXor(encodedStrings[constants[8]], encodedStrings[constants[9]]);
        decodedStrings[constants[5]] = decryptAes(encodedStrings[constants[10]], encodedStrings[constants[11]]);
        decodedStrings[constants[6]] = decryptAes(encodedStrings[constants[12]], encodedStrings[constants[13]]);
        decodedStrings[constants[7]] = decryptDes(encodedStrings[constants[14]], encodedStrings[constants[15]]);
        decodedStrings[constants[8]] = decryptAes(encodedStrings[constants[16]], encodedStrings[constants[17]]);
        decodedStrings[constants[9]] = decryptXor(encodedStrings[constants[18]], encodedStrings[constants[19]]);
        decodedStrings[constants[10]] = decryptDes(encodedStrings[constants[20]], encodedStrings[constants[21]]);
        decodedStrings[constants[11]] = decryptAes(encodedStrings[constants[22]], encodedStrings[constants[23]]);
        decodedStrings[constants[12]] = decryptDes(encodedStrings[constants[24]], encodedStrings[constants[25]]);
        decodedStrings[constants[13]] = decryptXor(encodedStrings[constants[26]], encodedStrings[constants[27]]);
        decodedStrings[constants[14]] = decryptAes(encodedStrings[constants[28]], encodedStrings[constants[29]]);
        decodedStrings[constants[15]] = decryptXor(encodedStrings[constants[30]], encodedStrings[constants[31]]);
        decodedStrings[constants[16]] = decryptDes(encodedStrings[32], encodedStrings[33]);
        decodedStrings[constants[17]] = decryptAes(encodedStrings[34], encodedStrings[35]);
        decodedStrings[constants[18]] = decryptXor(encodedStrings[36], encodedStrings[37]);
        decodedStrings[constants[19]] = decryptAes(encodedStrings[38], encodedStrings[39]);
        decodedStrings[constants[20]] = decryptXor(encodedStrings[40], encodedStrings[41]);
        decodedStrings[constants[21]] = decryptDes(encodedStrings[42], encodedStrings[43]);
        decodedStrings[constants[22]] = decryptAes(encodedStrings[44], encodedStrings[45]);
        decodedStrings[constants[23]] = decryptXor(encodedStrings[46], encodedStrings[47]);

        // Nothing reads the raw pieces after this point, so the reference is released.
        encodedStrings = null;
    }

    /**
     * A duplicate name is ignored, even though the caller's model has already been loaded from
     * disk.
     */
    public void loadModel(String name, ModelNew model) {
        if (!this.models.containsKey(name)) {
            this.models.put(name, model);
        }
    }

    /**
     * Returns null for an unknown name.
     */
    public ModelNew getModel(String name) {
        if (this.models.containsKey(name)) {
            return this.models.get(name);
        }
        return null;
    }

    public static ModelsManager getInstance() {
        if (instances == null) {
            instances = new ModelsManager();
        }
        return instances;
    }

    /**
     * Runs the same three steps four times: load a model from a decoded domain and path, attach
     * one texture under a decoded key, and register the model under a decoded name. Calling it
     * again reloads the files, but loadModel keeps the first entries.
     */
    public static void loadModels() {
        ModelsManager instance = ModelsManager.getInstance();

        // Slots constants[0] to constants[5] hold the model domain and path, the texture key, the
        // texture domain and path, and the registry name, in that order.
        ModelNew model = new ModelNew(new ResourceLocation(
                decodedStrings[constants[0]],
                decodedStrings[constants[1]]));
        model.addTextureModel(decodedStrings[constants[2]], new ResourceLocation(
                decodedStrings[constants[3]],
                decodedStrings[constants[4]]));
        instance.loadModel(decodedStrings[constants[5]], model);

        ModelNew model1 = new ModelNew(new ResourceLocation(
                decodedStrings[constants[6]],
                decodedStrings[constants[7]]));
        model1.addTextureModel(decodedStrings[constants[8]], new ResourceLocation(
                decodedStrings[constants[9]],
                decodedStrings[constants[10]]));
        instance.loadModel(decodedStrings[constants[11]], model1);

        ModelNew model2 = new ModelNew(new ResourceLocation(
                decodedStrings[constants[12]],
                decodedStrings[constants[13]]));
        model2.addTextureModel(decodedStrings[constants[14]], new ResourceLocation(
                decodedStrings[constants[15]],
                decodedStrings[constants[16]]));
        instance.loadModel(decodedStrings[constants[17]], model2);

        ModelNew model3 = new ModelNew(new ResourceLocation(
                decodedStrings[constants[18]],
                decodedStrings[constants[19]]));
        model3.addTextureModel(decodedStrings[constants[20]], new ResourceLocation(
                decodedStrings[constants[21]],
                decodedStrings[constants[22]]));
        instance.loadModel(decodedStrings[constants[23]], model3);
    }

    /**
     * One display-list model plus the textures registered for it by name.
     */
    public static class ModelNew {

        /**
         * The first location stored under a texture name is kept.
         */
        private final HashMap<String, ResourceLocation> textures = new HashMap<>();
        private final ModelWrapperDisplayList model;

        public void addTextureModel(String name, ResourceLocation location) {
            if (!this.textures.containsKey(name)) {
                this.textures.put(name, location);
            }
        }

        /**
         * Returns null when no texture has that name.
         */
        public ResourceLocation getTexture(String name) {
            if (this.textures.containsKey(name)) {
                return this.textures.get(name);
            }
            return null;
        }

        /**
         * The model loads eagerly; the cast throws ClassCastException if the loader returns a type
         * other than WavefrontObject.
         */
        public ModelNew(ResourceLocation location) {
            this.model = new ModelWrapperDisplayList((WavefrontObject) AdvancedModelLoader.loadModel(location));
        }

        public ModelWrapperDisplayList getModel() {
            return this.model;
        }
    }

}
