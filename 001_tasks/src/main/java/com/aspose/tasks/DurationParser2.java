/*
 * Turns text fields into dates, cost values, numbers and durations, reading numbers through the
 * format provider given at construction. Bad input gives fallback values: an empty or minimum
 * date, a fixed cost value, zero, or a zero duration. The year flag decides whether parsed dates
 * are moved into the year 2000.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.system.FormatProvider;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;

final class DurationParser2 {
    private final boolean needsYearOffset;
    private final FormatProvider calendar;

    public DurationParser2(FormatProvider calendar, boolean needsYearOffset) {
        this.calendar = calendar;
        this.needsYearOffset = needsYearOffset;
    }

    /**
     * Null or empty text gives a default DateTimeValue, while text that does not parse gives
     * MIN_VALUE, so callers can tell the two cases apart.
     */
    final DateTimeValue parseDate(String str) {
        if (StringUtil.isNullOrEmpty(str)) {
            return new DateTimeValue();
        }
        DateTimeValue dateTimeValue = new DateTimeValue();
        DateTimeValue[] dateTimeValueArr = new DateTimeValue[]{dateTimeValue};
        // The one-element array acts as the out parameter. Its result is copied back into
        // dateTimeValue so the year shift below reads the parsed fields.
        boolean z = DateTimeValue.tryParse(str, dateTimeValueArr) == false;
        DateTimeValue dateTimeValue2 = dateTimeValueArr[0];
        dateTimeValue2.copyTo(dateTimeValue);
        if (z) {
            return DateTimeValue.MIN_VALUE;
        }
        // optionally move the parsed value into the fixed year 2000
        return this.needsYearOffset ? new DateTimeValue(2000, dateTimeValue.getMonth(), dateTimeValue.getDay(), dateTimeValue.getHour(), dateTimeValue.getMinute(), dateTimeValue.getSecond()) : dateTimeValue;
    }

    final CostValue parseNumberToken(String str) {
        CostValue costValue = new CostValue();
        CostValue[] outValue = new CostValue[]{costValue};
        // Parses with style flags 39 and the stored provider. On failure it returns a CostValue
        // built from a fixed decoded string rather than a zero value.
        boolean a = CostValue.tryParse(str, 39, this.calendar, outValue);
        CostValue costValue2 = outValue[0];
        if (a) {
            return costValue2;
        }
        return new CostValue(StringDecoder.decode(new byte[]{75}));
    }

    /**
     * Returns 0.0 whenever the text does not parse; for example "abc" gives 0.0.
     */
    final double parseDouble(String str) {
        double value = 0.0d;
        double[] dArr = new double[]{0.0d};
        if (DoubleUtils.tryParse(str, 111, this.calendar, dArr)) {
            value = dArr[0];
        }
        double d = dArr[0];
        return value;
    }

    final Duration parseDuration(String str, Project project) {
        if (StringUtil.isNullOrEmpty(str)) {
            return project.getDurationZero();
        }
        // Non-empty text that fails to parse still builds a new Duration from 0.0 with the byte
        // argument 2, not the project's shared zero duration.
        return new Duration(project, parseDouble(str), (byte) 2);
    }

    final int parseInt(String str) {
        int result = 0;
        int[] iArr = new int[]{0};
        if (IntParser.tryParse(str, iArr)) {
            result = iArr[0];
        }
        int i = iArr[0];
        return result;
    }

    final int parseMinutes(String str) {
        // Converts the parsed number to int with TypeUtil mode 14 and then multiplies by 60, so
        // "3" gives 180.
        return TypeUtil.toInt(Double.valueOf(parseDouble(str)), 14) * 60;
    }

    final Duration parseDurationChecked(String str, Project project) {
        if (StringUtil.isNullOrEmpty(str)) {
            return project.getDurationZero();
        }
        double parseDouble = parseDouble(str);
        // Values above DurationFormat.HOURS_PER_DAY give the zero duration, while a value exactly
        // equal to it still builds a Duration.
        if (parseDouble > DurationFormat.HOURS_PER_DAY) {
            return project.getDurationZero();
        }
        return new Duration(project, parseDouble, (byte) 2);
    }
}
