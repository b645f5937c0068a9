package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.FormatProvider;
import com.aspose.tasks.private_.system.DoubleFormatter;
import com.aspose.tasks.private_.system.StringUtil;

class NumericStringValidator implements StringPredicate {
    @Override
    public final boolean matches(String value) {
        double[] num = {0.0};
        return StringUtil.isNullOrEmpty(value) || DoubleFormatter.tryParse(value, 167, FormatProvider.getDefault(), num);
    }
}
