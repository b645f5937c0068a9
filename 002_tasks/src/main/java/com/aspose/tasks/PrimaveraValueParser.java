/*
 * Converts string field values from imported rows into weekdays, months, cost, duration,
 * percentage and rate values, and finds calendars, tasks, resources and assignments by UID.
 * Keyword fields are matched through the shared keyTable: each switch uses keyTable.indexOf and
 * branches on the position found, so the case numbers depend on the order of the table entries.
 * Numeric parsers return zero or a default object when the text does not parse, instead of
 * throwing. Rate text read through a FieldValueReader first goes to groupRatesByTable, which
 * buckets rates by rate table and start date. collectRates then flattens those buckets into a
 * RateCollection for a resource, and buildRateCollection chains the two steps.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.util.NameTable;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedDictionary;

/**
 * Статические преобразователи строковых значений полей и поиск элементов по UID.
 */
class PrimaveraValueParser {

    // ── Token tables ────────────────────────────────────────────────
    // The switch cases below refer to positions in this lookup table.

    private static final NameTable keyTable = new NameTable(
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }));

    /**
     * equals is called on the decoded constant, so a null token gives false rather than an
     * exception.
     */
    static boolean isDefaultToken(String token) {
        return StringDecoder.decode(new byte[] { }).equals(token);
    }

    /**
     * Maps the weekday keywords at table positions 27 to 33 to day codes, for example position 27
     * gives 1 and position 31 gives 2; text not found at those positions gives -1.
     */
    static int parseWeekdayCode(String value) {
        switch (keyTable.indexOf(value)) {
            case 27:
                return 1;
            case 28:
                return 6;
            case 29:
                return 7;
            case 30:
                return 3;
            case 31:
                return 2;
            case 32:
                return 4;
            case 33:
                return 5;
            default:
                return -1;
        }
    }

    /**
     * An empty or null value, or a failed tryParse, returns a new default DateTimeValue. The
     * one-element holder acts as tryParse's output slot, and copyTo writes its contents back into
     * result1.
     */
    static DateTimeValue parseRate(String value) {
        if (!StringUtil.isNullOrEmpty(value)) {
            DateTimeValue result1 = new DateTimeValue();
            DateTimeValue[] holder = new DateTimeValue[] { result1 };
            boolean result3 = DateTimeValue.tryParse(value, holder);
            holder[0].copyTo(result1);
            return result3 ? result1 : new DateTimeValue();
        }
        return new DateTimeValue();
    }

    /**
     * Parses the text as a double, converts it with TypeUtil.toInt, then divides by hoursPerDay /
     * 60 using integer division; for example text "960" with hoursPerDay 480 gives 960 / 8 = 120.
     * A hoursPerDay of zero returns 0 without parsing.
     */
    static int parseDurationMinutes(String text, int hoursPerDay) {
        return hoursPerDay != 0
            ? TypeUtil.toInt(parseDouble(text), 14) / (hoursPerDay / 60)
            : 0;
    }

    /**
     * Parses first with the current culture. On failure it replaces a decoded substring and
     * retries once, and a second failure returns a decimal zero from TypeUtil.toDecimal(0, 9).
     * holder serves as the output slot for both attempts.
     */
    static CostValue parseCostRate(String text) {
        CostValue result1 = new CostValue();
        CostValue[] holder = new CostValue[] { result1 };
        if (CostValue.tryParse(
            text, 39, CultureInfo.getCurrentCulture(), holder)) {
            return holder[0];
        } else {
            // Retry once the text has been normalized
            String normalized;
            return CostValue.tryParse(
                normalized = StringUtil.replace(text, StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { })),
                39,
                CultureInfo.getCurrentCulture(),
                holder)
                ? holder[0]
                : TypeUtil.toDecimal(0, 9);
        }
    }

    /**
     * Null or empty text yields a default Duration; otherwise the parsed number is wrapped with
     * unit code 4 for the given project.
     */
    static Duration parseDurationUnits4(String text, Project project) {
        return !StringUtil.isNullOrEmpty(text)
            ? new Duration(project, parseDouble(text), (byte) 4)
            : new Duration();
    }

    /**
     * Uses the current culture with style flags 111; unparseable text returns 0.0, so callers
     * cannot tell a real zero from bad input.
     */
    static double parseDouble(String text) {
        double[] holder;
        return DoubleUtils.tryParse(
            text, 111, CultureInfo.getCurrentCulture(), holder = new double[1])
            ? holder[0]
            : 0.0;
    }

    /**
     * Same as parseDurationUnits4 except that unit code 2 is used.
     */
    static Duration parseDurationUnits2(String text, Project project) {
        return !StringUtil.isNullOrEmpty(text)
            ? new Duration(project, parseDouble(text), (byte) 2)
            : new Duration();
    }

    /**
     * Only an exact match with the decoded token gives true; any other text, including null, gives
     * a false NullableBool.
     */
    static NullableBool parseNullableBool(String value) {
        return StringDecoder.decode(new byte[] { }).equals(value)
            ? new NullableBool(true)
            : new NullableBool(false);
    }

    /**
     * Text that IntParser cannot parse yields 0.
     */
    static int parseInt(String text) {
        int[] holder = new int[1];
        return IntParser.tryParse(text, holder) ? holder[0] : 0;
    }

    /**
     * Only an exact match with the decoded token gives true; any other text, including null, gives
     * a false NullableBool.
     */
    static NullableBool parseFlag(String value) {
        return StringDecoder.decode(new byte[] { }).equals(value)
            ? new NullableBool(true)
            : new NullableBool(false);
    }

    /**
     * Converts the parsed hours to an int before multiplying by 60, so text "2" gives 120 and bad
     * text gives 0.
     */
    static int parseHoursToMinutes(String text) {
        return TypeUtil.toInt(parseDouble(text), 14) * 60;
    }

    /**
     * Scales by 100 before the int conversion, so a fraction such as "0.25" becomes 25.
     */
    static int parsePercent(String text) {
        return TypeUtil.toInt(parseDouble(text) * 100.0, 14);
    }

    /**
     * Positions 34 to 38 map to 0 through 800 in steps of 200. Unmatched text falls back to 400,
     * the same result as position 36.
     */
    static int parseStepIncrement(String value) {
        switch (keyTable.indexOf(value)) {
            case 34:
                return 0;
            case 35:
                return 200;
            case 36:
                return 400;
            case 37:
                return 600;
            case 38:
                return 800;
            default:
                return 400;
        }
    }

    /**
     * Positions 46 to 49 map to 1, 3, 0 and 2 in that order; anything else gives -1.
     */
    static int parseAccrueType(String text) {
        switch (keyTable.indexOf(text)) {
            case 46:
                return 1;
            case 47:
                return 3;
            case 48:
                return 0;
            case 49:
                return 2;
            default:
                return -1;
        }
    }

    /**
     * Positions 0 to 4 and 9 to 14 map to the same number, while 5 and 6 map to 7 and 8 and 7 and
     * 8 map to 5 and 6. Any unmatched code gives 15.
     */
    static int parseFieldType(String typeCode) {
        switch (keyTable.indexOf(typeCode)) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 7;
            case 6:
                return 8;
            case 7:
                return 5;
            case 8:
                return 6;
            case 9:
                return 9;
            case 10:
                return 10;
            case 11:
                return 11;
            case 12:
                return 12;
            case 13:
                return 13;
            case 14:
                return 14;
            default:
                return 15;
        }
    }

    /**
     * Positions 43, 44 and 45 map to 1, 0 and 2; anything else gives -1.
     */
    static int parseConstraintType(String text) {
        switch (keyTable.indexOf(text)) {
            case 43:
                return 1;
            case 44:
                return 0;
            case 45:
                return 2;
            default:
                return -1;
        }
    }

    /**
     * Copies each character except ch into a new string, so "a b" with ' ' gives "ab"; text must
     * not be null.
     */
    private static String removeChar(String text, char ch) {
        TextBuilder sb = new TextBuilder();
        int i = 0;
        while (i < text.length()) {
            if (text.charAt(i) != ch) {
                sb.append(text.charAt(i));
            }
            i++;
        }
        return sb.toString();
    }

    /**
     * Scans in list order and returns the first calendar whose getUid equals uid, or null if there
     * is none. The finally block disposes a closable iterator even on the early return.
     */
    static Calendar findCalendarByUid(int uid,
                                      AssignmentList<Calendar> calendars) {
        Iterator e =
            calendars.iterator();
        try {
            while (e.hasNext()) {
                Calendar cal = (Calendar) e.next();
                if (cal.getUid() == uid) {
                    return cal;
                }
            }
        }
        finally {
            if (TypeUtil.isInstance(e, ClosableIterator.class)) {
                ((ClosableIterator) e).dispose();
            }
        }
        return null;
    }

    /**
     * Each indexOf check skips the rebuild when the character is absent. Newlines are removed
     * before spaces, so "a b\nc" becomes "abc"; tabs and carriage returns are kept.
     */
    static String removeLineBreaksAndSpaces(String text) {
        String result = text;
        if (StringUtil.indexOf(result, '\n') != -1) {
            result = removeChar(result, '\n');
        }
        if (StringUtil.indexOf(result, ' ') != -1) {
            result = removeChar(result, ' ');
        }
        return result;
    }

    /**
     * Positions 15 to 26 map in order to 0 to 11, for example position 20 gives 5; unmatched text
     * gives -1.
     */
    static int parseMonth(String value) {
        switch (keyTable.indexOf(value)) {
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
            default:
                return -1;
        }
    }

    /**
     * Positions 50 to 53 map to 0 to 3. The default is 2, the same result as position 52.
     */
    static int parseLevel(String value) {
        switch (keyTable.indexOf(value)) {
            case 50:
                return 0;
            case 51:
                return 1;
            case 52:
                return 2;
            case 53:
                return 3;
            default:
                return 2;
        }
    }

    /**
     * Positions 39 to 42 map to 1, 3, 2 and 4; anything else gives -1.
     */
    static int parseCategory(String value) {
        switch (keyTable.indexOf(value)) {
            case 39:
                return 1;
            case 40:
                return 3;
            case 41:
                return 2;
            case 42:
                return 4;
            default:
                return -1;
        }
    }

    /**
     * Matches on the assignment's Asn.UID field and returns the first match in list order, or
     * null; the iterator is disposed in finally.
     */
    static ResourceAssignment findAssignmentByUid(int uid,
                                                  AssignmentList<ResourceAssignment> assignments) {
        Iterator e =
            assignments.iterator();
        try {
            while (e.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) e.next();
                if (assignment.get(Asn.UID.Clone()).intValue() == uid) {
                    return assignment;
                }
            }
        }
        finally {
            if (TypeUtil.isInstance(e, ClosableIterator.class)) {
                ((ClosableIterator) e).dispose();
            }
        }
        return null;
    }

    /**
     * Matches on Rsc.UID and returns the first resource found, or null; the iterator is disposed
     * in finally.
     */
    static Resource findResourceByUid(int uid,
                                      AssignmentList<Resource> resources) {
        Iterator e =
            resources.iterator();
        try {
            while (e.hasNext()) {
                Resource resource = (Resource) e.next();
                if (resource.get(Rsc.UID.Clone()).intValue() == uid) {
                    return resource;
                }
            }
        }
        finally {
            if (TypeUtil.isInstance(e, ClosableIterator.class)) {
                ((ClosableIterator) e).dispose();
            }
        }
        return null;
    }

    /**
     * Returns 1 for an exact match with the decoded token and 2 for any other value, including
     * null.
     */
    static int parseToggle(String value) {
        return StringDecoder.decode(new byte[] { }).equals(value) ? 1 : 2;
    }

    /**
     * Matches on Tsk.UID and returns the first task in iteration order, or null when none matches.
     */
    static Task findTaskByUid(int uid, AssignmentList<Task> tasks) {
        Iterator e = tasks.iterator();
        try {
            while (e.hasNext()) {
                Task task = (Task) e.next();
                if (task.get(Tsk.UID.Clone()).intValue() == uid) {
                    return task;
                }
            }
        }
        finally {
            if (TypeUtil.isInstance(e, ClosableIterator.class)) {
                ((ClosableIterator) e).dispose();
            }
        }
        return null;
    }

    /**
     * Reads every slot from textSlotBase up to dec.getSize() - 1, skips slots whose string is null
     * or empty, and stores a copy of each remaining slot's rate. It then groups them into a map
     * from rate table to a SortedDictionary keyed by start date.
     */
    static Dictionary<Integer, SortedDictionary<DateTimeValue, Rate>> groupRatesByTable(
        int textSlotBase, FieldValueReader dec) {
        ItemList<Object> raw = new ItemList<Object>();
        int i2 = textSlotBase;
        // A textSlotBase at or beyond getSize() reads no slots and yields an empty map.
        while (i2 < dec.getSize()) {
            if (!StringUtil.isNullOrEmpty(dec.getString(i2))) {
                raw.addItem(dec.getRate(i2).copy());
            }
            i2++;
        }

        Dictionary<Integer, SortedDictionary<DateTimeValue, Rate>> tables =
            new Dictionary<Integer, SortedDictionary<DateTimeValue, Rate>>();
        if (raw.size() > 0) {
            Iterator e = raw.iterator();
            try {
                while (e.hasNext()) {
                    // Each stored item is cast to CostValue and wrapped in a new Rate, whose
                    // getRateTable and getRatesFromValue then choose the bucket and key.
                    CostValue cost = TypeUtil.cast(e.next(), CostValue.class);
                    Rate rate = new Rate(cost.copy());
                    // Buckets are created lazily. For example, two rates in table 0 with the same
                    // start date and one in table 1 produce two buckets with one entry each.
                    if (!tables.containsKey(rate.getRateTable())) {
                        tables.set_Item(
                            rate.getRateTable(),
                            new SortedDictionary<DateTimeValue, Rate>());
                    }
                    // Only the first rate for a given start date is kept per table
                    if (!tables.get_Item(rate.getRateTable())
                        .containsKey(rate.getRatesFromValue()
                            .copy())) {
                        tables.get_Item(rate.getRateTable())
                            .addItem(
                                rate.getRatesFromValue()
                                    .copy(),
                                rate);
                    }
                }
            }
            finally {
                if (TypeUtil.isInstance(e, ClosableIterator.class)) {
                    ((ClosableIterator) e).dispose();
                }
            }
        }
        return tables;
    }

    /**
     * Each cost is turned into a Rate with fromStandardRate and added to the resource's own rates
     * as a side effect. The returned list holds what addRate returned, in input order.
     */
    static ItemList<Rate> toRateList(Resource res,
                                 AssignmentList<CostValue> raw) {
        ItemList<Rate> result = new ItemList<Rate>();
        Iterator e = raw.iterator();
        try {
            while (e.hasNext()) {
                CostValue cost = TypeUtil.cast(e.next(), CostValue.class);
                result.addItem(res.getRates()
                    .addRate(Rate.fromStandardRate(
                        cost.copy())));
            }
        }
        finally {
            if (TypeUtil.isInstance(e, ClosableIterator.class)) {
                ((ClosableIterator) e).dispose();
            }
        }
        return result;
    }

    /**
     * Groups the slot rates by table and start date first, then builds the collection for
     * allocator from those groups.
     */
    static RateCollection buildRateCollection(int textSlotBase, FieldValueReader dec,
                                              Resource allocator) {
        return PrimaveraValueParser.collectRates(PrimaveraValueParser.groupRatesByTable(textSlotBase, dec), allocator);
    }

    /**
     * Creates a RateCollection bound to allocator and adds each table's rates as one batch, in
     * that table's start-date order. An empty map yields an empty collection.
     */
    static RateCollection collectRates(Dictionary<Integer, SortedDictionary<DateTimeValue, Rate>> tables,
                                       Resource allocator) {
        RateCollection result = new RateCollection(allocator);
        Iterator e =
            tables.getValues().iterator();
        try {
            while (e.hasNext()) {
                SortedDictionary<DateTimeValue, Rate> table = (SortedDictionary<DateTimeValue, Rate>) e.next();
                result.addRates(table.getValues());
            }
        }
        finally {
            if (TypeUtil.isInstance(e, ClosableIterator.class)) {
                ((ClosableIterator) e).dispose();
            }
        }
        return result;
    }
}
