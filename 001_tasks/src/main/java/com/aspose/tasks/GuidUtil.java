/*
 * Text helpers for CalendarUid values. The class compares two 36-character GUID strings
 * case-insensitively, formats a value, tests for null, empty or nil text, and parses with a
 * fallback to the nil value.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.StringUtil;

class GuidUtil {
    /**
     * The text of CalendarUid.EMPTY, computed once and used by isValidGuid.
     */
    private static final String nilGuid = CalendarUid.EMPTY.toString();

    /**
     * Characters below '0' fail. Digits must be identical. For anything else, OR 32 folds ASCII
     * letters to lower case, and only a to f can match, compared against index also folded. For
     * example, 'B' against 'b' is true, and 'g' against 'g' is false.
     */
    private static boolean matchHexDigit(char value, char index) {
        if (value < 48) {
            return false;
        } else if (value <= 57) {
            return value == index;
        } else {
            char child = (char) (value | 32);
            return child >= 97 && child <= 102 ? child == (index | 32) : false;
        }
    }

    /**
     * Both strings must be 36 characters long, or the result is false. At each position the low
     * bit of mask chooses the test: set means both characters must be '-', clear means
     * matchHexDigit must pass. The mask then shifts right by one.
     */
    public static boolean isGuidMatch(String value, String index) {
        if (value.length() == 36 && index.length() == 36) {
            long mask = 8659200L;
            for (int i = 0; i < 36; ++i) {
                if ((mask & 1L) == 0L) {
                    if (!matchHexDigit(value.charAt(i), index.charAt(i))) {
                        return false;
                    }
                } else if (value.charAt(i) != '-' || index.charAt(i) != '-') {
                    return false;
                }

                mask >>>= 1;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Formats the value with the decoded format string and passes the text through
     * StringUtil.normalize.
     */
    public static String toText(CalendarUid value) {
        return StringUtil.normalize(value.format(StringDecoder.decode(new byte[]{63})));
    }

    /**
     * True for null, for empty text, and for text equal to the nil GUID ignoring case. Any other
     * text gives false.
     */
    public static boolean isValidGuid(String value) {
        return StringUtil.isNullOrEmpty(value) || StringUtil.equalsIgnoreCase(value, nilGuid);
    }

    /**
     * result is a one-element out array. Null or empty input, and any RuntimeException from the
     * CalendarUid constructor, lead to CalendarUid.EMPTY.resetTo(result[0]) and false. Only a
     * successful parse stores a new value and returns true.
     */
    static boolean tryParse(String s, CalendarUid[] result) {
        if (StringUtil.isNullOrEmpty(s)) {
            CalendarUid.EMPTY.resetTo(result[0]);
            return false;
        }
        try {
            result[0] = new CalendarUid(s);
            return true;
        } catch (RuntimeException ex) {
            CalendarUid.EMPTY.resetTo(result[0]);
            return false;
        }
    }
}
