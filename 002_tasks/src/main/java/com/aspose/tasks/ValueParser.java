/*
 * Converts objects and text into duration, date and double values. Both parse methods follow one
 * pattern: null or empty text gives a default value, and otherwise the text is parsed. On a
 * RuntimeException, the exception is rethrown when no ParseErrorCallback is given. When one is
 * given, the callback's return value becomes the result.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

class ValueParser {

    public static ValueAccumulator toDurationValue(Object o) {
        if (TypeUtil.isInstance(o, Duration.class)) {
            // A Duration yields its time span, and any other object is cast directly to
            // ValueAccumulator.
            return TypeUtil.cast(o, Duration.class).getTimeSpanValue();
        }
        return TypeUtil.cast(o, ValueAccumulator.class);
    }

    public static DateTimeValue parseDateTime(Object owner, String fieldName, String text, ParseErrorCallback parseError) {
        if (StringUtil.isNullOrEmpty(text)) {
            // Null or empty text gives a default-constructed DateTimeValue rather than an error.
            return new DateTimeValue();
        }
        DateTimeValue value = new DateTimeValue();
        try {
            DateTimeValue dateTime = TextValueHelper.parseRecordType(text);
            dateTime.copyTo(value);
        } catch (RuntimeException e) {
            if (parseError == null) {
                throw e;
            }
            // The callback receives the owner, field name, target type and original text, and its
            // result must be castable to DateTimeValue.
            Object o = parseError.invoke(owner, new ParseErrorArgs(e, fieldName, TypeUtil.typeOf(DateTimeValue.class), text));
            TypeUtil.cast(o, DateTimeValue.class).copyTo(value);
        }
        return value;
    }

    public static double parseDouble(Object owner, String fieldName, String text, ParseErrorCallback parseError) {
        if (StringUtil.isNullOrEmpty(text)) {
            return 0.0d;
        }
        double value = 0.0d;
        try {
            double[] result = new double[] {0.0d};
            // parseDoubleInto reports failure by returning false. Only then is one character
            // replaced and a second parse tried, and a RuntimeException from either attempt goes
            // to the catch.
            boolean flag = !TextValueHelper.parseDoubleInto(text, result);
            value = result[0];
            if (flag) {
                text = StringUtil.replace(text, StringDecoder.decode(new byte[] {69}), StringDecoder.decode(new byte[] {71}));
                value = TextValueHelper.parseDouble(text);
            }
        } catch (RuntimeException e) {
            if (parseError == null) {
                throw e;
            }
            Object argObject = parseError.invoke(owner, new ParseErrorArgs(e, fieldName, TypeUtil.typeOf(double.class), text));
            // The callback's result replaces the value. For null or empty text this point is never
            // reached, and 0.0 is returned.
            value = TypeUtil.cast(argObject, double.class).doubleValue();
        }
        return value;
    }

}
