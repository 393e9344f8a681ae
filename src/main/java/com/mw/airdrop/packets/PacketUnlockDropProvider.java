/*
 * Registers PacketUnlockDrop with the networking library: getPacketClass names the packet type,
 * and modid returns one string decoded at class load. The static initializer fills a four-entry
 * int table, extracts encoded parts from the class's source file name, and DES-decodes part 0 with
 * part 1 as password into the only string slot. modid simply returns that slot, which is null if
 * decoding failed.
 */
package com.mw.airdrop.packets;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@PacketProviderMark
public class PacketUnlockDropProvider implements IPacketProvider {

    private static int[] constants;

    private static String[] strings;

    private static String[] encodedParts;

    static {
        initConstants();
        loadEncodedParts();
        decodeStrings();
    }

    // The encoded string table is carried in this class's source file name.
    private static void loadEncodedParts() {
        // constants[0] is 0, the frame of this method; the substring starts one past the first ä
        // because constants[1] is 1.
        final String fileName = new Exception().getStackTrace()[constants[0]].getFileName();
        encodedParts = fileName.substring(fileName.indexOf("\u00e4") + constants[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }

    private static void decodeStrings() {
        // constants[1] is 1: one slot, filled from parts 0 and 1.
        strings = new String[constants[1]];
        strings[constants[0]] = desDecode(encodedParts[constants[0]], encodedParts[constants[1]]);
        // Released after use, so decodeStrings relies on running exactly once, after
        // loadEncodedParts.
        encodedParts = null;
    }

    private static String desDecode(final String encoded, final String password) {
        try {
            // Key is the first 8 bytes (constants[2]) of the password's MD5 digest; constants[3]
            // is 2, Cipher.DECRYPT_MODE. Errors print a stack trace and return null.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), constants[2]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        // 0 and 1 serve as array indexes and the substring offset, 8 as the DES key length, 2 as
        // the cipher mode.
        constants = new int[4];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 8;
        constants[3] = 2;
    }

    public Class<? extends IByteBufSerializable> getPacketClass() {
        return PacketUnlockDrop.class;
    }

    public String modid() {
        return strings[constants[0]];
    }
}
