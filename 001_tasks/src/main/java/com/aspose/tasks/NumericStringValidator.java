/*
 * Accepts null or empty text, and otherwise only text that DoubleUtils.tryParse reads as a number
 * under the current culture with style 167; the parsed value in num is discarded.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;

class NumericStringValidator implements StringPredicate {
    @Override
    public final boolean matches(String value) {
        double[] num = {0.0};
        return StringUtil.isNullOrEmpty(value) || DoubleUtils.tryParse(value, 167, CultureInfo.getCurrentCulture(), num);
    }
}
