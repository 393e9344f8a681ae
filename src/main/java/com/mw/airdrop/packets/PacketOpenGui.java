/*
 * A server-to-client packet carrying three int IDs (entity, GUI and window). On receipt it opens
 * the matching entity GUI on the client and sets the open container's window ID. equals, hashCode
 * and toString all work from those three IDs, and toString interleaves them with text fragments
 * decoded at class load. The static block must fill intConstants first, since every index and the
 * cipher mode come from it. It then loads the encoded table, decodes four fragments with XOR,
 * Blowfish and DES, and drops the encoded table.
 */
package com.mw.airdrop.packets;

import com.mw.airdrop.Main;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;

import ru.justagod.cutter.invoke.Invoke;

@ElegantPacket
public final class PacketOpenGui implements ServerToClientPacket {

    private final int guiID;

    private static String[] decodedStrings;
    private static String[] encodedStrings;

    private static int[] intConstants;
    private final int windowID;
    private final int entityID;

    static {
        initIntConstants();
        loadEncodedStrings();
        initStrings();
    }

    private static String decryptBlowfish(String encrypted, String keyString) {
        try {
            // The key is the 16-byte MD5 digest of the UTF-8 key string.
            final byte[] digestOfPassword = MessageDigest.getInstance("MD5").digest(
                    keyString.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec key = new SecretKeySpec(digestOfPassword, "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            // The mode is intConstants[3], which is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intConstants[3], key);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as a wrong key or malformed Base64, is printed and returns null,
            // which toString would then show as the text null.
            e.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        decodedStrings = new String[intConstants[5]];
        // Each entry takes one encoded-table element as the data and another as its key; toString
        // later reads the four results in the order intConstants[1], [0], [3], [4].
        decodedStrings[intConstants[1]] = xorDecode(encodedStrings[intConstants[1]], encodedStrings[intConstants[0]]);
        decodedStrings[intConstants[0]] = decryptBlowfish(encodedStrings[intConstants[3]],
                encodedStrings[intConstants[4]]);
        decodedStrings[intConstants[3]] = decryptDes(encodedStrings[intConstants[5]], encodedStrings[intConstants[6]]);
        decodedStrings[intConstants[4]] = decryptBlowfish(encodedStrings[intConstants[7]],
                encodedStrings[intConstants[8]]);
        encodedStrings = null;
    }

    public String toString() {
        // The output alternates: fragment, entity ID, fragment, GUI ID, fragment, window ID,
        // fragment.
        return decodedStrings[intConstants[1]] + this.getEntityID() + decodedStrings[intConstants[0]] + this.getGuiID()
                + decodedStrings[intConstants[3]] + this.getWindowID() + decodedStrings[intConstants[4]];
    }

    public int hashCode() {
        int prime = intConstants[2];
        int result = intConstants[0];
        // Each step multiplies the running value by intConstants[2] and adds one ID, giving ((1·m
        // + entity)·m + gui)·m + window with m = intConstants[2]; int overflow wraps silently.
        result = result * intConstants[2] + this.getEntityID();
        result = result * intConstants[2] + this.getGuiID();
        result = result * intConstants[2] + this.getWindowID();
        return result;
    }

    private static String decryptDes(String encrypted, String keyString) {
        try {
            // The MD5 digest is truncated to its first intConstants[9] bytes before it becomes the
            // DES key; as with Blowfish, any failure returns null.
            final byte[] digestOfPassword = Arrays
                    .copyOf(MessageDigest.getInstance("MD5").digest(keyString.getBytes(StandardCharsets.UTF_8)),
                            intConstants[9]);
            final SecretKeySpec key = new SecretKeySpec(digestOfPassword, "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], key);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String xorDecode(String input, String keyString) {
        final char[] key = keyString.toCharArray();
        // Same repeating-key XOR as the entity's decoder: the key index is keyPos modulo the key
        // length, so an empty key throws ArithmeticException.
        int keyPos = intConstants[1];
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        final StringBuilder output = new StringBuilder();
        for (char c : input.toCharArray()) {
            output.append((char) (c ^ key[keyPos % key.length]));
            keyPos++;
        }
        return output.toString();
    }

    /**
     * The argument order (entity, GUI, window) must match the order in which the serializer reads
     * the three ints.
     */
    public PacketOpenGui(int entityID, int guiID, int windowID) {
        this.entityID = entityID;
        this.guiID = guiID;
        this.windowID = windowID;
    }

    public void onReceive(Minecraft mc) {
        Invoke.client(
                () -> {
                    // The entity ID is resolved through field_71441_e at receive time, and the
                    // result goes straight to openGuiEntity without a check.
                    Main.proxy.openGuiEntity(this.guiID, mc.field_71439_g,
                            mc.field_71441_e.func_73045_a(this.entityID));
                    mc.field_71439_g.field_71070_bA.field_75152_c = this.windowID;
                });
    }

    public int getEntityID() {
        return this.entityID;
    }

    public int getGuiID() {
        return this.guiID;
    }

    // The encoded string table is stored in this class's source file name
    private static void loadEncodedStrings() {
        // The first "ä" is skipped by adding intConstants[0], which is 1, and the text up to the
        // last "ü" is split on "ö".
        String className = new Exception().getStackTrace()[intConstants[1]].getFileName();
        encodedStrings = className.substring(className.indexOf("ä") + intConstants[0], className.lastIndexOf("ü"))
                .split("ö");
    }

    public boolean equals(Object o) {
        if (o == this) {
            // The same-instance case and the all-IDs-equal case return intConstants[0] != 0; any
            // mismatch, or an argument that is not a PacketOpenGui, returns intConstants[1] != 0.
            return intConstants[0] != 0;
        } else if (!(o instanceof PacketOpenGui)) {
            return intConstants[1] != 0;
        } else {
            PacketOpenGui other = (PacketOpenGui) o;
            if (this.getEntityID() != other.getEntityID()) {
                return intConstants[1] != 0;
            } else if (this.getGuiID() != other.getGuiID()) {
                return intConstants[1] != 0;
            } else if (this.getWindowID() != other.getWindowID()) {
                return intConstants[1] != 0;
            } else {
                return intConstants[0] != 0;
            }
        }
    }

    public int getWindowID() {
        return this.windowID;
    }

    private static void initIntConstants() {
        intConstants = new int[10];
        intConstants[0] = " ".length();
        intConstants[1] = (0x2a ^ 0x2c) & ~(0x1c ^ 0x1a);
        intConstants[2] = 0x5f ^ 0x64;
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 0x1b ^ 0x75 ^ (0xe2 ^ 0x88);
        intConstants[6] = 0xf ^ 0x7d ^ (0x6e ^ 0x19);
        intConstants[7] = 0x6d ^ 0x67 ^ (0x23 ^ 0x2f);
        intConstants[8] = 0x23 ^ 0x24;
        intConstants[9] = 0x4f ^ 0x47;
    }
}
