/*
 * Turns text values read from a project data source into typed values: integers, doubles, costs,
 * dates, durations, working times, small integer codes and extended attributes. Every code parser
 * looks up its input in one shared static keyword table and maps the resulting index to a small
 * code, with a fallback for unknown input. The add*Attribute methods all go through
 * createAttribute and add to the given collection only when it returns non-null. The markup
 * helpers read the text line by line, from a start tag down to its matching closing tag, and the
 * tag strings are built by wrapAngleBrackets and formatTag. The class keeps no mutable state, and
 * every member is static.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.NumberParsing;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.io.TextReader;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 * Package-private and made only of static members, so callers use it without creating an instance.
 */
class MppExtendedAttributeParser {
    /**
     * The parsers below switch on positions in this table, so the order of its entries is part of
     * the contract, and inserting or reordering an entry shifts every mapping after it. Some
     * positions are read by more than one parser: 8 to 14 by both parseDayTypeCode and
     * parseDateFormatCode, and 56 to 81 by both parseFormatCode and parseLinkTypeCode. Changing
     * one of those entries therefore changes several parsers.
     */
    private static final NameTable keywordTable = new NameTable(
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})
    );

    /**
     * Builds a new attribute and its own new definition, both carrying the same formatted field
     * id. It returns null when the value matches the decoded constant, and each add*Attribute
     * caller then adds nothing.
     */
    private static ExtendedAttribute createAttribute(int cfType, String fieldName, String value, int id) {
        if (StringDecoder.decode(new byte[]{}).equals(value))
            return null;
        else {
            // The definition and the attribute get this same string, which links them.
            String fieldId = IntParser.format(id, StringDecoder.decode(new byte[]{}));
            ExtendedAttributeDefinition extendedAttrdef = new ExtendedAttributeDefinition();
            extendedAttrdef.setFieldId(fieldId);
            extendedAttrdef.setFieldNameValue(fieldName);
            extendedAttrdef.setCfTypeValue(cfType);
            ExtendedAttribute extendedAttr = new ExtendedAttribute();
            extendedAttr.setAttributeDefinition(extendedAttrdef);
            extendedAttr.setFieldId(fieldId);
            return extendedAttr;
        }
    }

    /**
     * Only the first space-separated token is parsed, so anything after the first space is
     * ignored. For example, "12.5 abc" parses as "12.5".
     */
    private static CostValue parseCurrencyValue(String value) {
        return NumberParsing.parseValue(StringUtil.split(value, ' ')[0]);
    }

    /**
     * The value is read as three '/'-separated numbers by parseTriplet, and cfType chooses the
     * time of day given to the stored date.
     */
    static void addAttributeWithValue(ExtendedAttributeCollection collection, int cfType, String fieldName, String value, int id) {
        ExtendedAttribute extendedAttr = createAttribute(cfType, fieldName, value, id);
        if (extendedAttr != null) {
            extendedAttr.setDateStore(parseTriplet(cfType, value).copy());
            collection.add(extendedAttr);
        }
    }

    /**
     * The first part is the month, the second the day and the third the year. For example,
     * "3/14/2020" gives month 3, day 14 and year 2020. Type 4 gets hour 17 and every other type
     * gets hour 8, with minutes and seconds zero. A part that fails to parse becomes
     * Integer.MIN_VALUE through parseIntValue, and text with fewer than two slashes throws when
     * the missing part is indexed.
     */
    private static DateTimeValue parseTriplet(int type, String text) {
        String[] dtMiniComps = StringUtil.split(text, '/');
        int month = parseIntValue(dtMiniComps[0]);
        int day = parseIntValue(dtMiniComps[1]);
        int year = parseIntValue(dtMiniComps[2]);
        if (type == 4) {
            return new DateTimeValue(year, day, month, 17, 0, 0);
        } else {
            return new DateTimeValue(year, day, month, 8, 0, 0);
        }
    }

    /**
     * The custom-field type is fixed at 3 here, and the value is read by parseDuration as
     * "<amount> <unit>".
     */
    static void addDurationAttribute(ExtendedAttributeCollection collection, String fieldName, String value, Project project, int id) {
        ExtendedAttribute extendedAttr = createAttribute(3, fieldName, value, id);
        if (extendedAttr != null) {
            extendedAttr.setDurationValue(parseDuration(value, project).Clone());
            collection.add(extendedAttr);
        }
    }

    /**
     * The second token picks a format code through parseSlotCode, and that same code is passed to
     * toProjectDuration along with the hour or minute amount.
     */
    private static Duration parseDuration(String text, Project parentMpp) {
        String[] records = StringUtil.split(text, ' ');
        byte format = parseSlotCode(records[1]);
        switch (format) {
            // The amount counts minutes and is split into hours and a remainder. For example, 135
            // gives 2 h and 15 min, which are built into one accumulator. For 120 the remainder is
            // 0, so only fromHours(2) is used.
            case 0:
                int mins = parseIntValue(records[0]);
                int hours = mins / 60;
                int minutes_ = mins % 60;
                if (minutes_ > 0 && minutes_ < 60) {
                    return parentMpp.toProjectDuration(new ValueAccumulator(hours, minutes_, 0), format);
                } else {
                    return parentMpp.toProjectDuration(ValueAccumulator.fromHours(hours).copy(), format);
                }
            case 2:
                return parentMpp.toProjectDuration(ValueAccumulator.fromHours(parseIntValue(records[0])).copy(), format);
            // For codes 4, 6 and 8 the amount is multiplied by the project's per-unit hour value
            // after TypeUtil.toInt. For example, amount 2 and a value of 8 give fromHours(16).
            case 4:
                return parentMpp.toProjectDuration(ValueAccumulator.fromHours(parseIntValue(records[0]) * TypeUtil.toInt(Double.valueOf(parentMpp.getMinutesPerDayHours()), 14)).copy(), format);
            case 6:
                return parentMpp.toProjectDuration(ValueAccumulator.fromHours(parseIntValue(records[0]) * TypeUtil.toInt(Double.valueOf(parentMpp.getMinutesPerWeekHours()), 14)).copy(), format);
            case 8:
                return parentMpp.toProjectDuration(ValueAccumulator.fromHours(parseIntValue(records[0]) * TypeUtil.toInt(Double.valueOf(parentMpp.getDaysPerMonthHours()), 14)).copy(), format);
        }
        // Odd format codes and the unknown code -1 reach this line and give the project's zero
        // duration.
        return parentMpp.getDurationZero();
    }

    /**
     * The custom-field type is fixed at 5 here, and the stored flag is true only when isTrueFlag
     * matches.
     */
    static void addFlagAttribute(ExtendedAttributeCollection collection, String fieldName, String value, int id) {
        ExtendedAttribute extendedAttr = createAttribute(5, fieldName, value, id);
        if (extendedAttr != null) {
            extendedAttr.setFlagValue(isTrueFlag(value));
            collection.add(extendedAttr);
        }
    }

    /**
     * The flag is true only for an exact match with the decoded constant, and any other text is
     * false.
     */
    private static boolean isTrueFlag(String value) {
        return StringDecoder.decode(new byte[]{}).equals(value);
    }

    /**
     * The caller's cfType is kept, and the number comes from the first token of the value through
     * parseCurrencyValue.
     */
    static void addNumberAttribute(ExtendedAttributeCollection collection, int cfType, String fieldName, String value, int id) {
        ExtendedAttribute extendedAttr = createAttribute(cfType, fieldName, value, id);
        if (extendedAttr != null) {
            extendedAttr.setNumericStore(parseCurrencyValue(value).copy());
            collection.add(extendedAttr);
        }
    }

    /**
     * The custom-field type is fixed at 8, and the text is stored exactly as given.
     */
    static void addTextAttribute(ExtendedAttributeCollection collection, String fieldName, String value, int id) {
        ExtendedAttribute extendedAttr = createAttribute(8, fieldName, value, id);
        if (extendedAttr != null) {
            extendedAttr.setTextValue(value);
            collection.add(extendedAttr);
        }
    }

    /**
     * Table positions 82 to 92 map in order to codes 0 to 10, that is, index minus 82. Any other
     * input gives -1.
     */
    static int parseSortCode(String value) {
        switch (keywordTable.indexOf(value)) {
            case 82:
                return 0;
            case 83:
                return 1;
            case 84:
                return 2;
            case 85:
                return 3;
            case 86:
                return 4;
            case 87:
                return 5;
            case 88:
                return 6;
            case 89:
                return 7;
            case 90:
                return 8;
            case 91:
                return 9;
            case 92:
                return 10;
        }
        return -1;
    }

    /**
     * Position 93 gives 0 and position 94 gives 1. Any other input gives -1.
     */
    static int parseBoolCode(String value) {
        switch (keywordTable.indexOf(value)) {
            case 93:
                return 0;
            case 94:
                return 1;
        }
        return -1;
    }

    /**
     * True only when the value matches the decoded constant exactly.
     */
    static boolean isEmptyValue(String value) {
        return StringDecoder.decode(new byte[]{}).equals(value);
    }

    /**
     * Positions 112 to 120 map in order to codes 0 to 8. Unknown text falls back to 5, the same
     * code as position 117, so callers cannot tell the two apart.
     */
    static int parseRelationCode(String value) {
        switch (keywordTable.indexOf(value)) {
            case 112:
                return 0;
            case 113:
                return 1;
            case 114:
                return 2;
            case 115:
                return 3;
            case 116:
                return 4;
            case 117:
                return 5;
            case 118:
                return 6;
            case 119:
                return 7;
            case 120:
                return 8;
        }
        return 5;
    }

    /**
     * Positions 128 to 135 map in order to codes 0 to 7. Any other input gives -1.
     */
    static int parseConstraintCode(String value) {
        switch (keywordTable.indexOf(value)) {
            case 128:
                return 0;
            case 129:
                return 1;
            case 130:
                return 2;
            case 131:
                return 3;
            case 132:
                return 4;
            case 133:
                return 5;
            case 134:
                return 6;
            case 135:
                return 7;
        }
        return -1;
    }

    /**
     * The first four table positions, 0 to 3, map to the same numbers. Any other input gives -1.
     */
    static int parseFlagIndex(String value) {
        switch (keywordTable.indexOf(value)) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
        }
        return -1;
    }

    /**
     * Only the first space-separated token is parsed, with style value 167 and the invariant
     * culture. When parsing fails the result is CostValue.MIN_VALUE, and the chosen value goes
     * through copy() before it is returned.
     */
    static CostValue parseCodedValue(String value) {
        CostValue[] parsed = {new CostValue()};
        return (CostValue.tryParse(StringUtil.split(value, ' ')[0], 167, CultureInfo.getInvariantCulture(), parsed)
                ? parsed[0] : CostValue.MIN_VALUE).copy();
    }

    /**
     * Reads the first space-separated token as a double in the invariant culture, through
     * parseLeadingDouble.
     */
    static double parseDecimal(String value) {
        return parseLeadingDouble(value);
    }

    /**
     * Positions 36 to 39 map to codes 0 to 3. Any other input gives -1.
     */
    static int parseAccrualCode(String value) {
        switch (keywordTable.indexOf(value)) {
            case 36:
                return 0;
            case 37:
                return 1;
            case 38:
                return 2;
            case 39:
                return 3;
        }
        return -1;
    }

    /**
     * A value that matches the first decoded constant gives a copy of DateTimeValue.MIN_VALUE, and
     * a value that starts with the second constant gives today's date. Any other value is read as
     * "year/month/day hour:minute", for example "2020/03/14 08:30".
     */
    static com.aspose.tasks.private_.runtime.DateTimeValue parseRange(String value) {
        if (!StringDecoder.decode(new byte[]{}).equals(value)) {
            if (StringUtil.startsWith(value, StringDecoder.decode(new byte[]{}))) {
                return DateTimeValue.now().getDate();
            }
            String[] timecomps = StringUtil.split(value, ' ');
            String[] datecomps = StringUtil.split(timecomps[0], '/');
            // The date parts use IntParser.parse, while the time parts use parseIntValue, which
            // gives Integer.MIN_VALUE on bad text. A bad date part is therefore handled
            // differently from a bad time part.
            int year = IntParser.parse(datecomps[0]);
            int month = IntParser.parse(datecomps[1]);
            int day = IntParser.parse(datecomps[2]);
            String[] timecomps2 = StringUtil.split(timecomps[1], ':');
            int minutes_ = parseIntValue(timecomps2[1]);
            int hours = parseIntValue(timecomps2[0]);
            return new DateTimeValue(day, month, year, hours, minutes_, 0);
        }
        return com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy();
    }

    /**
     * Positions 15 to 35 map in order to codes 0 to 20. Unknown text also gives 20, so it cannot
     * be told apart from position 35.
     */
    static int parsePriorityCode(String value) {
        switch (keywordTable.indexOf(value)) {
            case 15:
                return 0;
            case 16:
                return 1;
            case 17:
                return 2;
            case 18:
                return 3;
            case 19:
                return 4;
            case 20:
                return 5;
            case 21:
                return 6;
            case 22:
                return 7;
            case 23:
                return 8;
            case 24:
                return 9;
            case 25:
                return 10;
            case 26:
                return 11;
            case 27:
                return 12;
            case 28:
                return 13;
            case 29:
                return 14;
            case 30:
                return 15;
            case 31:
                return 16;
            case 32:
                return 17;
            case 33:
                return 18;
            case 34:
                return 19;
            case 35:
                return 20;
        }
        return 20;
    }

    /**
     * Positions 7 to 14 map to codes 0 to 7, and unknown text gives 2. The same positions 8 to 14
     * are read, in reverse order, by parseDateFormatCode.
     */
    static int parseDayTypeCode(String value) {
        switch (keywordTable.indexOf(value)) {
            case 7:
                return 0;
            case 8:
                return 1;
            case 9:
                return 2;
            case 10:
                return 3;
            case 11:
                return 4;
            case 12:
                return 5;
            case 13:
                return 6;
            case 14:
                return 7;
        }
        return 2;
    }

    /**
     * Splits the text with splitSemicolons and maps each piece through parseDayTypeCode. For
     * example, "a;b;" gives two codes. Text after the last ';' is dropped, and unknown pieces
     * become 2 rather than being skipped.
     */
    static DayTypeCollection parseDayTypes(String text) {
        com.aspose.tasks.private_.collections.ItemList<String> daytypes = splitSemicolons(text);
        DayTypeCollection types = new DayTypeCollection();
        for (int i = 0; i < daytypes.size(); i++) {
            types.add(parseDayTypeCode(daytypes.get(i)));
        }
        return types;
    }

    /**
     * Failure gives -Double.MAX_VALUE, the same failure value that parseDoubleWithPrefix uses.
     */
    static double parseDoubleOrMin(String value) {
        double[] parsed = {0.0};
        return NumberParsing.isMatchingDoubles(value, parsed) ? parsed[0] : -1.7976931348623157E308;
    }

    /**
     * The amount comes from the first token and the format from the second, so the value must
     * contain a space or parseDurationFormat throws on the missing token.
     */
    static Duration createDuration(Project parentMpp, String value) {
        double d = parseLeadingDouble(value);
        byte f = parseDurationFormat(value);
        return new Duration(parentMpp, d, f);
    }

    /**
     * Positions 56 to 81 map in order to codes 0 to 25. Any other input gives -1.
     */
    static byte parseFormatCode(String value) {
        switch (keywordTable.indexOf(value)) {
            case 56:
                return 0;
            case 57:
                return 1;
            case 58:
                return 2;
            case 59:
                return 3;
            case 60:
                return 4;
            case 61:
                return 5;
            case 62:
                return 6;
            case 63:
                return 7;
            case 64:
                return 8;
            case 65:
                return 9;
            case 66:
                return 10;
            case 67:
                return 11;
            case 68:
                return 12;
            case 69:
                return 13;
            case 70:
                return 14;
            case 71:
                return 15;
            case 72:
                return 16;
            case 73:
                return 17;
            case 74:
                return 18;
            case 75:
                return 19;
            case 76:
                return 20;
            case 77:
                return 21;
            case 78:
                return 22;
            case 79:
                return 23;
            case 80:
                return 24;
            case 81:
                return 25;
        }
        return -1;
    }

    /**
     * Position 54 gives 0 and position 55 gives 1. Any other input gives -1.
     */
    static int parseYesNoCode(String value) {
        switch (keywordTable.indexOf(value)) {
            case 54:
                return 0;
            case 55:
                return 1;
        }
        return -1;
    }

    /**
     * Unparseable text gives Integer.MIN_VALUE, and many callers multiply or store that value
     * without checking it.
     */
    static int parseIntValue(String value) {
        int[] parsed = {0};
        return IntParser.tryParse(value, parsed) ? parsed[0] : Integer.MIN_VALUE;
    }

    /**
     * Positions 40 to 51 map in order to codes 0 to 11. Any other input gives -1.
     */
    static int parseUnitCode(String value) {
        switch (keywordTable.indexOf(value)) {
            case 40:
                return 0;
            case 41:
                return 1;
            case 42:
                return 2;
            case 43:
                return 3;
            case 44:
                return 4;
            case 45:
                return 5;
            case 46:
                return 6;
            case 47:
                return 7;
            case 48:
                return 8;
            case 49:
                return 9;
            case 50:
                return 10;
            case 51:
                return 11;
        }
        return -1;
    }

    /**
     * This mapping runs in reverse: 14 gives 9, and so on down to 8, which gives 3. After that,
     * 127 gives 2, 126 gives 1 and 60 gives 0. Any other input gives -1.
     */
    static int parseDateFormatCode(String value) {
        switch (keywordTable.indexOf(value)) {
            case 14:
                return 9;
            case 13:
                return 8;
            case 12:
                return 7;
            case 11:
                return 6;
            case 10:
                return 5;
            case 9:
                return 4;
            case 8:
                return 3;
            case 127:
                return 2;
            case 126:
                return 1;
            case 60:
                return 0;
        }
        return -1;
    }

    /**
     * Positions 121 to 125 map to codes 0 to 4. Any other input gives -1.
     */
    static int parseWeekdayCode(String value) {
        switch (keywordTable.indexOf(value)) {
            case 121:
                return 0;
            case 122:
                return 1;
            case 123:
                return 2;
            case 124:
                return 3;
            case 125:
                return 4;
        }
        return -1;
    }

    /**
     * Always returns a NullableBool holding true or false, true only for an exact match with the
     * decoded constant.
     */
    static NullableBool parseNullableBool(String value) {
        return StringDecoder.decode(new byte[]{}).equals(value) ? new NullableBool(true) : new NullableBool(false);
    }

    /**
     * Takes the part of the text before the first '/' and drops as many leading characters as
     * substring has. Only its length is used, not its content. For example, substring "ab" and
     * text "ab12/x" give "12". Null text, or text matching the decoded constant, gives an empty
     * string.
     */
    private static String extractSuffix(String substring, String text) {
        TextBuilder value = new TextBuilder();
        if (!StringDecoder.decode(new byte[]{}).equals(text) && !StringUtil.isNullOrEmpty(text)) {
            String prefix = StringUtil.split(text, '/')[0];
            for (int i = substring.length(); i < prefix.length(); i++) {
                value.append(prefix.charAt(i));
            }
        }
        return value.toString();
    }

    /**
     * Parses what extractSuffix returns. If parsing fails, including on an empty string, the
     * result is a copy of CostValue.MIN_VALUE.
     */
    static CostValue parseCurrencyWithPrefix(String substring, String text) {
        String trimmed = extractSuffix(substring, text);
        CostValue[] parsed = {new CostValue()};
        return (CostValue.tryParse(trimmed, parsed) ? parsed[0] : CostValue.MIN_VALUE).copy();
    }

    /**
     * Same extraction as parseCurrencyWithPrefix, with -Double.MAX_VALUE returned on failure.
     */
    static double parseDoubleWithPrefix(String substring, String text) {
        String extractedValue = extractSuffix(substring, text);
        double[] parsed = {0.0};
        return NumberParsing.isMatchingDoubles(extractedValue, parsed) ? parsed[0] : -1.7976931348623157E308;
    }

    /**
     * Uses only the even positions 56 to 64, plus 81 and 136, for codes 0 to 6. These positions
     * overlap parseFormatCode, so the same text is decoded by both methods.
     */
    static int parseLinkTypeCode(String value) {
        switch (keywordTable.indexOf(value)) {
            case 56:
                return 0;
            case 58:
                return 1;
            case 60:
                return 2;
            case 62:
                return 3;
            case 64:
                return 4;
            case 81:
                return 5;
            case 136:
                return 6;
        }
        return -1;
    }

    /**
     * Positions 107 to 111 map to codes 0 to 4. Any other input gives -1.
     */
    static int parseViewCode(String value) {
        switch (keywordTable.indexOf(value)) {
            case 107:
                return 0;
            case 108:
                return 1;
            case 109:
                return 2;
            case 110:
                return 3;
            case 111:
                return 4;
        }
        return -1;
    }

    /**
     * Positions 137 to 139 map to codes 0 to 2, and unknown text also gives 2.
     */
    static int parseTimeUnitCode(String value) {
        switch (keywordTable.indexOf(value)) {
            case 137:
                return 0;
            case 138:
                return 1;
            case 139:
                return 2;
        }
        return 2;
    }

    /**
     * Positions 164 to 167 map to codes 0 to 3, and unknown text gives 0. Used by applyCodeMask
     * for the first mask segment.
     */
    private static int parseSequenceCode(String value) {
        switch (keywordTable.indexOf(value)) {
            case 164:
                return 0;
            case 165:
                return 1;
            case 166:
                return 2;
            case 167:
                return 3;
        }
        return 0;
    }

    /**
     * Works like parseDuration but returns plain minutes. Code 2 multiplies by 60, and codes 4, 6
     * and 8 multiply by the project's per-unit hour value and then by 60. For example, "3 <unit>"
     * with a value of 8 gives 3*8*60 = 1440 minutes. Any other code treats the amount as minutes.
     */
    static ValueAccumulator parseTimeSpan(String text, Project parentMpp) {
        String[] timecomps = StringUtil.split(text, ' ');
        byte f = parseSlotCode(timecomps[1]);
        int value = parseIntValue(timecomps[0]);
        switch (f) {
            case 0:
                return ValueAccumulator.fromMinutes(value);
            case 2:
                return ValueAccumulator.fromMinutes(value * 60);
            case 4:
                return ValueAccumulator.fromMinutes(value * TypeUtil.toInt(Double.valueOf(parentMpp.getMinutesPerDayHours()), 14) * 60);
            case 6:
                return ValueAccumulator.fromMinutes(value * TypeUtil.toInt(Double.valueOf(parentMpp.getMinutesPerWeekHours()), 14) * 60);
            case 8:
                return ValueAccumulator.fromMinutes(value * TypeUtil.toInt(Double.valueOf(parentMpp.getDaysPerMonthHours()), 14) * 60);
        }
        return ValueAccumulator.fromMinutes(value);
    }

    /**
     * Position 52 gives 0 and position 53 gives 1. Any other input gives -1.
     */
    static int parseBoolOrNotCode(String value) {
        switch (keywordTable.indexOf(value)) {
            case 52:
                return 0;
            case 53:
                return 1;
        }
        return -1;
    }

    /**
     * Positions 4 to 6 map to codes 0 to 2. Any other input gives -1.
     */
    static int parseSchedulingCode(String value) {
        switch (keywordTable.indexOf(value)) {
            case 4:
                return 0;
            case 5:
                return 1;
            case 6:
                return 2;
        }
        return -1;
    }

    /**
     * Positions 98 to 106 map to codes 0 to 8. Any other input gives -1.
     */
    static int parseFormatIndex(String value) {
        switch (keywordTable.indexOf(value)) {
            case 98:
                return 0;
            case 99:
                return 1;
            case 100:
                return 2;
            case 101:
                return 3;
            case 102:
                return 4;
            case 103:
                return 5;
            case 104:
                return 6;
            case 105:
                return 7;
            case 106:
                return 8;
        }
        return -1;
    }

    /**
     * Positions 95 to 97 map to codes 1 to 3, so 0 is returned only for unmatched text.
     */
    static int parseOffsetCode(String value) {
        switch (keywordTable.indexOf(value)) {
            case 95:
                return 1;
            case 96:
                return 2;
            case 97:
                return 3;
        }
        return 0;
    }

    /**
     * Reads "hour:minute" onto the fixed date year 1, month 1, day 1. Because of that, comparisons
     * in parseWorkingTime depend only on the time of day.
     */
    private static com.aspose.tasks.private_.runtime.DateTimeValue parseTimeRange(String timespan) {
        String[] timecomps = StringUtil.split(timespan, ':');
        int hour = parseIntValue(timecomps[0]);
        int minute = parseIntValue(StringUtil.split(timespan, ':')[1]);
        return new com.aspose.tasks.private_.runtime.DateTimeValue(1, 1, 1, hour, minute, 0);
    }

    /**
     * A tag without '<' becomes "<tag>", or "<tag" when omitClosing is true. For example, "Task"
     * gives "<Task>" or "<Task". Text that already contains '<' is returned unchanged, which lets
     * callers pass in a tag that is already wrapped.
     */
    private static String wrapAngleBrackets(String tag, boolean omitClosing) {
        if (StringUtil.indexOf(tag, '<') == -1) {
            TextBuilder sb = new TextBuilder();
            sb.append('<');
            sb.append(tag);
            if (!omitClosing) {
                sb.append('>');
            }
            return sb.toString();
        }
        return tag;
    }

    /**
     * Reading starts after the name plus two more characters, so for the name "Name" in the text
     * Name="abc" it starts at index 6. It stops at the next double quote or at the end of the
     * text. A missing name gives an empty string.
     */
    static String extractQuotedValue(String content, String elementName) {
        int offset = StringUtil.indexOf(content, elementName, (short) 4);
        TextBuilder result = new TextBuilder();
        if (offset != -1) {
            for (int i = offset + (elementName.length() + 2); i < content.length() && content.charAt(i) != '"'; i++) {
                result.append(content.charAt(i));
            }
            return result.toString();
        }
        return StringUtil.EMPTY;
    }

    /**
     * Delegates the lookup to ConstantMapper.findCalendarByUid.
     */
    static Calendar findCalendarById(int id, com.aspose.tasks.private_.collection.AssignmentList<Calendar> children) {
        return ConstantMapper.findCalendarByUid(id, children);
    }

    /**
     * Inserts '/' after the first character, turning "<Task>" into "</Task>". With isSelfValue
     * set, '>' is also added, so "<Task" becomes "</Task>". The value must be at least one
     * character long for the insert at position 1.
     */
    private static String formatTag(String value, boolean isSelfValue) {
        TextBuilder sb = new TextBuilder();
        sb.append(value);
        sb.insert(1, '/');
        if (isSelfValue) {
            sb.append('>');
        }
        return sb.toString();
    }

    /**
     * Skips lines until one contains "<tag>", then collects lines up to and including the one with
     * "</tag>". Every collected line except the last gets a line break. If the start line also
     * holds the closing tag, only that line is returned. The reader is disposed in finally even
     * when reading throws.
     */
    static String extractElementBody(String taskBuffer, String tagName) {
        TextBuilder data = new TextBuilder();
        String startTagName = wrapAngleBrackets(tagName, false);
        String endTagName = formatTag(startTagName, false);
        TextReader reader = new TextReader(taskBuffer);
        try {
            String line = reader.readLine();
            while (!StringUtil.contains(line, startTagName))
                line = reader.readLine();
            while (!StringUtil.contains(line, endTagName)) {
                data.appendLine(line);
                line = reader.readLine();
            }
            data.append(line);
        } finally {
            if (reader != null)
                reader.dispose();
        }
        return data.toString();
    }

    /**
     * When splitRegion passes "<X" (whole mode), wrapAngleBrackets leaves it unchanged and
     * formatTag turns it into "</X>". The lines collected run from startLine through the line
     * holding that closing tag. The reader is shared with the caller, so after this returns the
     * caller carries on after the closing line.
     */
    private static String readUntilEndTag(TextReader reader, String startLine, String tagName) {
        TextBuilder buffer = new TextBuilder();
        String tagToFind = formatTag(wrapAngleBrackets(tagName, false), true);
        String line = startLine;
        while (!StringUtil.contains(line, tagToFind)) {
            buffer.appendLine(line);
            line = reader.readLine();
        }
        buffer.append(line);
        return buffer.toString();
    }

    /**
     * Copies characters from the tag length up to where the closing form of the tag starts. For
     * example, "<X>42</X>" gives "42". The tag must begin at column 0, because leading indentation
     * shifts the copied range.
     */
    private static String extractAfterPrefix(String xmlLine, String tagName) {
        TextBuilder suffix = new TextBuilder();
        int start = StringUtil.indexOf(xmlLine, formatTag(tagName, false), (short) 4);
        for (int i = tagName.length(); i < start; i++)
            suffix.append(xmlLine.charAt(i));
        return suffix.toString();
    }

    // Returns the duration in tenths of a minute.
    static int toTenthsOfMinutes(String value, Project project, byte format) {
        // Code 0 multiplies minutes by 10, and code 2 multiplies hours by 600, which is 60 minutes
        // times 10. Code 4 multiplies the amount by the per-day value times 60 times 10, so 2 with
        // 8 gives 9600. Code 10 comes from parseDurationUnit when the marker is present. Any other
        // code gives 0.
        switch (format) {
            case 0:
                return parseAmountAfterPrefix(value) * 10;
            case 2:
                return parseAmountAfterPrefix(value) * 600;
            case 4:
                return parseAmountAfterPrefix(value) * (TypeUtil.toInt(Double.valueOf(project.getMinutesPerDayHours()), 14) * 60) * 10;
            case 6:
                return parseAmountAfterPrefix(value) * TypeUtil.toInt(Double.valueOf(project.getMinutesPerWeekHours()), 14) * 600;
            case 8:
                return parseAmountAfterPrefix(value) * TypeUtil.toInt(Double.valueOf(project.getDaysPerMonthHours()), 14) * 600;
            case 10:
                return parseAmountBeforeMarker(value);
        }
        return 0;
    }

    // Parses the first space-separated token, skipping its first two characters.
    private static int parseAmountAfterPrefix(String value) {
        // For example, "ab15 x" yields the token "ab15", and its characters from index 2 give 15.
        TextBuilder amount = new TextBuilder();
        String token = StringUtil.split(value, ' ')[0];
        for (int i = 2; i < token.length(); i++) {
            amount.append(value.charAt(i));
        }
        return parseIntValue(amount.toString());
    }

    /**
     * Without the decoded marker, the code comes from the second token through parseSlotCode. With
     * the marker, it returns 10, which toTenthsOfMinutes sends to parseAmountBeforeMarker.
     */
    static byte parseDurationUnit(String value) {
        if (StringUtil.indexOf(value, StringDecoder.decode(new byte[]{}), (short) 4) == -1) {
            return parseSlotCode(StringUtil.split(value, ' ')[1]);
        }
        return 10;
    }

    // Text after the last ';' is not included.
    private static com.aspose.tasks.private_.collections.ItemList<String> splitSemicolons(String text) {
        // Text matching the decoded constant gives an empty list, and consecutive semicolons give
        // empty items. For example, "a;;b;" gives "a", "", "b".
        com.aspose.tasks.private_.collections.ItemList<String> result = new com.aspose.tasks.private_.collections.ItemList<>();
        TextBuilder current = new TextBuilder();
        int i = 0;
        if (!StringDecoder.decode(new byte[]{}).equals(text)) {
            while (i < text.length()) {
                if (text.charAt(i) != ';') {
                    current.append(text.charAt(i));
                    i++;
                    continue;
                }
                result.addItem(current.toString());
                current = new TextBuilder();
                i++;
            }
        }
        return result;
    }

    /**
     * Copies characters from index 3 up to the marker. When the marker is absent, end is -1 and
     * nothing is copied.
     */
    private static int parseAmountBeforeMarker(String value) {
        int end = StringUtil.indexOf(value, StringDecoder.decode(new byte[]{}), (short) 4);
        TextBuilder amount = new TextBuilder();
        for (int i = 3; i < end; i++) {
            amount.append(value.charAt(i));
        }
        return parseIntValue(amount.toString());
    }

    /**
     * Splits the value with splitSemicolons and then keeps each piece's suffix from
     * extractSuffixes.
     */
    static com.aspose.tasks.private_.collections.ItemList<String> splitSuffixes(String value) {
        return extractSuffixes(splitSemicolons(value));
    }

    /**
     * For each item the four decoded markers are tried in a fixed order. The first one found wins,
     * even if a later marker appears earlier in the item, and the suffix kept starts at that
     * marker. An item with no marker gives an empty string, so the output always has one entry per
     * input item.
     */
    private static com.aspose.tasks.private_.collections.ItemList<String> extractSuffixes(com.aspose.tasks.private_.collection.AssignmentList<String> items) {
        com.aspose.tasks.private_.collections.ItemList<String> result = new com.aspose.tasks.private_.collections.ItemList<>();
        Iterator<String> iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                String item = iterator.next();
                int offset;
                if ((offset = StringUtil.indexOf(item, StringDecoder.decode(new byte[]{}), (short) 4)) != -1) {
                    result.addItem(substringFrom(item, offset));
                    continue;
                }
                int offset1;
                if ((offset1 = StringUtil.indexOf(item, StringDecoder.decode(new byte[]{}), (short) 4)) != -1) {
                    result.addItem(substringFrom(item, offset1));
                    continue;
                }
                int offset2;
                if ((offset2 = StringUtil.indexOf(item, StringDecoder.decode(new byte[]{}), (short) 4)) != -1) {
                    result.addItem(substringFrom(item, offset2));
                    continue;
                }
                int offset3 = StringUtil.indexOf(item, StringDecoder.decode(new byte[]{}), (short) 4);
                result.addItem(offset3 != -1 ? substringFrom(item, offset3) : StringUtil.EMPTY);
            }
        } finally {
            // Disposes the iterator when it is a ClosableIterator, including when the loop throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
        return result;
    }

    /**
     * Splits the value with splitSemicolons and then keeps each piece's leading number from
     * extractLeadingNumbers.
     */
    static com.aspose.tasks.private_.collections.ItemList<Integer> splitLeadingNumbers(String value) {
        return extractLeadingNumbers(splitSemicolons(value));
    }

    /**
     * Uses the same marker order and the same one-entry-per-item rule as extractSuffixes, so lists
     * built from the same input line up by index. The part before the marker is parsed with
     * parseIntValue, while an item with no marker goes whole to IntParser.parse.
     */
    private static com.aspose.tasks.private_.collections.ItemList<Integer> extractLeadingNumbers(com.aspose.tasks.private_.collection.AssignmentList<String> items) {
        com.aspose.tasks.private_.collections.ItemList<Integer> result = new com.aspose.tasks.private_.collections.ItemList<>();
        Iterator<String> iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                String item = iterator.next();
                int offset;
                if ((offset = StringUtil.indexOf(item, StringDecoder.decode(new byte[]{}), (short) 4)) != -1) {
                    result.addItem(parseLeadingInt(item, offset));
                    continue;
                }
                int offset1;
                if ((offset1 = StringUtil.indexOf(item, StringDecoder.decode(new byte[]{}), (short) 4)) != -1) {
                    result.addItem(parseLeadingInt(item, offset1));
                    continue;
                }
                int offset2;
                if ((offset2 = StringUtil.indexOf(item, StringDecoder.decode(new byte[]{}), (short) 4)) != -1) {
                    result.addItem(parseLeadingInt(item, offset2));
                    continue;
                }
                int offset3 = StringUtil.indexOf(item, StringDecoder.decode(new byte[]{}), (short) 4);
                result.addItem(offset3 != -1 ? parseLeadingInt(item, offset3) : IntParser.parse(item));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
        return result;
    }

    /**
     * Only the first space-separated token is converted, using the invariant culture.
     */
    private static double parseLeadingDouble(String value) {
        return NumericParser.toDouble(StringUtil.split(value, ' ')[0], CultureInfo.getInvariantCulture());
    }

    /**
     * Scans from the line holding "<start>" to the line holding "</start>". Each line in between
     * that contains the item tag adds one value. With whole set, the item tag lacks its '>', so
     * "<Item" also matches "<Item attr=...>", and readUntilEndTag takes the full multi-line
     * element. Otherwise extractAfterPrefix takes the inline text between the tags. Empty or null
     * input gives an empty list before any reading.
     */
    static com.aspose.tasks.private_.collections.ItemList<String> splitRegion(String xml, String startTagName, String endTagName, boolean whole) {
        TextReader reader = new TextReader(xml);
        com.aspose.tasks.private_.collections.ItemList<String> values = new com.aspose.tasks.private_.collections.ItemList<>();
        String startTag = wrapAngleBrackets(startTagName, false);
        String endTag = wrapAngleBrackets(endTagName, whole);
        String endTagString = formatTag(startTag, false);
        if (StringUtil.isNullOrEmpty(xml))
            return values;
        String line = reader.readLine();
        while (!StringUtil.contains(line, startTag))
            line = reader.readLine();
        while (!StringUtil.contains(line, endTagString)) {
            if (line != null && StringUtil.indexOf(line, endTag, (short) 4) != -1) {
                String toAdd = whole
                        ? readUntilEndTag(reader, line, endTag)
                        : extractAfterPrefix(line, endTag);
                values.addItem(toAdd);
            }
            line = reader.readLine();
        }
        return values;
    }

    /**
     * A linear scan that returns the first task whose Tsk.ID value equals id, or null when none
     * does. The finally block disposes the iterator on both return paths.
     */
    static Task findTaskById(int id, com.aspose.tasks.private_.collection.AssignmentList<Task> children) {
        Iterator<Task> iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                Task child = iterator.next();
                if (child.get(Tsk.ID.Clone()).intValue() == id) {
                    return child;
                }
            }
            return null;
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
    }

    /**
     * Delegates the lookup to ConstantMapper.findTaskByUid.
     */
    static Task findTaskByIdIterable(int id, com.aspose.tasks.private_.collection.AssignmentList<Task> children) {
        return ConstantMapper.findTaskByUid(id, children);
    }

    /**
     * Only the first two characters are looked up, so the value needs at least two characters.
     * Position 140 gives 0, 141 gives 2, 142 gives 1 and 143 gives 3, and unknown text falls back
     * to 2.
     */
    static int parseTwoCharCode(String value) {
        TextBuilder input = new TextBuilder();
        input.append(value.charAt(0));
        input.append(value.charAt(1));
        switch (keywordTable.indexOf(input.toString())) {
            case 140:
                return 0;
            case 141:
                return 2;
            case 142:
                return 1;
            case 143:
                return 3;
        }
        return 2;
    }

    /**
     * Each code is reached from two adjacent table positions, for example 146 or 147 give 0, so
     * two spellings share one unit. Callers act only on the even codes 0, 2, 4, 6 and 8. The odd
     * codes and -1 fall through to their default branch.
     */
    private static byte parseSlotCode(String value) {
        switch (keywordTable.indexOf(value)) {
            case 146:
            case 147:
                return 0;
            case 144:
            case 145:
                return 2;
            case 156:
            case 157:
                return 3;
            case 148:
            case 149:
                return 4;
            case 158:
            case 159:
                return 5;
            case 152:
            case 153:
                return 6;
            case 162:
            case 163:
                return 7;
            case 150:
            case 151:
                return 8;
            case 160:
            case 161:
                return 9;
            case 154:
            case 155:
                return 1;
        }
        return -1;
    }

    /**
     * Needs a space in the value, and the unit text is its second token.
     */
    private static byte parseDurationFormat(String value) {
        String scheme = StringUtil.split(value, ' ')[1];
        return parseSlotCode(scheme);
    }

    /**
     * Copies from offset to the end of the value, so an offset equal to the length gives an empty
     * string.
     */
    private static String substringFrom(String value, int offset) {
        TextBuilder substring = new TextBuilder();
        for (int kg = offset; kg < value.length(); ++kg) {
            substring.append(value.charAt(kg));
        }
        return substring.toString();
    }

    /**
     * Parses the first length characters. For example, ("12abc", 2) gives 12, and a non-numeric
     * prefix gives Integer.MIN_VALUE.
     */
    private static int parseLeadingInt(String value, int length) {
        TextBuilder leading = new TextBuilder();
        for (int i = 0; i < length; i++) {
            leading.append(value.charAt(i));
        }
        return parseIntValue(leading.toString());
    }

    /**
     * Unlike splitSemicolons, this keeps the segment after the last ';' and has no constant check.
     * For example, "a;b" gives "a", "b", and an empty string gives one empty segment.
     */
    private static com.aspose.tasks.private_.collections.ItemList<String> splitSegments(String text) {
        TextBuilder current = new TextBuilder();
        com.aspose.tasks.private_.collections.ItemList<String> result = new com.aspose.tasks.private_.collections.ItemList<>();
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == ';') {
                result.addItem(current.toString());
                current = new TextBuilder();
            } else {
                current.append(text.charAt(i));
            }
        }
        result.addItem(current.toString());
        return result;
    }

    /**
     * Returns the same list as splitSemicolons, so text after the last ';' is dropped.
     */
    static com.aspose.tasks.private_.collections.ItemList<String> splitRaw(String value) {
        return splitSemicolons(value);
    }

    /**
     * True only for a value of three or more characters.
     */
    static boolean isLongEnough(String value) {
        return value.length() > 2;
    }

    /**
     * Same test as isEmptyValue: an exact match with the decoded constant.
     */
    static boolean isBlankValue(String value) {
        return StringDecoder.decode(new byte[]{}).equals(value);
    }

    /**
     * Needs at least three ';'-separated segments: the sequence keyword, the length and the
     * separator. Any later segments are ignored. For example, "x;3;." sets length 3 and separator
     * ".". The length is cast to byte, so values above 127 wrap around.
     */
    static void applyCodeMask(String rawMask, WBSCodeMask mask) {
        com.aspose.tasks.private_.collections.ItemList<String> codeFields = splitSegments(rawMask);
        mask.setSequence(parseSequenceCode(codeFields.get(0)));
        mask.setLength((byte) IntParser.parse(codeFields.get(1)));
        mask.setSeparator(codeFields.get(2));
    }

    // An end time before the start time rolls over to the next day.
    private static WorkingTime parseWorkingTime(String input) {
        // The input is read as "hh:mm-hh:mm". For example, "22:00-06:00" gives a difference of
        // minus 16 hours, so the end moves to the next day and the span is 8 hours. Equal times
        // are not rolled over.
        String startTime = StringUtil.split(input, '-')[0];
        String endTime = StringUtil.split(input, '-')[1];
        DateTimeValue startDate = parseTimeRange(startTime).copy();
        DateTimeValue endDate = parseTimeRange(endTime).copy();
        if (ValueAccumulator.lessThan(DateTimeValue.subtract(endDate, startDate), ValueAccumulator.ZERO)) {
            endDate.addDays(1.0).copyTo(endDate);
        }
        return new WorkingTime(startDate.copy(), endDate.copy());
    }

    /**
     * If the decoded marker is missing from the raw text, an empty list is returned even though
     * splitting has already run. Otherwise only segments that end with ';' are parsed, each
     * through parseWorkingTime.
     */
    static com.aspose.tasks.private_.collection.AssignmentList<WorkingTime> parseWorkingTimes(String rawTime) {
        com.aspose.tasks.private_.collections.ItemList<String> times = splitSemicolons(rawTime);
        com.aspose.tasks.private_.collections.ItemList<WorkingTime> result = new com.aspose.tasks.private_.collections.ItemList<>();
        if (StringUtil.indexOf(rawTime, StringDecoder.decode(new byte[]{}), (short) 4) == -1)
            return result;
        for (int i = 0; i < times.size(); i++) {
            result.addItem(parseWorkingTime(times.get(i)));
        }
        return result;
    }
}
