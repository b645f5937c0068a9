/*
 * Parses times and numbers from strings and picks the culture for each value. selectFormat returns
 * the current culture when the value contains the first decoded marker or lacks the second one,
 * and the invariant culture otherwise.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.StringUtil;

class LocalizedParser {
    private static CultureInfo selectFormat(String value) {
        return StringUtil.contains(value, StringDecoder.decode(new byte[] { 87 }))
                || !StringUtil.contains(value, StringDecoder.decode(new byte[] { 85 }))
                        ? CultureInfo.getCurrentCulture()
                        : CultureInfo.getInvariantCulture();
    }

    static CostValue parseTime(String value) {
        return CostValue.parse(value, selectFormat(value));
    }

    static double parseNumber(String value) {
        return DoubleUtils.parse(value, selectFormat(value));
    }

    /**
     * The try variants pass 383 as their second argument and return the callee's success flag,
     * with parsed as the one-element holder for the result.
     */
    static boolean matchesTimes(String value, CostValue[] parsed) {
        return CostValue.tryParse(value, 383, selectFormat(value), parsed);
    }

    static boolean matchesValues(String value, double[] parsed) {
        return DoubleUtils.tryParse(value, 383, selectFormat(value), parsed);
    }
}
