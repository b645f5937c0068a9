package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DoubleFormatter;

class ValueFormatter {
    static String formatNumber(double value, String format) {
        return DoubleFormatter.format(value, format);
    }
}
