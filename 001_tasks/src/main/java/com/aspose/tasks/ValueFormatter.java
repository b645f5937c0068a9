/*
 * Formats a double with a format pattern by delegating directly to DoubleUtils.format.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;


class ValueFormatter {
    static String formatNumber(double value, String format) {
        return DoubleUtils.format(value, format);
    }
}
