/*
 * Splits one delimited text line into string fields and turns a field, chosen by index, into a
 * typed value. Times, dates, durations and numbers go through the supplied ValueParser2, and codes
 * and flags go through ConstantMapper. The constructor derives dataOffset from field 0 through the
 * static name table, then derives indexOffset, which depends on dataOffset. Most accessors return
 * a fixed fallback when the index is past the end: 0, -1, an empty string, MIN_VALUE or the
 * project's zero duration. getLevel, getCountCode and getKind need an in-range index.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.collections.ItemList;

final class FieldValueReader {
    private ItemList<String> values;
    private int dataOffset;
    private int indexOffset;
    /**
     * Holds eighteen decoded names. The position that indexOf finds picks the result in getLevel
     * (positions 0-5), getKind (6-8), getCountCode (9-12) and readTypeCode (13-17). Any position a
     * switch does not list falls to its default branch.
     */
    private static final NameTable typeTable = new NameTable(StringDecoder.decode(new byte[]{}),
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

    /**
     * The order matters: values must be set before readTypeCode reads field 0, and dataOffset must
     * be set before getDefaultLevel tests it. For example, if field 0 sits at table position 14,
     * dataOffset becomes 1 and indexOffset comes from mapConstraintCode of field 1. For any other
     * match, indexOffset is 21.
     */
    public FieldValueReader(final ValueParser2 parser, final String data) {
        this.parser = parser;
        if (!StringUtil.isNullOrEmpty(data)) {
            setValues(splitValues(data));
            setDataOffset(readTypeCode());
            setIndexOffset(getDefaultLevel());
        } else {
            // With no input the list gets one decoded entry, so readTypeCode still finds field 0
            // and getSize reports 1.
            setValues(new ItemList<String>());
            getValues().addItem(StringDecoder.decode(new byte[]{}));
            setDataOffset(readTypeCode());
            setIndexOffset(getDefaultLevel());
        }
    }

    /**
     * Table positions 0 to 5 map to 3, 4, 2, 1, 5 and 6, and anything else maps to 0; for example,
     * position 3 gives 1. The index is read without a range check.
     */
    final int getLevel(final int index) {

        final String type = getValues().get(index);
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

    /**
     * The range test runs first and short-circuits, so an index past the end yields false without
     * touching the list. Otherwise the result is whatever ConstantMapper.isDefaultValue says about
     * the field.
     */
    final boolean hasValue(final int index) {
        return index < getSize() && ConstantMapper.isDefaultValue(getValues().get(index));
    }

    final ItemList<String> getValues() {
        return this.values;
    }

    private void setValues(final ItemList<String> values) {
        this.values = values;
    }

    private ItemList<String> splitValues(final String s) {
        if (StringUtil.isNullOrEmpty(s)) {
            return new ItemList<String>();
        }
        return DelimitedLineParser.parseLine(s);
    }

    /**
     * The fallback is a decimal zero built by TypeUtil.toDecimal(0, 9), not a parsed value.
     */
    final CostValue getRate(final int index) {
        return (index < getSize()) ? this.parser.parseTime(getValues().get(index)) : TypeUtil.toDecimal(0, 9);
    }

    /**
     * Past the end returns DateTimeValue.MIN_VALUE; an in-range field's parsed date is copied
     * before it is returned.
     */
    final DateTimeValue getDate(final int index) {
        if (index >= getSize()) {
            return DateTimeValue.MIN_VALUE;
        }
        return this.parser.parseDateTime(getValues().get(index))
                          .copy();
    }

    /**
     * The fallback calls project.getDurationZero(), so project must be non-null even for an
     * out-of-range index.
     */
    final Duration getDuration(final int index, final Project project) {
        return (index < getSize()) ? this.parser.parseDuration(getValues().get(index), project)
                                   : project.getDurationZero();
    }

    final double getNumber(final int index) {
        return (index < getSize()) ? this.parser.parseHours(getValues().get(index)) : 0.0;
    }

    final Duration getTimeSpan(final int index, final Project project) {
        return (index < getSize()) ? this.parser.parseDuration(getValues().get(index), project)
                                   : project.getDurationZero();
    }

    /**
     * Table positions 9, 10, 11 and 12 map to 1 to 4, and anything else maps to 0. Like getLevel,
     * this needs an in-range index.
     */
    final int getCountCode(final int index) {

        final String cc = getValues().get(index);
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

    /**
     * A missing or empty field gives CalendarUid.EMPTY. A field of exactly 22 characters gets a
     * decoded suffix appended and is Base64-decoded into bytes. Any other length is passed to
     * CalendarUid as text.
     */
    final CalendarUid getUniqueId(final int index) {
        String val = null;

        if (index < getSize()) {
            val = getValues().get(index);
        }
        if (StringUtil.isNullOrEmpty(val)) {
            return CalendarUid.EMPTY;
        }
        if (val.length() == 22) {
            final byte[] data = NumericParser.fromBase64String(StringUtil.concat(new String[]{val, StringDecoder.decode(new byte[]{})}));
            return new CalendarUid(data);
        }
        return new CalendarUid(val);
    }

    /**
     * Out of range gives 0, so a caller cannot tell a missing field from a parsed zero;
     * parseIntValue reports that difference.
     */
    final int getInteger(final int index) {
        return (index < getSize()) ? this.parser.parseInteger(getValues().get(index)) : 0;
    }

    final NullableBool getNullableBool(final int index) {
        return (index < getSize()) ? ConstantMapper.parseNullableBool(getValues().get(index))
                                   : new NullableBool(false);
    }

    final NullableBool getNullableFlag(final int index) {
        return (index < getSize()) ? ConstantMapper.parseBoolFlag(getValues().get(index))
                                   : new NullableBool(false);
    }

    final int getSize() {
        return getValues().size();
    }

    final int getShort(final int index) {
        return (index < getSize()) ? this.parser.parseMinutes(getValues().get(index)) : 0;
    }

    /**
     * Table positions 6, 7 and 8 map to 1, 2 and 3, and anything else maps to 0; the index must be
     * in range.
     */
    final int getKind(final int index) {

        final String kind = getValues().get(index);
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
        return (index < getSize()) ? ConstantMapper.mapDelayCode(getValues().get(index)) : 0;
    }

    final int getDataOffset() {
        return this.dataOffset;
    }

    private void setDataOffset(final int value) {
        this.dataOffset = value;
    }

    final String getString(final int index) {
        return (index < getSize()) ? getValues().get(index) : StringUtil.EMPTY;
    }

    final int getIndex(final int index) {
        return (index < getSize()) ? ConstantMapper.mapTypeCode(getValues().get(index)) : -1;
    }

    /**
     * Reads field 1 only when dataOffset is 1, so this must run after setDataOffset; every other
     * type code gives 21.
     */
    private int getDefaultLevel() {
        return (getDataOffset() == 1) ? ConstantMapper.mapConstraintCode(getValues().get(1)) : 21;
    }

    private void setIndexOffset(final int value) {
        this.indexOffset = value;
    }

    final int getIndexOffset() {
        return this.indexOffset;
    }

    final int getOrdinal(final int index) {
        return (index < getSize()) ? ConstantMapper.mapRelationCode(getValues().get(index)) : -1;
    }

    /**
     * Reads field 0 without a range check; the empty-input branch of the constructor makes sure
     * one exists. Positions 13 to 17 map to 0 to 4, and any other string maps to 5. For example, a
     * field at position 16 gives 3.
     */
    private int readTypeCode() {

        final String tc = getValues().get(0);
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

    /**
     * Unlike hasValue, this only checks that the field is present and non-empty.
     */
    final boolean hasString(final int index) {
        return index < getSize() && !StringUtil.isNullOrEmpty(this.values.get(index));
    }

    final Duration getBaseDuration(final int i, final Project project) {
        return (i < getSize()) ? this.parser.parseLimitedDuration(this.values.get(i), project)
                               : project.getDurationZero();
    }

    /**
     * Works as a try-parse: result[0] is reset to 0 first, and a missing or empty field returns
     * false with that 0 left in place. Otherwise IntParser.tryParse both fills result[0] and
     * decides the return value. result needs at least one element.
     */
    final boolean parseIntValue(final int index, final int[] result) {
        result[0] = 0;
        if (index >= getSize()) {
            return false;
        }
        final String val = getValues().get(index);
        if (StringUtil.isNullOrEmpty(val)) {
            return false;
        }
        return IntParser.tryParse(val, result);
    }
}
