/*
 * One decode routine serves both calls. With a null target it only counts, and otherwise it writes
 * as it counts, so getCharCount gives exactly the size getChars fills. Bytes are read in pairs. A
 * valid surrogate pair takes four bytes and gives two chars; the fallback text can be any length,
 * so the char count can differ from half the byte count.
 */
package com.aspose.tasks.private_.decoders;

import com.aspose.tasks.private_.ms.System.Text.DecoderFallback;

/**
 * Reads UTF-16 code units, two bytes each, in the byte order chosen. A surrogate that is not part of a
 * pair, and an odd byte at the end, go to the fallback, whose replacement text takes their place.
 */
public class Utf16DecodingEngine {
	private final boolean bigEndian;
	private final DecoderFallback fallback;

	public Utf16DecodingEngine(boolean bigEndian, DecoderFallback fallback) {
		this.bigEndian = bigEndian;
		this.fallback = fallback;
	}

	public int getCharCount(byte[] bytes, int index, int count) {
		return decode(bytes, index, count, null, 0);
	}

	public int getChars(byte[] bytes, int index, int count, char[] chars, int charIndex) {
		return decode(bytes, index, count, chars, charIndex);
	}

	private char unitAt(byte[] bytes, int i) {
		// The & 0xff stops sign extension of negative bytes. For bytes 0x00 0x41, big-endian gives
		// 0x0041 ('A'), while little-endian gives 0x4100.
		return bigEndian ? (char) (((bytes[i] & 0xff) << 8) | (bytes[i + 1] & 0xff))
				: (char) (((bytes[i + 1] & 0xff) << 8) | (bytes[i] & 0xff));
	}

	// writes into chars when it is not null; gives the number of characters either way
	private int decode(byte[] bytes, int index, int count, char[] chars, int charIndex) {
		int end = index + count;
		int n = 0;
		int i = index;
		// Loops while at least two bytes remain; a single trailing byte is left for the check
		// after the loop.
		while (i + 1 < end) {
			char c = unitAt(bytes, i);
			// A pair needs four bytes, from i to i + 3. For example, big-endian D8 3D DE 00 gives
			// two chars and advances i by 4; a high surrogate without a following low one goes to
			// the fallback.
			if (Character.isHighSurrogate(c) && i + 3 < end && Character.isLowSurrogate(unitAt(bytes, i + 2))) {
				n = put(chars, charIndex, n, c);
				n = put(chars, charIndex, n, unitAt(bytes, i + 2));
				i += 4;
			} else if (Character.isSurrogate(c)) {
				n = putFallback(bytes, i, 2, chars, charIndex, n);
				i += 2;
			} else {
				n = put(chars, charIndex, n, c);
				i += 2;
			}
		}
		// With count 3, one char is decoded from the first two bytes and the last byte goes to the
		// fallback alone.
		if (i < end)
			n = putFallback(bytes, i, 1, chars, charIndex, n);
		return n;
	}

	private static int put(char[] chars, int charIndex, int n, char c) {
		if (chars != null)
			chars[charIndex + n] = c;
		return n + 1;
	}

	private int putFallback(byte[] bytes, int index, int length, char[] chars, int charIndex, int n) {
		byte[] unknown = new byte[length];
		System.arraycopy(bytes, index, unknown, 0, length);
		// The fallback gets the absolute array index of the bad bytes. Without a fallback, one
		// U+FFFD is used for each bad unit or trailing byte.
		String replacement = fallback != null ? fallback.fallback(unknown, index) : "\ufffd";
		for (int k = 0; k < replacement.length(); k++)
			n = put(chars, charIndex, n, replacement.charAt(k));
		return n;
	}
}
