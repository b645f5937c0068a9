/*
 * Fills in the type-specific conversion hooks of ValueConverterBase, turning raw database values
 * into project values. Many hooks hand a String or text form to PrimaveraValueParser,
 * ProjectHelper or NumericParser. Others scale whole numbers, build Duration objects bound to the
 * project given to the constructor, or build CalendarUid values.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

class ProjectValueConverter extends ValueConverterBase {

    public ProjectValueConverter(Project project) {
        super(project);
    }

    @Override
    protected Object toTimeSpan(Type propKind, Object value) {
        // The value is cast to String, so any other type raises ClassCastException.
        return PrimaveraValueParser.parseWeekdayCode((String)value);
    }

    @Override
    protected Object toGuid(Type propKind, Object value) {
        return PrimaveraValueParser.parseAccrueType(NumericParser.toText(value));
    }

    @Override
    protected Object toDuration(Type propKind, Object value) {
        if (TypeUtil.isInstance(value, Double.class)) {
            return new Duration(this.project, TypeUtil.cast(value, double.class).doubleValue(), (byte) 2);
        } else {
            return TypeUtil.isInstance(value, Float.class) ? new Duration(this.project, ((Float)value).floatValue(), (byte) 2) : new Duration(this.project, NumericParser.toDouble(TypeUtil.cast(value, CostValue.class).copy()), (byte) 2);
        }
    }

    @Override
    protected Object toStringValue(Type propKind, Object value) {
        // Starting from a copy of EMPTY means null-or-empty text yields the empty uid.
        CalendarUid result = CalendarUid.EMPTY.copy();
        if (TypeUtil.isInstance(value, CalendarUid.class)) {
            TypeUtil.cast(value, CalendarUid.class).copyTo(result);
        } else {
            String text = value.toString();
            if (!StringUtil.isNullOrEmpty(text)) {
                // A 22-character text is treated as base64 and decoded after the suffix is
                // appended; any other length goes to the CalendarUid string constructor.
                if (text.length() == 22) {
                    byte[] bytes = NumericParser.fromBase64String(text + StringDecoder.decode(new byte[]{-124, -28}));
                    result = new CalendarUid(bytes);
                } else {
                    result = new CalendarUid(text);
                }
            }
        }

        // String properties get the formatted, normalized text; other property kinds get the
        // CalendarUid itself.
        return propKind == TypeUtil.typeOf(String.class) ? StringUtil.normalize(result.toString(StringDecoder.decode(new byte[]{-3}))) : result;
    }

    @Override
    protected Object toSByte(Type propKind, Object value) {
        return PrimaveraValueParser.parseFlag((String)value);
    }

    @Override
    protected Object decrementInt(Type propKind, Object value) {
        return PrimaveraValueParser.parseCategory(NumericParser.toText(value));
    }

    @Override
    protected Object toIntAlt(Type propKind, Object value) {
        // The value is rounded to an int and then multiplied by 100, so 3 becomes 300.
        return TypeUtil.toInt(Double.valueOf(NumericParser.toDouble(value)), 14) * 100;
    }

    @Override
    protected Object toFloat(Type propKind, Object value) {
        return PrimaveraValueParser.parseStepIncrement((String)value);
    }

    @Override
    protected Object toDecimal(Type propKind, Object value) {
        // Returns the float that NumericParser.toFloat produces.
        return NumericParser.toFloat(value);
    }

    @Override
    protected Object toSingle(Type propKind, Object value) {
        // Uses long arithmetic, so 5 becomes 3000.
        return NumericParser.toLong(value) * 600;
    }

    @Override
    protected Object toInteger(Type propKind, Object value) {
        return ProjectHelper.parseRateFormat(NumericParser.toText(value));
    }

    @Override
    protected Object toBoolean(Type propKind, Object value) {
        return PrimaveraValueParser.parseConstraintType((String)value);
    }

    @Override
    protected Object toUInt8(Type propKind, Object value) {
        return PrimaveraValueParser.isDefaultToken(NumericParser.toText(value));
    }

    @Override
    protected Object toUInt32(Type propKind, Object value) {
        // The same int conversion as toIntAlt, but without scaling.
        return TypeUtil.toInt(Double.valueOf(NumericParser.toDouble(value)), 14);
    }

    @Override
    protected Object toUInt16(Type propKind, Object value) {
        // Follows toDuration's approach with a different unit code, but has no Float branch, so a
        // Float is cast to CostValue.
        if (TypeUtil.isInstance(value, Double.class)) {
            return new Duration(this.project, TypeUtil.cast(value, double.class).doubleValue(), (byte) 4);
        } else {
            return new Duration(this.project, NumericParser.toDouble(TypeUtil.cast(value, CostValue.class).copy()), (byte) 4);
        }
    }

    @Override
    protected Object toUInt64(Type propKind, Object value) {
        // Rounded to an int and multiplied by 60, so 4 becomes 240.
        return TypeUtil.toInt(Double.valueOf(NumericParser.toDouble(value)), 14) * 60;
    }

    @Override
    protected Object toShortValue(Type propKind, Object value) {
        return ProjectHelper.parseTimeUnitCode(((String)value));
    }

    @Override
    protected Object toFloat32(Type propKind, Object value) {
        return ProjectHelper.parseFlagCode((String)value);
    }

    @Override
    protected Object toDurationTicks(Type propKind, Object value) {
        // Converts to float first, then widens the result to double through TypeUtil.
        return TypeUtil.toDouble(NumericParser.toFloat(value), 15);
    }
}
