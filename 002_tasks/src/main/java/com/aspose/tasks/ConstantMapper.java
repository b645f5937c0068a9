/*
 * Translates keyword strings from project data into integer codes and flags, finds calendars,
 * assignments, resources and tasks by UID, and builds rate lists and rate collections for a
 * resource. Each map method asks keywordIndex for the position of its input and switches on that
 * position, so the codes depend on the order of entries in that table, and text that is not in the
 * table falls to the default branch. The lookup methods scan linearly, return the first match or
 * null, and dispose the iterator when it is closable. groupRatesByTable returns a dictionary of
 * the same shape that buildRateCollection takes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Environment;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Collections.Generic.SortedDictionary;
import com.aspose.tasks.private_.collections.Dictionary;

class ConstantMapper {
    // Keyword table; the index of a matched keyword drives the switches below.
    private static final NameTable keywordIndex = new NameTable(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    /**
     * Exact, case-sensitive match against one decoded constant; the constant is the receiver of
     * equals, so a null argument gives false.
     */
    static boolean isDefaultValue(String str) {
        return StringDecoder.decode(new byte[]{}).equals(str);
    }

    /**
     * Only an exact match with the constant yields true; any other text, including null, yields a
     * false NullableBool.
     */
    static NullableBool parseNullableBool(String str) {
        if (StringDecoder.decode(new byte[]{}).equals(str)) {
            return new NullableBool(true);
        }
        return new NullableBool(false);
    }

    // Returns 0 when the text cannot be parsed.
    static int parseIntegerValue(String str) {
        int result = 0;

        // IntParser.tryParse writes into this one-element array, which serves as an out parameter;
        // result is copied from it only when parsing succeeds.
        int[] iResult = { 0 };
        if (IntParser.tryParse(str, iResult)) {
            result = iResult[0];
        }

        @SuppressWarnings("unused")
        int unused = iResult[0];

        return result;
    }

    /**
     * Either of two constants counts as true; anything else, null included, gives false.
     */
    static NullableBool parseBoolFlag(String str) {
        if (StringDecoder.decode(new byte[]{}).equals(str)
                || StringDecoder.decode(new byte[]{}).equals(str)) {
            return new NullableBool(true);
        }
        return new NullableBool(false);
    }

    /**
     * Positions 34 to 38 map to 0, 200, 400, 600 and 800; unknown text gets 400, the same as
     * position 36.
     */
    static int mapDelayCode(String str) {
        switch (keywordIndex.indexOf(str)) {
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
     * Positions 46 to 49 map to 1, 3, 0 and 2, not in order; -1 marks text with no match.
     */
    static int mapTypeCode(String str) {
        switch (keywordIndex.indexOf(str)) {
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
     * Positions 0–19 mostly map to themselves, but 3–9 are permuted (position 5 gives 8, position
     * 9 gives 3) and 17 and 18 swap; any other text returns 20, one past the highest mapped code.
     */
    static int mapConstraintCode(String str) {
        switch (keywordIndex.indexOf(str)) {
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
            default:
                return 20;
        }
    }

    /**
     * Positions 43, 44 and 45 give 1, 0 and 2; -1 marks no match.
     */
    static int mapRelationCode(String str) {
        switch (keywordIndex.indexOf(str)) {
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
     * Builds a new string that keeps every character except ch; stripWhitespace calls it only
     * after checking that ch occurs.
     */
    private static String removeChar(String str, char ch) {
        TextBuilder result = new TextBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) != ch) {
                result.append(str.charAt(i));
            }
        }
        return result.toString();
    }

    /**
     * Returns the first calendar whose UID equals uid, or null if none does; the finally block
     * disposes the iterator even when the loop throws.
     */
    static Calendar findCalendarByUid(int uid, AssignmentList<Calendar> list) {
        Calendar result = null;
        Iterator<Calendar> it = list.iterator();
        try {
            while (it.hasNext()) {
                Calendar c = it.next();
                if (c.getUid() == uid) {
                    result = c;
                    break;
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }

        return result;
    }

    /**
     * Removes only line feeds and spaces and leaves tabs and carriage returns, so "a b\nc" becomes
     * "abc". Each pass is skipped when its character is absent, so text containing neither comes
     * back as the same instance.
     */
    static String stripWhitespace(String str) {
        String result = str;
        if (StringUtil.indexOf(result, '\n') != -1) {
            result = removeChar(result, '\n');
        }
        if (StringUtil.indexOf(result, ' ') != -1) {
            result = removeChar(result, ' ');
        }
        return result;
    }

    /**
     * Positions 20–31 map in order to 0–11, so position 20 gives 0 and position 31 gives 11; -1
     * marks unknown text.
     */
    static int mapMonthCode(String str) {
        switch (keywordIndex.indexOf(str)) {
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
            default:
                return -1;
        }
    }

    /**
     * Positions 50–53 give 0–3; unknown text gets 2, the same as position 52.
     */
    static int mapLevelCode(String str) {
        switch (keywordIndex.indexOf(str)) {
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
     * Positions 39 to 42 give 1, 3, 2 and 4; -1 marks no match.
     */
    static int mapAccrualCode(String str) {
        switch (keywordIndex.indexOf(str)) {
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
     * Adds each table's rates to a new collection created for res. Tables follow the dictionary's
     * iteration order, and within a table the rates come in the sorted order of their date keys.
     */
    static RateCollection buildRateCollection(Dictionary<Integer, SortedDictionary<DateTimeValue, Rate>> rateTables, Resource res) {
        RateCollection result = new RateCollection(res);

        Iterator<SortedDictionary<DateTimeValue, Rate>> rtIt = rateTables.getValues().iterator();
        try {
            while (rtIt.hasNext()) {
                SortedDictionary<DateTimeValue, Rate> rateTable = rtIt.next();
                result.addRates(rateTable.getValues());
            }
        } finally {
            if (TypeUtil.isInstance(rtIt, ClosableIterator.class)) {
                ((ClosableIterator) rtIt).dispose();
            }
        }

        return result;
    }

    /**
     * Changes res: each CostValue is copied, turned into a Rate by fromStandardRate and added to
     * res's own rates. Whatever addRate returns is also gathered into the result list, in input
     * order.
     */
    static ItemList<Rate> buildRates(Resource res, AssignmentList<CostValue> list) {
        ItemList<Rate> result = new ItemList<Rate>();
        Iterator<CostValue> it = list.iterator();
        try {
            while (it.hasNext()) {
                CostValue c = TypeUtil.cast(it.next(), CostValue.class);
                result.addItem(res.getRates().addRate(Rate.fromStandardRate(c.copy())));
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }

        return result;
    }

    /**
     * Reads each assignment's UID through Asn.UID and returns the first match, or null if none
     * matches.
     */
    static ResourceAssignment findAssignmentByUid(int uid, AssignmentList<ResourceAssignment> list) {
        ResourceAssignment result = null;
        Iterator<ResourceAssignment> it = list.iterator();
        try {
            while (it.hasNext()) {
                ResourceAssignment assignment = it.next();
                if (assignment.get(Asn.UID.Clone()).intValue() == uid) {
                    result = assignment;
                    break;
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }

        return result;
    }

    /**
     * Same scan for resources, keyed on Rsc.UID; returns null when nothing matches.
     */
    static Resource findResourceByUid(int uid, AssignmentList<Resource> list) {
        Resource result = null;
        Iterator<Resource> it = list.iterator();
        try {
            while (it.hasNext()) {
                Resource r = it.next();
                if (r.get(Rsc.UID.Clone()).intValue() == uid) {
                    result = r;
                    break;
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }

        return result;
    }

    /**
     * Position 32 gives 1, position 33 gives 0, and any other text gives 2.
     */
    static int mapPriorityCode(String str) {
        switch (keywordIndex.indexOf(str)) {
            case 32:
                return 1;
            case 33:
                return 0;
            default:
                return 2;
        }
    }

    /**
     * Accepts any Iterable; the labelled break leaves the loop at the first task whose Tsk.UID
     * matches, and null comes back when none does.
     */
    static Task findTaskByUid(int uid, Iterable<Task> list) {
        Task result = null;
        Iterator<Task> cur = list.iterator();
        try {
            search: {
                while (cur.hasNext()) {
                    Task t = cur.next();
                    if (t.get(Tsk.UID.Clone()).intValue() == uid) {
                        result = t;
                        break search;
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(cur, ClosableIterator.class)) {
                ((ClosableIterator) cur).dispose();
            }
        }
        return result;
    }

    // Groups rates by rate table, keeping the first rate for each date.
    static Dictionary<Integer, SortedDictionary<DateTimeValue, Rate>> groupRatesByTable(int startIndex, FieldValueReader data) {
        // First pass: each field from startIndex to the end with non-empty text is read as a rate.
        // Null or empty fields are skipped, and a startIndex at or past the size yields nothing.
        ItemList<Object> rates = new ItemList<Object>();
        for (int i = startIndex; i < data.getSize(); i++) {
            if (!StringUtil.isNullOrEmpty(data.getString(i))) {
                rates.addItem(data.getRate(i));
            }
        }

        Dictionary<Integer, SortedDictionary<DateTimeValue, Rate>> result = new Dictionary<Integer, SortedDictionary<DateTimeValue, Rate>>();
        // With no rates the method returns an empty dictionary, never null.
        if (rates.size() <= 0) {
            return result;
        }

        Iterator<Object> iter = rates.iterator();
        try {
            while (iter.hasNext()) {
                CostValue cv = TypeUtil.cast(iter.next(), CostValue.class);
                Rate rate = new Rate(cv.copy());
                // A table's sorted dictionary is created the first time a rate for that table
                // appears.
                if (!result.containsKey(rate.getRateTable())) {
                    result.set_Item(rate.getRateTable(), new SortedDictionary<DateTimeValue, Rate>());
                }
                // A date that is already present is skipped. For table 0 with dates D1, D1, D2 in
                // field order, the first D1 and D2 are kept and the second D1 is dropped.
                if (result.get_Item(rate.getRateTable()).containsKey(rate.getRatesFromValue().getDate())) {
                    continue;
                }
                result.get_Item(rate.getRateTable()).addItem(rate.getRatesFromValue().getDate(), rate);
            }
        } finally {
            if (TypeUtil.isInstance(iter, ClosableIterator.class)) {
                ((ClosableIterator) iter).dispose();
            }
        }
        return result;
    }

    // Replaces the DEL character sequence with the text constant.
    static String escapeSpecialChars(String text) {
        // The search text is two consecutive DEL (code 127) characters, and each occurrence
        // becomes the platform line separator from Environment.getNewLine(); a lone DEL is left as
        // it is.
        return StringUtil.replace(text,
                StringUtil.concat(new Object[] { (char) 127, CharUtil.toString((char) 127) }), Environment.getNewLine());
    }
}
