/*
 * Implements Encoding for a code page with one byte per character. All counting reduces to the
 * input length, and all conversion is a loop over encodeChar or decodeByte, which subclasses
 * supply. The string and whole-array overloads allocate an array of exactly the needed size and
 * hand the work to the ranged getBytes and getChars.
 */
package com.aspose.tasks.private_.ms.System.Text;

import com.aspose.tasks.private_.runtime.StringUtil;

/**
 * An encoding that writes each character as one byte: the subclass maps a character to its byte and back.
 */
public abstract class SingleByteEncoding extends Encoding {
	protected SingleByteEncoding(int codePage) {
		super(codePage);
	}

	protected abstract byte encodeChar(char ch);

	protected abstract char decodeByte(byte b);

	@Override
	public boolean isSingleByte() {
		return true;
	}

	@Override
	public int getByteCount(String s) {
		return s.length();
	}

	@Override
	public int getByteCount(char[] chars, int index, int count) {
		return count;
	}

	@Override
	public int getMaxByteCount(int charCount) {
		// This is one more than the character count: 10 characters give 11, while getBytes writes
		// exactly 10.
		return charCount + 1;
	}

	@Override
	public byte[] getBytes(String s) {
		return getBytes(StringUtil.toCharArray(s));
	}

	@Override
	public byte[] getBytes(char[] chars) {
		byte[] bytes = new byte[chars.length];
		getBytes(chars, 0, chars.length, bytes, 0);
		return bytes;
	}

	@Override
	public int getBytes(String s, int charIndex, int charCount, byte[] bytes, int byteIndex) {
		return getBytes(StringUtil.toCharArray(s), charIndex, charCount, bytes, byteIndex);
	}

	@Override
	public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
		// The byte array must have charCount free places from byteIndex on. Otherwise the loop
		// throws ArrayIndexOutOfBoundsException part way through, after earlier bytes have already
		// been written.
		for (int i = 0; i < charCount; i++)
			bytes[byteIndex + i] = encodeChar(chars[charIndex + i]);
		return charCount;
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count) {
		return count;
	}

	@Override
	public int getMaxCharCount(int byteCount) {
		return byteCount;
	}

	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
		// Every byte yields exactly one character, so byteCount characters are written from
		// charIndex on.
		for (int i = 0; i < byteCount; i++)
			chars[charIndex + i] = decodeByte(bytes[byteIndex + i]);
		return byteCount;
	}

	@Override
	public char[] getChars(byte[] bytes) {
		char[] chars = new char[bytes.length];
		getChars(bytes, 0, bytes.length, chars, 0);
		return chars;
	}

	@Override
	public String getString(byte[] bytes, int index, int count) {
		char[] chars = new char[count];
		getChars(bytes, index, count, chars, 0);
		return StringUtil.fromChars(chars);
	}
}
