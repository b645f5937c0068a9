/*
 * Classifies path strings as absolute (a drive-letter root or a UNC prefix), joins paths, and
 * percent-escapes URI strings. escapeUriConditionally leaves empty strings, absolute paths and
 * strings with no invalid characters or bad '%' sequences untouched. Otherwise it encodes each
 * character of a fixed set as '%' plus two upper-case hex digits.
 */
package com.aspose.tasks.private_.utilities;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;

public class UriUtils
{
	private static final char[] invalidChars = {
			' ', '<', '>', '{', '}', '|', '^', '[', ']', '`', '"'};
	private static final char[] separators = {'/', '\\'};

	public static boolean isAbsolute(String s) { return hasDriveOrRoot(s) || isUncPath(s); }

	public static boolean hasDriveOrRoot(String s)
	{
		if (StringUtil.isNullOrEmpty(s))
			return false;
		// At least three characters are needed, as in "C:\" or "c:/a"; "C:" alone gives false.
		if (s.length() <= 2)
			return false;
		return isAsciiLetter(s.charAt(0)) && s.charAt(1) == ':' &&
				(s.charAt(2) == '\\' || s.charAt(2) == '/');
	}

	public static boolean isUncPath(String s) { return StringUtil.startsWith(s, "\\\\"); }

	private static boolean isAsciiLetter(char c)
	{
		return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z';
	}

	public static String combinePath(String path, String partial)
	{
		// An empty or null path returns partial unchanged.
		if (!BinaryUtils.isNotEmpty(path))
			return partial;
		String separator = "/";
		// A backslash anywhere in path selects it as the separator: "a\b" with "c" gives "a\b\c",
		// and "a/" with "c" gives "a/c".
		if (StringUtil.indexOf(path, "\\") != -1)
			separator = "\\";
		if (StringUtil.endsWith(path, separator))
			return StringUtil.concat(new String[]{path, partial});
		return StringUtil.concat(new String[]{path, separator, partial});
	}

	public static boolean hasFragment(String value) { return StringUtil.startsWith(value, "#"); }

	public static String escapeUriConditionally(String value)
	{
		return needsEscaping(value) ? escapeUriString(value) : value;
	}

	public static String escapeUriString(String s)
	{
		TextBuilder result = new TextBuilder();

		for (int i = 0; i < s.length(); ++i)
		{
			char c = s.charAt(i);
			if (needsEscape(c))
				appendEscaped(result, c);
			else
				result.append(c);
		}

		return result.toString();
	}

	private static boolean needsEscape(char c)
	{
		// Unlike invalidChars, this set includes '%', so once escaping is chosen every '%' becomes
		// %25, valid sequences included.
		return StringUtil.indexOf(" <>{}|^[]`\"%", c) >= 0;
	}

	private static boolean needsEscaping(String value)
	{
		if (!BinaryUtils.isNotEmpty(value))
			return false;

		if (hasDriveOrRoot(value) || isUncPath(value))
			return false;

		// Do the easier cheaper tests first
		if (StringUtil.indexOfAny(value, invalidChars) >= 0)
			return true;

		// Scan through all '%' and verify they describe valid escape sequences
		for (int i = 0; i < value.length(); ++i)
		{
			// A '%' within the last two characters is not checked, so "ab%4" alone does not
			// trigger escaping.
			if (value.charAt(i) == '%')
				if (i + 2 < value.length())
					if (!isPercentEncoded(StringUtil.substring(value, i, 3)))
						return true;
		}

		return false;
	}

	private static boolean isPercentEncoded(String value)
	{
		return value.length() == 3 && value.charAt(0) == '%' &&
				BinaryUtils.isHexDigit(value.charAt(1)) && BinaryUtils.isHexDigit(value.charAt(2));
	}

	private static void appendEscaped(TextBuilder s, char c)
	{
		s.append('%');
		// The cast keeps the low 8 bits, and every character in the escape set is ASCII, so ' '
		// becomes %20.
		s.append(BinaryUtils.toHexChars((byte)c));
	}
}
