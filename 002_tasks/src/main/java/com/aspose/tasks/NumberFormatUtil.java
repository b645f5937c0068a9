/*
 * Formats a double with a format string through DoubleUtils.format.
 */
package com.aspose.tasks;

class NumberFormatUtil {
    static String formatNumber(double number, String format) {
        return com.aspose.tasks.private_.Exceptions.DoubleUtils.format(number, format);
    }
}
