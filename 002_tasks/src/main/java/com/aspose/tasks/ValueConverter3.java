package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.budget.ConvertTarget;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.budget.ValueHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

class ValueConverter3 extends ValueConverter2 {
    public ValueConverter3(Project project) {
        super(project);
    }

    @Override
    protected Object convertBoolean(final ConvertTarget targetType, final Object raw) {
        return ConstraintTypeMapper.mapConstraintCode(ConstraintTypeMapper.toConstraintIndex((String)raw));
    }

    @Override
    protected Object toInt(final ConvertTarget targetType, final Object raw) {
        return ConstantMapper.mapTypeCode(ValueHelper.toText(raw));
    }

    @Override
    protected Object toDuration(final ConvertTarget targetType, final Object raw) {
        return TypeUtil.isInstance(raw, Double.class) ? new Duration(project, TypeUtil.cast(raw, Double.TYPE).doubleValue(), (byte)2) : (TypeUtil.isInstance(raw, Float.class) ? new Duration(project, ((Float) raw).floatValue(), (byte)2) : new Duration(project, ValueHelper.toDouble(TypeUtil.cast(raw, CostValue.class).copy()), (byte)2));
    }

    @Override
    protected Object toStringValue(final ConvertTarget targetType, Object raw) {
        CalendarUid guid = CalendarUid.EMPTY.newGuid();
        if (TypeUtil.isInstance(raw, CalendarUid.class)) {
            TypeUtil.cast(raw, CalendarUid.class).copyTo(guid);
        } else {
            String text = raw.toString();
            if (StringUtil.isNullOrEmpty(text)) {
                return (targetType == TypeUtil.typeOf(String.class)) ? StringUtil.normalize(guid.toString(StringDecoder.decode(new byte[] { 45 }))) : guid;
            }
            if (text.length() == 22) {
                raw = ValueHelper.parseHexBytes(StringUtil.concat(new String[] { text, StringDecoder.decode(new byte[] {}) }));
                guid = new CalendarUid((byte[])raw);
            } else {
                guid = new CalendarUid(text);
            }
        }
        return (targetType == TypeUtil.typeOf(String.class)) ? StringUtil.normalize(guid.toString(StringDecoder.decode(new byte[] { 45 }))) : guid;
    }

    @Override
    protected Object convertFlag(final ConvertTarget targetType, final Object raw) {
        return ConstantMapper.parseBoolFlag((String)raw);
    }

    @Override
    protected Object toIntMinusOne(final ConvertTarget targetType, final Object raw) {
        return ConstantMapper.mapMonthCode(ValueHelper.toText(raw));
    }

    @Override
    protected Object toCount(final ConvertTarget targetType, final Object raw) {
        return TypeUtil.toDecimal(ValueHelper.toDouble(raw), 14) * 100;
    }

    @Override
    protected Object convertText(final ConvertTarget targetType, final Object raw) {
        return ConstantMapper.mapDelayCode((String)raw);
    }

    @Override
    protected Object toRate(final ConvertTarget targetType, final Object raw) {
        return ValueHelper.toNumberValue(raw);
    }

    @Override
    protected Object convertCurrency(final ConvertTarget targetType, final Object raw) {
        return ValueAccumulator.fromMinutes(ValueHelper.toInt(raw) * 60);
    }

    @Override
    protected Object convertDuration(final ConvertTarget targetType, final Object raw) {
        return ConstantMapper.mapLevelCode(ValueHelper.toText(raw));
    }

    @Override
    protected Object toOrdinal(final ConvertTarget targetType, final Object raw) {
        return ConstantMapper.mapRelationCode((String)raw);
    }

    @Override
    protected Object convertGuid(final ConvertTarget targetType, final Object raw) {
        return ConstantMapper.isDefaultValue(ValueHelper.toText(raw));
    }

    @Override
    protected Object convertUuid(final ConvertTarget targetType, final Object raw) {
        return TypeUtil.toDecimal(ValueHelper.toDouble(raw), 14);
    }

    @Override
    protected Object convertLocale(final ConvertTarget targetType, final Object raw) {
        return TypeUtil.isInstance(raw, Double.class) ? new Duration(project, TypeUtil.cast(raw, Double.TYPE).doubleValue(), (byte)4) : new Duration(project, ValueHelper.toDouble(TypeUtil.cast(raw, CostValue.class).copy()), (byte)4);
    }

    @Override
    protected Object convertColor(final ConvertTarget targetType, final Object raw) {
        return TypeUtil.toDecimal(ValueHelper.toDouble(raw), 14) * 60;
    }

    @Override
    protected Object convertPercent(final ConvertTarget targetType, final Object raw) {
        return ConstantMapper.mapAccrualCode((String)raw);
    }

    @Override
    protected Object convertRecord(final ConvertTarget targetType, final Object raw) {
        return ConstantMapper.mapPriorityCode((String)raw);
    }

    @Override
    protected Object toDurationTicks(final ConvertTarget targetType, final Object raw) {
        return TypeUtil.toDouble(ValueHelper.toNumberValue(raw), 15);
    }
}
