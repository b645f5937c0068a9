package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;

/**
 * The class for writing durations to ISO string representation and back.
 */
class DurationFormat {
    public static final double HOURS_PER_DAY = ValueAccumulator.fromDays(1.0).getTotalHours();
    private static final long EPSILON = ValueAccumulator.fromMinutes(1.0).getTicks();

    /**
     Compares two durations with a tolerance of one minute.
     @param first First duration.
     @param second Second duration.
     @return Returns true if both durations differ by less than the tolerance.
     */
    static boolean durationsEqual(ValueAccumulator first, ValueAccumulator second) {
        return MathHelper.abs((first.getTicks() - second.getTicks())) < EPSILON;
    }

    /**
     * Converts the value to an ISO duration string.
     *
     * @param value A value of the duration.
     * @return An ISO string presentation of the value.
     */
    static String toIsoString(double value) {
        final ValueAccumulator duration = ValueAccumulator.fromMinutes(value);
        return DurationFormat.formatIso(duration.copy());
    }


    /**
     * Parses a number and formats its integer part as an ISO duration string.
     *
     * @param str A string representing a number.
     * @return The ISO string, or the fallback text if the string is not a number.
     */
    static String normalizeDuration(String str) {
        double[] dvalue = {0.0d};
        boolean parsed = DoubleUtils.tryParse(str, dvalue);
        String text = !parsed ? StringDecoder.decode(new byte[]{})
                : DurationFormat.formatIso(ValueAccumulator.fromMinutes(TypeUtil.toInt(Double.valueOf(dvalue[0]), 14)).copy());
        double value = dvalue[0];
        return text;
    }

    static ValueAccumulator roundToUnit(ValueAccumulator duration, double value, double unitFactor) {
        if (ValueAccumulator.areEqual(duration, ValueAccumulator.ZERO)) {
            return ValueAccumulator.ZERO;
        }
        final double rawTicks = (double) duration.getTicks();
        double ticks = rawTicks * value;
        double result = MathHelper.roundToEven(ticks / unitFactor) * unitFactor;
        return new ValueAccumulator(TypeUtil.toLong(Double.valueOf(result), 14));
    }

    private static final double UNIT_10_MS = 10000;

    /**
     * Scales the ticks of the duration by {@code unitInMinutes} and rounds the result to a multiple of 10000 ticks.
     *
     * @param duration      The duration to round.
     * @param unitInMinutes The factor applied to the ticks.
     * @return The rounded duration.
     */
    static ValueAccumulator roundDuration(ValueAccumulator duration, double unitInMinutes) {
        return roundToUnit(duration.copy(), unitInMinutes, UNIT_10_MS);
    }


    /**
     * Parses given string into a double
     *
     * @param text The text representation of a floating point value
     * @return The double presentation of the given {@code text}, or zero if it is empty
     */
    private static double parseNumber(String text) {
        return StringUtil.isNullOrEmpty(text) ? 0.0d : DoubleUtils.parse(text, CultureInfo.getCurrentCulture());
    }

    private static int parseSection(String text, char separator, char terminator) {
        int int0 = StringUtil.indexOf(text, separator) + 1;
        String section = StringUtil.substring(text, int0, StringUtil.indexOf(text, terminator) - int0);
        int[] result = {0};
        boolean parsed = IntParser.tryParse(section, result);
        int value = (parsed) ? result[0] : 0;
        int value0 = result[0];
        return value;
    }

    /**
     * Returns the quotient of the given {@code numerator} divided by {@code denominator}.
     * Both parameters are expressed as durations.
     *
     * @return The quotient of the given {@code numerator} and {@code denominator}
     * or zero in case the divisor is zero.
     */
    static double divide(ValueAccumulator numerator, ValueAccumulator denominator) {
        double result = ValueAccumulator.notEqual(denominator, ValueAccumulator.ZERO)
                ? (double) numerator.getTotalMinutes() / denominator.getTotalMinutes()
                : 0.0;
        return result;
    }

    /**
     * Calculates how many times the duration of one object fits into the duration of another one.
     *
     * @param thisDuration  The dividend.
     * @param otherDuraion The divisor.
     * @return A quotient value or zero in case the divisor is zero.
     */
    static double divideDurations(Duration thisDuration, Duration otherDuraion) {
        return DurationFormat.divide(thisDuration.getTimeSpanValue().copy(), otherDuraion.getTimeSpanValue().copy());
    }

    /**
     * Returns the number written directly before the given position.
     */
    private static String trailingNumberToken(String src, int sep) {
        if (sep < 0) return StringUtil.EMPTY;
        int token = 0;
        for (int i = sep - 1;
             i >= 0 && (CharUtil.isDigit(src.charAt(i))
                     || src.charAt(i) == '.' || src.charAt(i) == '+' || src.charAt(i) == '-');
             i--) {
            ++token;
        }
        return StringUtil.substring(src, sep - token, token);
    }

    /**
     * Checks if given string represents duration in ISO format
     *
     * @param text The string to check.
     * @return True if it definitely represents duration in ISO format.
     */
    static boolean isIsoDuration(String text) {
        return !StringUtil.isNullOrEmpty(text) && text.length() >= 8 && text.charAt(0) == 'P' && text.charAt(1) == 'T';
    }

    static ValueAccumulator minOf(ValueAccumulator value1, ValueAccumulator value2) {
        return ValueAccumulator.greaterThan(value1, value2) ? value2 : value1;
    }

    static ValueAccumulator maxOf(ValueAccumulator value1, ValueAccumulator value2) {
        return ValueAccumulator.greaterThan(value1, value2) ? value1 : value2;
    }

    static ValueAccumulator roundToMinutes(ValueAccumulator duration, CostValue unitInMinutes) {
        return roundToInterval(duration.copy(), unitInMinutes.copy(),
                new CostValue(StringDecoder.decode(new byte[]{})).copy());
    }

    /**
     * Rounds the scaled ticks of the duration up to a multiple of {@code roundInUnits}.
     */
    static ValueAccumulator roundToInterval(ValueAccumulator duration, CostValue unitInMinutes, CostValue roundInUnits) {
        if (ValueAccumulator.areEqual(duration, ValueAccumulator.ZERO)) {
            return ValueAccumulator.ZERO;
        }
        CostValue durationDecimal = TypeUtil.toDecimal(Long.valueOf(duration.getTicks()), 11);
        CostValue durationUnits = CostValue.multiply(durationDecimal, unitInMinutes);
        CostValue quotient = CostValue.divide(durationUnits, roundInUnits);
        CostValue toRoundUp = CostValue.multiply(MathHelper.ceiling(quotient.copy()), roundInUnits).copy();
        return new ValueAccumulator(TypeUtil.toLong(toRoundUp, 15));
    }

    static double parseHours(String text) {
        int hours = parseSection(text, 'T', 'H');
        return parseSection(text, 'H', 'M') + parseSection(text, 'M', 'S') / 60.0 + hours * 60;
    }

    static String formatIso(ValueAccumulator duration) {
        if (ValueAccumulator.areEqual(duration, ValueAccumulator.ZERO)) {
            return EMPTY_TEXT;
        }
        if (ValueAccumulator.areEqual(duration, WORK_DAY)) {
            return ZERO_TEXT;
        }
        final double ticksTo10ms = duration.getTicks() / UNIT_10_MS;

        final double milliseconds = ticksTo10ms % 1000.0;

        final int hoursInDay = duration.getDays() * 24 + duration.getHours();
        final int minutesInHour = duration.getMinutes();
        final double seconds = duration.getSeconds() + MathHelper.round(
                milliseconds / 1000.0, 3);

        return StringUtil.concat(new String[]{
                StringDecoder.decode(new byte[]{}),
                IntParser.format(hoursInDay, CultureInfo.getCurrentCulture()),
                StringDecoder.decode(new byte[]{}),
                IntParser.format(minutesInHour, CultureInfo.getCurrentCulture()),
                StringDecoder.decode(new byte[]{}),
                DoubleUtils.format(seconds, StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()),
                StringDecoder.decode(new byte[]{})});
    }

    static String formatSigned(ValueAccumulator value) {
        final int sign = Long.signum(value.getTicks());
        final String seconds = (sign == 0) ? IntParser.format(value.getSeconds()) :
                StringUtil.format(
                        StringDecoder.decode(new byte[]{}),
                        new Object[]{Integer.valueOf(value.getSeconds()),
                                Integer.valueOf((sign < 0) ? -sign : sign)});
        return StringUtil.format(
                StringDecoder.decode(new byte[]{}),
                new Object[]{Integer.valueOf(TypeUtil.toInt(Double.valueOf(value.getTotalHours()), 14)),
                        Integer.valueOf(value.getMinutes()),
                        seconds});
    }

    static boolean tryParseDuration(String src, ValueAccumulator[] result) {
        ValueAccumulator.ZERO.copyTo(result[0]);

        if (StringUtil.isNullOrEmpty(src)) return false;

        String[] tokens = StringUtil.split(src,
                new char[]{},
                (short) 1);
        int days = 0, hours = 0, minutes = 0;
        double seconds = 0.0;
        boolean isValid = false;

        if (!StringUtil.contains(tokens[0], StringDecoder.decode(new byte[]{}))) {
            String v = DurationFormat.trailingNumberToken(tokens[0], StringUtil.indexOf(tokens[0], 'D'));
            isValid |= !StringUtil.isNullOrEmpty(v);
            days = TypeUtil.toInt(Double.valueOf(DurationFormat.parseNumber(v)), 14);
        }

        if (tokens.length > 1) {
            final String hoursSection = tokens[1];
            final String hoursToken = DurationFormat.trailingNumberToken(hoursSection, StringUtil.indexOf(hoursSection, 'H'));
            isValid |= !StringUtil.isNullOrEmpty(hoursToken);
            hours = TypeUtil.toInt(Double.valueOf(DurationFormat.parseNumber(hoursToken)), 14);

            final String minutesToken = DurationFormat.trailingNumberToken(hoursSection, StringUtil.indexOf(hoursSection, 'M'));
            isValid |= !StringUtil.isNullOrEmpty(minutesToken);
            minutes = TypeUtil.toInt(Double.valueOf(DurationFormat.parseNumber(minutesToken)), 14);

            final String secondsToken = DurationFormat.trailingNumberToken(hoursSection, StringUtil.indexOf(hoursSection, 'S'));
            isValid |= !StringUtil.isNullOrEmpty(secondsToken);
            seconds = DurationFormat.parseNumber(secondsToken);
        }

        if (!isValid) return false;

        // the fractional part of the seconds in milliseconds, rounded to four decimals
        final double millis = seconds - TypeUtil.toInt(Double.valueOf(seconds), 14);
        final double ticks10ms = MathHelper.round(millis * 1000.0, 4);

        result[0] = new ValueAccumulator(days, hours, minutes, TypeUtil.toInt(Double.valueOf(seconds), 14),
                TypeUtil.toInt(Double.valueOf(ticks10ms), 14));

        return true;
    }

    private static final ValueAccumulator WORK_DAY = ValueAccumulator.fromHours(8.0).copy();

    static ValueAccumulator multiply(ValueAccumulator value, double factor) {
        return ValueAccumulator.fromMinutes(value.getTotalMinutes() * factor);
    }

    static ValueAccumulator divideBy(ValueAccumulator value, double divisor) {
        return CollectionUtil.nearlyEqual(divisor, 0.0)
                ? ValueAccumulator.ZERO
                : ValueAccumulator.fromMinutes(value.getTotalMinutes() / divisor);
    }

    private final static String EMPTY_TEXT = StringDecoder.decode(new byte[]{});
    private final static String ZERO_TEXT = StringDecoder.decode(new byte[]{});
    private final static long UNIT_TICKS = ValueAccumulator.fromDays(1.0).getTicks();
}
