/*
 * Static helpers that turn tick counts into minute:second text, parse an amount-and-unit string
 * into milliseconds, pick a random list element, and draw text in the world. The text drawing
 * changes GL state and then restores it. On class load, the class builds an int table, reads a
 * table of encoded entries from its own source file name, and decodes them into strings. Those
 * strings serve as separators, prefixes, the date pattern and the constructor's message. Every
 * lookup into those strings goes through intConstants.
 */
package com.mw.airdrop.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.ThreadLocalRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;

import org.lwjgl.opengl.GL11;

public final class Utils
{

    /**
     * These unit lengths in milliseconds are assigned in the static block and are public and
     * mutable. Changing one changes what toMilliSec returns.
     */
    public static long mo;
    public static long weak;
    public static long day;
    public static long hour;
    public static long minute;
    public static long sec;
    /**
     * Serves as array indices, GL enum values, cipher mode and drawing offsets, so changing an
     * entry can change several unrelated code paths.
     */
    private static int[] intConstants;

    /**
     * initIntConstants must run first because every index comes from it. decryptStrings needs the
     * table that loadEncodedStrings reads, and formatter is built last from the decoded
     * strings[8]. The fields strings and formatter are declared later without initializers, so
     * these assignments stay. Adding an initializer to them would overwrite the values after this
     * block.
     */
    static
    {
        initIntConstants();
        loadEncodedStrings();
        decryptStrings();
        // mo is 30 days and weak is 7 days: 2592000000 / 86400000 = 30.
        mo = 2592000000L;
        weak = 604800000L;
        day = 86400000L;
        hour = 3600000L;
        minute = 60000L;
        sec = 1000L;
        formatter = new SimpleDateFormat(Utils.strings[intConstants[23]]);
    }

    /**
     * Reads ticks at 20 per second and wraps minutes and seconds to 0–59, so whole hours are
     * dropped. Negative input returns strings[6]. For example, 1300 ticks gives 5 seconds and 1
     * minute. Both are below 10, so the prefixes strings[2] and strings[4] are used, joined by
     * strings[5]. Values of 10 or more use strings[1] and strings[3] instead.
     */
    public static String toStringTime(final long ticks)
    {
        String stringTicks = strings[intConstants[13]];
        if (ticks >= 0)
        {
            final long seconds = ticks / 20 % 60;
            final long minutes = ticks / 1200 % 60;
            String minuteString = strings[intConstants[1]];
            if (minutes < 10)
            {
                minuteString = strings[intConstants[6]];
            }
            String secondString = strings[intConstants[8]];
            if (seconds < 10)
            {
                secondString = strings[intConstants[10]];
            }
            stringTicks = minuteString + minutes + strings[intConstants[12]] + secondString + seconds;
        }
        return stringTicks;
    }

    /**
     * Base64-decodes part1 and decrypts it with Blowfish, using the 16-byte MD5 digest of part2 as
     * the key. Mode 2 is Cipher.DECRYPT_MODE. Any failure prints the stack trace and returns null,
     * which then ends up in the strings table.
     */
    private static String decryptBlowfish(final String part1, final String part2)
    {
        try
        {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(part2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[6], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(part1.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Throws with strings[7] as the message, so even reflective instantiation fails.
     */
    private Utils()
    {
        throw new UnsupportedOperationException(strings[intConstants[22]]);
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String decodeXor(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        final StringBuilder stringBuilder = new StringBuilder();
        final char[] key_char = key.toCharArray();
        // index starts at 0 and index % length cycles through the key. The XOR acts on the
        // UTF-8-decoded chars, not on bytes. An empty key would make the modulo divide by zero.
        int index = intConstants[0];
        for (final char c : encoded.toCharArray())
        {
            stringBuilder.append((char) (c ^ key_char[index % key_char.length]));
            ++index;
        }
        return stringBuilder.toString();
    }

    /**
     * Lowercases the input, splits it on strings[0], and parses the first part as the amount and
     * the second part as the unit. A missing second part throws ArrayIndexOutOfBoundsException,
     * and a non-numeric amount throws NumberFormatException.
     */
    public static long toMilliSec(final String time)
    {
        final String[] split = time.toLowerCase().split(strings[intConstants[0]]);
        final long daley = Long.parseLong(split[intConstants[0]]);
        final String type = split[intConstants[1]];
        int selector = intConstants[2];
        // Units are matched only by String.hashCode, never by comparing text. For example, "m"
        // hashes to 109, which gives selector 1, so an amount of 5 yields 5 * 60000 = 300000 ms.
        // The mapping is: 115 for seconds, 109 for minutes, 104 for hours, 100 for days, 119 for
        // weeks and 3490 for months. Any other unit leaves the selector at -1.
        switch (type.hashCode())
        {
        case 115:
            if (Integer.valueOf(intConstants[3]).equals(type.hashCode()))
            {
                selector = intConstants[0];
            }
            break;
        case 100:
            if (Integer.valueOf(intConstants[7]).equals(type.hashCode()))
            {
                selector = intConstants[8];
            }
            break;
        case 109:
            if (Integer.valueOf(intConstants[4]).equals(type.hashCode()))
            {
                selector = intConstants[1];
            }
            break;
        case 104:
            if (Integer.valueOf(intConstants[5]).equals(type.hashCode()))
            {
                selector = intConstants[6];
            }
            break;
        case 3490:
            if (Integer.valueOf(intConstants[11]).equals(type.hashCode()))
            {
                selector = intConstants[12];
            }
            break;
        case 119:
            if (Integer.valueOf(intConstants[9]).equals(type.hashCode()))
            {
                selector = intConstants[10];
            }
            break;
        }
        // Selector -1 falls to the default case and returns 0. The multiplications are not checked
        // for overflow.
        switch (selector)
        {
        case 0:
            return daley * sec;
        case 1:
            return daley * minute;
        case 2:
            return daley * hour;
        case 3:
            return daley * day;
        case 4:
            return daley * weak;
        case 5:
            return daley * mo;
        default:
            return 0;
        }
    }

    /**
     * Built in the static block from the decoded strings[8]. SimpleDateFormat is not thread-safe,
     * so concurrent callers share mutable state.
     */
    public static DateFormat formatter;

    /**
     * Works like decryptBlowfish, including returning null on failure, but truncates the MD5
     * digest to its first 8 bytes to form the DES key.
     */
    private static String decryptDes(final String part1, final String part2)
    {
        try
        {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("MD5").digest(part2.getBytes(StandardCharsets.UTF_8)),
                    intConstants[23]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[6], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(part1.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Holds the raw entries read from the file name; the field is null once decryptStrings
     * finishes.
     */
    private static String[] encodedStrings;

    /**
     * Fills the 9-slot table from consecutive pairs in encodedStrings, each pair being encoded
     * data followed by its key. Each slot is decoded by XOR, Blowfish or DES. The source array is
     * dropped at the end, so a second call would throw NullPointerException.
     */
    private static void decryptStrings()
    {
        strings = new String[intConstants[24]];
        strings[intConstants[0]] = decodeXor(encodedStrings[intConstants[0]], encodedStrings[intConstants[1]]);
        strings[intConstants[1]] = decryptBlowfish(encodedStrings[intConstants[6]], encodedStrings[intConstants[8]]);
        strings[intConstants[6]] = decryptBlowfish(encodedStrings[intConstants[10]], encodedStrings[intConstants[12]]);
        strings[intConstants[8]] = decodeXor(encodedStrings[intConstants[13]], encodedStrings[intConstants[22]]);
        strings[intConstants[10]] = decodeXor(encodedStrings[intConstants[23]], encodedStrings[intConstants[24]]);
        strings[intConstants[12]] = decryptDes(encodedStrings[intConstants[25]], encodedStrings[intConstants[26]]);
        strings[intConstants[13]] = decryptDes(encodedStrings[intConstants[27]], encodedStrings[intConstants[28]]);
        strings[intConstants[22]] = decodeXor(encodedStrings[intConstants[29]], encodedStrings[intConstants[30]]);
        strings[intConstants[23]] = decryptBlowfish(encodedStrings[intConstants[31]], encodedStrings[intConstants[32]]);
        encodedStrings = null;
    }

    /**
     * Holds the decoded entries; an entry is null if its decryption failed.
     */
    private static String[] strings;

    private static void initIntConstants()
    {
        intConstants = new int[33];
        // Evaluates to 0, since 0x0E & ~0x0E is 0.
        intConstants[0] = (0x3E ^ 0x30) & ~(0x4B ^ 0x45);
        intConstants[1] = 1;
        intConstants[2] = -1;
        intConstants[3] = 115;
        intConstants[4] = 109;
        intConstants[5] = 104;
        intConstants[6] = 2;
        intConstants[7] = 100;
        intConstants[8] = 3;
        intConstants[9] = 119;
        intConstants[10] = 4;
        intConstants[11] = 3490;
        intConstants[12] = 5;
        intConstants[13] = 6;
        intConstants[14] = 2896; // GL_LIGHTING
        intConstants[15] = 3042; // GL_BLEND
        intConstants[16] = 770; // GL_SRC_ALPHA
        intConstants[17] = 771; // GL_ONE_MINUS_SRC_ALPHA
        intConstants[18] = 3553; // GL_TEXTURE_2D
        intConstants[19] = 0x88FFFFFF;
        intConstants[20] = 2929; // GL_DEPTH_TEST
        intConstants[21] = 55;
        intConstants[22] = 7;
        intConstants[23] = 8;
        intConstants[24] = 9;
        intConstants[25] = 10;
        intConstants[26] = 11;
        intConstants[27] = 12;
        intConstants[28] = 13;
        intConstants[29] = 14;
        // Evaluates to 15 because + binds tighter than ^: 166 ^ 169 = 15.
        intConstants[30] = 72 + 161 - 108 + 41 ^ 17 + 140 - 142 + 154;
        intConstants[31] = 16;
        intConstants[32] = 17;
    }

    /**
     * Draws text in the current matrix, starting half its width plus 55 to the left and 4 units
     * down. The negative x and y scale flips the font's axes into world orientation, and lighting
     * is off while drawing.
     */
    public static void renderWorldTextCentered(final String text, final int color)
    {
        final Minecraft mc = Minecraft.func_71410_x();

        GL11.glPushMatrix();
        GL11.glNormal3f(0.0f, 1.0f, 0.0f);

        GL11.glScalef(-0.02666667f, -0.02666667f, 0.02666667f);

        GL11.glDisable(intConstants[14]);
        GL11.glDepthMask(intConstants[0] != 0);
        GL11.glEnable(intConstants[15]);
        GL11.glBlendFunc(intConstants[16], intConstants[17]);
        GL11.glDepthMask(intConstants[1] != 0);

        mc.field_71466_p.func_78276_b(text, -mc.field_71466_p.func_78256_a(text) / intConstants[6] - intConstants[21],
                intConstants[10], color);

        // Restores state before popping the matrix: depth test, lighting, depth writes, blending
        // off and the colour reset to opaque white.
        GL11.glEnable(intConstants[20]);
        GL11.glEnable(intConstants[14]);
        GL11.glDepthMask(intConstants[1] != 0);
        GL11.glDisable(intConstants[15]);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glPopMatrix();
    }

    /**
     * Translates to x, y, z, draws a dark box at alpha 0.25 behind the text, and then draws the
     * text centred in colour intConstants[19]. For example, a text width of 40 gives a half width
     * of 20, so the box spans x from -21 to 22 and y from -7 to 2.2.
     */
    public static void renderWorldText(final String text, final double x, final double y, final double z)
    {
        final Minecraft mc = Minecraft.func_71410_x();

        GL11.glPushMatrix();
        GL11.glTranslatef((float) x + 0.0f, (float) y, (float) z);
        GL11.glNormal3f(0.0f, 1.0f, 0.0f);

        GL11.glScalef(-0.02666667f, -0.02666667f, 0.02666667f);

        GL11.glDisable(intConstants[14]);
        GL11.glDepthMask(intConstants[0] != 0);
        GL11.glEnable(intConstants[15]);
        GL11.glBlendFunc(intConstants[16], intConstants[17]);

        final Tessellator tessellator = Tessellator.field_78398_a;

        // Texturing is off for the plain quad and is turned back on before the font draws.
        GL11.glDisable(intConstants[18]);
        if (text != null)
        {
            tessellator.func_78382_b();
            final int width = mc.field_71466_p.func_78256_a(text) / intConstants[6];
            tessellator.func_78369_a(0.0f, 0.0f, 0.0f, 0.25f);
            tessellator.func_78377_a(-width - intConstants[1], -7.0, 0.0);
            tessellator.func_78377_a(-width - intConstants[1], 2.2, 0.0);
            tessellator.func_78377_a(width + intConstants[6], 2.2, 0.0);
            tessellator.func_78377_a(width + intConstants[6], -7.0, 0.0);
            tessellator.func_78381_a();
        }
        GL11.glEnable(intConstants[18]);
        GL11.glDepthMask(intConstants[1] != 0);
        mc.field_71466_p.func_78276_b(text, -mc.field_71466_p.func_78256_a(text) / intConstants[6], intConstants[10],
                intConstants[19]);
        GL11.glEnable(intConstants[20]);
        GL11.glEnable(intConstants[14]);
        GL11.glDepthMask(intConstants[1] != 0);
        GL11.glDisable(intConstants[15]);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glPopMatrix();
    }

    /**
     * Picks an element uniformly at random. An empty list makes nextInt(0) throw
     * IllegalArgumentException.
     */
    public static <T> T getRandom(final ArrayList<T> array)
    {
        return array.get(ThreadLocalRandom.current().nextInt(array.size()));
    }

    /**
     * Uses the same GL setup as renderWorldTextCentered but draws the text left-aligned, starting
     * at x 0 and y 4.
     */
    public static void renderWorldText(final String text, final int color)
    {
        final Minecraft mc = Minecraft.func_71410_x();

        GL11.glPushMatrix();
        GL11.glNormal3f(0.0f, 1.0f, 0.0f);
        GL11.glScalef(-0.02666667f, -0.02666667f, 0.02666667f);
        GL11.glDisable(intConstants[14]);
        GL11.glDepthMask(intConstants[0] != 0);
        GL11.glEnable(intConstants[15]);
        GL11.glBlendFunc(intConstants[16], intConstants[17]);
        GL11.glDepthMask(intConstants[1] != 0);
        mc.field_71466_p.func_78276_b(text, intConstants[0], intConstants[10], color);
        GL11.glEnable(intConstants[20]);
        GL11.glEnable(intConstants[14]);
        GL11.glDepthMask(intConstants[1] != 0);
        GL11.glDisable(intConstants[15]);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glPopMatrix();
    }

    // The encoded string table is carried in this class's source file name.
    private static void loadEncodedStrings()
    {
        // Stack element 0 is this method's own frame, so getFileName gives this class's source
        // file name. The entries are the text between the first ä and the last ü, split on ö. If
        // either marker is missing, substring throws.
        final String fileName = new Exception().getStackTrace()[intConstants[0]].getFileName();
        encodedStrings = fileName.substring(fileName.indexOf("\u00e4") + intConstants[1], fileName.lastIndexOf("\u00fc"))
                .split("\u00f6");
    }
}
