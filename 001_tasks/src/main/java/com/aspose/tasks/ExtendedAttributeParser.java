/*
 * Turns text tokens and tag-delimited fragments into typed values: extended attributes added to a
 * collection, integer codes, numbers, durations, dates, working times, and string or integer
 * lists. Most code parsers look a token up in the shared keywordIndex table and map a band of its
 * positions to small codes, with a fixed default for anything else. The add* methods all go
 * through createAttribute, which returns null for a sentinel token so that nothing is added, and
 * then store one typed value. The tag readers build markers with openTag and closeTag and walk a
 * TextReader line by line, while the list parsers first cut the input at ';' with splitSemicolon.
 * Several numeric parsers report failure as a sentinel (Integer.MIN_VALUE, -Double.MAX_VALUE or
 * CostValue.ZERO) instead of throwing.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.io.TextReader;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class ExtendedAttributeParser
{
    /**
     * Keyword table searched by every code parser through indexOf. Each parser owns a band of
     * positions, for example 0–3 for parseFormatCode, 82–92 for parseLinkTypeCode and 144–163 for
     * parseTimeUnitCode. Some positions are read by more than one parser: 8–14 by parseDayTypeCode
     * and parseDurationUnitCode, several of 56–81 by parseFieldIndex and parseTaskTypeCode, and 60
     * by parseDurationUnitCode as well. Inserting or reordering an entry shifts every later
     * position, so every switch label at or above that point must move with it.
     */
    private static final NameTable keywordIndex = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}));

    /**
     * Builds an attribute and a new definition that share one id string, made by formatting
     * fieldId with IntParser.format. The definition also records alias and takes fieldType as its
     * cf type. Returns null when token equals the decoded sentinel, and every add* caller treats
     * null as "add nothing", so a sentinel token never reaches the value parsers below.
     */
    private static ExtendedAttribute createAttribute(int fieldType, String alias, String token, int fieldId) {
        if (StringDecoder.decode(new byte[]{}).equals(token)) {
            return null;
        }

        String attributeId = IntParser.format(fieldId, StringDecoder.decode(new byte[]{}));

        ExtendedAttributeDefinition definition = new ExtendedAttributeDefinition();
        definition.setFieldId(attributeId);
        definition.setAlias(alias);
        definition.setCfTypeValue(fieldType);

        ExtendedAttribute result = new ExtendedAttribute();
        result.setAttributeDefinition(definition);
        result.setFieldId(attributeId);
        return result;
    }

    /**
     * Keeps only the text before the first space and hands it to LocalizedParser.parseTime, so any
     * suffix after the space is ignored; "12 x" parses just "12".
     */
    private static CostValue parseFirstToken(String rawString) {
        String[] parts = StringUtil.split(rawString, ' ');
        return LocalizedParser.parseTime(parts[0]);
    }

    /**
     * Stores a date built from a year/month/day token. parseTriple is reached only after
     * createAttribute has accepted the token, and the value is stored through copy().
     */
    static void addAttribute(ExtendedAttributeCollection target, int fieldType, String alias, String token, int fieldId) {
        ExtendedAttribute ea = createAttribute(fieldType, alias, token, fieldId);
        if (ea != null) {
            ea.setDateStore(parseTriple(fieldType, token).copy());
            target.add(ea);
        }
    }

    /**
     * Expects three '/'-separated integers in year, month, day order, and sets the time of day by
     * field type: type 4 gets 17:00:00 and every other type gets 08:00:00. A non-numeric part
     * reaches DateTimeValue as Integer.MIN_VALUE from parseInt.
     */
    private static DateTimeValue parseTriple(int fieldType, String token) {
        String[] parts = StringUtil.split(token, '/');
        int year = parseInt(parts[0]);
        int month = parseInt(parts[1]);
        int day = parseInt(parts[2]);
        if (fieldType != 4) {
            return new DateTimeValue(day, month, year, 8, 0, 0);
        }
        return new DateTimeValue(day, month, year, 17, 0, 0);
    }

    /**
     * Always registers the attribute with field type 3 and stores a duration that parseDuration
     * builds from a "count unit" token against proj's settings.
     */
    static void addDurationAttribute(ExtendedAttributeCollection target, String alias, String token, Project proj, int fieldId) {
        ExtendedAttribute attr = createAttribute(3, alias, token, fieldId);
        if (attr != null) {
            attr.setDurationValue(parseDuration(token, proj).Clone());
            target.add(attr);
        }
    }

    /**
     * Reads "count unit", where parseTimeUnitCode maps the unit word. Codes 2, 4, 6 and 8 first
     * convert to hours (the count alone, or the count times the project figure read by the
     * matching getter) and then to a project duration in that unit. For example, 3 with code 4 and
     * a per-day figure of 8 becomes fromHours(24). Codes 1, 3, 5, 7 and 9, and unknown words (-1),
     * reach the default and return proj.getDurationZero(). Code 0 takes the else branch.
     */
    private static Duration parseDuration(String token, Project proj) {
        String[] parts = StringUtil.split(token, ' ');
        byte timeUnit = parseTimeUnitCode(parts[1]);
        if (timeUnit != 0) {
            switch (timeUnit) {
                case 8:
                    return proj.toProjectDuration(ValueAccumulator.fromHours(parseInt(parts[0]) * TypeUtil.toInt(proj.getDaysPerMonthHours(), 14)).copy(), timeUnit);
                case 6:
                    return proj.toProjectDuration(ValueAccumulator.fromHours(parseInt(parts[0]) * TypeUtil.toInt(proj.getMinutesPerWeekHours(), 14)).copy(), timeUnit);
                case 4:
                    return proj.toProjectDuration(ValueAccumulator.fromHours(parseInt(parts[0]) * TypeUtil.toInt(proj.getMinutesPerDayHours(), 14)).copy(), timeUnit);
                case 2:
                    return proj.toProjectDuration(ValueAccumulator.fromHours(parseInt(parts[0])).copy(), timeUnit);
                default:
                    return proj.getDurationZero();
            }
        }
        else {
            // Code 0 treats the count as minutes and splits it into whole hours and a remainder.
            // For example, 90 gives 1 hour and 30 minutes through the three-argument
            // ValueAccumulator, while 120 gives a remainder of 0 and takes the fromHours(2) path.
            int hours = parseInt(parts[0]) / 60;
            int minutes = parseInt(parts[0]) % 60;
            // A negative count leaves a non-positive remainder under Java's %, so it also takes
            // the whole-hours path; -90 becomes fromHours(-1).
            if (minutes > 0 && minutes < 60) {
                return proj.toProjectDuration(new ValueAccumulator(hours, minutes, 0), timeUnit);
            }
            return proj.toProjectDuration(ValueAccumulator.fromHours(hours).copy(), timeUnit);
        }
    }

    /**
     * Uses field type 5. The flag is true only when the token equals the keyword tested by
     * isTrueLiteral, so any other non-sentinel text stores false.
     */
    static void addFlagAttribute(ExtendedAttributeCollection target, String alias, String token, int fieldId) {
        ExtendedAttribute attr = createAttribute(5, alias, token, fieldId);
        if (attr != null) {
            attr.setFlagValue(isTrueLiteral(token));
            target.add(attr);
        }
    }

    private static boolean isTrueLiteral(String token) {
        return StringDecoder.decode(new byte[]{}).equals(token);
    }

    /**
     * Unlike the flag and text variants, the caller chooses the field type here. The numeric store
     * receives parseFirstToken's result for the text before the first space.
     */
    static void addCurrencyAttribute(ExtendedAttributeCollection target, int fieldType, String alias, String token, int fieldId) {
        ExtendedAttribute attr = createAttribute(fieldType, alias, token, fieldId);
        if (attr != null) {
            attr.setNumericStore(parseFirstToken(token).copy());
            target.add(attr);
        }
    }

    /**
     * Uses field type 8 and stores the token verbatim, including any spaces or separators.
     */
    static void addTextAttribute(ExtendedAttributeCollection target, String alias, String token, int fieldId) {
        ExtendedAttribute attr = createAttribute(8, alias, token, fieldId);
        if (attr != null) {
            attr.setTextValue(token);
            target.add(attr);
        }
    }

    /**
     * Maps keyword positions 82–92 in order to 0–10; a value found at position 85, for example,
     * gives 3. Anything else gives -1.
     */
    static int parseLinkTypeCode(String rawValue) {
        switch (keywordIndex.indexOf(rawValue)) {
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
            default:
                return -1;
        }
    }

    /**
     * Maps positions 93 and 94 to 0 and 1, and returns -1 for any other value, so callers can tell
     * an unrecognised value from either answer.
     */
    static int parseYesNoCode(String value) {
        switch (keywordIndex.indexOf(value)) {
            case 93:
                return 0;
            case 94:
                return 1;
            default:
                return -1;
        }
    }

    /**
     * True only for an exact match with one keyword entry.
     */
    static boolean isNullValue(String value) {
        return StringDecoder.decode(new byte[]{}).equals(value);
    }

    /**
     * Maps positions 112–120 to 0–8. An unrecognised value falls back to 5, the same code as
     * position 117, so it cannot be told apart from a real match.
     */
    static int parseAccrueCode(String value) {
        switch (keywordIndex.indexOf(value)) {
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
            default:
                return 5;
        }
    }

    /**
     * Maps positions 128–135 to 0–7; anything else returns -1.
     */
    static int parseConstraintCode(String value) {
        switch (keywordIndex.indexOf(value)) {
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
            default:
                return -1;
        }
    }

    /**
     * The first four table entries map to their own positions 0–3; anything else gives -1.
     */
    static int parseFormatCode(String value) {
        switch (keywordIndex.indexOf(value)) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return -1;
        }
    }

    /**
     * Parses only the text before the first space, calling CostValue.tryParse with 167 and the
     * invariant culture, so decimal separators are read the same under every locale. Failure
     * yields CostValue.ZERO, and the one-slot out array carries the parsed result back.
     */
    static CostValue parseNumberFormat(String value) {
        CostValue result = new CostValue();
        CostValue[] out = new CostValue[] { result };
        String[] parts = StringUtil.split(value, ' ');
        if (CostValue.tryParse(parts[0], 167, CultureInfo.getInvariantCulture(), out)) {
            result = out[0];
        }
        else {
            result = CostValue.ZERO;
        }

        return result.copy();
    }

    /**
     * Returns the number before the first space, read in the invariant culture, and ignores the
     * unit word.
     */
    static double parseRawDuration(String value) {
        return parseDurationValue(value);
    }

    /**
     * Maps positions 36–39 to 0–3; anything else returns -1.
     */
    static int parsePriorityCode(String value) {
        switch (keywordIndex.indexOf(value)) {
            case 36:
                return 0;
            case 37:
                return 1;
            case 38:
                return 2;
            case 39:
                return 3;
            default:
                return -1;
        }
    }

    /**
     * Two keyword values short-circuit: one returns a copy of DateTimeValue.MIN_VALUE, the other
     * today's date from DateTimeValue.now(). Any other value must hold a '/'-separated
     * year/month/day word, then a space, then a ':'-separated time word.
     */
    static DateTimeValue parseRateSchedule(String value) {
        if (StringDecoder.decode(new byte[]{}).equals(value)) {
            return DateTimeValue.MIN_VALUE.copy();
        }
        else if (StringUtil.areEqual(value, StringDecoder.decode(new byte[]{}))) {
            return DateTimeValue.now().getDate();
        }
        else {
            String[] parts = StringUtil.split(value, ' ');
            String[] dateParts = StringUtil.split(parts[0], '/');
            // The date parts go through NumericParser.toInt rather than the sentinel-returning
            // parseInt.
            int year = NumericParser.toInt(dateParts[0]);
            int month = NumericParser.toInt(dateParts[1]);
            int day = NumericParser.toInt(dateParts[2]);
            String[] timeParts = StringUtil.split(parts[1], ':');
            int hour = parseInt(timeParts[1]);
            int minute = parseInt(timeParts[0]);
            return new DateTimeValue(day, month, year, minute, hour, 0);
        }
    }

    /**
     * Maps positions 15–35 to 0–20. An unknown value also returns 20, so it reads as the last
     * code.
     */
    static int parseTaskFieldCode(String value) {
        switch (keywordIndex.indexOf(value)) {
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
            default:
                return 20;
        }
    }

    /**
     * Maps positions 7–14 to 0–7. Unknown values fall back to 2, the code for position 9, so
     * parseDayTypes gets one entry for every ';'-terminated part.
     */
    static int parseDayTypeCode(String value) {
        switch (keywordIndex.indexOf(value)) {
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
            default:
                return 2;
        }
    }

    /**
     * Adds one code per ';'-terminated part, in input order. Duplicates are kept, and the sentinel
     * value gives an empty collection.
     */
    static DayTypeCollection parseDayTypes(String value) {
        ItemList<String> parts = splitSemicolon(value);
        DayTypeCollection result = new DayTypeCollection();
        for (int i = 0; i < parts.size(); ++i) {
            result.add(parseDayTypeCode(parts.get(i)));
        }
        return result;
    }

    /**
     * Failure returns -Double.MAX_VALUE (-1.7976931348623157E+308) as a marker, so a genuine 0
     * stays distinguishable from unparseable text. Callers that do arithmetic must check for it
     * first.
     */
    static double parseNumber(String value) {
        double[] out = new double[] { 0 };
        double result = -1.7976931348623157E+308;
        if (DoubleUtils.tryParse(value, out)) {
            result = out[0];
        }

        return result;
    }

    /**
     * Expects at least two space-separated words. The first becomes the amount, read in the
     * invariant culture. The second becomes the unit code through parseTimeUnitCode, which returns
     * -1 for an unknown word; that -1 is passed to Duration unchanged.
     */
    static Duration createDuration(Project proj, String value) {
        double durationValue = parseDurationValue(value);
        byte timeUnit = parseSecondUnit(value);
        return new Duration(proj, durationValue, timeUnit);
    }

    /**
     * Maps positions 56–81 to 0–25 as bytes; anything else gives -1. Several of these positions
     * are read again by parseTaskTypeCode, and position 60 by parseDurationUnitCode.
     */
    static byte parseFieldIndex(String value) {
        switch (keywordIndex.indexOf(value)) {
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
            default:
                return -1;
        }
    }

    /**
     * Maps positions 54 and 55 to 0 and 1; anything else gives -1.
     */
    static int parseBinaryFlag(String value) {
        switch (keywordIndex.indexOf(value)) {
            case 54:
                return 0;
            case 55:
                return 1;
            default:
                return -1;
        }
    }

    /**
     * Returns Integer.MIN_VALUE when IntParser.tryParse rejects the text, and the parsed value
     * otherwise. The one-slot array carries tryParse's output. Every count parsed in this class
     * passes through here, so that value flows into the unit arithmetic unchanged.
     */
    static int parseInt(String value) {
        int[] out = new int[] { 0 };
        int result = Integer.MIN_VALUE;
        if (IntParser.tryParse(value, out)) {
            result = out[0];
        }

        return result;
    }

    /**
     * Maps positions 40–51 to 0–11; anything else gives -1.
     */
    static int parseFrequencyCode(String value) {
        switch (keywordIndex.indexOf(value)) {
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
            default:
                return -1;
        }
    }

    /**
     * Mixes positions: 60 gives 0, 126 and 127 give 1 and 2, and 8–14 give 3–9. These reuse
     * entries that parseDayTypeCode and parseFieldIndex also read. Anything else gives -1.
     */
    static int parseDurationUnitCode(String value) {
        switch (keywordIndex.indexOf(value)) {
            case 60:
                return 0;
            case 126:
                return 1;
            case 127:
                return 2;
            case 8:
                return 3;
            case 9:
                return 4;
            case 10:
                return 5;
            case 11:
                return 6;
            case 12:
                return 7;
            case 13:
                return 8;
            case 14:
                return 9;
            default:
                return -1;
        }
    }

    /**
     * Maps positions 121–125 to 0–4; anything else gives -1.
     */
    static int parseAccrualCode(String value) {
        switch (keywordIndex.indexOf(value)) {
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
            default:
                return -1;
        }
    }

    /**
     * Only one keyword gives NullableBool(true); every other value, including unknown text,
     * produces NullableBool(false).
     */
    static NullableBool parseNullableBool(String value) {
        if (StringDecoder.decode(new byte[]{}).equals(value)) {
            return new NullableBool(true);
        }
        else {
            return new NullableBool(false);
        }
    }

    /**
     * Takes the text before the first '/' and drops its first prefix.length() characters without
     * checking that they match prefix. For example, prefix "ab" with full "xy12/3" gives "12". The
     * sentinel value, an empty full, or a head no longer than the prefix gives an empty string.
     */
    private static String extractTail(String prefix, String full) {
        TextBuilder result = new TextBuilder();
        if (!StringDecoder.decode(new byte[]{}).equals(full) && !StringUtil.isNullOrEmpty(full)) {
            String value = StringUtil.split(full, '/')[0];
            for (int i = prefix.length(); i < value.length(); ++i) {
                result.append(value.charAt(i));
            }
        }

        return result.toString();
    }

    /**
     * Parses extractTail's result with CostValue.tryParse. Empty or unparseable text, including a
     * skipped sentinel, gives CostValue.ZERO.
     */
    static CostValue parseFormattedNumber(String prefix, String full) {
        CostValue result = new CostValue();
        String source = extractTail(prefix, full);
        CostValue[] out = new CostValue[] {result};
        if (CostValue.tryParse(source, out)) {
            result = out[0];
        }
        else {
            result = CostValue.ZERO;
        }

        return result.copy();
    }

    /**
     * Does the same extraction as parseFormattedNumber but parses a double. On failure it returns
     * -Double.MAX_VALUE instead of zero, matching parseNumber.
     */
    static double parseFormattedDouble(String prefix, String full) {
        double result = 0.0D;
        double[] out = new double[] {0.0D};
        String source = extractTail(prefix, full);
        if (DoubleUtils.tryParse(source, out)) {
            result = out[0];
        }
        else {
            result = -1.7976931348623157E+308D;
        }

        return result;
    }

    /**
     * Reuses field-index positions 56, 58, 60, 62, 64 and 81 plus its own 136, mapping them to 0–6
     * in that order; anything else gives -1.
     */
    static int parseTaskTypeCode(String value) {
        switch (keywordIndex.indexOf(value)) {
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
            default:
                return -1;
        }
    }

    /**
     * Maps positions 107–111 to 0–4; anything else gives -1.
     */
    static int parseWeekdayCode(String value) {
        switch (keywordIndex.indexOf(value)) {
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
            default:
                return -1;
        }
    }

    /**
     * Maps positions 137–139 to 0–2, and an unknown value also gives 2.
     */
    static int parseOffsetCode(String value) {
        switch (keywordIndex.indexOf(value)) {
            case 137:
                return 0;
            case 138:
                return 1;
            case 139:
                return 2;
            default:
                return 2;
        }
    }

    /**
     * Maps positions 164–167 to 0–3. An unknown value gives 0, the same as position 164. Only
     * applyWbsMask calls it.
     */
    private static int parseSequenceCode(String value) {
        switch (keywordIndex.indexOf(value)) {
            case 164:
                return 0;
            case 165:
                return 1;
            case 166:
                return 2;
            case 167:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Converts "count unit" to a ValueAccumulator in minutes. Code 0 keeps the count as minutes
     * and code 2 multiplies it by 60. Codes 4, 6 and 8 multiply by the project figure from the
     * matching getter and then by 60: 2 with code 4 and a per-day figure of 8 gives 2 × 8 × 60 =
     * 960 minutes. Odd codes and unknown words fall to the default and are read as plain minutes.
     */
    static ValueAccumulator toTimeSpan(String token, Project proj) {
        String[] parts = StringUtil.split(token, ' ');
        byte unit = parseTimeUnitCode(parts[1]);
        int value = parseInt(parts[0]);
        switch (unit) {
            case 0:
                return ValueAccumulator.fromMinutes(value);
            case 2:
                return ValueAccumulator.fromMinutes(value * 60);
            case 4:
                return ValueAccumulator.fromMinutes(value * TypeUtil.toInt(proj.getMinutesPerDayHours(), 14) * 60);
            case 6:
                return ValueAccumulator.fromMinutes(value * TypeUtil.toInt(proj.getMinutesPerWeekHours(), 14) * 60);
            case 8:
                return ValueAccumulator.fromMinutes(value * TypeUtil.toInt(proj.getDaysPerMonthHours(), 14) * 60);
            default:
                return ValueAccumulator.fromMinutes(value);
        }
    }

    /**
     * Maps positions 52 and 53 to 0 and 1; anything else gives -1.
     */
    static int parseCostFlag(String value) {
        switch (keywordIndex.indexOf(value)) {
            case 52:
                return 0;
            case 53:
                return 1;
            default:
                return -1;
        }
    }

    /**
     * Maps positions 4–6 to 0–2; anything else gives -1.
     */
    static int parseRateUnit(String value) {
        switch (keywordIndex.indexOf(value)) {
            case 4:
                return 0;
            case 5:
                return 1;
            case 6:
                return 2;
            default:
                return -1;
        }
    }

    /**
     * Maps positions 98–106 to 0–8; anything else gives -1.
     */
    static int parseMonthOfYear(String value) {
        switch (keywordIndex.indexOf(value)) {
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
            default:
                return -1;
        }
    }

    /**
     * Maps positions 95–97 to 1–3. The switch lists 96 first, but the mapping stays in order.
     * Anything else gives 0.
     */
    static int parseSpecialCode(String value) {
        switch (keywordIndex.indexOf(value)) {
            case 96:
                return 2;
            case 95:
                return 1;
            case 97:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Reads "h:m" into a DateTimeValue on a fixed base day (day, month and year all 1), so only
     * the time of day varies. parseWorkingTime compares two such values.
     */
    private static DateTimeValue parseRateTuple(String value) {
        int hour = parseInt(StringUtil.split(value, ':')[0]);
        int minute = parseInt(StringUtil.split(value, ':')[1]);
        return new DateTimeValue(1, 1, 1, hour, minute, 0);
    }

    /**
     * Wraps a bare name as "<name>", or as "<name" when skipClose is true so that attributes may
     * follow. A value that already contains '<' is returned unchanged, so callers can pass built
     * tags through it again.
     */
    private static String openTag(String value, boolean skipClose) {
        String result = value;
        if (StringUtil.indexOf(value, '<') == -1) {
            TextBuilder sb = new TextBuilder();
            sb.append('<');
            sb.append(value);
            if (!skipClose) {
                sb.append('>');
            }

            result = sb.toString();
        }

        return result;
    }

    /**
     * Finds name in xml and reads from two positions past its end up to the next '"', assuming the
     * name is followed by '=' and an opening quote. For name "Id" in Id="7" the scan starts at
     * index 4 and returns "7". A missing name gives an empty string, and an unclosed quote reads
     * to the end.
     */
    static String extractQuotedValue(String xml, String name) {
        int pos = StringUtil.indexOf(xml, name, (short) 4);
        TextBuilder sb = new TextBuilder();
        if (pos != -1) {
            int i = pos + name.length() + 2;
            while (i < xml.length() && xml.charAt(i) != '"') {
                sb.append(xml.charAt(i));
                ++i;
            }

            return sb.toString();
        }

        return StringUtil.EMPTY;
    }

    static Calendar findCalendar(int calId, AssignmentList<Calendar> baseCalendars) {
        return ProjectHelper.findCalendarByUid(calId, baseCalendars);
    }

    /**
     * Inserts '/' after the first character, turning "<Task>" into "</Task>". With skipOpen it
     * also appends '>', so an open-ended "<Task" becomes "</Task>". The value is expected to start
     * with '<'.
     */
    private static String closeTag(String value, boolean skipOpen) {
        TextBuilder sb = new TextBuilder();
        sb.append(value);
        sb.insert(1, '/');
        if (skipOpen) {
            sb.append('>');
        }

        return sb.toString();
    }

    /**
     * Returns the lines from the first one containing the opening tag through the first line,
     * counting from that one, that contains the closing tag, joined without line breaks. For name
     * "Task" it matches "<Task>" and "</Task>". The reader is disposed in the finally block
     * whether or not the scan succeeds.
     */
    static String readElementContent(String xml, String name) {
        TextBuilder field = new TextBuilder();
        String _name = openTag(name, false);
        String endTag = closeTag(_name, false);
        final TextReader tr = new TextReader(xml);
        String line;
        try {
            line = tr.readLine();
            while (!StringUtil.contains(line, _name)) {
                line = tr.readLine();
            }

            while (!StringUtil.contains(line, endTag)) {
                field.append(line);
                line = tr.readLine();
            }

            // Appends the line holding the closing tag as well, so a single-line element comes
            // back as that whole line.
            field.append(line);
        }
        finally {
            if (tr != null) {
                tr.dispose();
            }
        }

        return field.toString();
    }

    /**
     * Continues from a line the caller has already read: it appends that line and the following
     * ones until a line contains the closing tag for marker, and appends that line too. marker may
     * be open-ended, such as "<Item": openTag keeps it as is, and closeTag with skipOpen yields
     * "</Item>". The caller's reader is left just past the closing line.
     */
    private static String readUntilTag(TextReader tr, String line, String marker) {
        TextBuilder field = new TextBuilder();
        String endTag = closeTag(openTag(marker, false), true);
        while (!StringUtil.contains(line, endTag)) {
            field.append(line);
            line = tr.readLine();
        }

        field.append(line);
        return field.toString();
    }

    /**
     * Copies the text between marker and its closing tag; "<Name>abc</Name>" with marker "<Name>"
     * gives "abc", read from index 6 up to 9. Copying starts at marker.length(), so the line must
     * begin with the marker itself, with no text before it.
     */
    private static String substringAfter(String line, String marker) {
        TextBuilder field = new TextBuilder();
        int endPos = StringUtil.indexOf(line, closeTag(marker, false), (short) 4);
        int i = marker.length();
        while (i < endPos) {
            field.append(line.charAt(i));
            ++i;
        }

        return field.toString();
    }

    /**
     * Returns the amount scaled by ten per minute: minutes × 10, hours × 600, and days, weeks or
     * months × the matching project hour figure × 600. For example, "ab3" with unit 2 gives 1800.
     * Unit 10, set by parseLagUnit, reads the number through parseOffsetInt unscaled. Any other
     * code gives 0.
     */
    static int toMinutes(String token, Project proj, byte unit) {
        switch (unit) {
            case 2:
                return parseFixedInt(token) * 600;
            case 4:
                return parseFixedInt(token) * TypeUtil.toInt(proj.getMinutesPerDayHours(), 14) * 60 * 10;
            case 6:
                return parseFixedInt(token) * TypeUtil.toInt(proj.getMinutesPerWeekHours(), 14) * 600;
            case 8:
                return parseFixedInt(token) * TypeUtil.toInt(proj.getDaysPerMonthHours(), 14) * 600;
            case 0:
                return parseFixedInt(token) * 10;
            case 10:
                return parseOffsetInt(token);
            default:
                return 0;
        }
    }

    /**
     * Skips the first two characters of the first space-separated word and parses the rest, so
     * "ab12 x" gives 12. Because the word is a prefix of token, reading the characters from token
     * yields the same text.
     */
    private static int parseFixedInt(String token) {
        TextBuilder value = new TextBuilder();
        String part = StringUtil.split(token, ' ')[0];
        int i = 2;
        while (i < part.length()) {
            value.append(token.charAt(i));
            ++i;
        }

        return parseInt(value.toString());
    }

    /**
     * A token containing the marker keyword gets the special code 10, which toMinutes routes to
     * parseOffsetInt. Otherwise the unit comes from the second space-separated word.
     */
    static byte parseLagUnit(String token) {
        return StringUtil.indexOf(token, StringDecoder.decode(new byte[]{}), (short) 4) == -1 ? parseTimeUnitCode(StringUtil.split(token, ' ')[1]) : 10;
    }

    // A trailing part without a closing ';' is not added.
    private static ItemList<String> splitSemicolon(String value) {
        ItemList<String> result = new ItemList<String>();
        TextBuilder sb = new TextBuilder();
        // The sentinel value yields an empty list. Otherwise each ';' closes one part, and empty
        // parts are kept, so "a;;b;" gives "a", "" and "b".
        if (!StringDecoder.decode(new byte[]{}).equals(value)) {
            int i = 0;
            while (i < value.length()) {
                if (value.charAt(i) != ';') {
                    sb.append(value.charAt(i));
                }
                else {
                    result.addItem(sb.toString());
                    sb = new TextBuilder();
                }

                ++i;
            }
        }

        return result;
    }

    /**
     * Reads the characters from index 3 up to the first occurrence of the marker keyword, skipping
     * a three-character lead. If the marker is absent, the position is -1 and the loop copies
     * nothing.
     */
    private static int parseOffsetInt(String token) {
        int pos = StringUtil.indexOf(token, StringDecoder.decode(new byte[]{}), (short) 4);
        TextBuilder sb = new TextBuilder();
        int i = 3;
        while (i < pos) {
            sb.append(token.charAt(i));
            ++i;
        }

        return parseInt(sb.toString());
    }

    /**
     * Splits at ';' and keeps, for each part, the text from its first recognised marker to the
     * end.
     */
    static ItemList<String> splitValues(String value) {
        return parseStringPairs(splitSemicolon(value));
    }

    /**
     * For each part, tries four marker keywords in a fixed order and keeps the substring starting
     * at the first one found, marker included. A part with none of them yields an empty string, so
     * the result always has one entry per input part. The order matters when a part holds more
     * than one marker.
     */
    private static ItemList<String> parseStringPairs(AssignmentList<String> parts) {
        ItemList<String> result = new ItemList<String>();
        Iterator<String> iterator = parts.iterator();
        try {
            while (iterator.hasNext()) {
                String part = iterator.next();
                int pos1;
                if ((pos1 = StringUtil.indexOf(part, StringDecoder.decode(new byte[]{}), (short) 4)) != -1) {
                    result.addItem(substringFrom(part, pos1));
                    continue;
                }

                int pos2;
                if ((pos2 = StringUtil.indexOf(part, StringDecoder.decode(new byte[]{}), (short) 4)) != -1) {
                    result.addItem(substringFrom(part, pos2));
                    continue;
                }

                int pos3;
                if ((pos3 = StringUtil.indexOf(part, StringDecoder.decode(new byte[]{}), (short) 4)) != -1) {
                    result.addItem(substringFrom(part, pos3));
                    continue;
                }

                int pos4 = StringUtil.indexOf(part, StringDecoder.decode(new byte[]{}), (short) 4);
                result.addItem(pos4 != -1 ? substringFrom(part, pos4) : StringUtil.EMPTY);
            }
        }
        finally {
            // release the enumerator when it holds resources
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Splits at ';' and turns each part into one integer through parseIntegerPairs.
     */
    static ItemList<Integer> splitIntegers(String value) {
        return parseIntegerPairs(splitSemicolon(value));
    }

    /**
     * Uses the same marker search as parseStringPairs but keeps the number before the marker, so
     * "12" followed by a marker gives 12 through parseLeadingNumber. A part with no marker is
     * parsed whole by NumericParser.toInt.
     */
    private static ItemList<Integer> parseIntegerPairs(AssignmentList<String> parts) {
        ItemList<Integer> result = new ItemList<Integer>();
        Iterator<String> iterator = parts.iterator();
        try {
            while (iterator.hasNext()) {
                String part = iterator.next();
                int pos1;
                if ((pos1 = StringUtil.indexOf(part, StringDecoder.decode(new byte[]{}), (short) 4)) != -1) {
                    result.addItem(parseLeadingNumber(part, pos1));
                    continue;
                }

                int pos2;
                if ((pos2 = StringUtil.indexOf(part, StringDecoder.decode(new byte[]{}), (short) 4)) != -1) {
                    result.addItem(parseLeadingNumber(part, pos2));
                    continue;
                }

                int pos3;
                if ((pos3 = StringUtil.indexOf(part, StringDecoder.decode(new byte[]{}), (short) 4)) != -1) {
                    result.addItem(parseLeadingNumber(part, pos3));
                    continue;
                }

                int pos4 = StringUtil.indexOf(part, StringDecoder.decode(new byte[]{}), (short) 4);
                result.addItem(pos4 != -1 ? parseLeadingNumber(part, pos4) : NumericParser.toInt(part));
            }
        }
        finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Shared by parseRawDuration and createDuration. It parses the first word of "1.5 unit" as a
     * double in the invariant culture, so the result does not depend on the locale.
     */
    private static double parseDurationValue(String value) {
        return NumericParser.toDouble(StringUtil.split(value, ' ')[0], CultureInfo.getInvariantCulture());
    }

    /**
     * Collects items between a container's opening and closing lines, and returns an empty list
     * without reading when xml is null or empty. Otherwise it skips lines until one contains the
     * container's opening tag. Each line from there up to the container's closing line that
     * contains itemTag adds one entry. With multiLine the item tag stays open ("<Item") and
     * readUntilTag gathers lines through "</Item>"; without it, substringAfter takes the text
     * inside a single-line element.
     */
    static ItemList<String> parseSectionList(String xml, String containerTag, String itemTag, boolean multiLine) {
        final TextReader tr = new TextReader(xml);
        ItemList<String> result = new ItemList<String>();
        String _containerTag = openTag(containerTag, false);
        String _itemTag = openTag(itemTag, multiLine);
        String endTag = closeTag(_containerTag, false);
        if (!StringUtil.isNullOrEmpty(xml)) {
            String line;
            // The loop body is empty; the header alone advances line to the container's opening
            // line, which the while loop then examines first.
            for (line = tr.readLine(); !StringUtil.contains(line, _containerTag); line = tr.readLine()){}
            while (!StringUtil.contains(line, endTag)) {
                if (line != null && StringUtil.indexOf(line, _itemTag, (short) 4) != -1) {
                    // With multiLine, readUntilTag advances the shared reader, so the next
                    // readLine continues after the item's closing line and lines inside the item
                    // are not rescanned.
                    result.addItem(multiLine ? readUntilTag(tr, line, _itemTag) : substringAfter(line, _itemTag));
                }

                line = tr.readLine();
            }
        }

        return result;
    }

    /**
     * Scans the tasks in order, comparing each task's Tsk.ID value with id. It returns the first
     * match, or null when none matches, and disposes a closable iterator in both cases, including
     * the early return.
     */
    static Task findTaskById(int id, AssignmentList<Task> tasks) {
        Iterator<Task> iterator = tasks.iterator();
        try {
            while (iterator.hasNext()) {
                Task task = iterator.next();
                if (task.get(Tsk.ID.Clone()).intValue() == id) {
                    return task;
                }
            }

            return null;
        }
        finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    static Task findTaskByUid(int uid, AssignmentList<Task> tasks) {
        return ProjectHelper.findTaskByUid(uid, (Iterable) tasks);
    }

    /**
     * Looks up only the first two characters, so token must have at least two. Positions 140–143
     * map to 0, 2, 1 and 3, not in list order, and unknown keys fall back to 2, the same as
     * position 141.
     */
    static int parseTwoCharCode(String token) {
        TextBuilder key = new TextBuilder();
        key.append(token.charAt(0));
        key.append(token.charAt(1));
        switch (keywordIndex.indexOf(key.toString())) {
            case 140:
                return 0;
            case 141:
                return 2;
            case 142:
                return 1;
            case 143:
                return 3;
            default:
                return 2;
        }
    }

    /**
     * Each pair of positions shares one code: 144–145 give 2, 146–147 give 0, 148–149 give 4,
     * 150–151 give 8, 152–153 give 6, and 154–163 give the odd codes 1, 3, 5, 9 and 7 in pairs.
     * Unknown words give -1. By toTimeSpan's arithmetic, code 0 counts minutes and code 2 hours.
     * Codes 4, 6 and 8 scale by getMinutesPerDayHours, getMinutesPerWeekHours and
     * getDaysPerMonthHours, while the odd codes hit the defaults there and in parseDuration and
     * toMinutes.
     */
    private static byte parseTimeUnitCode(String token) {
        switch (keywordIndex.indexOf(token)) {
            case 144:
            case 145:
                return 2;
            case 146:
                return 0;
            case 147:
                return 0;
            case 148:
                return 4;
            case 149:
                return 4;
            case 150:
                return 8;
            case 151:
                return 8;
            case 152:
                return 6;
            case 153:
                return 6;
            case 154:
                return 1;
            case 155:
                return 1;
            case 156:
                return 3;
            case 157:
                return 3;
            case 158:
                return 5;
            case 159:
                return 5;
            case 160:
                return 9;
            case 161:
                return 9;
            case 162:
                return 7;
            case 163:
                return 7;
            default:
                return -1;
        }
    }

    /**
     * Returns the unit code of the second space-separated word; createDuration uses it.
     */
    private static byte parseSecondUnit(String token) {
        return parseTimeUnitCode(StringUtil.split(token, ' ')[1]);
    }

    /**
     * Returns value from startIndex to the end; a startIndex at or past the length gives an empty
     * string.
     */
    private static String substringFrom(String value, int startIndex) {
        TextBuilder sb = new TextBuilder();
        for (int i = startIndex; i < value.length(); ++i) {
            sb.append(value.charAt(i));
        }

        return sb.toString();
    }

    /**
     * Parses the characters before endIndex, so a part whose marker starts at index 2 yields the
     * number in its first two characters.
     */
    private static int parseLeadingNumber(String value, int endIndex) {
        TextBuilder sb = new TextBuilder();
        for (int i = 0; i < endIndex; ++i) {
            sb.append(value.charAt(i));
        }

        return parseInt(sb.toString());
    }

    /**
     * Unlike splitSemicolon, this always adds the text after the last ';'. "a;b" gives "a" and
     * "b", and text with no ';' gives a single part. There is no sentinel check.
     */
    private static ItemList<String> splitAllSemicolons(String value) {
        TextBuilder sb = new TextBuilder();
        ItemList<String> result = new ItemList<String>();
        int i = 0;
        while (i < value.length()) {
            if (value.charAt(i) != ';') {
                sb.append(value.charAt(i));
            }
            else {
                result.addItem(sb.toString());
                sb = new TextBuilder();
            }

            ++i;
        }

        result.addItem(sb.toString());
        return result;
    }

    /**
     * Returns the ';'-terminated parts as they are, without any marker processing.
     */
    static ItemList<String> splitNames(String value) {
        return splitSemicolon(value);
    }

    /**
     * True only for values longer than two characters, so values of length 0 to 2 count as having
     * no content.
     */
    static boolean hasContent(String value) {
        return value.length() > 2;
    }

    static boolean isNoneValue(String value) {
        return StringDecoder.decode(new byte[]{}).equals(value);
    }

    /**
     * Needs at least three ';'-separated parts. The first is mapped by parseSequenceCode, the
     * second becomes the length through NumericParser.toByte, and the third is used as the
     * separator text. For example, "X;2;." sets length 2 and separator "." with no trailing ';'
     * needed, because splitAllSemicolons keeps the tail.
     */
    static void applyWbsMask(String value, WBSCodeMask mask) {
        ItemList<String> parts = splitAllSemicolons(value);
        mask.setSequence(parseSequenceCode(parts.get(0)));
        mask.setLength(NumericParser.toByte(parts.get(1)));
        mask.setSeparator(parts.get(2));
    }

    /**
     * Splits "start-finish" at '-' and reads each side as h:m through parseRateTuple.
     */
    private static WorkingTime parseWorkingTime(String value) {
        String start = StringUtil.split(value, '-')[0];
        String finish = StringUtil.split(value, '-')[1];
        DateTimeValue startBegin = parseRateTuple(start).copy();
        DateTimeValue finishBegin = parseRateTuple(finish).copy();
        // a finish before the start belongs to the next day
        if (ValueAccumulator.lessThan(DateTimeValue.subtract(finishBegin, startBegin), ValueAccumulator.ZERO)) {
            finishBegin.addDays(1.0).copyTo(finishBegin);
        }

        // For "22:00-06:00" the difference is negative, so the finish moves to the next base day
        // and the span covers 8 hours rather than -16.
        return new WorkingTime(startBegin.copy(), finishBegin.copy());
    }

    static AssignmentList<WorkingTime> parseWorkingTimes(String value) {
        ItemList<String> parts = splitSemicolon(value);
        ItemList<WorkingTime> result = new ItemList<WorkingTime>();
        // Parses only when the value contains the marker keyword somewhere; otherwise the list is
        // empty even if ';' parts exist. Each ';'-terminated part must be one "h:m-h:m" range.
        if (StringUtil.indexOf(value, StringDecoder.decode(new byte[]{}), (short) 4) != -1) {
            for (int i = 0; i < parts.size(); ++i) {
                result.addItem(parseWorkingTime(parts.get(i)));
            }
        }

        return result;
    }
}
