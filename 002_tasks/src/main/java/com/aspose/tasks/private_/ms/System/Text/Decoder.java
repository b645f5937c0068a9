/*
 * Abstract byte-to-character converter: getCharCount tells how many characters a byte range
 * yields, so callers can size the array that getChars fills from charIndex.
 */
package com.aspose.tasks.private_.ms.System.Text;

/**
 * Turns the bytes of an encoding into characters.
 */
public abstract class Decoder {
	public abstract int getCharCount(byte[] bytes, int index, int count);

	public abstract int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex);
}
