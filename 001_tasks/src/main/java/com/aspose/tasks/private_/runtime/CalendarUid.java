/*
 * Stores a GUID as a 32-bit field, two 16-bit fields and 8 bytes. It converts between those
 * fields, a 16-byte array whose first three fields are little-endian, the N/D/B/P text forms and
 * java.util.UUID. compareTo treats every field as unsigned.
 */
package com.aspose.tasks.private_.runtime;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;

/**
 * A 128-bit globally unique identifier, in the byte order and text forms of a .NET Guid. A value type: copy()
 * gives an independent copy, copyTo() overwrites another instance.
 */
public final class CalendarUid implements Comparable<CalendarUid> {
	private static final SecureRandom RANDOM = new SecureRandom();

	public static final CalendarUid EMPTY = new CalendarUid();

	// a: first 4 bytes, b and c: next 2 each (little-endian in the byte form), d: last 8 bytes
	private int a;
	private short b;
	private short c;
	private byte[] d = new byte[8];

	public CalendarUid() {
	}

	/** From the 16-byte form, the first three fields little-endian. */
	public CalendarUid(byte[] bytes) {
		if (bytes == null || bytes.length != 16)
			throw new IllegalArgumentException("Byte array for GUID must be exactly 16 bytes long.");
		// Little-endian, so bytes 01 02 03 04 give a = 0x04030201.
		a = (bytes[0] & 0xFF) | (bytes[1] & 0xFF) << 8 | (bytes[2] & 0xFF) << 16 | (bytes[3] & 0xFF) << 24;
		b = (short) ((bytes[4] & 0xFF) | (bytes[5] & 0xFF) << 8);
		c = (short) ((bytes[6] & 0xFF) | (bytes[7] & 0xFF) << 8);
		System.arraycopy(bytes, 8, d, 0, 8);
	}

	/** From the fields: a 32-bit, two 16-bit and eight 8-bit parts. */
	public CalendarUid(long a, int b, int c, short d, short e, short f, short g, short h, short i, short j, short k) {
		this.a = (int) a;
		this.b = (short) b;
		this.c = (short) c;
		this.d = new byte[] { (byte) d, (byte) e, (byte) f, (byte) g, (byte) h, (byte) i, (byte) j, (byte) k };
	}

	/** From one of the text forms: 32 hex digits, optionally with hyphens and enclosing braces or parentheses. */
	public CalendarUid(String text) {
		if (text == null)
			throw new IllegalArgumentException("g");
		String s = text.trim();
		// Only a matching pair of braces or parentheses is removed; a lone brace stays and fails
		// the length check.
		if (s.length() > 1 && (s.charAt(0) == '{' && s.charAt(s.length() - 1) == '}' || s.charAt(0) == '(' && s.charAt(s.length() - 1) == ')'))
			s = s.substring(1, s.length() - 1);
		if (s.length() == 36) {
			if (s.charAt(8) != '-' || s.charAt(13) != '-' || s.charAt(18) != '-' || s.charAt(23) != '-')
				throw new IllegalArgumentException("Guid should contain 32 digits with 4 dashes (xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx).");
			// Once the four hyphens are checked and removed, the D form is handled like the
			// 32-digit N form.
			s = s.replace("-", "");
		}
		if (s.length() != 32)
			throw new IllegalArgumentException("Guid should contain 32 digits with 4 dashes (xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx).");
		try {
			// Uses Long.parseLong because eight hex digits such as ffffffff exceed int's range;
			// the cast keeps the 32 bits.
			a = (int) Long.parseLong(s.substring(0, 8), 16);
			// Likewise, ffff parses to 65535 and is cast to the short -1.
			b = (short) Integer.parseInt(s.substring(8, 12), 16);
			c = (short) Integer.parseInt(s.substring(12, 16), 16);
			for (int i = 0; i < 8; i++)
				d[i] = (byte) Integer.parseInt(s.substring(16 + i * 2, 18 + i * 2), 16);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Guid string should only contain hexadecimal characters.", e);
		}
	}

	/** A new random (version 4) identifier. */
	public static CalendarUid newGuid() {
		byte[] bytes = new byte[16];
		RANDOM.nextBytes(bytes);
		// bytes[7] is the high byte of c in the little-endian array, so the version nibble 4
		// becomes the first digit of the third text group.
		bytes[7] = (byte) (bytes[7] & 0x0F | 0x40);
		// Sets the top two bits of byte 8 to binary 10, the variant bits of a random identifier.
		bytes[8] = (byte) (bytes[8] & 0x3F | 0x80);
		return new CalendarUid(bytes);
	}

	public static CalendarUid fromUuid(UUID value) {
		// Goes through text, which UUID and this class write alike, so the digits agree even
		// though this byte form reverses the first three fields.
		return new CalendarUid(value.toString());
	}

	public static UUID toUuid(CalendarUid value) {
		return UUID.fromString(value.toString("D"));
	}

	public byte[] toByteArray() {
		byte[] bytes = new byte[16];
		bytes[0] = (byte) a;
		bytes[1] = (byte) (a >> 8);
		bytes[2] = (byte) (a >> 16);
		bytes[3] = (byte) (a >> 24);
		bytes[4] = (byte) b;
		bytes[5] = (byte) (b >> 8);
		bytes[6] = (byte) c;
		bytes[7] = (byte) (c >> 8);
		System.arraycopy(d, 0, bytes, 8, 8);
		return bytes;
	}

	public static boolean areEqual(CalendarUid left, CalendarUid right) {
		return left.equals(right);
	}

	public static boolean notEqual(CalendarUid left, CalendarUid right) {
		return !left.equals(right);
	}

	public CalendarUid copy() {
		return new CalendarUid(toByteArray());
	}

	public void copyTo(CalendarUid target) {
		target.a = a;
		target.b = b;
		target.c = c;
		// Cloned so the two instances never share the d array.
		target.d = d.clone();
	}

	@Override
	public int compareTo(CalendarUid other) {
		if (a != other.a)
			return Integer.compareUnsigned(a, other.a);
		if (b != other.b)
			return Integer.compare(b & 0xFFFF, other.b & 0xFFFF);
		if (c != other.c)
			return Integer.compare(c & 0xFFFF, other.c & 0xFFFF);
		for (int i = 0; i < 8; i++)
			if (d[i] != other.d[i])
				return Integer.compare(d[i] & 0xFF, other.d[i] & 0xFF);
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof CalendarUid))
			return false;
		CalendarUid other = (CalendarUid) obj;
		return a == other.a && b == other.b && c == other.c && java.util.Arrays.equals(d, other.d);
	}

	@Override
	public int hashCode() {
		return a ^ ((b << 16) | (c & 0xFFFF)) ^ java.util.Arrays.hashCode(d);
	}

	/** The "D" form: xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx, lower case. */
	@Override
	public String toString() {
		return toString("D");
	}

	/** Formats as "N" (32 digits), "D" (hyphens), "B" (braces) or "P" (parentheses). */
	public String toString(String format) {
		StringBuilder sb = new StringBuilder(38);
		sb.append(String.format(Locale.ROOT, "%08x", a));
		// Null or empty means D, and the letters match in either case.
		String f = format == null || format.isEmpty() ? "D" : format.toUpperCase(Locale.ROOT);
		boolean hyphens = !f.equals("N");
		if (hyphens)
			sb.append('-');
		sb.append(String.format(Locale.ROOT, "%04x", b & 0xFFFF));
		if (hyphens)
			sb.append('-');
		sb.append(String.format(Locale.ROOT, "%04x", c & 0xFFFF));
		if (hyphens)
			sb.append('-');
		for (int i = 0; i < 8; i++) {
			// The fourth group is the first two bytes of d, and the fifth group is the other six.
			if (i == 2 && hyphens)
				sb.append('-');
			sb.append(String.format(Locale.ROOT, "%02x", d[i] & 0xFF));
		}
		switch (f) {
		case "N":
		case "D":
			return sb.toString();
		case "B":
			return "{" + sb + "}";
		case "P":
			return "(" + sb + ")";
		default:
			throw new IllegalArgumentException("Format string can be only \"D\", \"d\", \"N\", \"n\", \"P\", \"p\", \"B\" or \"b\".");
		}
	}
}
