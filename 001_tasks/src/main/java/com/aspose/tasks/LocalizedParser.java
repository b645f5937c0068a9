package com.aspose.tasks;

import com.aspose.tasks.private_.calendar.CharsetProvider;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DoubleFormatter;
import com.aspose.tasks.private_.runtime.StringUtil;

class LocalizedParser {
    private static CharsetProvider selectFormat(String value) {
        return StringUtil.contains(value, ByteArrays.decode(new byte[] { 87 }))
                || !StringUtil.contains(value, ByteArrays.decode(new byte[] { 85 }))
                        ? CharsetProvider.getCurrent()
                        : CharsetProvider.getInvariant();
    }

    static CostValue parseTime(String value) {
        return CostValue.parse(value, selectFormat(value));
    }

    static double parseNumber(String value) {
        return DoubleFormatter.parse(value, selectFormat(value));
    }

    static boolean matchesTimes(String value, CostValue[] parsed) {
        return CostValue.tryParse(value, 383, selectFormat(value), parsed);
    }

    static boolean matchesValues(String value, double[] parsed) {
        return DoubleFormatter.tryParse(value, 383, selectFormat(value), parsed);
    }
}
