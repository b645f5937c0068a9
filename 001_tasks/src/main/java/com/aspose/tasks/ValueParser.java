/*
 * Normalises text: parse rewrites numbers and durations into canonical strings and leaves other
 * text unchanged. parseDateTime turns text into a date value and can hand failures to a callback.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class ValueParser {

    /**
     * Numbers take precedence: text that parses as a double is rounded to two decimals and
     * formatted for the current culture. Only otherwise is it tried as a duration and re-emitted
     * in ISO form with milliseconds dropped. The result is always a String.
     */
    static Object parse(final String value) {
        ValueAccumulator duration = new ValueAccumulator();
        final double[] refNumber = {0.0d};
        String result = value;
        boolean isNumber = DoubleUtils.tryParse(value, refNumber);
        double number = refNumber[0];
        if (isNumber) {
            result = DoubleUtils.format(MathHelper.round(number, 2), CultureInfo.getCurrentCulture());
        } else {
            ValueAccumulator[] refDuration = {duration};
            boolean isDuration = DurationFormat.tryParseDuration(value, refDuration);
            duration = refDuration[0];
            if (isDuration) {
                result = DurationFormat.formatIso(new ValueAccumulator(duration.getDays(), duration.getHours(), duration.getMinutes(), duration.getSeconds(), 0).duration());
            }
        }
        return result;
    }

    /**
     * Null or empty text gives a default DateTimeValue. A RuntimeException is rethrown when there
     * is no callback. With a callback, its return value, which must cast to DateTimeValue, is
     * copied into the result.
     */
    public static com.aspose.tasks.private_.runtime.DateTimeValue parseDateTime(Object owner, String fieldName, String text, ParseErrorCallback parseError) {
        if (com.aspose.tasks.private_.runtime.StringUtil.isNullOrEmpty(text)) {
            return new com.aspose.tasks.private_.runtime.DateTimeValue();
        }
        com.aspose.tasks.private_.runtime.DateTimeValue value = new com.aspose.tasks.private_.runtime.DateTimeValue();
        try {
            com.aspose.tasks.private_.runtime.DateTimeValue dateTime = TextValueHelper.parseRecordType(text);
            dateTime.copyTo(value);
        } catch (RuntimeException e) {
            if (parseError == null) {
                throw e;
            }
            Object o = parseError.invoke(owner, new ParseErrorArgs(e, fieldName, com.aspose.tasks.private_.runtime.TypeUtil.typeOf(com.aspose.tasks.private_.runtime.DateTimeValue.class), text));
            com.aspose.tasks.private_.runtime.TypeUtil.cast(o, com.aspose.tasks.private_.runtime.DateTimeValue.class).copyTo(value);
        }
        return value;
    }
}
