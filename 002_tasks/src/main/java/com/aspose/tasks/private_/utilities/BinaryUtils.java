/*
 * Static helpers for bytes, streams, strings, hex text and a few numbers. The stream helpers work
 * on InputStream2 positions and lengths. padToMultiple builds on roundUpToMultiple, which builds
 * on ceilDivide. readAllBytes rewinds the source and copies it with copyStream into an array sized
 * from the stream length, and noImageBytes feeds it a classpath resource opened through
 * ResourceLoader. Hex formatting sends each byte through toHexChars, which UriUtils also uses for
 * percent-escapes. No method keeps state; the static fields are constant tables.
 */
package com.aspose.tasks.private_.utilities;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public class BinaryUtils
{
	public static final byte[] emptyBytes = new byte[0];
	private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
	private static final char[] commaChars = {','};
	private static final char[] semicolonChars = {';'};

	public static void writeIntLittleEndian(int value, byte[] output, int offset)
	{
		// Writes the low byte first, so 0x12345678 is stored as 78, 56, 34, 12 at offset through
		// offset+3. The caller must leave four bytes of room in output.
		for (int i = 0; i < 4; ++i)
		{
			output[offset + i] = (byte)value;
			value = value >> 8;
		}
	}

	public static boolean isOdd(long value) { return (value & 1) != 0; }

	public static int ceilDivide(long top, int bottom)
	{
		long result = top / bottom;
		// Adds one on any remainder: top 10 and bottom 4 give 2 remainder 2, so the result is 3.
		// The long result is narrowed to int on return.
		if (top % bottom != 0)
			result += 1;
		return (int)result;
	}

	public static int roundUpToMultiple(long value, int factor)
	{
		// For value 10 and factor 4 this gives 3 * 4 = 12, while an exact multiple such as 8 comes
		// back unchanged.
		return ceilDivide(value, factor) * factor;
	}

	public static void padToMultiple(InputStream2 stream, int factor)
	{
		// With position 10 and factor 4, pad is 12. The stream is lengthened to 12 only if it is
		// shorter, and the position always moves to 12.
		int pad = roundUpToMultiple(stream.getPosition(), factor);
		if (stream.getLength() < pad)
			stream.setLength(pad);
		stream.setPosition(pad);
	}

	public static byte[] readPreservingPosition(InputStream2 s, int count)
	{
		long oldPosition = s.getPosition();
		byte[] result = new byte[count];
		s.read(result, 0, result.length);
		// Restoring the position lets callers peek at the next bytes without consuming them.
		s.setPosition(oldPosition);
		return result;
	}

	public static void copyStream(InputStream2 s, InputStream2 d)
	{
		if (s == null)
			throw new ArgumentNullException("srcStream");
		if (d == null)
			throw new ArgumentNullException("dstStream");

		byte[] buffer = new byte[4096];
		int n;
		// Copies in 4096-byte chunks until read returns 0 or less. Neither stream is rewound or
		// closed here.
		while ((n = s.read(buffer, 0, buffer.length)) > 0)
			d.write(buffer, 0, n);
	}

	public static byte[] readAllBytes(InputStream2 s)
	{
		if (s == null)
			throw new ArgumentNullException("srcStream");

		// NOTE: Only for small (with caution) streams (e.g. resources)
		byte[] result = new byte[(int)s.getLength()];
		// Because the MemoryStream wraps result, the copy writes straight into the array that is
		// returned.
		MemoryStream target = new MemoryStream(result);
		try
		{
			// Rewinding makes the whole content land in result, whatever the caller's position
			// was.
			s.setPosition(0);
			copyStream(s, target);
			return result;
		}
		finally
		{
			if (target != null)
				target.close();
		}
	}

	public static InputStream2 loadNoImagePng()
	{
		return ResourceLoader.openResource(BinaryUtils.class,
				"/com/aspose/tasks/private_/foundation/NoImage.png");
	}

	public static byte[] noImageBytes()
	{
		InputStream2 s = loadNoImagePng();
		try
		{
			return readAllBytes(s);
		}
		finally
		{
			if (s != null)
				s.close();
		}
	}

	public static boolean isNotEmpty(String s)
	{
		// Both null and "" give false.
		if (s == null || s.length() <= 0)
			return false;
		return true;
	}

	public static boolean isAscii(String s)
	{
		// Any character above 127 fails the test. An empty string returns true, and a null string
		// throws NullPointerException.
		for (int i = 0; i < s.length(); i++)
			if (s.charAt(i) > 127)
				return false;
		return true;
	}

	public static void requireNonEmpty(String s, String paramName)
	{
		if (!isNotEmpty(s))
			throw new ArgumentException(
					"The argument cannot be null or empty string.", paramName);
	}

	public static int toIntTruncated(double v) { return (int)MathHelper.roundToEven(v); }

	public static boolean contains(String a, String b, boolean ignoreCase)
	{
		if (ignoreCase)
		{
			a = StringUtil.toLower(a);
			b = StringUtil.toLower(b);
		}

		return StringUtil.indexOf(a, b) >= 0;
	}

	public static boolean isHexDigit(char c)
	{
		return
				(c >= '0' && c <= '9') ||
						(c >= 'A' && c <= 'F') ||
						(c >= 'a' && c <= 'f');
	}

	public static String toHexString(byte[] data, int offset, int len, boolean reverse)
	{
		TextBuilder result = new TextBuilder(len * 2);

		int step = reverse ? -1 : 1;
		// In reverse mode offset starts at the last byte and steps back, so {0x01, 0xAB} gives
		// "AB01" instead of "01AB".
		if (reverse)
			offset += len - 1;
		for (int i = 0; i < len; ++i, offset += step)
			result.append(toHexChars(data[offset]));

		return result.toString();
	}

	public static char[] toHexChars(byte b)
	{
		// Masking removes the sign, so byte -1 becomes 255 and gives "FF". The high nibble comes
		// first.
		int i = b & 0xff;
		return new char[]{hexDigits[(i >> 4) & 0xf], hexDigits[i & 0xf]};
	}

	public static String toHexString(byte[] data)
	{
		return toHexString(data, 0, data.length, false);
	}

	public static boolean containsText(String haystack, String needle)
	{
		return StringUtil.contains(haystack, needle);
	}

	public static boolean pointsMatchWithin(Point a, Point b, double diff)
	{
		return MathHelper.abs(a.getX() - b.getX()) <= diff && MathHelper.abs(a.getY() - b.getY()) <= diff
				|| MathHelper.abs(a.getX() - b.getY()) <= diff && MathHelper.abs(a.getY() - b.getX()) <= diff;
	}

	public static boolean[] toBitArray(byte value)
	{
		boolean[] result = new boolean[0x8];
		for (int i = 0; i < result.length; ++i)
			result[i] = ((value & 0xff) & (1 << i)) != 0;
		return result;
	}

	public static byte[] toGuidBytes(CalendarUid hash)
	{
		byte[] result = hash.toByteArray();
		// Reverse the byte order of the first three GUID fields
		ArrayHelper.reverse(ArrayHelper.wrap(result), 0, 4);
		ArrayHelper.reverse(ArrayHelper.wrap(result), 4, 2);
		ArrayHelper.reverse(ArrayHelper.wrap(result), 6, 2);
		return result;
	}
}
