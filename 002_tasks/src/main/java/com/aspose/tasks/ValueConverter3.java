/*
 * Overrides ValueConverter2 hooks to turn raw text, numbers and decimals into typed values: codes
 * mapped through ConstantMapper, Durations built on the project, scaled decimals, times and
 * calendar identifiers. Each hook handles its value on its own. The only shared state is the
 * project passed to the constructor, which every Duration is built with.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

class ValueConverter3 extends ValueConverter2 {
    public ValueConverter3(Project project) {
        super(project);
    }

    @Override
    protected Object convertBoolean(final Type targetType, final Object raw) {
        return ConstraintTypeMapper.mapConstraintCode(CodeTables.codeFromName((String)raw));
    }

    @Override
    protected Object toInt(final Type targetType, final Object raw) {
        return ConstantMapper.mapTypeCode(NumericParser.toText(raw));
    }

    @Override
    protected Object toDuration(final Type targetType, final Object raw) {
        // A Double is used directly and a Float is widened; anything else is cast to CostValue and
        // its copy converted to double, so other types fail the cast. Every branch uses format
        // byte 2.
        return TypeUtil.isInstance(raw, Double.class) ? new Duration(project, TypeUtil.cast(raw, Double.TYPE).doubleValue(), (byte)2) : (TypeUtil.isInstance(raw, Float.class) ? new Duration(project, ((Float) raw).floatValue(), (byte)2) : new Duration(project, NumericParser.toDouble(TypeUtil.cast(raw, CostValue.class).copy()), (byte)2));
    }

    @Override
    protected Object toStringValue(final Type targetType, Object raw) {
        // A fresh id is generated up front, so empty text returns this newly generated id rather
        // than an empty one.
        CalendarUid guid = CalendarUid.EMPTY.newGuid();
        if (TypeUtil.isInstance(raw, CalendarUid.class)) {
            TypeUtil.cast(raw, CalendarUid.class).copyTo(guid);
        } else {
            String text = raw.toString();
            if (StringUtil.isNullOrEmpty(text)) {
                return (targetType == TypeUtil.typeOf(String.class)) ? StringUtil.normalize(guid.toString(StringDecoder.decode(new byte[] { 45 }))) : guid;
            }
            // Text of exactly 22 characters has a decoded suffix appended and is then
            // Base64-decoded into the id's bytes; any other length goes to the text constructor.
            if (text.length() == 22) {
                raw = NumericParser.fromBase64String(StringUtil.concat(new String[] { text, StringDecoder.decode(new byte[] {}) }));
                guid = new CalendarUid((byte[])raw);
            } else {
                guid = new CalendarUid(text);
            }
        }
        // When the target type is String, the id is rendered with a decoded separator format and
        // normalized; otherwise the id object itself is returned.
        return (targetType == TypeUtil.typeOf(String.class)) ? StringUtil.normalize(guid.toString(StringDecoder.decode(new byte[] { 45 }))) : guid;
    }

    @Override
    protected Object convertFlag(final Type targetType, final Object raw) {
        return ConstantMapper.parseBoolFlag((String)raw);
    }

    @Override
    protected Object toIntMinusOne(final Type targetType, final Object raw) {
        return ConstantMapper.mapMonthCode(NumericParser.toText(raw));
    }

    @Override
    protected Object toCount(final Type targetType, final Object raw) {
        // Multiplies by 100, so a raw 0.25 becomes 25.
        return CostValue.multiply(TypeUtil.toDecimal(NumericParser.toDouble(raw), 14), CostValue.fromDouble(100));
    }

    @Override
    protected Object convertText(final Type targetType, final Object raw) {
        return ConstantMapper.mapDelayCode((String)raw);
    }

    @Override
    protected Object toRate(final Type targetType, final Object raw) {
        return NumericParser.toDecimal(raw);
    }

    @Override
    protected Object convertCurrency(final Type targetType, final Object raw) {
        // Hours become minutes: raw 3 gives 180. The product uses int arithmetic, so raw values
        // above 35791394 overflow before reaching fromMinutes.
        return ValueAccumulator.fromMinutes(NumericParser.toInt(raw) * 60);
    }

    @Override
    protected Object convertDuration(final Type targetType, final Object raw) {
        return ConstantMapper.mapLevelCode(NumericParser.toText(raw));
    }

    @Override
    protected Object toOrdinal(final Type targetType, final Object raw) {
        return ConstantMapper.mapRelationCode((String)raw);
    }

    @Override
    protected Object convertGuid(final Type targetType, final Object raw) {
        return ConstantMapper.isDefaultValue(NumericParser.toText(raw));
    }

    @Override
    protected Object convertUuid(final Type targetType, final Object raw) {
        return TypeUtil.toDecimal(NumericParser.toDouble(raw), 14);
    }

    @Override
    protected Object convertLocale(final Type targetType, final Object raw) {
        // Like toDuration but with format byte 4, and with no Float branch.
        return TypeUtil.isInstance(raw, Double.class) ? new Duration(project, TypeUtil.cast(raw, Double.TYPE).doubleValue(), (byte)4) : new Duration(project, NumericParser.toDouble(TypeUtil.cast(raw, CostValue.class).copy()), (byte)4);
    }

    @Override
    protected Object convertColor(final Type targetType, final Object raw) {
        // Scales by 60, so 1.5 becomes 90.
        return CostValue.multiply(TypeUtil.toDecimal(NumericParser.toDouble(raw), 14), CostValue.fromDouble(60));
    }

    @Override
    protected Object convertPercent(final Type targetType, final Object raw) {
        return ConstantMapper.mapAccrualCode((String)raw);
    }

    @Override
    protected Object convertRecord(final Type targetType, final Object raw) {
        return ConstantMapper.mapPriorityCode((String)raw);
    }

    @Override
    protected Object toDurationTicks(final Type targetType, final Object raw) {
        return TypeUtil.toDouble(NumericParser.toDecimal(raw), 15);
    }
}
