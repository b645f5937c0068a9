/*
 * Holds the parameters of a symmetric encryption scheme: salt, verifier and hash sizes, the key
 * length in bits, codes for the encryption type, cipher mode and hash algorithm, and the salt
 * bytes. An instance is built either by parsing an XML record (the public constructor calls load)
 * or by readFrom, which fixes every parameter and reads only the salt from a BlockSource. save
 * writes the same fields back into a new record. createCryptoSettings turns the fields into
 * CipherSettings for SymmetricCipher. No member after construction assigns any field.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.crypto.SymmetricCipher;
import com.aspose.tasks.private_.crypto.CipherSettings;
import com.aspose.tasks.private_.crypto.HashAlgorithm;
import com.aspose.tasks.private_.diagnostics.Check;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.records.RecordFactory;
import com.aspose.tasks.private_.system.Base64Util;
import com.aspose.tasks.private_.system.NumberConvert;

final class EncryptionInfo
{
	private long saltSize;
	private int encryptionType;
	private int cipherMode;
	private int hashAlgorithm;
	private long hashSize;
	private long keyBits;
	private long verifierSize;
	private byte[] salt;

	public EncryptionInfo(XmlElement containerRec)
	{
		load(containerRec);
	}

	private EncryptionInfo()
	{
	}

	/**
	 * Only encryption type 0 is handled, and any other type throws. The block size in bits is the
	 * salt size times 8, so a 16-byte salt gives 128. The hash algorithm is set to code 3 whatever
	 * the hashAlgorithm field holds.
	 */
	public final CipherSettings createCryptoSettings()
	{
		switch (encryptionType)
		{
			case 0:
				CipherSettings profile = SymmetricCipher.createSettings();
				profile.setBlockSize((int)saltSize * 8);
				profile.setKeySize((int)keyBits);
				profile.setCipherMode(cipherMode);
				profile.setHashAlgorithm(3);
				return profile;
			default:
				throw new TasksException(StringDecoder.decode(new byte[] {}));
		}
	}

	/**
	 * Parameters are fixed here: 16-byte verifier and salt, 256-bit key, 64-byte hash, type 0,
	 * cipher mode 1 and hash code 3. Only the salt comes from the stream, so the caller must have
	 * the stream at the salt block, and saltSize (16) bytes are consumed.
	 */
	public static EncryptionInfo readFrom(BlockSource in)
	{
		EncryptionInfo info = new EncryptionInfo();
		info.verifierSize = 16L;
		info.saltSize = 16L;
		info.keyBits = 256L;
		info.hashSize = 64L;
		info.encryptionType = 0;
		info.cipherMode = 1;
		info.hashAlgorithm = 3;
		info.salt = in.readBlock(info.saltSize);
		return info;
	}

	public final HashAlgorithm getHashAlgorithm()
	{
		// The stored hash code is mapped through TimeUnitCodes.getUnitType.
		return TimeUnitCodes.getUnitType(hashAlgorithm);
	}

	public final long getKeyBits()
	{
		return keyBits;
	}

	public final byte[] getSalt()
	{
		// The internal array itself is returned, so a caller's changes to it show up in later save
		// output.
		return salt;
	}

	final XmlElement save(RecordFactory streams)
	{
		// The new record comes from the factory and is returned to the caller. Sizes are written
		// as text through formatLong, and the salt is Base64-encoded.
		XmlElement containerRec = streams.createRecord(
			StringDecoder.decode(new byte[] {}), TimeUnitCodes.defaultName);
		containerRec.setValue(
			StringDecoder.decode(new byte[] {}), NumberConvert.formatLong(verifierSize));
		containerRec.setValue(
			StringDecoder.decode(new byte[] {}), NumberConvert.formatLong(saltSize));
		containerRec.setValue(
			StringDecoder.decode(new byte[] {}), NumberConvert.formatLong(keyBits));
		containerRec.setValue(
			StringDecoder.decode(new byte[] {}), NumberConvert.formatLong(hashSize));
		containerRec.setValue(
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
		// One of two fixed strings is written, chosen by whether cipherMode is 1.
		containerRec.setValue(
			StringDecoder.decode(new byte[] {}),
			(cipherMode == 1
			? StringDecoder.decode(new byte[] {})
			: StringDecoder.decode(new byte[] {})));
		String hashName = TimeUnitCodes.nameOf(hashAlgorithm);
		containerRec.setValue(
			StringDecoder.decode(new byte[] {}),
			hashName);
		containerRec.setValue(
			StringDecoder.decode(new byte[] {}), Base64Util.encode(salt));
		return containerRec;
	}

	/**
	 * The four sizes are parsed outside the try block, so their parse failures are not wrapped. An
	 * ArgumentException from the string lookups inside the block is rethrown as TasksException.
	 */
	private void load(XmlElement rec)
	{
		verifierSize = NumberConvert.parseLong(
			rec.getValue(StringDecoder.decode(new byte[] {})));
		saltSize = NumberConvert.parseLong(
			rec.getValue(StringDecoder.decode(new byte[] {})));
		keyBits = NumberConvert.parseLong(
			rec.getValue(StringDecoder.decode(new byte[] {})));
		hashSize = NumberConvert.parseLong(
			rec.getValue(StringDecoder.decode(new byte[] {})));
		try
		{
			String str1 = rec.getValue(StringDecoder.decode(new byte[] {}));
			if (StringDecoder.decode(new byte[] {})
				.equals(StringUtil.trim(str1)))
			{
				encryptionType = 0;
			}
			String str2 = rec.getValue(StringDecoder.decode(new byte[] {}));
			// The comparison ignores case, and any other value gives mode 4.
			cipherMode = (StringUtil.equalsIgnoreCase(str2,
				StringDecoder.decode(new byte[] {})))
				? 1 : 4;
			String str3 = rec.getValue(StringDecoder.decode(new byte[] {}));
			hashAlgorithm = TimeUnitCodes.codeOf(StringUtil.trim(str3));
		}
		catch (ArgumentException e)
		{
			throw new TasksException(StringDecoder.decode(new byte[] {}), e);
		}
		// The check passes only for hash codes 0 and 3.
		Check.isTrue((hashAlgorithm == 0) || (hashAlgorithm == 3),
			StringDecoder.decode(new byte[] {}));

		String s = rec.getValue(StringDecoder.decode(new byte[] {}));
		salt = Base64Util.decode(s);
		// The mask keeps the low 32 bits of verifierSize for the comparison with the decoded salt
		// length, so with a verifierSize of 16 the salt must decode to 16 bytes.
		Check.isTrue(salt.length == (verifierSize & 0xFFFFFFFFL),
			StringDecoder.decode(new byte[] {}));
	}
}
