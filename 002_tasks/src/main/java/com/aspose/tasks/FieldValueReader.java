package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.lang.FieldNameTable;
import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.system.ByteDecoder;
import com.aspose.tasks.private_.system.CurrencyValue;
import com.aspose.tasks.private_.system.DateValue;
import com.aspose.tasks.private_.system.IntegerBoxing;
import com.aspose.tasks.private_.system.OutRef;
import com.aspose.tasks.private_.system.StringUtils;

final class FieldValueReader {
    private ItemList<String> values;
    private int dataOffset;
    private int indexOffset;
    private static final FieldNameTable typeTable = new FieldNameTable(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
    private final ValueParser2 parser;

    public FieldValueReader(final ValueParser2 parser, final String data) {
        this.parser = parser;
        if (!StringUtils.isNullOrEmpty(data)) {
            setValues(splitValues(data));
            setDataOffset(readTypeCode());
            setIndexOffset(getDefaultLevel());
        } else {
            setValues(new ItemList<String>());
            getValues().addItem(StringDecoder.decode(new byte[]{}));
            setDataOffset(readTypeCode());
            setIndexOffset(getDefaultLevel());
        }
    }

    final int getLevel(final int index) {

        final String type = getValues().itemAt(index);
        switch (typeTable.indexOf(type)) {
            case 2:
                return 2;
            case 3:
                return 1;
            case 0:
                return 3;
            case 1:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            default:
                return 0;
        }
    }

    final boolean hasValue(final int index) {
        return index < getSize() && ConstantMapper.isDefaultValue(getValues().itemAt(index));
    }

    final ItemList<String> getValues() {
        return this.values;
    }

    private void setValues(final ItemList<String> values) {
        this.values = values;
    }

    private ItemList<String> splitValues(final String s) {
        if (StringUtils.isNullOrEmpty(s)) {
            return new ItemList<String>();
        }
        return DelimitedLineParser.parseLine(s);
    }

    final CurrencyValue getRate(final int index) {
        return (index < getSize()) ? this.parser.parseTime(getValues().itemAt(index)) : TypeUtil.convertTo(0, 9);
    }

    final DateValue getDate(final int index) {
        if (index >= getSize()) {
            return DateValue.MIN_VALUE;
        }
        return this.parser.parseDateTime(getValues().itemAt(index))
                          .copy();
    }

    final Duration getDuration(final int index, final Project project) {
        return (index < getSize()) ? this.parser.parseDuration(getValues().itemAt(index), project)
                                   : project.getDurationZero();
    }

    final double getNumber(final int index) {
        return (index < getSize()) ? this.parser.parseHours(getValues().itemAt(index)) : 0.0;
    }

    final Duration getTimeSpan(final int index, final Project project) {
        return (index < getSize()) ? this.parser.parseDuration(getValues().itemAt(index), project)
                                   : project.getDurationZero();
    }

    final int getCountCode(final int index) {

        final String cc = getValues().itemAt(index);
        switch (typeTable.indexOf(cc)) {
            case 9:
                return 1;
            case 10:
                return 2;
            case 11:
                return 3;
            case 12:
                return 4;
            default:
                return 0;
        }
    }

    final OutRef getUniqueId(final int index) {
        String val = null;

        if (index < getSize()) {
            val = getValues().itemAt(index);
        }
        if (StringUtils.isNullOrEmpty(val)) {
            return OutRef.EMPTY;
        }
        if (val.length() == 22) {
            final byte[] data = ByteDecoder.decode(StringUtils.concat(new String[]{val, StringDecoder.decode(new byte[]{})}));
            return new OutRef(data);
        }
        return new OutRef(val);
    }

    final int getInteger(final int index) {
        return (index < getSize()) ? this.parser.parseInteger(getValues().itemAt(index)) : 0;
    }

    final NullableBool getNullableBool(final int index) {
        return (index < getSize()) ? ConstantMapper.parseNullableBool(getValues().itemAt(index))
                                   : new NullableBool(false);
    }

    final NullableBool getNullableFlag(final int index) {
        return (index < getSize()) ? ConstantMapper.parseBoolFlag(getValues().itemAt(index))
                                   : new NullableBool(false);
    }

    final int getSize() {
        return getValues().size();
    }

    final int getShort(final int index) {
        return (index < getSize()) ? this.parser.parseMinutes(getValues().itemAt(index)) : 0;
    }

    final int getKind(final int index) {

        final String kind = getValues().itemAt(index);
        switch (typeTable.indexOf(kind)) {
            case 6:
                return 1;
            case 7:
                return 2;
            case 8:
                return 3;
            default:
                return 0;
        }
    }

    final int getByte(final int index) {
        return (index < getSize()) ? ConstantMapper.mapDelayCode(getValues().itemAt(index)) : 0;
    }

    final int getDataOffset() {
        return this.dataOffset;
    }

    private void setDataOffset(final int value) {
        this.dataOffset = value;
    }

    final String getString(final int index) {
        return (index < getSize()) ? getValues().itemAt(index) : StringUtils.EMPTY;
    }

    final int getIndex(final int index) {
        return (index < getSize()) ? ConstantMapper.mapTypeCode(getValues().itemAt(index)) : -1;
    }

    private int getDefaultLevel() {
        return (getDataOffset() == 1) ? ConstantMapper.mapConstraintCode(getValues().itemAt(1)) : 21;
    }

    private void setIndexOffset(final int value) {
        this.indexOffset = value;
    }

    final int getIndexOffset() {
        return this.indexOffset;
    }

    final int getOrdinal(final int index) {
        return (index < getSize()) ? ConstantMapper.mapRelationCode(getValues().itemAt(index)) : -1;
    }

    private int readTypeCode() {

        final String tc = getValues().itemAt(0);
        switch (typeTable.indexOf(tc)) {
            case 13:
                return 0;
            case 14:
                return 1;
            case 15:
                return 2;
            case 16:
                return 3;
            case 17:
                return 4;
            default:
                return 5;
        }
    }

    final boolean hasString(final int index) {
        return index < getSize() && !StringUtils.isNullOrEmpty(this.values.itemAt(index));
    }

    final Duration getBaseDuration(final int i, final Project project) {
        return (i < getSize()) ? this.parser.parseLimitedDuration(this.values.itemAt(i), project)
                               : project.getDurationZero();
    }

    final boolean parseIntValue(final int index, final int[] result) {
        result[0] = 0;
        if (index >= getSize()) {
            return false;
        }
        final String val = getValues().itemAt(index);
        if (StringUtils.isNullOrEmpty(val)) {
            return false;
        }
        return IntegerBoxing.tryParse(val, result);
    }
}
