package com.aspose.tasks;

import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.budget.ConvertTarget;
import com.aspose.tasks.private_.budget.ValueHelper;

class NumberConverter extends ValueConverter2 {
    public NumberConverter(Project project) {
        super(project);
    }

    @Override
    protected Object convertBoolean(final ConvertTarget targetType, final Object raw) {
        return (int)ValueHelper.toRawDouble(raw);
    }

    @Override
    protected Object toDuration(final ConvertTarget targetType, final Object raw) {
        return new Duration(project, ValueHelper.toDouble(raw) / 10.0, (byte)0);
    }

    @Override
    protected Object convertFlag(final ConvertTarget targetType, final Object raw) {
        throw new NotImplementedException();
    }

    @Override
    protected Object convertText(final ConvertTarget targetType, final Object raw) {
        return ValueHelper.toInt(raw);
    }

    @Override
    protected Object convertCurrency(final ConvertTarget targetType, final Object raw) {
        throw new NotImplementedException();
    }

    @Override
    protected Object convertDuration(final ConvertTarget targetType, final Object raw) {
        return ValueHelper.toInt(raw);
    }

    @Override
    protected Object convertGuid(final ConvertTarget targetType, final Object raw) {
        return ValueHelper.toLongValue(raw);
    }

    @Override
    protected Object convertUuid(final ConvertTarget targetType, final Object raw) {
        throw new NotImplementedException();
    }

    @Override
    protected Object convertLocale(final ConvertTarget targetType, final Object raw) {
        throw new NotImplementedException();
    }

    @Override
    protected Object convertColor(final ConvertTarget targetType, final Object raw) {
        throw new NotImplementedException();
    }

    @Override
    protected Object convertPercent(final ConvertTarget targetType, final Object raw) {
        return ValueHelper.toInt(raw);
    }

    @Override
    protected Object convertRecord(final ConvertTarget targetType, final Object raw) {
        switch (ValueHelper.toInt(raw)) {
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
