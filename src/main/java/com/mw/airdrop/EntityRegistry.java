/*
 * Registers three entity classes with FML under names that begin with a prefix recovered when the
 * class loads. The static block fills an integer table and cuts "ö"-separated Base64 parts out of
 * the source file name in a stack trace. It then decrypts the prefix with Blowfish and resets the
 * ID counter. Each registerEntity call joins the prefix to the class's simple name and takes the
 * next mod ID from nextAvailableID.
 */
package com.mw.airdrop;

import com.mw.airdrop.entity.EntityAirDrop;
import com.mw.airdrop.entity.EntityCrate;
import com.mw.airdrop.entity.EntityM18;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EntityRegistry {

	public static int modEntityID;

	private static int[] intConstants;

	private static String[] entityNames;

	private static String[] encodedParts;

	private static void decodeNames(){
		// One slot, sized by "a".length(), holds the prefix; the part at intConstants[3] is the
		// ciphertext and the part at intConstants[2] is its key.
		entityNames = new String[intConstants[2]];

		entityNames[intConstants[3]] = decryptBlowfish(encodedParts[intConstants[3]], encodedParts[intConstants[2]]);

		// Clearing the parts after use means a second call would fail with a NullPointerException.
		encodedParts = null;
	}

	public static int nextAvailableID() {
		int id = modEntityID;
		// Steps by one, so the three registrations get consecutive IDs, e.g. 0, 1 and 2 if the
		// counter starts at 0.
		modEntityID = id + intConstants[2];
		return id;
	}

	public static void registerEntity() {
		registerEntity(EntityAirDrop.class, intConstants[0]);
		registerEntity(EntityM18.class, intConstants[1]);
		registerEntity(EntityCrate.class, intConstants[0]);
	}

	private static String decryptBlowfish(final String encoded, final String key) {
		try {
			// The MD5 digest of the key gives the 16 key bytes.
			final SecretKeySpec secretKeySpec = new SecretKeySpec (MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			// intConstants[5] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(intConstants[5] , secretKeySpec);

			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// On a null result, string concatenation in registerEntity yields names that begin with
		// "null".
		return null;
	}

	// The encoded strings are carried in the source file name recorded in the stack trace
	private static void loadEncodedParts() {
		String fileName = new Exception().getStackTrace()[intConstants[3]].getFileName();
		// Text after the first "ä" up to the last "ü" is split; a missing marker gives -1 and
		// substring throws, failing class initialization.
		encodedParts = fileName.substring(fileName.indexOf("ä") + intConstants[2], fileName.lastIndexOf("ü")).split("ö");	
	}

	private static void initIntConstants() {
		intConstants = new int[6];
		intConstants[0] = (79 ^ 43);
		intConstants[1] = (19 ^ 13);
		intConstants[2] = "a".length();
		intConstants[3] = (107 ^ 124) & ~(133 ^ 146);
		intConstants[4] = 249 ^ 145 ^ (3 ^ 97);
		intConstants[5] = "aa".length();
	}

	static {
		// The steps must run in this order: constants index everything, and the parts must exist
		// before decoding.
		initIntConstants();
		loadEncodedParts();
		decodeNames();
		modEntityID = intConstants[3];
	}

	public static void registerEntity(Class entityClass, int trackingRange)
	{
		final String name = entityNames[intConstants[3]] + entityClass.getSimpleName();
		// Each class is registered under one name, both globally with a fresh unique ID and as a
		// mod entity. The update interval is intConstants[4], and velocity updates are on because
		// 1 != 0.
		cpw.mods.fml.common.registry.EntityRegistry.registerGlobalEntityID(entityClass, name,
				cpw.mods.fml.common.registry.EntityRegistry.findGlobalUniqueEntityId());
		cpw.mods.fml.common.registry.EntityRegistry.registerModEntity(entityClass, name,
				nextAvailableID(), Main.airDrop, trackingRange, intConstants[4], intConstants[2] != 0);
	}
}
