package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.NumberStyle;
import com.aspose.tasks.private_.system.CostFormatter;
import com.aspose.tasks.private_.system.CurrencyValue;
import com.aspose.tasks.private_.system.StringUtils;

class NumberParsing
{
    private static NumberStyle getNumberStyle(String s)
    {
        boolean hasFirstMarker = StringUtils.contains(s, StringDecoder.decode(new byte[]{69}));
        return StringUtils.contains(s, StringDecoder.decode(new byte[]{71})) && !hasFirstMarker ? NumberStyle.getAlternateStyle()
            : NumberStyle.getDefaultStyle();
    }

    static CurrencyValue parseValue(String s)
    {
        return CurrencyValue.parse(s, getNumberStyle(s));
    }

    static double parseDouble(String s)
    {
        return CostFormatter.parse(s, getNumberStyle(s));
    }

    static boolean isMatchingNumbers(String s, CurrencyValue[] value)
    {
        return CurrencyValue.tryParse(s, 383, getNumberStyle(s), value);
    }

    static boolean isMatchingDoubles(String s, double[] value)
    {
        return CostFormatter.tryParse(s, 383, getNumberStyle(s), value);
    }
}
