/*
 * Wraps a type code, a text form and an optional raw value, and supplies static helpers that turn
 * loosely typed input into dates, durations and doubles. withValue sets a value on whatever copy
 * returns. Here that is the same instance, while MissingValue returns a new one. parseRecord
 * builds on tryParse, which tries several cultures before giving up.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.globalization.CultureTypes;
import com.aspose.tasks.private_.runtime.TypeUtil;

class TypedValue {
    /**
     * Loaded once when the class initializes; tryParse scans its non-neutral entries as a last
     * resort.
     */
    private static final CultureInfo[] knownFormats = CultureInfo.getCultures(CultureTypes.ALL_CULTURES);
    private String text;
    private final int typeCode;
    private Object value;

    public TypedValue(int typeCode) {
        this.typeCode = typeCode;
    }

    public TypedValue(int typeCode, String text) {
        this.typeCode = typeCode;
        this.setText(text);
    }

    /**
     * Returns this instance itself, so withValue on a plain TypedValue changes the receiver.
     */
    public TypedValue copy() {
        return this;
    }

    public final TypedValue withValue(Object value) {
        TypedValue typedValue = this.copy();
        typedValue.setValue(value);
        return typedValue;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    /**
     * Type code 1 reads the text; other codes return the stored value, which stays null until
     * setValue is called.
     */
    public Object getValue2() {
        return this.getTypeCode() == 1 ? this.getText() : this.value;
    }

    protected void setValue(Object value) {
        this.value = value;
    }

    public final int getTypeCode() {
        return this.typeCode;
    }

    /**
     * Throws FormatException whenever tryParse reports failure.
     */
    protected static DateTimeValue parseRecord(Object value) {
        DateTimeValue dateTicks = new DateTimeValue();
        DateTimeValue[] result = {dateTicks};
        boolean parsed = TypedValue.tryParse(value, result);
        result[0].copyTo(dateTicks);
        if (parsed) {
            return dateTicks;
        }
        throw new FormatException(StringUtil.concat(new Object[]{}));
    }

    /**
     * Converts by runtime type. A Duration is returned as is, Double and Integer count as minutes,
     * and a ValueAccumulator is converted directly. A string is tried as a duration format, then
     * with Duration.parse. Other inputs give the project's zero duration. Example: Integer 90
     * becomes a 90-minute span passed to toProjectDuration.
     */
    protected static Duration toDuration(Project project, Object value) {
        if (TypeUtil.isInstance(value, Duration.class)) {
            return TypeUtil.cast(value, Duration.class);
        }
        if (TypeUtil.isInstance(value, Double.class)) {
            return project.toProjectDuration(ValueAccumulator.fromMinutes(TypeUtil.cast(value, double.class).doubleValue()).copy());
        }
        if (TypeUtil.isInstance(value, Integer.class)) {
            return project.toProjectDuration(ValueAccumulator.fromMinutes(((Integer) value).intValue()).copy());
        }
        if (TypeUtil.isInstance(value, ValueAccumulator.class)) {
            return project.toProjectDuration(TypeUtil.cast(value, ValueAccumulator.class).copy());
        }
        String string = TypeUtil.as(value, String.class);
        if (string != null) {
            ValueAccumulator timeSpan = new ValueAccumulator();
            ValueAccumulator[] result = {timeSpan};
            boolean isoDuration = DurationFormat.tryParseDuration(string, result);
            result[0].copyTo(timeSpan);
            if (isoDuration) {
                return project.toProjectDuration(timeSpan.copy());
            }
            try {
                return Duration.parse(project, string);
            } catch (FormatException e) {
                return project.getDurationZero();
            }
        }
        return project.getDurationZero();
    }

    /**
     * A Double is returned unchanged. Anything else is turned into text with the current culture
     * and parsed, first in the current culture and then in the invariant one.
     */
    protected static double toDouble2(Object value) {
        if (TypeUtil.isInstance(value, Double.class)) {
            return TypeUtil.cast(value, double.class).doubleValue();
        }
        double parsed = 0.0D;
        String formatted = NumericParser.toText(value, CultureInfo.getCurrentCulture());
        double[] result = {parsed};
        boolean success = DoubleUtils.tryParse(formatted, 383, CultureInfo.getCurrentCulture(), result);
        parsed = result[0];
        if (success) {
            return parsed;
        }
        // fall back to the invariant culture
        result[0] = parsed;
        // 0.0 is returned when both parses fail.
        double fallback = DoubleUtils.tryParse(formatted, 383, CultureInfo.getInvariantCulture(), result) ? result[0] : 0.0d;
        parsed = result[0];
        return fallback;
    }

    @Override
    public String toString() {
        return this.getText();
    }

    /**
     * Fills result[0] and reports success. An existing DateTimeValue is copied, and null or empty
     * text gives the default value and false. Text equal to the decoded marker maps to MIN_VALUE,
     * and anything else goes through culture-based parsing.
     */
    protected static boolean tryParse(Object value, DateTimeValue[] result) {
        DateTimeValue dateTicks = TypeUtil.as(value, DateTimeValue.class);
        if (dateTicks != null) {
            dateTicks.copyTo(result[0]);
            return true;
        }
        String string = NumericParser.toText(value);
        if (StringUtil.isNullOrEmpty(string)) {
            result[0] = (DateTimeValue) TypeUtil.defaultValue(DateTimeValue.class);
            return false;
        }
        if (StringUtil.areEqual(string, StringDecoder.decode(new byte[]{}))) {
            DateTimeValue.MIN_VALUE.copyTo(result[0]);
            return true;
        }
        // try the current culture, then the invariant culture, then every specific culture
        DateTimeValue candidate = new DateTimeValue();
        DateTimeValue[] candidates = {candidate};
        boolean parsedCurrent = DateTimeValue.tryParse(string, CultureInfo.getCurrentCulture(), 7, candidates);
        candidates[0].copyTo(candidate);
        if (parsedCurrent) {
            candidate.copyTo(result[0]);
            return true;
        }
        candidates[0] = candidate;
        boolean parsedInvariant = DateTimeValue.tryParse(string, CultureInfo.getInvariantCulture(), 7, candidates);
        candidates[0].copyTo(candidate);
        if (parsedInvariant) {
            candidate.copyTo(result[0]);
            return true;
        }
        // Each non-neutral culture writes straight into result, and the first success wins.
        for (CultureInfo culture : knownFormats) {
            if (!culture.isNeutralCulture() && DateTimeValue.tryParse(string, culture, 7, result)) {
                return true;
            }
        }
        // When every culture fails, result[0] is reset to the default value.
        result[0] = (DateTimeValue) TypeUtil.defaultValue(DateTimeValue.class);
        return false;
    }
}
