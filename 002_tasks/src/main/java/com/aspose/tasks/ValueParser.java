package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.budget.TimeSpan;
import com.aspose.tasks.private_.runtime.TypeUtil;

class ValueParser {

    public static TimeSpan toDurationValue(Object o) {
        if (TypeUtil.isOfType(o, Duration.class)) {
            return TypeUtil.cast(o, Duration.class).getTimeSpanValue();
        }
        return TypeUtil.cast(o, TimeSpan.class);
    }

    public static DateValue parseDateTime(Object owner, String fieldName, String text, ParseErrorCallback parseError) {
        if (StringUtils.isNullOrEmpty(text)) {
            return new DateValue();
        }
        DateValue value = new DateValue();
        try {
            DateValue dateTime = TextValueHelper.parseRecordType(text);
            dateTime.copyTo(value);
        } catch (RuntimeException e) {
            if (parseError == null) {
                throw e;
            }
            Object o = parseError.invoke(owner, new ParseErrorArgs(e, fieldName, TypeUtil.typeOf(DateValue.class), text));
            TypeUtil.cast(o, DateValue.class).copyTo(value);
        }
        return value;
    }

    public static double parseDouble(Object owner, String fieldName, String text, ParseErrorCallback parseError) {
        if (StringUtils.isNullOrEmpty(text)) {
            return 0.0d;
        }
        double value = 0.0d;
        try {
            double[] result = new double[] {0.0d};
            boolean flag = !TextValueHelper.parseDoubleInto(text, result);
            value = result[0];
            if (flag) {
                text = StringUtils.replace(text, StringDecoder.decode(new byte[] {69}), StringDecoder.decode(new byte[] {71}));
                value = TextValueHelper.parseDouble(text);
            }
        } catch (RuntimeException e) {
            if (parseError == null) {
                throw e;
            }
            Object argObject = parseError.invoke(owner, new ParseErrorArgs(e, fieldName, TypeUtil.typeOf(double.class), text));
            value = TypeUtil.cast(argObject, double.class).doubleValue();
        }
        return value;
    }

}
