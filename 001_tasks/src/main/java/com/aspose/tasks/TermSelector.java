package com.aspose.tasks;

import com.aspose.tasks.private_.collection.TypedList;
import com.aspose.tasks.private_.lang.Cast;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.IntMath;
import com.aspose.tasks.private_.runtime.StringUtil;

class TermSelector
{
    private static String selectByStyle(DateTimeValue value, TypedList<String> options)
    {
        if (options.size() > 2 && ValueUtils.isEmptyDate(value.getDatePart()))
            return options.get(2);

        return options.get(0);
    }
    private static String selectByNumber(Object value, TypedList<String> options)
    {
        if (options.size() == 1)
            return options.get(0);

        if (value == null)
        {
            if (options.size() > 3)
                return options.get(3);

            return options.size() > 2 ? options.get(2) : options.get(0);
        }

        double val = Cast.unbox(value, double.class).doubleValue();
        if (IntMath.abs(val) < Double.MIN_VALUE)
            return options.size() > 2 ? options.get(2) : options.get(0);
        if (val < 0)
            return options.get(1);

        return options.get(0);
    }

    static String selectLocalized(Object value, TypedList<String> options, int mode)
    {
        if (Cast.isInstance(value, String.class) || mode == 1)
            return selectByText(value == null ? null: value.toString(), options);
        if (Cast.isInstance(value, DateTimeValue.class) || mode == 2)
            return selectByStyle(Cast.unbox(value, DateTimeValue.class).getDatePart(), options);

        return selectByNumber(value, options);
    }

    private static String selectByText(String value, TypedList<String> options)
    {
        if(options.size() > 1 && StringUtil.isNullOrEmpty(value))
            return options.get(1);

        return options.get(0);
    }
}
