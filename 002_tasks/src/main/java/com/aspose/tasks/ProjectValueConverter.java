package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.HashResult;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.Exceptions.NodeKind;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.ir.BitOps;

class ProjectValueConverter extends ValueConverter4 {

    public ProjectValueConverter(Project project) {
        super(project);
    }

    @Override
    protected Object toStringValue(NodeKind propKind, Object value) {
        return PrimaveraValueParser.parseWeekdayCode((String)value);
    }

    @Override
    protected Object toInt(NodeKind propKind, Object value) {
        return PrimaveraValueParser.parseAccrueType(NumericParser.toInt(value));
    }

    @Override
    protected Object toDuration(NodeKind propKind, Object value) {
        if (BitOps.isOfType(value, Double.class)) {
            return new Duration(this.project, BitOps.castTo(value, double.class).doubleValue(), 2);
        } else {
            return BitOps.isOfType(value, Float.class) ? new Duration(this.project, ((Float)value).floatValue(), 2) : new Duration(this.project, NumericParser.decimalToDouble(BitOps.castTo(value, Money.class).getValue()), 2);
        }
    }

    @Override
    protected Object toText(NodeKind propKind, Object value) {
        HashResult result = HashResult.EMPTY.copy();
        if (BitOps.isOfType(value, HashResult.class)) {
            BitOps.castTo(value, HashResult.class).copyTo(result);
        } else {
            String text = value.toString();
            if (!StringHelper.isNullOrEmpty(text)) {
                if (text.length() == 22) {
                    byte[] bytes = NumericParser.decodeBytes(text + ResourceDecoder.decode(new byte[]{-124, -28}));
                    result = new HashResult(bytes);
                } else {
                    result = new HashResult(text);
                }
            }
        }

        return propKind == BitOps.typeOf(String.class) ? StringHelper.normalize(result.toString(ResourceDecoder.decode(new byte[]{-3}))) : result;
    }

    @Override
    protected Object toGuid(NodeKind propKind, Object value) {
        return PrimaveraValueParser.parseFlag((String)value);
    }

    @Override
    protected Object toIntDecremented(NodeKind propKind, Object value) {
        return PrimaveraValueParser.parseCategory(NumericParser.toInt(value));
    }

    @Override
    protected Object toIntDirect(NodeKind propKind, Object value) {
        return BitOps.convertNumber(Double.valueOf(NumericParser.toDouble(value)), 14) * 100;
    }

    @Override
    protected Object toEnumValue(NodeKind propKind, Object value) {
        return PrimaveraValueParser.parseStepIncrement((String)value);
    }

    @Override
    protected Object toDoubleValue(NodeKind propKind, Object value) {
        return NumericParser.toSingle(value);
    }

    @Override
    protected Object toArray(NodeKind propKind, Object value) {
        return NumericParser.toLong(value) * 600;
    }

    @Override
    protected Object toList(NodeKind propKind, Object value) {
        return PrimaveraValueParser.parseRateFormat(NumericParser.toInt(value));
    }

    @Override
    protected Object toInteger(NodeKind propKind, Object value) {
        return PrimaveraValueParser.parseConstraintType((String)value);
    }

    @Override
    protected Object toCharValue(NodeKind propKind, Object value) {
        return PrimaveraValueParser.isDefaultToken(NumericParser.toInt(value));
    }

    @Override
    protected Object toDecimal(NodeKind propKind, Object value) {
        return BitOps.convertNumber(Double.valueOf(NumericParser.toDouble(value)), 14);
    }

    @Override
    protected Object toShortValue(NodeKind propKind, Object value) {
        if (BitOps.isOfType(value, Double.class)) {
            return new Duration(this.project, BitOps.castTo(value, double.class).doubleValue(), 4);
        } else {
            return new Duration(this.project, NumericParser.decimalToDouble(BitOps.castTo(value, Money.class).getValue()), 4);
        }
    }

    @Override
    protected Object toUnsignedValue(NodeKind propKind, Object value) {
        return BitOps.convertNumber(Double.valueOf(NumericParser.toDouble(value)), 14) * 60;
    }

    @Override
    protected Object toUuid(NodeKind propKind, Object value) {
        return PrimaveraValueParser.parseScale(((String)value));
    }

    @Override
    protected Object toSbyte(NodeKind propKind, Object value) {
        return PrimaveraValueParser.parseBinaryFlag((String)value);
    }

    @Override
    protected Object toDoubleTicks(NodeKind propKind, Object value) {
        return BitOps.toNumericType(NumericParser.toSingle(value), 15);
    }
}
