/*
 * Picks one of several format alternatives for a value: text by emptiness, dates by epoch and
 * numbers by sign, zero or null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.ItemList;

class TermSelector
{
    /**
     * An epoch date takes the third option when at least three exist; every other date takes the
     * first.
     */
    private static String selectByStyle(DateTimeValue value, ItemList<String> options)
    {
        if (options.size() > 2 && CollectionUtil.isEpochDate(value.getDate()))
            return options.get(2);

        return options.get(0);
    }
    /**
     * One option is always used. Null takes the fourth, third or first option depending on count,
     * zero takes the third or first, and negatives take the second; for example -5 gives
     * options.get(1).
     */
    private static String selectByNumber(Object value, ItemList<String> options)
    {
        if (options.size() == 1)
            return options.get(0);

        if (value == null)
        {
            if (options.size() > 3)
                return options.get(3);

            return options.size() > 2 ? options.get(2) : options.get(0);
        }

        double val = TypeUtil.cast(value, double.class).doubleValue();
        // A magnitude below Double.MIN_VALUE can only be zero.
        if (MathHelper.abs(val) < Double.MIN_VALUE)
            return options.size() > 2 ? options.get(2) : options.get(0);
        if (val < 0)
            return options.get(1);

        return options.get(0);
    }

    static String selectLocalized(Object value, ItemList<String> options, int mode)
    {
        // Mode 1 forces text selection and mode 2 forces date selection even when the value's type
        // differs.
        if (TypeUtil.isInstance(value, String.class) || mode == 1)
            return selectByText(value == null ? null: value.toString(), options);
        if (TypeUtil.isInstance(value, DateTimeValue.class) || mode == 2)
            return selectByStyle(TypeUtil.cast(value, DateTimeValue.class).getDate(), options);

        return selectByNumber(value, options);
    }

    private static String selectByText(String value, ItemList<String> options)
    {
        // A null or empty text takes the second option when at least two exist.
        if(options.size() > 1 && StringUtil.isNullOrEmpty(value))
            return options.get(1);

        return options.get(0);
    }
}
