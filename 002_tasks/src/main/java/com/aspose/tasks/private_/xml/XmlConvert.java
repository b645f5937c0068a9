/*
 * Parses and writes the XML Schema text of booleans, numbers, dates, URIs, hex bytes, list values
 * and escaped names. The number, boolean and date parsers trim first, throw
 * IllegalArgumentException on null, and throw FormatException naming the text and type when it
 * does not fit. Doubles and floats are written as the shortest text that reads back to the same
 * value, with INF, -INF and NaN for the special values.
 */
package com.aspose.tasks.private_.xml;

import java.math.BigDecimal;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.regex.Pattern;

import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 * Converts values to and from their XML Schema text forms, independent of the culture.
 */
public final class XmlConvert {

    /**
     * These are matched before parsing, so forms that Java parses but the schema lacks, such as
     * "1.5d", hexadecimal or "Infinity", are refused.
     */
    private static final Pattern FLOAT = Pattern.compile("[+-]?(\\d+(\\.\\d*)?|\\.\\d+)([eE][+-]?\\d+)?");
    private static final Pattern DECIMAL = Pattern.compile("[+-]?(\\d+(\\.\\d*)?|\\.\\d+)");
    private static final Pattern INTEGER = Pattern.compile("[+-]?\\d+");

    private XmlConvert() {
    }

    private static String trim(String s) {
        if (s == null) {
            throw new IllegalArgumentException("s");
        }
        return s.trim();
    }

    private static FormatException invalid(String s, String type) {
        return new FormatException("The string '" + s + "' is not a valid " + type + " value.");
    }

    /** "true" and "1" are true, "false" and "0" false; white space around is ignored. */
    public static boolean toBoolean(String s) {
        String t = trim(s);
        if (t.equals("true") || t.equals("1")) {
            return true;
        }
        if (t.equals("false") || t.equals("0")) {
            return false;
        }
        throw invalid(s, "Boolean");
    }

    public static double toDouble(String s) {
        String t = trim(s);
        if (t.equals("INF")) {
            return Double.POSITIVE_INFINITY;
        }
        if (t.equals("-INF")) {
            return Double.NEGATIVE_INFINITY;
        }
        if (t.equals("NaN")) {
            return Double.NaN;
        }
        if (!FLOAT.matcher(t).matches()) {
            throw invalid(s, "Double");
        }
        double value = Double.parseDouble(t);
        // Keeps the sign of a negative zero such as "-0.0".
        if (value == 0 && t.startsWith("-")) {
            return -0.0;
        }
        return value;
    }

    public static float toSingle(String s) {
        String t = trim(s);
        if (t.equals("INF")) {
            return Float.POSITIVE_INFINITY;
        }
        if (t.equals("-INF")) {
            return Float.NEGATIVE_INFINITY;
        }
        if (t.equals("NaN")) {
            return Float.NaN;
        }
        if (!FLOAT.matcher(t).matches()) {
            throw invalid(s, "Single");
        }
        return Float.parseFloat(t);
    }

    public static int toInt(String s) {
        String t = trim(s);
        if (!INTEGER.matcher(t).matches()) {
            throw invalid(s, "Int32");
        }
        try {
            // The plus sign is dropped first, and values outside the int range fail in parseInt
            // and are reported as FormatException.
            return Integer.parseInt(t.startsWith("+") ? t.substring(1) : t);
        } catch (NumberFormatException e) {
            throw invalid(s, "Int32");
        }
    }

    public static CostValue toDecimal(String s) {
        String t = trim(s);
        // No exponent is allowed here, unlike FLOAT, so "1e3" is refused.
        if (!DECIMAL.matcher(t).matches()) {
            throw invalid(s, "Decimal");
        }
        return CostValue.fromBigDecimal(new BigDecimal(t.startsWith("+") ? t.substring(1) : t));
    }

    /** Reads a date written in the given .NET date format. */
    public static DateTimeValue toDateTime(String s, String format) {
        return toDateTime(s, new String[]{format});
    }

    /** Reads a date written in one of the given .NET date formats. */
    public static DateTimeValue toDateTime(String s, String[] formats) {
        DateTimeValue[] result = new DateTimeValue[1];
        // tryParseExact fills result[0] when it succeeds; a false return becomes a
        // FormatException.
        if (!DateTimeValue.tryParseExact(trim(s), formats, null, 0, result)) {
            throw invalid(s, "DateTime");
        }
        return result[0];
    }

    public static String toString(boolean value) {
        return value ? "true" : "false";
    }

    public static String toString(int value) {
        return Integer.toString(value);
    }

    public static String toString(long value) {
        return Long.toString(value);
    }

    /** The shortest text that reads back as the same value: INF, -INF, NaN, 1.5, 1E+20. */
    public static String toString(double value) {
        if (Double.isNaN(value)) {
            return "NaN";
        }
        if (Double.isInfinite(value)) {
            return value > 0 ? "INF" : "-INF";
        }
        // Zero is passed as magnitude 0, so roundTrip writes "0" or "-0"; other doubles switch to
        // exponent form from 1e15 on.
        return roundTrip(Double.toString(value), value == 0 ? 0 : Math.abs(value), 1e15);
    }

    public static String toString(float value) {
        if (Float.isNaN(value)) {
            return "NaN";
        }
        if (Float.isInfinite(value)) {
            return value > 0 ? "INF" : "-INF";
        }
        // Floats use Float.toString's digits and switch to exponent form from 1e7 on.
        return roundTrip(Float.toString(value), value == 0 ? 0 : Math.abs(value), 1e7);
    }

    // Plain digits from 1E-05 up to the limit, else a mantissa and a signed exponent of at least
    // two digits, as 1.5E+20 or 1E-07.
    private static String roundTrip(String javaText, double magnitude, double limit) {
        BigDecimal exact = new BigDecimal(javaText).stripTrailingZeros();
        // For a zero, the sign is read from Java's text, so "-0.0" gives "-0".
        if (magnitude == 0) {
            return javaText.startsWith("-") ? "-0" : "0";
        }
        if (magnitude >= 1e-5 && magnitude < limit) {
            // Stripping trailing zeros turns Java's "100.0" into 1E+2, which is then written
            // plainly as "100".
            return exact.toPlainString();
        }
        // For 1.5E20, the stripped value has unscaled 15, scale -19 and precision 2, so exponent =
        // 2 + 19 - 1 = 20, mantissa 1.5 and result "1.5E+20"; 1e-7 gives 1 - 7 - 1 = -7 and
        // "1E-07".
        int exponent = exact.precision() - exact.scale() - 1;
        BigDecimal mantissa = exact.movePointLeft(exponent).stripTrailingZeros();
        String digits = String.format("%02d", Math.abs(exponent));
        return mantissa.toPlainString() + "E" + (exponent < 0 ? "-" : "+") + digits;
    }

    public static String toString(CostValue value) {
        // toPlainString keeps costs in digits, never in exponent notation.
        return value.toBigDecimal().toPlainString();
    }

    /** Writes a date in the given .NET date format. */
    public static String toString(DateTimeValue value, String format) {
        return value.toString(format);
    }

    /** Writes a value of one of the kinds above; other objects by their toString. */
    public static String toString(Object value) {
        if (value instanceof Boolean) {
            return toString(((Boolean) value).booleanValue());
        }
        if (value instanceof Double) {
            return toString(((Double) value).doubleValue());
        }
        if (value instanceof Float) {
            return toString(((Float) value).floatValue());
        }
        if (value instanceof CostValue) {
            return toString((CostValue) value);
        }
        if (value instanceof DateTimeValue) {
            return toString((DateTimeValue) value, "s");
        }
        // Integers and longs fall through to String.valueOf, which gives the same text as their
        // own overloads; null gives "null".
        return String.valueOf(value);
    }

    /** The bytes as upper-case hexadecimal digits, two a byte. */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking after the shift drops the sign bits of a negative byte, so (byte) -1 gives
            // "FF".
            sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
        }
        return sb.toString();
    }

    /** Reads a URI reference; white space around it is ignored. */
    public static URI toUri(String s) {
        String t = s == null ? null : s.trim();
        // Refuses null, and text still non-empty after trim yet all white space to
        // Character.isWhitespace; empty text passes and becomes an empty relative URI.
        if (t == null || (!t.isEmpty() && t.chars().allMatch(Character::isWhitespace))) {
            throw invalid(s, "Uri");
        }
        try {
            return new URI(t);
        } catch (URISyntaxException e) {
            throw invalid(s, "Uri");
        }
    }

    /** The white-space separated items of a list value, without empty ones. */
    public static String[] splitList(String value) {
        String t = value == null ? "" : value.trim();
        // An empty or blank value gives an empty array, not one empty string.
        return t.isEmpty() ? new String[0] : t.split("[ \\t\\r\\n]+");
    }

    /** The name with each _xHHHH_ (or _xHHHHHHHH_) escape of an XML name turned back into its character. */
    public static String decodeName(String name) {
        // Null, and names with no "_x", come back as the same object.
        if (name == null || name.indexOf("_x") < 0) {
            return name;
        }
        StringBuilder sb = new StringBuilder(name.length());
        int i = 0;
        while (i < name.length()) {
            // For "a_x0041_b", escapeEnd at 1 returns 8, the digits "0041" between i + 2 and end -
            // 1 are appended as code point 0x41, and the scan resumes at 8.
            int end = escapeEnd(name, i);
            if (end > 0) {
                sb.appendCodePoint(Integer.parseInt(name.substring(i + 2, end - 1), 16));
                i = end;
            } else {
                sb.append(name.charAt(i++));
            }
        }
        return sb.toString();
    }

    /** The index after an _xHHHH_ or _xHHHHHHHH_ escape that starts at i, -1 when none starts there. */
    private static int escapeEnd(String s, int i) {
        if (!s.startsWith("_x", i)) {
            return -1;
        }
        // The four-digit form is tried first; for "_x00000041_" the character at i + 6 is not '_',
        // so the eight-digit form, closed at i + 10, matches.
        for (int digits : new int[] {4, 8}) {
            int end = i + 2 + digits;
            // end < length makes sure the closing underscore exists before it is read.
            if (end < s.length() && s.charAt(end) == '_') {
                boolean hex = true;
                for (int k = i + 2; k < end && hex; k++) {
                    hex = Character.digit(s.charAt(k), 16) >= 0;
                }
                if (hex && (digits == 4 || Integer.parseUnsignedInt(s.substring(i + 2, end), 16) <= Character.MAX_CODE_POINT)) {
                    return end + 1;
                }
            }
        }
        return -1;
    }

    /**
     * Reads a qualified name (prefix:local) from the offset on. Returns its length, 0 when no name starts
     * there; colonOffset[0] gets the position of the colon, 0 when the name has no prefix.
     */
    public static int parseQualifiedName(String s, int offset, int[] colonOffset) {
        // For "p:item rest" at offset 0, the prefix ends at 1 and a name start follows the colon,
        // so colonOffset[0] is 1 and 6 is returned; colonOffset holds an index in s, not relative
        // to offset.
        colonOffset[0] = 0;
        int i = offset;
        int length = s.length();
        if (i >= length || !isNameStart(s.charAt(i))) {
            return 0;
        }
        i++;
        while (i < length && isNameChar(s.charAt(i))) {
            i++;
        }
        if (i + 1 < length && s.charAt(i) == ':' && isNameStart(s.charAt(i + 1))) {
            colonOffset[0] = i;
            i += 2;
            while (i < length && isNameChar(s.charAt(i))) {
                i++;
            }
        }
        return i - offset;
    }

    /**
     * Colons are left to parseQualifiedName, so a name stops at a second colon.
     */
    private static boolean isNameStart(char c) {
        return Character.isLetter(c) || c == '_';
    }

    private static boolean isNameChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.';
    }
}
