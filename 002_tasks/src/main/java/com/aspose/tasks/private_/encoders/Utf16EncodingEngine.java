package com.aspose.tasks.private_.encoders;

import com.aspose.tasks.private_.ms.System.Text.EncoderFallback;

/**
 * Writes characters as UTF-16 code units, two bytes each, in the byte order chosen. A surrogate that is
 * not part of a pair is written as the first character of the fallback's replacement where there is a
 * fallback, else as it is.
 */
public class Utf16EncodingEngine {
	private final boolean bigEndian;
	private final EncoderFallback fallback;

	public Utf16EncodingEngine(boolean bigEndian, EncoderFallback fallback) {
		this.bigEndian = bigEndian;
		this.fallback = fallback;
	}

	/**
	 * Always two bytes per char, even for surrogates, so 3 chars need 6 bytes; this matches
	 * getBytes because a lone surrogate is replaced by a single char.
	 */
	public int getByteCount(char[] chars, int charIndex, int charCount) {
		return charCount * 2;
	}

	/**
	 * The bytes array needs charCount * 2 free places from byteIndex, and the result is that
	 * number of bytes written.
	 */
	public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
		int end = charIndex + charCount;
		int pos = byteIndex;
		for (int i = charIndex; i < end; i++) {
			char c = chars[i];
			if (fallback != null && isLoneSurrogate(chars, i, end)) {
				String replacement = fallback.fallback(c, i);
				// Only the replacement's first char is used; a null or empty replacement leaves
				// the surrogate as it is.
				if (replacement != null && replacement.length() > 0)
					c = replacement.charAt(0);
			}
			// For 'A' (0x0041), big-endian writes 0x00 then 0x41, and little-endian writes 0x41
			// then 0x00.
			if (bigEndian) {
				bytes[pos] = (byte) (c >> 8);
				bytes[pos + 1] = (byte) c;
			} else {
				bytes[pos] = (byte) c;
				bytes[pos + 1] = (byte) (c >> 8);
			}
			pos += 2;
		}
		return pos - byteIndex;
	}

	private static boolean isLoneSurrogate(char[] chars, int i, int end) {
		char c = chars[i];
		if (Character.isHighSurrogate(c))
			return i + 1 >= end || !Character.isLowSurrogate(chars[i + 1]);
		// A high surrogate needs its low partner inside the range. A low surrogate counts as
		// paired when the char before it in the array is high, even if that char lies before
		// charIndex.
		if (Character.isLowSurrogate(c))
			return i == 0 || !Character.isHighSurrogate(chars[i - 1]);
		return false;
	}
}
