/*
 * Implements System.String-style helpers on top of java.lang.String. Composite formatting scans
 * the format text, turns doubled braces into literal ones, and replaces each
 * "{index,alignment:spec}" item with the formatted argument, passing the culture down to number
 * formatting. Comparisons all go through one compare method, which picks ordinal, current-culture
 * collation or invariant collation from the comparison type; the equality, prefix and suffix tests
 * build on it. Most search and piece methods call String directly and throw as String does on null
 * input or a bad range.
 */
package com.aspose.tasks.private_.runtime;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.numbers.NumberFormatter;
import java.nio.charset.StandardCharsets;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

/**
 * String operations in the forms of System.String: composite formatting ("{0}", "{1,8:N2}"), concatenation,
 * null-safe comparison, search, split and trim. A comparison type is a StringComparison value:
 * 0 current culture, 1 current culture ignoring case, 2 invariant culture, 3 invariant ignoring case,
 * 4 ordinal, 5 ordinal ignoring case.
 */
public final class StringUtil {
	public static final String EMPTY = "";

	/**
	 * The all-zero GUID in hyphenated form; isNilGuid also accepts it with the hyphens removed.
	 */
	private static final String NIL_GUID = "00000000-0000-0000-0000-000000000000";

	private StringUtil() {
	}

	// ---- formatting ----

	public static String format(String format, Object... args) {
		return format(CultureInfo.getCurrentCulture(), format, args);
	}

	public static String format(CultureInfo culture, String format, Object... args) {
		if (format == null)
			throw new IllegalArgumentException("format");
		// A null args array is treated as one null argument, so "{0}" formats to the empty string
		// instead of failing the index check.
		if (args == null)
			args = new Object[] { null };
		StringBuilder sb = new StringBuilder(format.length() + 16 * args.length);
		int i = 0;
		int n = format.length();
		while (i < n) {
			char ch = format.charAt(i);
			if (ch == '{') {
				// "{{" writes one literal brace and skips both characters.
				if (i + 1 < n && format.charAt(i + 1) == '{') {
					sb.append('{');
					i += 2;
					continue;
				}
				int close = findClosingBrace(format, i + 1);
				// An item with no closing brace, such as "{0", throws.
				if (close < 0)
					throw new IllegalArgumentException("Input string was not in a correct format.");
				String item = format.substring(i + 1, close);
				appendItem(sb, culture, item, args);
				i = close + 1;
			} else if (ch == '}') {
				// Outside an item, "}}" collapses to one brace, and a single '}' is copied as it
				// is.
				if (i + 1 < n && format.charAt(i + 1) == '}')
					i++;
				sb.append('}');
				i++;
			} else {
				sb.append(ch);
				i++;
			}
		}
		return sb.toString();
	}

	private static int findClosingBrace(String format, int from) {
		// Once a ':' has been seen, the scan is inside the format spec, where "}}" is an escaped
		// brace and scanning goes on; before the colon, the first '}' always closes the item.
		// Trace for "{0:a}}b}": the brace pair at 4 and 5 is skipped, the item closes at 7, and
		// the spec becomes "a}b".
		boolean inSpec = false;
		for (int j = from; j < format.length(); j++) {
			char c = format.charAt(j);
			inSpec |= c == ':';
			if (c == '}') {
				if (inSpec && j + 1 < format.length() && format.charAt(j + 1) == '}') {
					j++;
					continue;
				}
				return j;
			}
		}
		return -1;
	}

	private static void appendItem(StringBuilder sb, CultureInfo culture, String item, Object[] args) {
		String spec = null;
		// The spec is split off first, at the first colon, and its doubled braces are undone, so a
		// comma inside the spec is never read as an alignment.
		int colon = item.indexOf(':');
		if (colon >= 0) {
			spec = item.substring(colon + 1).replace("}}", "}").replace("{{", "{");
			item = item.substring(0, colon);
		}
		int alignment = 0;
		int comma = item.indexOf(',');
		if (comma >= 0) {
			// Alignment and index are parsed with Integer.parseInt, so non-numeric text throws
			// NumberFormatException rather than the argument error.
			alignment = Integer.parseInt(item.substring(comma + 1).trim());
			item = item.substring(0, comma);
		}
		int index = Integer.parseInt(item.trim());
		if (index < 0 || index >= args.length)
			throw new IllegalArgumentException("Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
		String text = formatValue(culture, args[index], spec);
		// A positive alignment pads on the left and a negative one on the right; text already that
		// wide is never cut. With 42, "{0,5}" gives "   42" and "{0,-5}" gives "42   ".
		int pad = Math.abs(alignment) - text.length();
		if (pad > 0 && alignment > 0)
			sb.append(repeat(' ', pad));
		sb.append(text);
		if (pad > 0 && alignment < 0)
			sb.append(repeat(' ', pad));
	}

	private static String formatValue(CultureInfo culture, Object value, String spec) {
		if (value == null)
			return EMPTY;
		boolean noSpec = spec == null || spec.isEmpty();
		// Doubles and floats go to NumberFormatter when there is no spec, or a G or R spec with at
		// most two digits. A float with no spec uses "G7", so it prints with float precision.
		if ((value instanceof Double || value instanceof Float) && (noSpec || spec.matches("[GgRr]\\d{0,2}")))
			return NumberFormatter.format(noSpec && value instanceof Float ? "G7" : spec, ((Number) value).doubleValue(), culture);
		// Any other Number with a spec is formatted by the culture.
		if (!noSpec && value instanceof Number)
			return culture.formatNumber((Number) value, spec);
		// Non-numbers ignore any spec and use textOf.
		return textOf(value);
	}

	/** The text of a value as System.Object.ToString gives it: "12" for 12.0, "True" for true. */
	public static String textOf(Object value) {
		if (value instanceof Double)
			return NumberFormatter.format(null, (Double) value, CultureInfo.getCurrentCulture());
		if (value instanceof Float)
			return NumberFormatter.format("G7", (Float) value, CultureInfo.getCurrentCulture());
		if (value instanceof Boolean)
			return (Boolean) value ? "True" : "False";
		// A null value reaches this line and throws; concat and normalize filter out null before
		// calling.
		return value.toString();
	}

	// ---- concatenation ----

	public static String concat(String... values) {
		if (values == null)
			return EMPTY;
		StringBuilder sb = new StringBuilder();
		for (String value : values) {
			// Null entries are skipped, so concat("a", null, "b") gives "ab".
			if (value != null)
				sb.append(value);
		}
		return sb.toString();
	}

	public static String concat(Object... values) {
		if (values == null)
			return EMPTY;
		StringBuilder sb = new StringBuilder();
		for (Object value : values) {
			if (value != null)
				sb.append(textOf(value));
		}
		return sb.toString();
	}

	public static String join(String separator, String... values) {
		StringBuilder sb = new StringBuilder();
		// A separator goes between every pair, even around null entries: join(",", "a", null, "b")
		// gives "a,,b". A null values array throws.
		for (int i = 0; i < values.length; i++) {
			if (i > 0 && separator != null)
				sb.append(separator);
			if (values[i] != null)
				sb.append(values[i]);
		}
		return sb.toString();
	}

	/** The first of the values, or the empty string if there is none. */
	public static String firstOrEmpty(String... values) {
		return values == null || values.length == 0 || values[0] == null ? EMPTY : values[0];
	}

	public static String repeat(char c, int count) {
		// A negative count throws NegativeArraySizeException; zero gives the empty string.
		char[] chars = new char[count];
		java.util.Arrays.fill(chars, c);
		return new String(chars);
	}

	public static String repeat(String s, int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++)
			sb.append(s);
		return sb.toString();
	}

	public static String fromChars(char[] chars) {
		return new String(chars);
	}

	public static String fromChars(char[] chars, int start, int length) {
		return new String(chars, start, length);
	}

	/** Text of single-byte characters. */
	public static String createString(byte[] bytes, int index, int count) {
		// ISO-8859-1 maps each byte to the char with the same code, 0 to 255, so every byte gives
		// exactly one character.
		return new String(bytes, index, count, StandardCharsets.ISO_8859_1);
	}

	public static char[] toCharArray(String s) {
		return s.toCharArray();
	}

	public static void getChars(String s, int sourceIndex, char[] destination, int destinationIndex, int count) {
		s.getChars(sourceIndex, sourceIndex + count, destination, destinationIndex);
	}

	/** The text of a value; the empty string for null. */
	public static String normalize(Object value) {
		return value == null ? EMPTY : textOf(value);
	}

	/** The value made safe inside a quoted SQL string literal. */
	public static String escape(Object value) {
		// Each single quote is doubled, so "it's" becomes "it''s"; null becomes the empty string
		// first.
		return normalize(value).replace("'", "''");
	}

	/** The first letter of a designator ("AM" gives "A"). */
	public static String abbreviate(String s) {
		// Null or empty text is returned unchanged.
		return isNullOrEmpty(s) ? s : s.substring(0, 1);
	}

	/** Runs of white space as one space, no white space at the ends. */
	public static String normalizeSpaces(String s) {
		return s == null ? null : s.trim().replaceAll("\\s+", " ");
	}

	// ---- tests ----

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isNullOrEmpty(s);
	}

	public static boolean isNullOrWhiteSpace(String s) {
		if (s == null)
			return true;
		for (int i = 0; i < s.length(); i++) {
			if (!Character.isWhitespace(s.charAt(i)))
				return false;
		}
		return true;
	}

	/** Empty, or the GUID whose digits are all zero. */
	public static boolean isNilGuid(String s) {
		if (isNullOrEmpty(s))
			return true;
		// Braces are stripped from both ends first, so the braced form of the nil GUID also
		// counts.
		String t = trim(s, '{', '}');
		return NIL_GUID.equals(t) || NIL_GUID.replace("-", "").equals(t);
	}

	/** Reads a GUID text into result[0]; false, and the empty GUID, when the text is not one. */
	public static boolean tryParseGuid(String text, CalendarUid[] result) {
		// Only IllegalArgumentException is caught; other exceptions propagate. result needs at
		// least one slot.
		try {
			result[0] = new CalendarUid(text);
			return true;
		} catch (IllegalArgumentException e) {
			result[0] = new CalendarUid();
			return false;
		}
	}

	// ---- comparison ----

	public static boolean areEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean areEqual(String a, String b, short comparisonType) {
		// When either side is null, the result is true only when both are null; compare is never
		// reached.
		if (a == null || b == null)
			return a == b;
		return compare(a, b, comparisonType) == 0;
	}

	public static boolean equalsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	public static int compare(String a, String b) {
		return compare(a, b, (short) 0);
	}

	public static int compare(String a, String b, boolean ignoreCase) {
		return compare(a, b, (short) (ignoreCase ? 1 : 0));
	}

	public static int compare(String a, String b, short comparisonType) {
		// Null sorts before any string, and two nulls are equal.
		if (a == null)
			return b == null ? 0 : -1;
		if (b == null)
			return 1;
		// The low bit of the comparison type means ignore case, so types 1, 3 and 5 ignore case.
		boolean ignoreCase = (comparisonType & 1) != 0;
		// Types 4 and 5 are ordinal. compareTo gives the raw difference, not just its sign, so
		// only the collator path below is normalized to -1, 0 or 1.
		if (comparisonType >= 4)
			return ignoreCase ? a.compareToIgnoreCase(b) : a.compareTo(b);
		// Types 0 and 1 collate by the current culture's locale, 2 and 3 by Locale.ROOT. SECONDARY
		// strength ignores case but keeps accent differences; TERTIARY keeps both. A new Collator
		// is made on each call.
		Collator collator = Collator.getInstance(comparisonType < 2
				? CultureInfo.toLocale(CultureInfo.getCurrentCulture()) : java.util.Locale.ROOT);
		collator.setStrength(ignoreCase ? Collator.SECONDARY : Collator.TERTIARY);
		return Integer.signum(collator.compare(a, b));
	}

	public static int compare(String a, int indexA, String b, int indexB, int length, short comparisonType) {
		// Each substring is clipped at the end of its string, but a start index past the end
		// throws.
		String x = a == null ? null : a.substring(indexA, Math.min(a.length(), indexA + length));
		String y = b == null ? null : b.substring(indexB, Math.min(b.length(), indexB + length));
		return compare(x, y, comparisonType);
	}

	public static int compareOrdinal(String a, String b) {
		return compare(a, b, (short) 4);
	}

	public static boolean startsWith(String s, String prefix) {
		return s.startsWith(prefix);
	}

	public static boolean startsWith(String s, String prefix, short comparisonType) {
		// Only the head of s with the prefix's length is compared, so culture rules apply to
		// exactly that span; a shorter s gives false at once.
		return s.length() >= prefix.length() && compare(s.substring(0, prefix.length()), prefix, comparisonType) == 0;
	}

	public static boolean endsWith(String s, String suffix) {
		return s.endsWith(suffix);
	}

	public static boolean endsWith(String s, String suffix, short comparisonType) {
		return s.length() >= suffix.length()
				&& compare(s.substring(s.length() - suffix.length()), suffix, comparisonType) == 0;
	}

	public static boolean contains(String s, String value) {
		return s.contains(value);
	}

	// ---- search ----

	public static int indexOf(String s, char c) {
		return s.indexOf(c);
	}

	public static int indexOf(String s, char c, int startIndex) {
		return s.indexOf(c, startIndex);
	}

	public static int indexOf(String s, String value) {
		return s.indexOf(value);
	}

	public static int indexOf(String s, String value, int startIndex) {
		return s.indexOf(value, startIndex);
	}

	public static int indexOf(String s, String value, short comparisonType) {
		return indexOf(s, value, 0, comparisonType);
	}

	public static int indexOf(String s, String value, int startIndex, short comparisonType) {
		// Even comparison types search ordinally and respect case. Odd types scan with
		// case-insensitive regionMatches, which ignores culture.
		if ((comparisonType & 1) == 0)
			return s.indexOf(value, startIndex);
		for (int i = startIndex; i + value.length() <= s.length(); i++) {
			if (s.regionMatches(true, i, value, 0, value.length()))
				return i;
		}
		return -1;
	}

	public static int lastIndexOf(String s, String value, short comparisonType) {
		if ((comparisonType & 1) == 0)
			return s.lastIndexOf(value);
		// The scan starts at the last position where value fits, so a value longer than s gives
		// -1.
		for (int i = s.length() - value.length(); i >= 0; i--) {
			if (s.regionMatches(true, i, value, 0, value.length()))
				return i;
		}
		return -1;
	}

	/** The position of the value in the array, or -1. */
	public static int indexOf(String[] values, String value) {
		for (int i = 0; i < values.length; i++) {
			// areEqual is used, so a null value finds the first null slot.
			if (areEqual(values[i], value))
				return i;
		}
		return -1;
	}

	public static int indexOfAny(String s, char[] chars) {
		for (int i = 0; i < s.length(); i++) {
			if (indexOfChar(chars, s.charAt(i)) >= 0)
				return i;
		}
		return -1;
	}

	private static int indexOfChar(char[] chars, char c) {
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == c)
				return i;
		}
		return -1;
	}

	// ---- pieces ----

	public static String substring(String s, int startIndex) {
		return s.substring(startIndex);
	}

	public static String substring(String s, int startIndex, int length) {
		return s.substring(startIndex, startIndex + length);
	}

	public static String left(String s, int length) {
		return s.substring(0, length);
	}

	public static String remove(String s, int startIndex) {
		return s.substring(0, startIndex);
	}

	public static String remove(String s, int startIndex, int count) {
		// Removes count characters starting at startIndex: remove("abcdef", 1, 2) gives "adef".
		return s.substring(0, startIndex) + s.substring(startIndex + count);
	}

	public static String replace(String s, String oldValue, String newValue) {
		// An empty oldValue returns s unchanged; String.replace would insert newValue between
		// every character. A null newValue deletes the matches.
		if (oldValue.isEmpty())
			return s;
		return s.replace(oldValue, newValue == null ? EMPTY : newValue);
	}

	public static String replace(String s, char oldChar, char newChar) {
		return s.replace(oldChar, newChar);
	}

	/** Splits at any of the separators (all white space when none is given), keeping empty entries. */
	public static String[] split(String s, char... separators) {
		return split(s, separators, 0);
	}

	/** options: 1 removes the empty entries. */
	public static String[] split(String s, char[] separators, int options) {
		List<String> parts = new ArrayList<String>();
		int start = 0;
		// Each separator ends a part, and the text after the last separator is always added. So
		// "a,,b" split on ',' gives "a", "", "b", and the empty string gives one empty entry
		// unless options removes it.
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			boolean isSeparator = separators == null || separators.length == 0 ? Character.isWhitespace(c)
					: indexOfChar(separators, c) >= 0;
			if (isSeparator) {
				addPart(parts, s.substring(start, i), options);
				start = i + 1;
			}
		}
		addPart(parts, s.substring(start), options);
		return parts.toArray(new String[0]);
	}

	public static String[] split(String s, String[] separators, int options) {
		List<String> parts = new ArrayList<String>();
		int start = 0;
		int i = 0;
		while (i < s.length()) {
			String found = null;
			for (String separator : separators) {
				// At each position, separators are tried in array order and the first match wins.
				// With {"-", "--"}, "a--b" gives "a", "", "b". Null or empty separators are
				// skipped.
				if (!isNullOrEmpty(separator) && s.startsWith(separator, i)) {
					found = separator;
					break;
				}
			}
			if (found != null) {
				addPart(parts, s.substring(start, i), options);
				i += found.length();
				start = i;
			} else {
				i++;
			}
		}
		addPart(parts, s.substring(start), options);
		return parts.toArray(new String[0]);
	}

	private static void addPart(List<String> parts, String part, int options) {
		// Only bit 1 of options is read; when it is set, empty parts are dropped.
		if ((options & 1) == 0 || part.length() > 0)
			parts.add(part);
	}

	public static String trim(String s) {
		return trim(s, (char[]) null);
	}

	/** Trims the given characters (white space when none is given) from both ends. */
	public static String trim(String s, char... chars) {
		// Trims the start, then the end. A null or empty set of characters means
		// Character.isWhitespace decides.
		return trimEnd(trimStart(s, chars), chars);
	}

	public static String trimStart(String s) {
		return trimStart(s, (char[]) null);
	}

	public static String trimStart(String s, char... chars) {
		int i = 0;
		while (i < s.length() && isTrimmed(s.charAt(i), chars))
			i++;
		return s.substring(i);
	}

	public static String trimEnd(String s) {
		return trimEnd(s, (char[]) null);
	}

	public static String trimEnd(String s, char... chars) {
		int i = s.length();
		while (i > 0 && isTrimmed(s.charAt(i - 1), chars))
			i--;
		return s.substring(0, i);
	}

	private static boolean isTrimmed(char c, char[] chars) {
		return chars == null || chars.length == 0 ? Character.isWhitespace(c) : indexOfChar(chars, c) >= 0;
	}

	// ---- case ----

	public static String toLower(String s) {
		// The case mapping follows the current culture's locale, so results can differ between
		// locales for letters such as I.
		return s.toLowerCase(CultureInfo.toLocale(CultureInfo.getCurrentCulture()));
	}

	public static String toLower(String s, CultureInfo culture) {
		return s.toLowerCase(CultureInfo.toLocale(culture));
	}

	public static String toUpper(String s) {
		return s.toUpperCase(CultureInfo.toLocale(CultureInfo.getCurrentCulture()));
	}

	public static String toUpper(String s, CultureInfo culture) {
		return s.toUpperCase(CultureInfo.toLocale(culture));
	}
}
