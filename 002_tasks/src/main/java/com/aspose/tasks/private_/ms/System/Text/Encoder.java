/*
 * Abstract character-to-byte converter: getByteCount sizes the buffer that getBytes then fills,
 * and both take a flush flag.
 */
package com.aspose.tasks.private_.ms.System.Text;

/**
 * Turns characters into the bytes of an encoding.
 */
public abstract class Encoder {
	public abstract int getByteCount(char[] chars, int index, int count, boolean flush);

	public abstract int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush);
}
