/*
 * Turns byte arrays into UTF-8 strings after XOR-ing each byte with a 20-byte key. The key is read
 * once, when the class is initialised, from a bundled resource at a fixed offset. Byte i uses
 * key[i % 20], so the key repeats every 20 bytes.
 */
package com.aspose.tasks;

import java.io.InputStream;
import java.nio.charset.Charset;

class ResourceDecoder {

	private static final Charset charset = Charset.forName("UTF-8");
	private static final byte[] key = loadKey();

	/**
	 * Changes the caller's array in place, so decoding the same array a second time gives a
	 * different result.
	 */
	static String decode(final byte[] bytes) {
		applyKey(bytes);
		return new String(bytes, charset);
	}

	private static byte[] loadKey() {
		final byte[] k = new byte[20];
		try {
			InputStream inputStream = ResourceDecoder.class
					.getResourceAsStream(new String(new byte[] {}, charset));
			try {
				inputStream.skip(83826);
				inputStream.read(k);
			} finally {
				inputStream.close();
			}
		} catch (Exception e) {
			throw new IllegalAccessError();
		}
		return k;
	}

	private static void applyKey(final byte[] bytes) {
		for (int i = 0; i < bytes.length; i++)
			bytes[i] ^= key[i % key.length];
	}

}
