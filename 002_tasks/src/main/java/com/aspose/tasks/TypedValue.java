package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.FormatException;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.globalization.CultureTypes;
import com.aspose.tasks.private_.interop.BitOps;

class TypedValue {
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

    public Object getValue2() {
        return this.getTypeCode() == 1 ? this.getText() : this.value;
    }

    protected void setValue(Object value) {
        this.value = value;
    }

    public final int getTypeCode() {
        return this.typeCode;
    }

    protected static DateTicks parseRecord(Object value) {
        DateTicks dateTicks = new DateTicks();
        DateTicks[] result = {dateTicks};
        boolean parsed = TypedValue.tryParse(value, result);
        result[0].copyTo(dateTicks);
        if (parsed) {
            return dateTicks;
        }
        throw new FormatException(StringHelper.concat(new Object[]{}));
    }

    protected static Duration toDuration(Project project, Object value) {
        if (BitOps.isOfType(value, Duration.class)) {
            return BitOps.castTo(value, Duration.class);
        }
        if (BitOps.isOfType(value, Double.class)) {
            return project.normalizeDuration(TimeUnits.fromValue(BitOps.castTo(value, double.class).doubleValue()).copy());
        }
        if (BitOps.isOfType(value, Integer.class)) {
            return project.normalizeDuration(TimeUnits.fromValue(((Integer) value).intValue()).copy());
        }
        if (BitOps.isOfType(value, TimeUnits.class)) {
            return project.normalizeDuration(BitOps.castTo(value, TimeUnits.class).copy());
        }
        String string = BitOps.asType(value, String.class);
        if (string != null) {
            TimeUnits timeSpan = new TimeUnits();
            TimeUnits[] result = {timeSpan};
            boolean isoDuration = DurationFormat.tryParseIsoDuration(string, result);
            result[0].copyTo(timeSpan);
            if (isoDuration) {
                return project.normalizeDuration(timeSpan.copy());
            }
            try {
                return Duration.parse(project, string);
            } catch (FormatException e) {
                return project.emptyDuration();
            }
        }
        return project.emptyDuration();
    }

    protected static double toDouble2(Object value) {
        if (BitOps.isOfType(value, Double.class)) {
            return BitOps.castTo(value, double.class).doubleValue();
        }
        double parsed = 0.0D;
        String formatted = NumericParser.formatValue(value, CultureInfo.getCurrentCulture());
        double[] result = {parsed};
        boolean success = DoubleUtils.tryParse(formatted, 383, CultureInfo.getCurrentCulture(), result);
        parsed = result[0];
        if (success) {
            return parsed;
        }
        // fall back to the invariant culture
        result[0] = parsed;
        double fallback = DoubleUtils.tryParse(formatted, 383, CultureInfo.getInvariantCulture(), result) ? result[0] : 0.0d;
        parsed = result[0];
        return fallback;
    }

    @Override
    public String toString() {
        return this.getText();
    }

    protected static boolean tryParse(Object value, DateTicks[] result) {
        DateTicks dateTicks = BitOps.asType(value, DateTicks.class);
        if (dateTicks != null) {
            dateTicks.copyTo(result[0]);
            return true;
        }
        String string = NumericParser.convertToString(value);
        if (StringHelper.isNullOrEmpty(string)) {
            result[0] = (DateTicks) BitOps.defaultOf(DateTicks.class);
            return false;
        }
        if (StringHelper.areEqual(string, StringDecoder.decode(new byte[]{}))) {
            DateTicks.EMPTY.copyTo(result[0]);
            return true;
        }
        // try the current culture, then the invariant culture, then every specific culture
        DateTicks candidate = new DateTicks();
        DateTicks[] candidates = {candidate};
        boolean parsedCurrent = DateTicks.tryParse(string, CultureInfo.getCurrentCulture(), 7, candidates);
        candidates[0].copyTo(candidate);
        if (parsedCurrent) {
            candidate.copyTo(result[0]);
            return true;
        }
        candidates[0] = candidate;
        boolean parsedInvariant = DateTicks.tryParse(string, CultureInfo.getInvariantCulture(), 7, candidates);
        candidates[0].copyTo(candidate);
        if (parsedInvariant) {
            candidate.copyTo(result[0]);
            return true;
        }
        for (CultureInfo culture : knownFormats) {
            if (!culture.isNeutralCulture() && DateTicks.tryParse(string, culture, 7, result)) {
                return true;
            }
        }
        result[0] = (DateTicks) BitOps.defaultOf(DateTicks.class);
        return false;
    }
}
