/*
 * FML mod entry class whose MODNAME, MODID and VERSION constants are decoded in its static
 * initializer. The initializer builds an integer table and takes "ö"-separated parts from the
 * source file name in a stack trace. It decrypts two strings with DES and a third with Base64 plus
 * a repeating-key XOR. The lifecycle handlers preInit, Init and postInit forward to the
 * side-specific proxy, and postInit also loads models on the client side. isClient and isServer
 * are read from the FML side when each instance is built.
 */
package com.mw.airdrop;

import com.mw.airdrop.common.CommonProxy;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import ru.justagod.cutter.invoke.Invoke;

@Mod(modid = "airdrop", name = "AirDrop", version = "1.0.0",dependencies = "required-after:librariescore")
public class Main {
	public static final String MODID;
	private final boolean isServer;
	private static String[] decodedStrings;
	private final boolean isClient = FMLCommonHandler.instance().getSide().isClient();

	@SidedProxy(clientSide = "com.mw.airdrop.client.ClientProxy",
			serverSide = "com.mw.airdrop.common.CommonProxy")
	public static CommonProxy proxy;

	@Mod.Instance("airdrop")
	public static Main airDrop;

	public static final String VERSION;

	public static final String MODNAME;

	private static int[] intConstants;

	private static String[] encodedParts;

	private static String decryptDes(final String encoded, final String key) {
		try {
			// The MD5 digest is cut to the first intConstants[6] bytes to form the DES key.
			final SecretKeySpec secretKeySpec = new SecretKeySpec (Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			// intConstants[2] is 2, the value of Cipher.DECRYPT_MODE; a failure prints the trace
			// and returns null.
			cipher.init(intConstants[2] , secretKeySpec);

			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	// The encoded strings are carried in the source file name recorded in the stack trace
	private static void loadEncodedParts() {
		String fileName = new Exception().getStackTrace()[intConstants[0]].getFileName();
		// intConstants[1] is 1, so the "ä" marker itself is skipped; if a marker is absent,
		// substring throws during class initialization.
		encodedParts = fileName.substring(fileName.indexOf("ä") + intConstants[1], fileName.lastIndexOf("ü")).split("ö");	
	}

	private static String xorDecode(String encoded, String key) {
		// The Base64 input is first turned back into text. Each character is then XORed with a key
		// character, cycling from offset intConstants[0]. For example, with offset 0 and key "ab",
		// the characters use a, b, a, b, and so on.
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder res = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int k = intConstants[0];
		for(char c : encoded.toCharArray()) {
			res.append((char)(c ^ keyChars[k % keyChars.length]));
			k++;
		}
		return res.toString();
	}

	static {
		initIntConstants();
		loadEncodedParts();
		decodeStrings();
		// These assignments depend on decodeStrings having filled all three slots. The literals in
		// the @Mod annotation are separate and not read from here.
		MODNAME = decodedStrings[intConstants[0]];
		MODID = decodedStrings[intConstants[1]];
		VERSION = decodedStrings[intConstants[2]];
	}

	@Mod.EventHandler
	public void postInit(FMLPostInitializationEvent pre) {
		// Model loading is wrapped for the client only and also checks isClient before it runs.
		Invoke.client(() -> {
			if (isClient) {
				ModelsManager.loadModels();
			}
		});
		// The proxy's post-init runs after any client model loading.
		proxy.postInit();
	}

	private static void decodeStrings(){
		// Three slots, sized by "aaa".length(). Parts are read in pairs of ciphertext and key: 0
		// and 1, 2 and 3, then intConstants[4] and intConstants[5] for the XOR string.
		decodedStrings = new String[intConstants[3]];
		decodedStrings[intConstants[0]] = decryptDes(encodedParts[intConstants[0]], encodedParts[intConstants[1]]);
		decodedStrings[intConstants[1]] = decryptDes(encodedParts[intConstants[2]], encodedParts[intConstants[3]]);
		decodedStrings[intConstants[2]] = xorDecode(encodedParts[intConstants[4]], encodedParts[intConstants[5]]);
		// Dropping the parts leaves only the decoded strings; calling this again would throw.
		encodedParts = null;
	}

	@Mod.EventHandler
	public void Init(FMLInitializationEvent event) {
		// Init only forwards to the proxy.
		proxy.init();
		if (isClient) {

		}
	}

	{
		isServer = FMLCommonHandler.instance().getSide().isServer();
	}

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event) {
		Invoke.server(() -> {});
		// The proxy receives the pre-init event, which is needed for its setup.
		proxy.preInit(event);
		if (isClient) {

		}
	}

	private static void initIntConstants() {
		intConstants = new int[7];
		intConstants[0] = ((122 ^ 102) ^ (20 ^ 78)) & ((85 + 99 - 106 + 175) ^ ((147 + 39 - 32 + 33)) ^ -" ".length());
		intConstants[1] = " ".length();
		intConstants[2] = "aa".length();
		intConstants[3] = "aaa".length();
		intConstants[4] = 131 + 77 - 91 + 55 ^ 13 + 145 - 30 + 40;
		intConstants[5] = 198 ^ 195;
		intConstants[6] = 225 ^ 160 ^ (72 ^ 1);
	}

}
