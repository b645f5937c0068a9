/*
 * Turns text keywords from a project reader into numeric codes, finds calendars, assignments,
 * resources and tasks by UID, and groups rate values into per-table rate sets. Every keyword
 * parser looks its input up in the single shared keywordIndex table, and each parser owns its own
 * range of indexes there (0–19 field types, 20–31 months, 32–38 constraints, 39–40 flags, 41–45
 * delays, 46–49 duration formats, 50–52 time units, 53–56 rate formats, 57–60 accruals). Rate
 * handling is meant to run as buildRateTables followed by buildRateCollection. Each UID lookup
 * returns the first match or null, and disposes its iterator in a finally block.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.Collections.Generic.SortedDictionary;
import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

class ProjectHelper {
    /**
     * The position of each keyword in this table is what the parsers below switch on, so inserting
     * or reordering entries would shift every index after it and change the results of the parsers
     * that use those indexes.
     */
    private static final NameTable keywordIndex = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    /**
     * True only when the value equals the decoded keyword; comparing from the keyword side means a
     * null value just gives false.
     */
    static boolean matchesBlank(String value) {
        return StringDecoder.decode(new byte[]{}).equals(value);
    }

    /**
     * Maps indexes 32–38 to 1, 6, 7, 3, 2, 4, 5 in that order. For example, the keyword at index
     * 35 gives 3. Any other index gives -1.
     */
    static int parseConstraintType(String value) {
        final int index = keywordIndex.indexOf(value);
        switch (index) {
            case 32:
                return 1;
            case 33:
                return 6;
            case 34:
                return 7;
            case 35:
                return 3;
            case 36:
                return 2;
            case 37:
                return 4;
            case 38:
                return 5;
        }

        return -1;
    }

    /**
     * Gives true only when the value equals the one decoded keyword, and false for anything else,
     * including null.
     */
    static NullableBool parseNullableFlag(String value) {
        return !StringDecoder.decode(new byte[]{}).equals(value)
                ? new NullableBool(false)
                : new NullableBool(true);
    }

    /**
     * Starts from 0 and takes the parsed number only when tryParse succeeds, so text that can't be
     * parsed gives 0 instead of an exception.
     */
    static int parseIntOrZero(String value) {
        int[] parsed = null;
        parsed = new int[]{0};
        int result = 0;
        if (IntParser.tryParse(value, parsed)) {
            result = parsed[0];
        }

        int parsedValue = parsed[0];
        return result;
    }

    /**
     * Gives true when the value matches either of two decoded keywords, and false otherwise.
     */
    static NullableBool parseTriState(String value) {
        return !StringDecoder.decode(new byte[]{}).equals(value)
                    && !StringDecoder.decode(new byte[]{}).equals(value)
                ? new NullableBool(false)
                : new NullableBool(true);
    }

    /**
     * Indexes 41–45 map to 0, 200, 400, 600 and 800, in steps of 200. An unknown value gives 400,
     * which is the same as the middle keyword at index 43.
     */
    static int parseDelayCode(String value) {
        final int index = keywordIndex.indexOf(value);
        switch (index) {
            case 41:
                return 0;
            case 42:
                return 200;
            case 43:
                return 400;
            case 44:
                return 600;
            case 45:
                return 800;
        }

        return 400;
    }

    /**
     * Indexes 53–56 map to 1, 3, 0, 2; anything else gives -1.
     */
    static int parseRateFormat(String value) {
        final int index = keywordIndex.indexOf(value);
        switch (index) {
            case 53:
                return 1;
            case 54:
                return 3;
            case 55:
                return 0;
            case 56:
                return 2;
        }

        return -1;
    }

    /**
     * The codes are not in index order. Indexes 3–9 give 4, 5, 8, 9, 6, 7, 3, and indexes 17 and
     * 18 swap to 18 and 17; the rest map to themselves. For example, the keyword at index 5 gives
     * 8. Any index outside 0–19 gives 20.
     */
    static int parseFieldType(String value) {
        final int index = keywordIndex.indexOf(value);
        switch (index) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 8;
            case 6:
                return 9;
            case 7:
                return 6;
            case 8:
                return 7;
            case 9:
                return 3;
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
            case 15:
                return 15;
            case 16:
                return 16;
            case 17:
                return 18;
            case 18:
                return 17;
            case 19:
                return 19;
        }

        return 20;
    }

    /**
     * Indexes 50–52 map to 1, 0, 2; anything else gives -1.
     */
    static int parseTimeUnitCode(String value) {
        final int index = keywordIndex.indexOf(value);
        switch (index) {
            case 50:
                return 1;
            case 51:
                return 0;
            case 52:
                return 2;
        }

        return -1;
    }

    /**
     * Copies every character except the delimiter, so all occurrences are removed, not just the
     * first.
     */
    private static String removeChar(String value, char delimiter) {
        final TextBuilder sb = new TextBuilder();
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) != delimiter) {
                sb.append(value.charAt(i));
            }
        }

        return sb.toString();
    }

    /**
     * Returns the first calendar whose UID matches, or null when none does. The finally block
     * still disposes the iterator when the loop returns early.
     */
    static Calendar findCalendarByUid(int uid, AssignmentList<Calendar> calendars) {
        Calendar result = null;
        final Iterator<Calendar> iterator = calendars.iterator();
        try {
            while (iterator.hasNext()) {
                final Calendar c = iterator.next();
                if (c.getUid() == uid) {
                    return c;
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Removes all line feeds (10) and then all spaces (32); other whitespace such as tabs or
     * carriage returns stays. For example, "a b\nc" becomes "abc". Each pass runs only when its
     * character is present.
     */
    static String stripWhitespace(String input) {
        String result = input;
        if (StringUtil.indexOf(result, ((char) 10)) != -1) {
            result = removeChar(result, ((char) 10));
        }

        if (StringUtil.indexOf(result, ((char) 32)) != -1) {
            result = removeChar(result, ((char) 32));
        }

        return result;
    }

    /**
     * Gives index minus 20 for indexes 20–31, so the results run from 0 to 11; any other value
     * gives -1.
     */
    static int parseMonthIndex(String value) {
        final int index = keywordIndex.indexOf(value);
        switch (index) {
            case 20:
                return 0;
            case 21:
                return 1;
            case 22:
                return 2;
            case 23:
                return 3;
            case 24:
                return 4;
            case 25:
                return 5;
            case 26:
                return 6;
            case 27:
                return 7;
            case 28:
                return 8;
            case 29:
                return 9;
            case 30:
                return 10;
            case 31:
                return 11;
        }

        return -1;
    }

    /**
     * Indexes 57–60 map to 0–3; an unknown value gives 2, which is the same result as the keyword
     * at index 59.
     */
    static int parseAccrualCode(String value) {
        final int index = keywordIndex.indexOf(value);
        switch (index) {
            case 57:
                return 0;
            case 58:
                return 1;
            case 59:
                return 2;
            case 60:
                return 3;
        }

        return 2;
    }

    /**
     * Indexes 46–49 map to 1, 3, 2, 4; anything else gives -1.
     */
    static int parseDurationFormat(String value) {
        final int index = keywordIndex.indexOf(value);
        switch (index) {
            case 46:
                return 1;
            case 47:
                return 3;
            case 48:
                return 2;
            case 49:
                return 4;
        }

        return -1;
    }

    /**
     * Puts every table's rates, in the order each inner dictionary gives them, into one
     * RateCollection built for the resource. An empty dictionary gives an empty collection.
     */
    static RateCollection buildRateCollection(Dictionary<Integer, SortedDictionary<DateTimeValue, Rate>> rateTables, Resource resource) {
        final RateCollection rates = new RateCollection(resource);
        final Iterator<SortedDictionary<DateTimeValue, Rate>> iterator = rateTables.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                final SortedDictionary<DateTimeValue, Rate> rateTable = iterator.next();
                rates.addRates(rateTable.getValues());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return rates;
    }

    /**
     * Adds a standard rate made from each cost to the resource's own rate collection, and also
     * returns the rates that addRate gave back, in input order, so the caller can work with just
     * this batch.
     */
    static ItemList<Rate> readResourceRates(Resource resource, AssignmentList<CostValue> costs) {
        final ItemList<Rate> tableRates = new ItemList<Rate>();
        final Iterator<CostValue> iterator = costs.iterator();
        try {
            while (iterator.hasNext()) {
                final CostValue cost = TypeUtil.as(iterator.next(), CostValue.class);
                final Rate rateByNumber = resource.getRates().addRate(Rate.fromStandardRate(cost.copy()));
                tableRates.addItem(rateByNumber);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return tableRates;
    }

    /**
     * The UID is read through the assignment's Asn.UID property; the first match is returned, or
     * null when there is none.
     */
    static ResourceAssignment findAssignmentByUid(int uid, AssignmentList<ResourceAssignment> assignments) {
        ResourceAssignment result = null;
        final Iterator<ResourceAssignment> iterator = assignments.iterator();
        try {
            while (iterator.hasNext()) {
                final ResourceAssignment assignment = iterator.next();
                if (assignment.get(Asn.UID.Clone()).intValue() == uid) {
                    return assignment;
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Same search as for assignments, but reading Rsc.UID from each resource.
     */
    static Resource findResourceByUid(int uid, AssignmentList<Resource> resources) {
        Resource result = null;
        final Iterator<Resource> iterator = resources.iterator();
        try {
            while (iterator.hasNext()) {
                final Resource r = iterator.next();
                if (r.get(Rsc.UID.Clone()).intValue() == uid) {
                    return r;
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Index 39 gives 1, index 40 gives 0, and anything else gives 2.
     */
    static int parseFlagCode(String value) {
        final int index = keywordIndex.indexOf(value);
        switch (index) {
            case 39:
                return 1;
            case 40:
                return 0;
        }

        return 2;
    }

    /**
     * This takes any Iterable, not only an AssignmentList. The UID comes from Tsk.UID and the
     * first match wins.
     */
    static Task findTaskByUid(int uid, Iterable<Task> tasks) {
        Task result = null;
        final Iterator<Task> iterator = tasks.iterator();
        try {
            while (iterator.hasNext()) {
                final Task t = iterator.next();
                if (t.get(Tsk.UID.Clone()).intValue() == uid) {
                    return t;
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Reads entries from startIndex to the end, skipping any whose string form is null or empty.
     * When nothing is left, it returns an empty dictionary right away.
     */
    static Dictionary<Integer, SortedDictionary<DateTimeValue, Rate>> buildRateTables(int startIndex, ValueList values) {
        final ItemList<CostValue> costValues = new ItemList<CostValue>();
        for (int i = startIndex; i < values.getSize(); i++) {
            if (!StringUtil.isNullOrEmpty(values.getStringValue(i))) {
                costValues.addItem(values.getRateValue(i));
            }
        }

        final Dictionary<Integer, SortedDictionary<DateTimeValue, Rate>> result = new Dictionary<Integer, SortedDictionary<DateTimeValue, Rate>>();
        if (costValues.size() <= 0) {
            return result;
        }

        final Iterator<CostValue> iterator = costValues.iterator();
        try {
            while (iterator.hasNext()) {
                // Rates are grouped by rate table number and then keyed by their from-date. When
                // two rates share both, only the first is kept: for example, two values for table
                // 0 with the same from-date leave a single entry.
                final CostValue c = TypeUtil.as(iterator.next(), CostValue.class);
                final Rate rate = new Rate(c.copy());
                if (!result.containsKey(rate.getRateTable())) {
                    result.set_Item(rate.getRateTable(), new SortedDictionary<DateTimeValue, Rate>());
                }

                if (!result.get_Item(rate.getRateTable()).containsKey(rate.getRatesFromValue())) {
                    result.get_Item(rate.getRateTable()).addItem(rate.getRatesFromValue(), rate);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Each pair of consecutive DEL characters (127) becomes the platform line separator; a single
     * DEL is left as it is.
     */
    static String stripControlChars(String line) {
        return StringUtil.replace(line, StringUtil.concat(new Object[]{((char) 127), CharUtil.toString(((char) 127))}), Environment.getNewLine());
    }
}
