/*
 * Registers PacketOpenGui with the networking library: getPacketClass names the packet, and modid
 * returns a mod ID string decoded from the encoded table when the class loads. The static block
 * must set intConstants before loading and decoding the table, since every index and the decoded
 * array size come from it.
 */
package com.mw.airdrop.packets;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

@PacketProviderMark
public class PacketOpenGuiProvider implements IPacketProvider {

    private static String[] decodedStrings;
    private static int[] intConstants;
    private static String[] encodedStrings;

    static {
        initIntConstants();
        loadEncodedStrings();
        initStrings();
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String xorDecode(String input, String keyString) {
        final char[] key = keyString.toCharArray();
        int keyPos = intConstants[0];
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        final StringBuilder output = new StringBuilder();
        for (char c : input.toCharArray()) {
            output.append((char) (c ^ key[keyPos % key.length]));
            keyPos++;
        }
        return output.toString();
    }

    private static void initIntConstants() {
        intConstants = new int[2];
        intConstants[0] = (0x4e ^ 0x74 ^ (0x4e ^ 0x0) & ~(0xe8 ^ 0xa6))
                & (66 + 155 - 111 + 51 ^ 103 + 16 - -23 + 13 ^ -" ".length());
        intConstants[1] = " ".length();
    }

    public Class<? extends IByteBufSerializable> getPacketClass() {
        return PacketOpenGui.class;
    }

    private static void initStrings() {
        // The decoded table has intConstants[1] = 1 slot, which holds only the mod ID.
        decodedStrings = new String[intConstants[1]];
        // The encoded element at intConstants[0] is the data and the one at intConstants[1] is its
        // key; the encoded table is dropped afterwards.
        decodedStrings[intConstants[0]] = xorDecode(encodedStrings[intConstants[0]], encodedStrings[intConstants[1]]);
        encodedStrings = null;
    }

    public String modid() {
        // Returns the value decoded once at class load, so every call gives the same string.
        return decodedStrings[intConstants[0]];
    }

    // The encoded string table is stored in this class's source file name
    private static void loadEncodedStrings() {
        String className = new Exception().getStackTrace()[intConstants[0]].getFileName();
        encodedStrings = className.substring(className.indexOf("ä") + intConstants[1], className.lastIndexOf("ü"))
                .split("ö");
    }
}
