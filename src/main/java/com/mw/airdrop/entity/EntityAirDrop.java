/*
 * Inventory entity for an airdrop crate: an item array exposed through IInventory, a per-tick
 * downward step, and save/load of items, liveTime, unlockTime and the lock flag. Numeric values
 * come from the intConstants table. NBT tag names and the inventory name come from nbtKeys, which
 * the static block builds from strings read out of the class's source file name and passed through
 * Blowfish, DES or XOR decoding. In this class lock is set only by constructors and loading, and
 * startTime is never assigned.
 */
package com.mw.airdrop.entity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

import ru.justagod.cutter.invoke.Invoke;

public class EntityAirDrop extends Entity implements IInventory {
	/**
	 * intConstants is already filled here because the static block runs at class initialization,
	 * before any constructor.
	 */
	public ItemStack[] mainItemsStored = new ItemStack[intConstants[0]];
	public long startTime;
	public boolean lock;
	public long liveTime;
	public long unlockTime;

	public EntityAirDrop(World worldIn) {
		super(worldIn);
		// This sets width 2 and height 1.4. All three constructors repeat this setup, and those
		// without time arguments leave liveTime and unlockTime at zero.
		this.func_70105_a(2.0F, 1.4F);
		lock = intConstants[1] != 0;
	}

	public boolean func_70067_L() {
		return intConstants[1] != 0;
	}

	public EntityAirDrop(World worldIn, long liveTime2) {
		super(worldIn);
		this.func_70105_a(2.0F, 1.4F);
		this.liveTime = liveTime2;
		lock = intConstants[1] != 0;
	}

	public void addItemStack(ItemStack stack) {
		// i and index advance together, so the stack goes into the first empty slot. When every
		// slot is full, the stack is not stored and nothing reports it.
		for (int i = intConstants[2], length = this.mainItemsStored.length, index = intConstants[2]; index < length; ++index) {
			ItemStack itemstack1 = mainItemsStored[index];
			if (itemstack1 == null) {
				this.func_70299_a(i, stack);
				return;
			}
			++i;
		}
	}

	public EntityAirDrop(World worldIn, long liveTime2, long unlockTime2) {
		super(worldIn);
		this.func_70105_a(2.0F, 1.4F);
		this.liveTime = liveTime2;
		lock = intConstants[1] != 0;
		unlockTime = unlockTime2;
	}

	@Override
	public int func_70302_i_() {
		return mainItemsStored.length;
	}

	/**
	 * Asking for at least the whole stack returns that stack and empties the slot. For example, a
	 * stack of 10 with amount 4 splits off 4 and leaves 6, while amount 12 returns all 10.
	 */
	public ItemStack func_70298_a(int slot, int amount) {
		ItemStack itemstack;
		if (mainItemsStored[slot] == null) {
			return null;
		}
		if (mainItemsStored[slot].field_77994_a <= amount) {
			itemstack = mainItemsStored[slot];
			this.mainItemsStored[slot] = null;
		} else {
			itemstack = mainItemsStored[slot].func_77979_a(amount);
			if (mainItemsStored[slot].field_77994_a == 0) {
				this.mainItemsStored[slot] = null;
			}
		}
		this.func_70296_d();
		return itemstack;
	}

	public boolean func_94041_b(int slot, ItemStack stack) {
		return intConstants[2] != 0;
	}

	public boolean func_145818_k_() {
		return intConstants[2] != 0;
	}

	/**
	 * The key is the MD5 digest of the key string, the input is Base64 text and the output is read
	 * as UTF-8. Any failure prints the trace and returns null, which then ends up in nbtKeys.
	 */
	private static String decryptBlowfish(String encrypted, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(
					MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(intConstants[3], keySpec);
			return new String(
					cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Each nbtKeys slot pairs one ciphertext and one key from encryptedStrings with one of the
	 * three decoders. The table is nulled afterwards, so this can run only once, after
	 * loadStringData.
	 */
	private static void decryptNbtKeys() {
		nbtKeys = new String[intConstants[13]];
		nbtKeys[intConstants[2]] = decryptBlowfish(encryptedStrings[intConstants[2]],
				encryptedStrings[intConstants[1]]);
		nbtKeys[intConstants[1]] = decryptXor(encryptedStrings[intConstants[3]],
				encryptedStrings[intConstants[4]]);
		nbtKeys[intConstants[3]] = decryptBlowfish(encryptedStrings[intConstants[5]],
				encryptedStrings[intConstants[7]]);
		nbtKeys[intConstants[4]] = decryptDes(encryptedStrings[intConstants[9]],
				encryptedStrings[intConstants[10]]);
		nbtKeys[intConstants[5]] = decryptXor(encryptedStrings[intConstants[11]],
				encryptedStrings[intConstants[6]]);
		nbtKeys[intConstants[7]] = decryptDes(encryptedStrings[intConstants[8]],
				encryptedStrings[intConstants[13]]);
		nbtKeys[intConstants[9]] = decryptBlowfish(encryptedStrings[intConstants[14]],
				encryptedStrings[intConstants[15]]);
		nbtKeys[intConstants[10]] = decryptBlowfish(encryptedStrings[intConstants[16]],
				encryptedStrings[intConstants[17]]);
		nbtKeys[intConstants[11]] = decryptBlowfish(encryptedStrings[intConstants[18]],
				encryptedStrings[intConstants[19]]);
		nbtKeys[intConstants[6]] = decryptDes(encryptedStrings[intConstants[20]],
				encryptedStrings[intConstants[21]]);
		nbtKeys[intConstants[8]] = decryptXor(encryptedStrings[intConstants[22]],
				encryptedStrings[intConstants[23]]);
		encryptedStrings = null;
	}

	/**
	 * This follows the same flow as decryptBlowfish, but Arrays.copyOf cuts or zero-pads the MD5
	 * digest to the length in intConstants[11] before it becomes a DES key.
	 */
	private static String decryptDes(String encrypted, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)),
							intConstants[11]),
					"DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[3], keySpec);
			return new String(
					cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String[] nbtKeys;

	private static String[] encryptedStrings;

	// The encrypted string table is carried in the class's source file name
	private static void loadStringData() {
		// A frame of a fresh stack trace gives this class's recorded source file name at run time.
		// The split keeps the text after the first "ä" and before the last "ü", with "ö"
		// separating entries.
		String fileName = new Exception().getStackTrace()[intConstants[2]].getFileName();
		encryptedStrings = fileName
				.substring(fileName.indexOf("ä") + intConstants[1], fileName.lastIndexOf("ü")).split("ö");
	}

	public int func_70297_j_() {
		return intConstants[12];
	}

	private static int[] intConstants;

	static {
		// The order matters: both later steps index intConstants, and decryptNbtKeys reads the
		// table that loadStringData fills.
		initIntConstants();
		loadStringData();
		decryptNbtKeys();
	}

	private static void initIntConstants() {
		intConstants = new int[24];
		intConstants[0] = 0x61 ^ 0x64 ^ (0x9D ^ 0xB5);
		intConstants[1] = " ".length();
		intConstants[2] = (134 + 28 - 36 + 54 ^ 130 + 81 - 132 + 53)
				& (0x7A ^ 0x9 ^ (0x68 ^ 0x2B) ^ -" ".length());
		intConstants[3] = "  ".length();
		intConstants[4] = "   ".length();
		intConstants[5] = 0x63 ^ 0x67;
		intConstants[6] = 0x89 ^ 0x98 ^ (0x64 ^ 0x7C);
		intConstants[7] = 0xB7 ^ 0xB2;
		intConstants[8] = 0x5 ^ 0x61 ^ (0xE0 ^ 0x8E);
		intConstants[9] = 0xC0 ^ 0xC6;
		intConstants[10] = 0x60 ^ 0x67;
		intConstants[11] = 97 + 24 - 73 + 128 ^ 111 + 51 - -4 + 18;
		intConstants[12] = 0x52 ^ 0x1B ^ (0x1B ^ 0x12);
		intConstants[13] = 0xA6 ^ 0xAD;
		intConstants[14] = 145 + 115 - 178 + 73 ^ 80 + 96 - 170 + 145;
		intConstants[15] = 0x53 ^ 0xB ^ (0x3 ^ 0x56);
		intConstants[16] = 0xCB ^ 0xC5;
		intConstants[17] = 0x10 ^ 0x1F;
		intConstants[18] = 0x64 ^ 0x74;
		intConstants[19] = 124 + 195 - 122 + 18 ^ 130 + 136 - 93 + 25;
		intConstants[20] = 0x64 ^ 0x76;
		intConstants[21] = 70 + 83 - 82 + 64 ^ 19 + 106 - -2 + 21;
		intConstants[22] = 0x31 ^ 0x72 ^ (0x15 ^ 0x42);
		intConstants[23] = 0x93 ^ 0x86;
	}

	public ItemStack func_70304_b(int slot) {
		if (mainItemsStored[slot] != null) {
			ItemStack itemstack = mainItemsStored[slot];
			this.mainItemsStored[slot] = null;
			return itemstack;
		}
		return null;
	}

	@Override
	public void func_70295_k_() {
	}

	@Override
	public void func_70030_z() {
		super.func_70030_z();
		this.field_70159_w = this.field_70181_x = this.field_70179_y = 0.0;
	}

	public void func_70299_a(int slot, ItemStack stack) {
		this.mainItemsStored[slot] = stack;
		// The cap changes the caller's stack object itself, so the caller also sees the reduced
		// size.
		if (stack != null && stack.field_77994_a > this.func_70297_j_()) {
			stack.field_77994_a = this.func_70297_j_();
		}
		this.func_70296_d();
	}

	@Override
	public boolean func_70300_a(EntityPlayer player) {
		// Reach requires the entity to be alive and within a squared distance of 64, which is 8
		// blocks; both results are read from intConstants.
		return !this.field_70128_L && player.func_70068_e(this) <= 64.0
				? (intConstants[1] & 1) != 0
				: (intConstants[2] & 1) != 0;
	}

	/**
	 * The string is Base64-decoded, then each char is XORed with the key char at the running index
	 * modulo the key length. With a 3-char key, for example, the fourth char reuses key char 0. An
	 * empty key makes the modulo throw.
	 */
	private static String decryptXor(String encrypted, String key) {
		encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[2];
		char[] chars = encrypted.toCharArray();
		int length = chars.length;
		for (int i = intConstants[2]; i < length; i++) {
			char c = chars[i];
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return result.toString();
	}

	public void func_70296_d() {
	}

	public AxisAlignedBB func_70046_E() {
		return this.field_70121_D.func_72314_b(-0.5, 0.0, 0.0);
	}

	public double func_70042_X() {
		return 0.0;
	}

	@Override
	public void func_70305_f() {
	}

	protected void func_70088_a() {
	}

	public void func_70071_h_() {
		super.func_70071_h_();
		// While airborne, the crate is moved down 0.2 each tick through func_70091_d, a fixed step
		// rather than motion, which func_70030_z above clears on every update.
		if (!this.field_70122_E) {
			this.func_70091_d(0.0, -0.20000000298023224, 0.0);
		}
		Invoke.server(() -> {

		});
	}

	@Override
	public void func_70106_y() {
		super.func_70106_y();
	}

	public ItemStack func_70301_a(int slot) {
		return mainItemsStored[slot];
	}

	public boolean isLock() {
		return lock;
	}

	public long getStartTime() {
		return startTime;
	}

	public String func_145825_b() {
		return nbtKeys[intConstants[8]];
	}

	public void func_70014_b(NBTTagCompound tag) {
		NBTTagList itemList = new NBTTagList();
		// Every slot writes one compound, empty when the slot is null, so each list position
		// matches its slot index on load.
		for (int i = intConstants[2], length = this.mainItemsStored.length; i < length; ++i) {
			ItemStack stack = this.mainItemsStored[i];
			NBTTagCompound itemTag = new NBTTagCompound();
			if (stack != null) {
				stack.func_77955_b(itemTag);
			}
			itemList.func_74742_a(itemTag);
		}
		// Tag names come from nbtKeys by intConstants position, and save and load must resolve to
		// the same names for stored data to be found again.
		tag.func_74782_a(nbtKeys[intConstants[2]], itemList);
		tag.func_74772_a(nbtKeys[intConstants[1]], this.liveTime);
		tag.func_74772_a(nbtKeys[intConstants[3]], this.unlockTime);
		tag.func_74757_a(nbtKeys[intConstants[4]], lock);
	}

	public void func_70037_a(NBTTagCompound tag) {
		// Items load only when the tag holds an entry of the expected type. The loop stops at the
		// shorter of the array and the list, so extra entries are ignored and slots without an
		// entry keep their contents.
		if (tag.func_150297_b(nbtKeys[intConstants[5]], intConstants[6])) {
			NBTTagList itemList = tag.func_150295_c(nbtKeys[intConstants[7]], intConstants[8]);
			for (int i = intConstants[2]; i < this.mainItemsStored.length
					&& i < itemList.func_74745_c(); ++i) {
				this.mainItemsStored[i] = ItemStack.func_77949_a(itemList.func_150305_b(i));
			}
		}
		this.liveTime = tag.func_74763_f(nbtKeys[intConstants[9]]);
		this.unlockTime = tag.func_74763_f(nbtKeys[intConstants[10]]);
		lock = tag.func_74767_n(nbtKeys[intConstants[11]]);
		tag.func_82580_o(nbtKeys[intConstants[6]]);
	}
}
