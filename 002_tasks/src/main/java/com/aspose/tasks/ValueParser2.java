/*
 * Parses text into date, cost, hour, duration and integer values using a FormatProvider. On empty
 * or unparsable input each method returns a fallback value rather than reporting the failure. The
 * lenient flag is read only by parseDateTime.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.system.FormatProvider;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class ValueParser2 {
    private final boolean lenient;
    private final FormatProvider context;

    public ValueParser2(FormatProvider context, boolean lenient) {
        this.context = context;
        this.lenient = lenient;
    }

    final DateTimeValue parseDateTime(String value) {
        // Empty or null text and unparsable text give different results: a default-constructed
        // DateTimeValue in the first case, MIN_VALUE in the second.
        if (StringUtil.isNullOrEmpty(value)) {
            return new DateTimeValue();
        } else {
            DateTimeValue parsed = new DateTimeValue();
            DateTimeValue[] result = {parsed};
            boolean failed = !DateTimeValue.tryParse(value, result);
            result[0].copyTo(parsed);

            if (failed) {
                return DateTimeValue.MIN_VALUE;
            } else {
                // In lenient mode the parsed year is replaced with 2000, while month, day, hour,
                // minute and second are kept. Nothing finer than seconds is passed to the new
                // value.
                if (this.lenient) {
                    parsed = new DateTimeValue(2000, parsed.getMonth(), parsed.getDay(), parsed.getHour(), parsed.getMinute(), parsed.getSecond());
                }

                return parsed;
            }
        }
    }

    final CostValue parseTime(String value) {
        CostValue[] result = {new CostValue()};
        // When parsing fails, the result is a CostValue built from a fixed decoded text, not null.
        if (CostValue.tryParse(value, 39, this.context, result)) {
            return result[0];
        } else {
            String defaultText = StringDecoder.decode(new byte[]{89});
            return new CostValue(defaultText);
        }
    }

    final double parseHours(String value) {
        double[] hours = {0.0};
        // Unparsable text gives 0 hours, which parseDuration, parseLimitedDuration and
        // parseMinutes then pass on as 0.
        double result = DoubleUtils.tryParse(value, 111, this.context, hours) ? hours[0] : 0.0;
        return result;
    }

    final Duration parseDuration(String value, Project project) {
        if (StringUtil.isNullOrEmpty(value)) {
            return project.getDurationZero();
        } else {
            double hours = this.parseHours(value);
            return new Duration(project, hours, (byte) 2);
        }
    }

    final int parseInteger(String value) {
        int[] number = {0};
        int result = IntParser.tryParse(value, number) ? number[0] : 0;
        return result;
    }

    final int parseMinutes(String value) {
        // The hour count goes through TypeUtil.toInt before being multiplied by 60, so a
        // fractional hour does not survive the scaling. For example, 2 hours gives 120.
        return TypeUtil.toInt(Double.valueOf(this.parseHours(value)), 14) * 60;
    }

    final Duration parseLimitedDuration(String value, Project project) {
        if (StringUtil.isNullOrEmpty(value)) {
            return project.getDurationZero();
        } else {
            double hours = this.parseHours(value);
            // Hours above the longest time span give a zero duration instead of an oversized one.
            return hours > com.aspose.tasks.private_.runtime.ValueAccumulator.MAX_VALUE.getTotalHours() ? project.getDurationZero() : new Duration(project, hours, (byte) 2);
        }
    }
}
