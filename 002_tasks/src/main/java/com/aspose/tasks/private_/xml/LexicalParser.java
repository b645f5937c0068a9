/*
 * Parses XML Schema number text into an output slot and returns any FormatException instead of
 * throwing it. Integers are checked against a digit pattern before the decimal conversion. The
 * byte readers check the pattern, then the range with BigInteger, and store the value as a Java
 * byte.
 */
package com.aspose.tasks.private_.xml;

import com.aspose.tasks.StringDecoder;
import com.aspose.tasks.exceptions.Exception;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.StringUtil;

/**
 * Reads the lexical forms of the XML schema numbers. Each reader puts the value into slot 0 of the
 * result and returns null, or returns the error (it throws none).
 */
public final class LexicalParser {
    private LexicalParser() {
    }

    public static Exception tryParseDecimal(String s, CostValue[] result) {
        try {
            // Only FormatException is caught and returned; result[0] is written only on success.
            result[0] = XmlConvert.toDecimal(s);
            return null;
        } catch (FormatException e) {
            return e;
        }
    }

    /** An xs:integer: a decimal without a fraction part. */
    public static Exception tryParseInteger(String s, CostValue[] result) {
        String t = s == null ? null : s.trim();
        // Surrounding whitespace is trimmed and one sign is allowed; a fraction, an exponent or
        // null is refused.
        if (t == null || !t.matches("[+-]?[0-9]+")) {
            return new FormatException(StringUtil.format(StringDecoder.decode(new byte[] {}), s));
        }
        return tryParseDecimal(t, result);
    }

    /** An xs:unsignedByte (0 to 255), stored in a Java byte. */
    public static Exception tryParseUnsignedByte(String s, byte[] result) {
        return tryParseRange(s, 0, 255, StringDecoder.decode(new byte[] {}), result);
    }

    /** An xs:byte (-128 to 127). */
    public static Exception tryParseSignedByte(String s, byte[] result) {
        return tryParseRange(s, Byte.MIN_VALUE, Byte.MAX_VALUE, StringDecoder.decode(new byte[] {}), result);
    }

    private static Exception tryParseRange(String s, int min, int max, String type, byte[] result) {
        String t = s == null ? null : s.trim();
        if (t == null || !t.matches("[+-]?[0-9]+")) {
            return new FormatException(StringUtil.format(StringDecoder.decode(new byte[] {}), s, type));
        }
        // BigInteger takes any number of digits, so a long string is reported as out of range
        // rather than overflowing; the leading plus is removed before conversion.
        java.math.BigInteger value = new java.math.BigInteger(t.startsWith("+") ? t.substring(1) : t);
        if (value.compareTo(java.math.BigInteger.valueOf(min)) < 0 || value.compareTo(java.math.BigInteger.valueOf(max)) > 0) {
            return new FormatException(StringUtil.format(StringDecoder.decode(new byte[] {}), s, type));
        }
        // 255 passes the unsigned range and is stored as (byte) -1, so readers of an unsignedByte
        // must mask with 0xFF.
        result[0] = (byte) value.intValue();
        return null;
    }
}
