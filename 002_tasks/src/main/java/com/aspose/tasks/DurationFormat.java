package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;

class DurationFormat {

    static final int MAX_DAYS = ValueAccumulator.fromDays(18250.0).getDays();
    private static final ValueAccumulator EIGHT_HOURS = ValueAccumulator.fromHours(8.0).copy();
    private static final String ZERO_TEXT = StringDecoder.decode(new byte[]{});
    private static final String EIGHT_HOURS_TEXT = StringDecoder.decode(new byte[]{});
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
     Formats duration milliseconds value as ISO-8601 duration string.
     @param milliseconds Duration in milliseconds.
     @return The duration string in ISO-8601 format.
     */
    static String formatDurationValue(double milliseconds) {
        ValueAccumulator duration = ValueAccumulator.fromMilliseconds(milliseconds).copy();
        return formatIsoDuration(duration);
    }

    /**
     Re-formats numeric duration string into a canonical ISO-8601 duration.
     @param value The duration value string.
     @return The normalized duration string.
     */
    static String normalizeDuration(String value) {
        double[] parsed = {0.0};
        boolean failed = !DoubleUtils.tryParse(value, parsed);
        double v = parsed[0];

        if (failed) {
            return StringDecoder.decode(new byte[]{});
        }

        ValueAccumulator duration = ValueAccumulator.fromMilliseconds(TypeUtil.toInt(v, 14)).copy();
        return formatIsoDuration(duration);
    }

    private static double parseNumber(String value) {
        if (StringUtil.isNullOrEmpty(value)) {
            return 0.0;
        }

        return DoubleUtils.parse(value, CultureInfo.getInvariantCulture());
    }

    private static int parseIntBetween(String number, char lower, char upper) {
        int result = 0;
        int start = StringUtil.indexOf(number, lower) + 1;
        String digits = StringUtil.substring(number, start, StringUtil.indexOf(number, upper) - start);
        int[] parsed = {result};
        boolean success = IntParser.tryParse(digits, parsed);
        int value = parsed[0];
        if (success) {
            return value;
        }

        return 0;
    }

    private static String extractNumberBefore(String s, int endIndex) {
        if (endIndex < 0) {
            return StringUtil.EMPTY;
        }

        int l = 0;

        for (int pos = endIndex - 1; pos >= 0 && (CharUtil.isDigit(s.charAt(pos)) || s.charAt(pos) == 46 || s.charAt(pos) == 43 || s.charAt(pos) == 45); ++l) {
            --pos;
        }

        return StringUtil.substring(s, endIndex - l, l);
    }

    /**
     Indicates if string is an ISO duration string.
     @param duration The duration expressed as an ISO string.
     @return True if string is an ISO duration string.
     */
    static boolean isIsoDuration(String duration) {
        return !StringUtil.isNullOrEmpty(duration) && duration.length() >= 8 && duration.charAt(0) == 80 && duration.charAt(1) == 84;
    }

    /**
     Parses the hour, minute and second parts of an ISO8601 duration string.
     @param iso String in ISO8601 format.
     @return Duration in minutes.
     */
    static double parseIsoHours(String iso) {
        int hours = parseIntBetween(iso, 'T', 'H');
        return parseIntBetween(iso, 'H', 'M') + parseIntBetween(iso, 'M', 'S') / 60.0 + hours * 60;
    }

    /**
     Formats ValueAccumulator value as ISO8601 formatted duration.
     @param timeUnits ValueAccumulator instance.
     @return Formatted duration.
     */
    static String formatIsoDuration(ValueAccumulator timeUnits) {
        if (ValueAccumulator.areEqual(timeUnits, ValueAccumulator.ZERO)) {
            return ZERO_TEXT;
        }

        if (ValueAccumulator.areEqual(timeUnits, EIGHT_HOURS)) {
            return EIGHT_HOURS_TEXT;
        }

        int msPerSecond = 1000;
        int ticksPerMillisecond = 10000;
        double d = timeUnits.getTicks() / 10000.0 % 1000.0;
        int hours = (int)(timeUnits.getDays() * 24L + timeUnits.getHours());
        int minutes = (int)timeUnits.getMinutes();
        double seconds = (double)timeUnits.getSeconds() + MathHelper.round(d / 1000.0d, 3);
        return StringUtil.concat(new String[] {StringDecoder.decode(new byte[]{}), IntParser.format(hours, CultureInfo.getInvariantCulture()), StringDecoder.decode(new byte[]{}), IntParser.format(minutes, CultureInfo.getInvariantCulture()), StringDecoder.decode(new byte[]{}), DoubleUtils.format(seconds, StringDecoder.decode(new byte[]{}), CultureInfo.getInvariantCulture()), StringDecoder.decode(new byte[]{})});
    }

    /**
     Parses a duration string into days, hours, minutes and seconds.
     @param value The duration string.
     @param out Receives the parsed duration.
     @return True if at least one part of the duration was found.
     */
    static boolean tryParseIsoDuration(String value, ValueAccumulator[] out) {
        ValueAccumulator.ZERO.copyTo(out[0]);
        if (StringUtil.isNullOrEmpty(value)) {
            return false;
        }

        String[] parts = StringUtil.split(value, new char[] {}, (short)1);
        String datePart = parts[0];
        boolean valid = false;
        int days = 0;
        if (!StringUtil.areEqual(datePart, StringDecoder.decode(new byte[]{}))) {
            int daysIndex = StringUtil.indexOf(datePart, 'D');
            String daysStr = extractNumberBefore(datePart, daysIndex);
            valid |= !StringUtil.isNullOrEmpty(daysStr);
            days = TypeUtil.toInt(parseNumber(daysStr), 14);
        }

        int hours = 0;
        int minutes = 0;
        double seconds = 0.0;
        if (parts.length > 1) {
            String timePart = parts[1];
            String hoursStr = extractNumberBefore(timePart, StringUtil.indexOf(timePart, 'H'));
            valid |= !StringUtil.isNullOrEmpty(hoursStr);
            hours = TypeUtil.toInt(parseNumber(hoursStr), 14);
            String minutesStr = extractNumberBefore(timePart, StringUtil.indexOf(timePart, 'M'));
            valid |= !StringUtil.isNullOrEmpty(minutesStr);
            minutes = TypeUtil.toInt(parseNumber(minutesStr), 14);
            String secondsStr = extractNumberBefore(timePart, StringUtil.indexOf(timePart, 'S'));
            valid |= !StringUtil.isNullOrEmpty(secondsStr);
            seconds = parseNumber(secondsStr);
        }

        if (!valid) {
            return false;
        }

        out[0] = new ValueAccumulator(days, hours, minutes, TypeUtil.toInt(seconds, 14), TypeUtil.toInt(MathHelper.round((seconds - (double)TypeUtil.toInt(seconds, 14)) * 1000.0, 4), 14));
        return true;
    }
}
