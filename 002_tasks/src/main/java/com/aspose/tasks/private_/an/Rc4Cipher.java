package com.aspose.tasks.private_.an;

/**
 * The same operation encrypts and decrypts, because output is the input XORed with the keystream.
 */
public class Rc4Cipher {
	/**
	 * Permutation of all 256 byte values plus the two indexes hold the whole internal state
	 */
	private final byte[] sbox = new byte[256];
	private int		   indexI;
	private int		   indexJ;

	/// <summary>
	/// Encrypts or decrypts data in place
	/// </summary>
	public void crypt(byte[] buf) {
		this.crypt(buf, 0, buf.length, buf, 0);
	}

	/// <summary>
	/// Encrypts or decrypts data
	/// </summary>
	public void crypt(byte[] buf, byte[] dst) {
		this.crypt(buf, 0, buf.length, dst, 0);
	}

	/// <summary>
	/// Encrypts or decrypts data in place
	/// </summary>
	public void crypt(byte[] buf, int ofs, int count) {
		this.crypt(buf, ofs, count, buf, ofs);
	}

	/// <summary>
	/// Encrypts or decrypts data
	/// </summary>
	public void crypt(byte[] src, int ofs, int count, byte[] dst, int dstOfs) {
		int end = ofs + count;
		for (int i = ofs; i < end; i++) {
			indexI = (indexI + 1) & 0xFF;
			indexJ = ((sbox[indexI] & 0xFF) + indexJ) & 0xFF;

			byte tmp = sbox[indexI];
			sbox[indexI] = sbox[indexJ];
			sbox[indexJ] = tmp;

			dst[i - ofs + dstOfs] = (byte) ((src[i] & 0xff)
				^ (sbox[((sbox[indexI] & 0xFF) + (sbox[indexJ] & 0xFF)) & 0xFF] & 0xFF));
		}
	}

	/// <summary>
	/// Initializes internal state from the key bytes
	/// </summary>
	public void setKey(byte[] key) {
		setKey(key, 0, key.length);
	}

	/// <summary>
	/// Initializes internal state from the key bytes
	/// </summary>
	public void setKey(byte[] key, int ofs, int len) {
		int  j = 0;
		int  k = 0;
		int  kLen = len;
		byte tmp;
		for (int i = 0; i < 256; i++) {
			sbox[i] = (byte) i;
		}
		// Resetting the indexes restarts the keystream from its beginning for this key.
		indexI = indexJ = 0;

		for (int i = 0; i < 256; i++) {
			j = ((key[k + ofs] & 0xFF) + (sbox[i] & 0xFF) + j) & 0xFF;
			tmp = sbox[i];
			sbox[i] = sbox[j];
			sbox[j] = tmp;
			k = (k + 1) % kLen;
		}
	}
}
