/*
 * Holds one tab-delimited row of string values and converts an entry chosen by index into typed
 * values through the DurationParser2 provider or the ProjectHelper parsers. The constructor splits
 * the text, or uses a one-entry list when the input is null or empty. It then derives a mode code
 * from entry 0 through typeMap and a variant from that mode. Value getters return a default when
 * the index is past the end of the list. The code methods map typeMap positions to small integers
 * and read the list without a bounds check.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Class describing a list of column values
 *
 * Internal use only. No exposed public nor protected members on API level.
 */
final class ValueList {
    /**
     * Entry 0 is read by computeMode, and entry 1 by computeDefaultValue when the mode is 1.
     */
    private ItemList<String> values;

    final ItemList<String> getValues() {
        return values;
    }

    private void setValues(ItemList<String> value) {
        values = value;
    }

    /**
     * Holds the mode code 0–5 from computeMode; getSize gives the number of values.
     */
    private int count;

    final int getValueCount() {
        return count;
    }

    private void setCount(int value) {
        count = value;
    }

    /**
     * Parsed from entry 1 when the mode code is 1, otherwise 21.
     */
    private int variant;

    final int getVariant() {
        return variant;
    }

    private void setVariant(int value) {
        variant = value;
    }

    /**
     * The position that indexOf returns picks the code: 0–5 for type codes, 6–8 for category, 9–12
     * for kind and 13–17 for mode.
     */
    private static final NameTable typeMap = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    private final DurationParser2 provider;

    /**
     * Internal use only. No exposed public nor protected members on API level.
     */
    public ValueList(DurationParser2 project, String encoded) {
        // The order matters: the values must exist before computeMode reads entry 0, and the count
        // must be set before computeDefaultValue reads it. The empty-input branch adds one entry
        // so that entry 0 exists.
        provider = project;
        if (!StringUtil.isNullOrEmpty(encoded)) {
            setValues(parseValues(encoded));
            setCount(computeMode());
            setVariant(computeDefaultValue());
        } else {
            setValues(new ItemList<String>());
            getValues().addItem(StringDecoder.decode(new byte[]{}));
            setCount(computeMode());
            setVariant(computeDefaultValue());
        }
    }

    /**
     * Maps typeMap positions 0 to 5 to 3, 4, 2, 1, 5, 6, and anything else to 0; the field must be
     * below getSize.
     */
    final int getTypeCode(int field) {
        String type = getValues().get(field);
        switch (typeMap.indexOf(type)) {
            case 0:
                return 3;
            case 1:
                return 4;
            case 2:
                return 2;
            case 3:
                return 1;
            case 4:
                return 5;
            case 5:
                return 6;
            default:
                return 0;
        }
    }

    /**
     * Returns false past the end, otherwise the result of ProjectHelper.matchesBlank for the
     * entry.
     */
    final boolean hasValue(int field) {
        return field < getSize() && ProjectHelper.matchesBlank(getValues().get(field));
    }

    private ItemList<String> parseValues(String values) {
        if (StringUtil.isNullOrEmpty(values))
            return new ItemList<String>();
        return TabDelimitedSplitter.split(values);
    }

    final int getIntValue(int field) {
        return field < getSize() ? ProjectHelper.parseConstraintType(getValues().get(field)) : 0;
    }

    /**
     * Returns decimal zero built with TypeUtil.toDecimal when the index is past the end.
     */
    final CostValue getRateValue(int field) {
        return field < getSize() ? provider.parseNumberToken(getValues().get(field)) : TypeUtil.toDecimal(Integer.valueOf(0), 9);
    }

    /**
     * Past the end gives DateTimeValue.MIN_VALUE; otherwise a copy of the parsed date is returned.
     */
    final DateTimeValue getEncodedValue(int field) {
        if (field >= getSize())
            return DateTimeValue.MIN_VALUE;
        return provider.parseDate(getValues().get(field)).copy();
    }

    final Duration getDuration(int field, Project project) {
        return field < getSize() ? provider.parseDuration(getValues().get(field), project) : project.getDurationZero();
    }

    final double getDoubleValue(int field) {
        return field < getSize() ? provider.parseDouble(getValues().get(field)) : 0;
    }

    final Duration getWorkDuration(int field, Project project) {
        return field < getSize() ? provider.parseDuration(getValues().get(field), project) : project.getDurationZero();
    }

    /**
     * Maps typeMap positions 9 to 12 to 1 to 4 and anything else to 0; there is no bounds check.
     */
    final int getKindCode(int field) {
        String type = getValues().get(field);
        switch (typeMap.indexOf(type)) {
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
     * A missing or empty entry gives CalendarUid.EMPTY. A 22-character entry has a fixed decoded
     * suffix appended and is then base64-decoded into bytes. Any other length is parsed as text.
     */
    final CalendarUid getGuidValue(int field) {
        String str = field < getSize() ? getValues().get(field) : null;
        if (StringUtil.isNullOrEmpty(str))
            return CalendarUid.EMPTY;
        if (str.length() == 22) {
            byte[] content = NumericParser.fromBase64String(StringUtil.concat(new String[]{str, StringDecoder.decode(new byte[]{})}));
            return new CalendarUid(content);
        }
        return new CalendarUid(str);
    }

    final int getCountValue(int field) {
        return field < getSize() ? provider.parseInt(getValues().get(field)) : 0;
    }

    /**
     * Past the end gives a NullableBool built from false; getNullableFlag below does the same but
     * parses with parseTriState.
     */
    final NullableBool getNullableBool(int field) {
        return field < getSize() ? ProjectHelper.parseNullableFlag(getValues().get(field)) : new NullableBool(false);
    }

    final NullableBool getNullableFlag(int field) {
        return field < getSize() ? ProjectHelper.parseTriState(getValues().get(field)) : new NullableBool(false);
    }

    final int getSize() {
        return getValues().size();
    }

    final int getLongValue(int field) {
        return field < getSize() ? provider.parseMinutes(getValues().get(field)) : 0;
    }

    /**
     * Maps typeMap positions 6 to 8 to 1 to 3 and anything else to 0; there is no bounds check.
     */
    final int getCategoryCode(int field) {
        String type = getValues().get(field);
        switch (typeMap.indexOf(type)) {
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

    final int getShortValue(int field) {
        return field < getSize() ? ProjectHelper.parseDelayCode(getValues().get(field)) : 0;
    }

    final String getStringValue(int field) {
        return field < getSize() ? getValues().get(field) : StringUtil.EMPTY;
    }

    final int getIndexValue(int field) {
        return field < getSize() ? ProjectHelper.parseRateFormat(getValues().get(field)) : -1;
    }

    /**
     * Reads entry 1 only when the mode code is 1, so that entry must then exist. Example: mode 1
     * with values ["a", "b"] parses "b".
     */
    private int computeDefaultValue() {
        return getValueCount() == 1 ? ProjectHelper.parseFieldType(getValues().get(1)) : 21;
    }

    /**
     * Maps typeMap positions 13 to 17 to 0 to 4; any other lookup result gives 5.
     */
    private int computeMode() {
        String type = getValues().get(0);
        switch (typeMap.indexOf(type)) {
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
     * Returns -1 past the end, the same as getIndexValue.
     */
    final int getOffsetValue(int field) {
        return field < getSize() ? ProjectHelper.parseTimeUnitCode(getValues().get(field)) : -1;
    }

    final boolean hasStringValue(int field) {
        return field < getSize() && !StringUtil.isNullOrEmpty(getValues().get(field));
    }

    /**
     * Unlike getDuration, this parses with parseDurationChecked.
     */
    final Duration getElapsedDuration(int field, Project project) {
        return field < getSize() ? provider.parseDurationChecked(getValues().get(field), project) : project.getDurationZero();
    }

    /**
     * value[0] is reset to 0 first, so a caller sees 0 whenever the result is false because the
     * index is out of range or the entry is empty.
     */
    final boolean parseInt(int field, int[] value) {
        value[0] = 0;
        if (field >= getSize())
            return false;
        String str = getValues().get(field);
        return !StringUtil.isNullOrEmpty(str) && IntParser.tryParse(str, value);
    }
}
