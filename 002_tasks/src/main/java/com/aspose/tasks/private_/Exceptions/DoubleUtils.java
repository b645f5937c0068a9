/*
 * Static helpers for doubles. Ordering and equality treat NaN as an ordinary value, and two
 * closeness tests use a scaled or a given tolerance. There are checks for infinities and NaN.
 * Parse and format calls forward to DoubleParser and NumberFormatter with the current culture or
 * one taken from a FormatProvider. The tryParse overloads turn the throwing parse into a boolean
 * result and pass the value out through a one-element array.
 */
package com.aspose.tasks.private_.Exceptions;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.numbers.DoubleParser;
import com.aspose.tasks.private_.numbers.NumberFormatter;
import com.aspose.tasks.private_.system.FormatProvider;

public final class DoubleUtils {
    // NaN orders before every other value; equal infinities compare as equal.
    public static int compare(double left, double right) {
        if (isPositiveInfinity(left) && isPositiveInfinity(right)) {
            return 0;
        } else if (isNegativeInfinity(left) && isNegativeInfinity(right)) {
            return 0;
        } else if (isNaN(right)) {
            return isNaN(left) ? 0 : 1;
        } else if (isNaN(left) && !isNaN(right)) {
            return -1;
        } else if (left > right) {
            return 1;
        } else {
            // Ordinary values land here; compare(0.0, -0.0) returns 0 because neither comparison
            // holds for signed zeros.
            return left < right ? -1 : 0;
        }
    }

    public static boolean areEqual(double left, double right) {
        // Like == except that NaN equals NaN; 0.0 and -0.0 also count as equal.
        return right == left || isNaN(right) && isNaN(left);
    }

    /** Equal within a few units of rounding error, relative to the size of the values. */
    public static boolean areClose(double left, double right) {
        // Catches equal infinities, whose difference would be NaN; NaN inputs fall through and
        // fail both strict comparisons below.
        if (left == right) {
            return true;
        }
        // The factor is the double machine epsilon, 2^-52. For 1.0 and 1.000000000000001, eps is
        // 12 × 2.22e-16 ≈ 2.7e-15 and delta ≈ -1.1e-15, so the two are close; near zero eps stays
        // at about 2.2e-15.
        double eps = (Math.abs(left) + Math.abs(right) + 10.0) * 2.220446049250313E-16;
        double delta = left - right;
        return -eps < delta && eps > delta;
    }

    /** Differ by no more than the tolerance. */
    public static boolean areCloseWithin(double left, double right, double tolerance) {
        // A NaN in any argument, or a negative tolerance, makes this false.
        return Math.abs(left - right) <= tolerance;
    }

    public static int hashOf(double value) {
        // Same result as Double.hashCode, which is built from doubleToLongBits, so every NaN gets
        // the same hash.
        return new Double(value).hashCode();
    }

    public static boolean isInfinity(double value) {
        return value == Double.POSITIVE_INFINITY || value == Double.NEGATIVE_INFINITY;
    }

    /** NaN or an infinity. */
    public static boolean isNonFinite(double value) {
        return !Double.isFinite(value);
    }

    public static boolean isNaN(double value) {
        return Double.isNaN(value);
    }

    public static boolean isNegativeInfinity(double value) {
        return value == Double.NEGATIVE_INFINITY;
    }

    public static boolean isPositiveInfinity(double value) {
        return value == Double.POSITIVE_INFINITY;
    }

    public static double parse(String text) {
        return DoubleParser.parse(text);
    }

    public static double parse(String text, FormatProvider provider) {
        return DoubleParser.parse(text, provider);
    }

    public static double parse(String text, int styles, FormatProvider provider) {
        return DoubleParser.parse(text, styles, provider);
    }

    public static String toText(double value) {
        return NumberFormatter.format("G", value, CultureInfo.getCurrentCulture());
    }

    public static String format(double value, FormatProvider provider) {
        return NumberFormatter.format(null, value, CultureInfo.forProvider(provider));
    }

    public static String format(double value, String pattern) {
        return NumberFormatter.format(pattern, value, CultureInfo.getCurrentCulture());
    }

    public static String format(double value, String pattern, FormatProvider provider) {
        return NumberFormatter.format(pattern, value, CultureInfo.forProvider(provider));
    }

    public static boolean tryParse(String text, int styles, FormatProvider provider, double[] result) {
        try {
            result[0] = parse(text, styles, provider);
            return true;
        } catch (java.lang.Exception e) {
            // result needs at least one element; it is set to 0 whenever parse throws, so callers
            // must check the return value rather than the number.
            result[0] = (double) 0;
            return false;
        }
    }

    public static boolean tryParse(String text, double[] result) {
        // Parses with style flags 231 and the current culture.
        return tryParse(text, 231, CultureInfo.getCurrentCulture(), result);
    }
}
