package com.aspose.tasks.private_.ms.System.Text;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A text encoding in the form of System.Text.Encoding, over a java.nio charset: characters the charset
 * cannot encode become its replacement ('?' in most), bytes it cannot decode become U+FFFD. Windows code pages are looked up as
 * "windows-NNNN", "cpNNNN" or "x-IBMNNN" charsets.
 */
public class Encoding {
	private static final Encoding UTF8 = new Encoding(StandardCharsets.UTF_8);
	private static final Encoding UNICODE = new Encoding(StandardCharsets.UTF_16LE);
	private static final Encoding ASCII = new Encoding(StandardCharsets.US_ASCII);

	private final Charset charset;
	private Encoding(Charset charset) {
		this.charset = charset;
	}

	public static Encoding getUTF8() {
		return UTF8;
	}

	/** UTF-16, little-endian. */
	public static Encoding getUnicode() {
		return UNICODE;
	}

	public static Encoding getASCII() {
		return ASCII;
	}

	/** The default charset of the platform. */
	public static Encoding getDefault() {
		return fromCharset(Charset.defaultCharset());
	}

	/** The encoding of a Windows code page number. */
	public static Encoding getEncoding(int codePage) {
		switch (codePage) {
			case 0:
				return getDefault();
			case 1200:
				return UNICODE;
			case 1201:
				return new Encoding(StandardCharsets.UTF_16BE);
			case 20127:
				return ASCII;
			case 28591:
				return new Encoding(StandardCharsets.ISO_8859_1);
			case 65001:
				return UTF8;
			default:
				break;
		}
		for (String name : new String[] { "windows-" + codePage, "cp" + codePage, "x-IBM" + codePage, "x-windows-" + codePage }) {
			if (Charset.isSupported(name))
				return new Encoding(Charset.forName(name));
		}
		throw new com.aspose.tasks.exceptions.ArgumentException("No encoding for the code page " + codePage + ".");
	}

	/** The encoding of a charset name such as "utf-8" or "windows-1252". */
	public static Encoding getEncoding(String name) {
		return fromCharset(Charset.forName(name));
	}

	public static Encoding fromCharset(Charset charset) {
		if (charset == null)
			return null;
		if (charset.equals(StandardCharsets.UTF_8))
			return UTF8;
		if (charset.equals(StandardCharsets.UTF_16LE))
			return UNICODE;
		if (charset.equals(StandardCharsets.US_ASCII))
			return ASCII;
		return new Encoding(charset);
	}

	public static Charset toCharset(Encoding encoding) {
		return encoding == null ? null : encoding.charset;
	}

	/** The bytes of one encoding written in another. */
	public static byte[] convert(Encoding source, Encoding destination, byte[] bytes) {
		return destination.getBytes(source.getString(bytes));
	}

	/** The IANA name of the charset. */
	public String getWebName() {
		return charset.name().toLowerCase(java.util.Locale.ROOT);
	}

	/** Every character takes one byte. */
	public boolean isSingleByte() {
		return charset.newEncoder().maxBytesPerChar() <= 1.0f;
	}

	public int getByteCount(String s) {
		return getBytes(s).length;
	}

	public byte[] getBytes(String s) {
		return encode(CharBuffer.wrap(s));
	}

	public byte[] getBytes(char[] chars) {
		return encode(CharBuffer.wrap(chars));
	}

	/** Writes the bytes of s[charIndex, charIndex + charCount) into bytes at byteIndex; gives their number. */
	public int getBytes(String s, int charIndex, int charCount, byte[] bytes, int byteIndex) {
		byte[] encoded = encode(CharBuffer.wrap(s, charIndex, charIndex + charCount));
		System.arraycopy(encoded, 0, bytes, byteIndex, encoded.length);
		return encoded.length;
	}

	public String getString(byte[] bytes) {
		return getString(bytes, 0, bytes.length);
	}

	public String getString(byte[] bytes, int index, int count) {
		return decode(ByteBuffer.wrap(bytes, index, count)).toString();
	}

	public char[] getChars(byte[] bytes) {
		CharBuffer chars = decode(ByteBuffer.wrap(bytes));
		return Arrays.copyOfRange(chars.array(), chars.arrayOffset() + chars.position(), chars.arrayOffset() + chars.limit());
	}

	private byte[] encode(CharBuffer chars) {
		CharsetEncoder encoder = charset.newEncoder().onMalformedInput(CodingErrorAction.REPLACE)
				.onUnmappableCharacter(CodingErrorAction.REPLACE);
		try {
			ByteBuffer buffer = encoder.encode(chars);
			return Arrays.copyOfRange(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.arrayOffset() + buffer.limit());
		} catch (java.nio.charset.CharacterCodingException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private CharBuffer decode(ByteBuffer bytes) {
		CharsetDecoder decoder = charset.newDecoder().onMalformedInput(CodingErrorAction.REPLACE)
				.onUnmappableCharacter(CodingErrorAction.REPLACE);
		try {
			return decoder.decode(bytes);
		} catch (java.nio.charset.CharacterCodingException e) {
			throw new IllegalArgumentException(e);
		}
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Encoding && ((Encoding) obj).charset.equals(charset);
	}

	@Override
	public int hashCode() {
		return charset.hashCode();
	}
}
