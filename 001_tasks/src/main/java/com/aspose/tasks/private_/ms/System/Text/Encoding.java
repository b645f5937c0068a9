/*
 * Converts between Java strings or char arrays and bytes through the java.nio Charset each
 * instance holds. Shared instances stand for UTF-8, little-endian UTF-16 and US-ASCII, and
 * fromCharset and getEncoding hand those back for their charsets, while other charsets get a new
 * instance on each call; equality goes by charset alone. Every conversion makes a fresh encoder or
 * decoder set to replace bad input, so no call keeps coder state for the next. The Encoder and
 * Decoder it hands out only forward to the same methods, so they keep no state either.
 */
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
	/**
	 * The same objects are returned by getUTF8, getUnicode, getASCII, fromCharset and getEncoding
	 * for these three charsets.
	 */
	private static final Encoding UTF8 = new Encoding(StandardCharsets.UTF_8);
	private static final Encoding UNICODE = new Encoding(StandardCharsets.UTF_16LE);
	private static final Encoding ASCII = new Encoding(StandardCharsets.US_ASCII);

	/**
	 * Fixed at construction; equals and hashCode look at nothing else.
	 */
	private final Charset charset;
	// names and code page that an encoding of its own (a subclass) gives itself
	protected String bodyName;
	protected String encodingName;
	protected String headerName;
	protected String webName;
	protected boolean isBrowserSave;
	/**
	 * Stays 0 unless the protected code-page constructor sets it.
	 */
	protected int windowsCodePage;
	private EncoderFallback encoderFallback;
	private DecoderFallback decoderFallback = new DecoderReplacementFallback("\ufffd");

	private Encoding(Charset charset) {
		this.charset = charset;
	}

	/** An encoding of its own for a Windows code page; the methods it does not override work on that code page's charset. */
	protected Encoding(int codePage) {
		// getEncoding throws ArgumentException when no charset serves the code page, so no
		// subclass instance is made without one; code page 0 takes the platform default.
		this(getEncoding(codePage).charset);
		this.windowsCodePage = codePage;
	}

	/** Sets the fallbacks for characters that can't be encoded and bytes that can't be decoded; null keeps the one set. */
	protected void setFallbacks(EncoderFallback encoderFallback, DecoderFallback decoderFallback) {
		// The null checks let a caller change one fallback and keep the other.
		if (encoderFallback != null)
			this.encoderFallback = encoderFallback;
		if (decoderFallback != null)
			this.decoderFallback = decoderFallback;
	}

	/** The fallback for characters that can't be encoded; null where the charset's replacement is used. */
	public EncoderFallback getEncoderFallback() {
		return encoderFallback;
	}

	/** The fallback for bytes that can't be decoded (by default they become U+FFFD). */
	public DecoderFallback getDecoderFallback() {
		return decoderFallback;
	}

	/** The message of an argument error, by its resource name. */
	protected static String getResourceString(String name) {
		switch (name) {
			case "ArgRange_Array":
				return com.aspose.tasks.StringDecoder.decode(new byte[] {});
			case "Arg_InsufficientSpace":
				return com.aspose.tasks.StringDecoder.decode(new byte[] {});
			default:
				// Names not listed come back as they stand.
				return name;
		}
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
		// Goes through fromCharset, so a default of UTF-8, UTF-16LE or US-ASCII yields the shared
		// instance rather than a new one.
		return fromCharset(Charset.defaultCharset());
	}

	/** The encoding of a Windows code page number. */
	public static Encoding getEncoding(int codePage) {
		// The listed code pages map straight to standard charsets. Code page 1201 makes a new
		// big-endian UTF-16 instance on every call, which still equals any other such instance by
		// charset.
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
		// The first name the runtime supports wins; for 1252 the name "windows-1252" is tried
		// first, then "cp1252", "x-IBM1252" and "x-windows-1252".
		for (String name : new String[] { "windows-" + codePage, "cp" + codePage, "x-IBM" + codePage, "x-windows-" + codePage }) {
			if (Charset.isSupported(name))
				return new Encoding(Charset.forName(name));
		}
		throw new com.aspose.tasks.exceptions.ArgumentException("No encoding for the code page " + codePage + ".");
	}

	/** The encoding of a charset name such as "utf-8" or "windows-1252". */
	public static Encoding getEncoding(String name) {
		// Charset.forName throws for an unknown or illegal name rather than returning null.
		return fromCharset(Charset.forName(name));
	}

	public static Encoding fromCharset(Charset charset) {
		// Null in gives null out, so a missing charset reaches the caller as a null encoding.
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
		// Decodes with source and then encodes with destination. Bytes that source can't decode
		// arrive as U+FFFD, and characters that destination can't encode come out as its
		// replacement bytes.
		return destination.getBytes(source.getString(bytes));
	}

	/** The IANA name of the charset. */
	public String getWebName() {
		// A webName set by a subclass takes precedence over the charset's name.
		if (webName != null)
			return webName;
		// Locale.ROOT keeps the lower-casing free of locale rules such as the Turkish dotless i;
		// for example, "UTF-8" gives "utf-8".
		return charset.name().toLowerCase(java.util.Locale.ROOT);
	}

	/** Every character takes one byte. */
	public boolean isSingleByte() {
		// Goes by the encoder's own estimate. ISO-8859-1 and US-ASCII report 1.0 and count as
		// single-byte, while UTF-8 reports 3.0 and does not.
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
		// wrap(CharSequence, start, end) takes an end index, unlike the char[] overload further
		// down, which takes a length; hence charIndex + charCount here.
		byte[] encoded = encode(CharBuffer.wrap(s, charIndex, charIndex + charCount));
		// System.arraycopy throws IndexOutOfBoundsException, writing nothing, when bytes has no
		// room for the result at byteIndex.
		System.arraycopy(encoded, 0, bytes, byteIndex, encoded.length);
		return encoded.length;
	}

	public int getByteCount(char[] chars, int index, int count) {
		return encode(CharBuffer.wrap(chars, index, count)).length;
	}

	/** The most bytes that charCount characters can take, one character more allowed for a pending surrogate. */
	public int getMaxByteCount(int charCount) {
		// The long sum keeps charCount + 1 from overflowing, and a double above Integer.MAX_VALUE
		// casts to Integer.MAX_VALUE. With UTF-8, whose encoder reports 3 bytes per char, 10
		// characters give ceil(11 × 3) = 33.
		return (int) Math.ceil((charCount + 1L) * (double) charset.newEncoder().maxBytesPerChar());
	}

	/** Writes the bytes of chars[charIndex, charIndex + charCount) into bytes at byteIndex; gives their number. */
	public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
		// Same copy rule as the String overload: the call throws if bytes has no room from
		// byteIndex.
		byte[] encoded = encode(CharBuffer.wrap(chars, charIndex, charCount));
		System.arraycopy(encoded, 0, bytes, byteIndex, encoded.length);
		return encoded.length;
	}

	public int getCharCount(byte[] bytes, int index, int count) {
		// Counts by decoding in full; remaining() on the flipped result is the number of chars
		// decoded.
		return decode(ByteBuffer.wrap(bytes, index, count)).remaining();
	}

	/** The most characters that byteCount bytes can give, one more allowed for a pending byte. */
	public int getMaxCharCount(int byteCount) {
		// With UTF-8, whose decoder reports 1 char per byte, 10 bytes give ceil(11 × 1) = 11.
		return (int) Math.ceil((byteCount + 1L) * (double) charset.newDecoder().maxCharsPerByte());
	}

	/** Writes the characters of bytes[byteIndex, byteIndex + byteCount) into chars at charIndex; gives their number. */
	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
		CharBuffer decoded = decode(ByteBuffer.wrap(bytes, byteIndex, byteCount));
		int count = decoded.remaining();
		// get throws IndexOutOfBoundsException when chars has no room for count chars from
		// charIndex.
		decoded.get(chars, charIndex, count);
		return count;
	}

	/** The byte-order mark written before text in this encoding: none here. */
	public byte[] getPreamble() {
		return new byte[0];
	}

	/** An encoder that writes characters with this encoding. */
	public Encoder getEncoder() {
		// Each call stands alone and flush is ignored. A surrogate pair split across two calls is
		// malformed in each call and comes out as replacement bytes.
		return new Encoder() {
			@Override
			public int getByteCount(char[] chars, int index, int count, boolean flush) {
				return Encoding.this.getByteCount(chars, index, count);
			}

			@Override
			public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
				return Encoding.this.getBytes(chars, charIndex, charCount, bytes, byteIndex);
			}
		};
	}

	/** A decoder that reads characters with this encoding. */
	public Decoder getDecoder() {
		// Likewise, a multi-byte sequence split across two calls is incomplete at the end of each
		// call and decodes to U+FFFD.
		return new Decoder() {
			@Override
			public int getCharCount(byte[] bytes, int index, int count) {
				return Encoding.this.getCharCount(bytes, index, count);
			}

			@Override
			public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
				return Encoding.this.getChars(bytes, byteIndex, byteCount, chars, charIndex);
			}
		};
	}

	public String getString(byte[] bytes) {
		// A null array throws NullPointerException here through bytes.length.
		return getString(bytes, 0, bytes.length);
	}

	public String getString(byte[] bytes, int index, int count) {
		return decode(ByteBuffer.wrap(bytes, index, count)).toString();
	}

	public char[] getChars(byte[] bytes) {
		CharBuffer chars = decode(ByteBuffer.wrap(bytes));
		// The decoded buffer's backing array can be longer than its content, so only the span from
		// position to limit is copied.
		return Arrays.copyOfRange(chars.array(), chars.arrayOffset() + chars.position(), chars.arrayOffset() + chars.limit());
	}

	private byte[] encode(CharBuffer chars) {
		// With REPLACE for both kinds of error, lone surrogates and unmappable characters come out
		// as the charset's replacement bytes instead of throwing.
		CharsetEncoder encoder = charset.newEncoder().onMalformedInput(CodingErrorAction.REPLACE)
				.onUnmappableCharacter(CodingErrorAction.REPLACE);
		try {
			ByteBuffer buffer = encoder.encode(chars);
			// The encoder sizes its output array by estimate, so only the span from position to
			// limit is the result.
			return Arrays.copyOfRange(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.arrayOffset() + buffer.limit());
		} catch (java.nio.charset.CharacterCodingException e) {
			// CharacterCodingException is checked and must be caught; rethrowing it unchecked
			// spares callers a throws clause.
			throw new IllegalArgumentException(e);
		}
	}

	private CharBuffer decode(ByteBuffer bytes) {
		// Malformed or unmappable bytes decode to the decoder's replacement, which is U+FFFD for
		// the standard charsets.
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
		// Only the charset is compared, so two windows-1252 instances from separate getEncoding
		// calls are equal, whatever names or code page a subclass has set.
		return obj instanceof Encoding && ((Encoding) obj).charset.equals(charset);
	}

	@Override
	public int hashCode() {
		// Hashes the same charset that equals compares, so equal encodings share a hash.
		return charset.hashCode();
	}
}
