/*
 * Converts raw numeric values for a ValueConverter2: several hooks parse the value into an int,
 * long or Duration, and convertRecord translates three known codes into small integers.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.Exceptions.NumericParser;

class NumberConverter extends ValueConverter2 {
    public NumberConverter(Project project) {
        super(project);
    }

    @Override
    protected Object convertBoolean(final Type targetType, final Object raw) {
        // The parsed double is cast to int, which truncates toward zero: 3.7 gives 3 and -2.5
        // gives -2.
        return (int)NumericParser.toDouble(raw);
    }

    @Override
    protected Object toDuration(final Type targetType, final Object raw) {
        // The raw value is divided by ten before the Duration is built, so 75 yields 7.5 with
        // format byte 0.
        return new Duration(project, NumericParser.toDouble(raw) / 10.0, (byte)0);
    }

    @Override
    protected Object convertFlag(final Type targetType, final Object raw) {
        throw new NotImplementedException();
    }

    @Override
    protected Object convertText(final Type targetType, final Object raw) {
        return NumericParser.toInt(raw);
    }

    @Override
    protected Object convertCurrency(final Type targetType, final Object raw) {
        throw new NotImplementedException();
    }

    @Override
    protected Object convertDuration(final Type targetType, final Object raw) {
        return NumericParser.toInt(raw);
    }

    @Override
    protected Object convertGuid(final Type targetType, final Object raw) {
        return NumericParser.toLong(raw);
    }

    @Override
    protected Object convertUuid(final Type targetType, final Object raw) {
        throw new NotImplementedException();
    }

    @Override
    protected Object convertLocale(final Type targetType, final Object raw) {
        throw new NotImplementedException();
    }

    @Override
    protected Object convertColor(final Type targetType, final Object raw) {
        throw new NotImplementedException();
    }

    @Override
    protected Object convertPercent(final Type targetType, final Object raw) {
        return NumericParser.toInt(raw);
    }

    @Override
    protected Object convertRecord(final Type targetType, final Object raw) {
        // 2 maps to 1 and 25 maps to 2, while 21 and every other code map to 0, so 21 cannot be
        // told apart from an unknown code.
        switch (NumericParser.toInt(raw)) {
            case 2:
                return 1;
            case 21:
                return 0;
            case 25:
                return 2;
            default:
                return 0;
        }
    }
}
