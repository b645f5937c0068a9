/*
 * Parses cost and double values from strings, picking the culture from the string's content. Every
 * parser gets its culture from getNumberStyle; the try variants pass a fixed 383 value and return
 * the parsed value through a one-element out array.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.CostValue;

class NumberParsing
{
    private static CultureInfo getNumberStyle(String s)
    {
        // The invariant culture is used only when the second marker is present and the first is
        // absent; in every other case the current culture is used.
        boolean hasFirstMarker = StringUtil.contains(s, StringDecoder.decode(new byte[]{69}));
        return StringUtil.contains(s, StringDecoder.decode(new byte[]{71})) && !hasFirstMarker ? CultureInfo.getInvariantCulture()
            : CultureInfo.getCurrentCulture();
    }

    static CostValue parseValue(String s)
    {
        return CostValue.parse(s, getNumberStyle(s));
    }

    static double parseDouble(String s)
    {
        return DoubleUtils.parse(s, getNumberStyle(s));
    }

    static boolean isMatchingNumbers(String s, CostValue[] value)
    {
        return CostValue.tryParse(s, 383, getNumberStyle(s), value);
    }

    static boolean isMatchingDoubles(String s, double[] value)
    {
        return DoubleUtils.tryParse(s, 383, getNumberStyle(s), value);
    }
}
