/*
 * Carries an entity id and a tick value from server to client. On receipt it looks the id up
 * through field_71441_e.func_73045_a and, if the result is an EntityAirDrop, clears its lock flag
 * and stores the value as its unlockTime. The static initializer builds a small int table, pulls
 * encoded parts out of the class's source file name and decodes three strings that toString places
 * around the two fields. equals and hashCode both use exactly the same two fields, so packets with
 * equal id and time compare equal and hash alike.
 */
package com.mw.airdrop.packets;

import com.mw.airdrop.entity.EntityAirDrop;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;

import ru.justagod.cutter.invoke.Invoke;

@ElegantPacket
public final class PacketUnlockDrop implements ServerToClientPacket {
    /**
     * Id resolved on the client; a missing entity or one that is not an EntityAirDrop makes the
     * packet do nothing.
     */
    private final int entityID;

    /**
     * Copied unchanged into EntityAirDrop.unlockTime, which the renderer subtracts world time from
     * to drive its countdown.
     */
    private final long time;

    public PacketUnlockDrop(int entityID, long time) {
        this.entityID = entityID;
        this.time = time;
    }

    @Override
    public void onReceive(Minecraft minecraft) {
        Invoke.client(()->{
            Entity entity = minecraft.field_71441_e.func_73045_a(entityID);
            // instanceof is false for null, so an id with no entity on the client needs no
            // separate check.
            if(entity instanceof EntityAirDrop){
                EntityAirDrop airDrop = (EntityAirDrop) entity;
                // constants[1] is 0, so lock is always set to false; every received packet unlocks
                // the drop.
                airDrop.lock = constants[1] != 0;
                airDrop.unlockTime = time;
            }
        });
    }


    public int getEntityID() {
        return this.entityID;
    }

    public long getTime() {
        return this.time;
    }

    /**
     * Read by every other static method, so initConstants has to run before anything else in the
     * static block.
     */
    private static int[] constants;

    /**
     * Filled once at class load and read only by toString.
     */
    private static String[] strings;

    private static String[] encodedParts;

    static {
        // Order matters: both later steps index constants, and decodeStrings reads the parts that
        // loadEncodedParts fills.
        initConstants();
        loadEncodedParts();
        decodeStrings();
    }

    private static void decodeStrings() {
        // constants[5] is 3, giving three slots; parts 0 to 5 are read as (ciphertext, password)
        // pairs: (0,1) through XOR into slot 0, (2,3) through DES into slot 1, (4,5) through
        // Blowfish into slot 2.
        strings = new String[constants[5]];
        strings[constants[1]] = xorDecode(encodedParts[constants[1]], encodedParts[constants[0]]);
        strings[constants[0]] = desDecode(encodedParts[constants[4]], encodedParts[constants[5]]);
        strings[constants[4]] = blowfishDecode(encodedParts[constants[6]], encodedParts[constants[7]]);
        // Released after decoding, so decodeStrings cannot be run a second time.
        encodedParts = null;
    }

    private static void initConstants() {
        constants = new int[9];
        constants[0] = 1;
        constants[1] = 0;
        constants[2] = 59;
        constants[3] = 32;
        constants[4] = 2;
        constants[5] = 3;
        constants[6] = 4;
        constants[7] = 5;
        constants[8] = 8;
    }

    // The encoded string table is carried in this class's source file name.
    private static void loadEncodedParts() {
        // constants[1] is 0, the stack frame of this method itself; the text between the first ä
        // (excluded, via constants[0] = 1) and the last ü is split on ö.
        String fileName = new Exception().getStackTrace()[constants[1]].getFileName();
        encodedParts = fileName.substring(fileName.indexOf("\u00e4") + constants[0], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }

    private static String xorDecode(final String encoded, final String password) {
        // Base64-decodes, then XORs each char with the password char at index mod key length; with
        // a 5-char key the 6th char reuses key char 0. An empty password with non-empty text makes
        // the modulo throw ArithmeticException.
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

    private static String blowfishDecode(final String encoded, final String password) {
        try {
            // The Blowfish key is the full 16-byte MD5 digest of the UTF-8 password; constants[4]
            // is 2, the value of Cipher.DECRYPT_MODE. Any failure prints the stack trace and
            // yields null.
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[4], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            // constants[0] is 1, so an object always equals itself.
            return constants[0] != 0;
        }
        if (!(obj instanceof PacketUnlockDrop)) {
            return constants[1] != 0;
        }
        final PacketUnlockDrop packetUnlockDrop = (PacketUnlockDrop)obj;
        // The trailing constants[0] != 0 is always true, so the result rests only on the two
        // fields.
        return this.getEntityID() == packetUnlockDrop.getEntityID() && this.getTime() == packetUnlockDrop.getTime() && constants[0] != 0;
    }

    @Override
    public int hashCode() {
        final int prime = constants[2];
        int result = constants[0];
        result = result * prime + this.getEntityID();
        final long time = this.getTime();
        // constants[3] is 32, folding the long's high and low halves into one int; for entityID 3
        // and time 0: 1*59+3 = 62, then 62*59+0 = 3658.
        result = result * prime + (int)(time >>> constants[3] ^ time);
        return result;
    }

    private static String desDecode(final String encoded, final String password) {
        try {
            // The DES key is the first 8 bytes (constants[8]) of the MD5 digest of the password.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[4], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        // A slot left null by a failed decoder is printed as the text "null".
        return strings[constants[1]] + this.getEntityID() + strings[constants[0]] + this.getTime() + strings[constants[4]];
    }
}
