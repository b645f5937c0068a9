/*
 * Holds static lookup tables that map integer codes to display strings for task status,
 * constraints, relations, labels, rating types, priorities, types, flags and symbol positions. It
 * also has small helpers that turn a task's percent complete, a date or a boolean into text. The
 * static initializer builds all nine tables once, when the class loads, and callers only read them
 * through the package-level getters. writeAll and writeLine append strings to a TextBuilder, and
 * each string is followed by the same separator.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Dictionary;

class FieldMappings {

    /**
     * Appended after every value that writeLine writes, so writeAll produces one
     * separator-terminated entry per value.
     */
    private static final String separator = StringDecoder.decode(new byte[]{});
    private static Dictionary<Integer, String> taskStatusNames;
    private static Dictionary<Integer, String> constraintNames;
    private static Dictionary<Integer, String> relationNames;
    private static Dictionary<Integer, String> labelNames;
    private static Dictionary<Integer, String> ratingTypeNames;
    private static Dictionary<Integer, String> priorityNames;
    private static Dictionary<Integer, String> typeNames;
    private static Dictionary<Integer, String> flagNames;
    private static Dictionary<Integer, String> symbolPositionNames;

    static {
        // None of the create methods reads another table, so the order of these calls carries no
        // dependency. symbolPositionNames has no setter and is assigned directly.
        setRatingTypeNames(createRatingTypeNames());
        setFlagNames(createFlagNames());
        setLabelNames(createLabelNames());
        setTaskStatusNames(createTaskStatusNames());
        setPriorityNames(createPriorityNames());
        setConstraintNames(createConstraintNames());
        setTypeNames(createTypeNames());
        setRelationNames(createRelationNames());
        symbolPositionNames = createSymbolPositionNames();
    }

    /**
     * Writes the values in iteration order, with a separator after each one, including the last.
     * An empty list writes nothing. A non-String element fails the cast and stops the loop partway
     * through.
     */
    static void writeAll(TextBuilder dest, AssignmentList<String> values) {
        Iterator iterator = values.iterator();
        try {
            while (iterator.hasNext()) {
                writeLine(dest, (String) iterator.next());
            }
        } finally {
            // Runs even when writeLine or the cast throws, so a closable iterator is always
            // disposed.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Writes the value and then the separator. Callers that want several entries in one builder
     * rely on the separator to keep them apart.
     */
    static void writeLine(TextBuilder dest, String value) {
        dest.append(value);
        dest.append(separator);
    }

    /**
     * Returns the shared dictionary itself, so a change made through it is seen by every later
     * caller. The same holds for each getter below.
     */
    static Dictionary<Integer, String> getTaskStatusNames() {
        return taskStatusNames;
    }

    private static void setTaskStatusNames(Dictionary<Integer, String> value) {
        taskStatusNames = value;
    }

    static Dictionary<Integer, String> getConstraintNames() {
        return constraintNames;
    }

    private static void setConstraintNames(Dictionary<Integer, String> value) {
        constraintNames = value;
    }

    /**
     * Picks an array slot by integer division by 200. Values 0–199 give index 0 and 200–399 give
     * index 1. Because Java division truncates toward zero, -199 to -1 also give index 0.
     */
    static String lookupLabel(int value) {
        return (new String[]{})[value / 200];
    }

    static Dictionary<Integer, String> getRelationNames() {
        return relationNames;
    }

    private static void setRelationNames(Dictionary<Integer, String> value) {
        relationNames = value;
    }

    static Dictionary<Integer, String> getLabelNames() {
        return labelNames;
    }

    private static void setLabelNames(Dictionary<Integer, String> value) {
        labelNames = value;
    }

    static Dictionary<Integer, String> getRatingTypeNames() {
        return ratingTypeNames;
    }

    private static void setRatingTypeNames(Dictionary<Integer, String> value) {
        ratingTypeNames = value;
    }

    static Dictionary<Integer, String> getPriorityNames() {
        return priorityNames;
    }

    private static void setPriorityNames(Dictionary<Integer, String> value) {
        priorityNames = value;
    }

    /**
     * Chooses one of three strings from percent complete, compared as intValue(). A value of 0 or
     * less gives the first string, 1–99 gives the second and 100 or more gives the third. For
     * example, 50 gives the second string and 120 gives the third. The value is read again for the
     * second test instead of being kept.
     */
    static String getCompletionStatus(Task t) {
        if (t.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() <= 0) {
            return StringDecoder.decode(new byte[]{});
        }
        if (t.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() < 100) {
            return StringDecoder.decode(new byte[]{});
        }
        return StringDecoder.decode(new byte[]{});
    }

    static Dictionary<Integer, String> getTypeNames() {
        return typeNames;
    }

    private static void setTypeNames(Dictionary<Integer, String> value) {
        typeNames = value;
    }

    static Dictionary<Integer, String> getFlagNames() {
        return flagNames;
    }

    private static void setFlagNames(Dictionary<Integer, String> value) {
        flagNames = value;
    }

    static Dictionary<Integer, String> getSymbolPositionNames() {
        return symbolPositionNames;
    }

    private static Dictionary<Integer, String> createSymbolPositionNames() {
        // Maps keys 0 to 3, one string each.
        Dictionary<Integer, String> result = new Dictionary<Integer, String>(4);
        result.addItem(Integer.valueOf(0), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(3), StringDecoder.decode(new byte[]{}));
        return result;
    }

    /**
     * Codes -1 and 0 map to StringUtil.EMPTY, so those statuses yield no text. Keys 1 to 7 are
     * added out of numeric order, which has no effect on lookups by key.
     */
    private static Dictionary<Integer, String> createTaskStatusNames() {
        Dictionary<Integer, String> result = new Dictionary<Integer, String>(8);
        result.addItem(Integer.valueOf(-1), StringUtil.EMPTY);
        result.addItem(Integer.valueOf(0), StringUtil.EMPTY);
        result.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(6), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(7), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(3), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(4), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(5), StringDecoder.decode(new byte[]{}));
        return result;
    }

    /**
     * Covers constraint codes -1 to 3.
     */
    private static Dictionary<Integer, String> createConstraintNames() {
        Dictionary<Integer, String> result = new Dictionary<Integer, String>(5);
        result.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(3), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(0), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(-1), StringDecoder.decode(new byte[]{}));
        return result;
    }

    /**
     * Covers relation codes 0 to 3.
     */
    private static Dictionary<Integer, String> createRelationNames() {
        Dictionary<Integer, String> result = new Dictionary<Integer, String>(4);
        result.addItem(Integer.valueOf(0), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(3), StringDecoder.decode(new byte[]{}));
        return result;
    }

    /**
     * Thirteen entries, for keys -1 through 11 in order.
     */
    private static Dictionary<Integer, String> createLabelNames() {
        Dictionary<Integer, String> result = new Dictionary<Integer, String>(13);

        result.addItem(Integer.valueOf(-1), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(0), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(3), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(4), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(5), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(6), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(7), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(8), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(9), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(10), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(11), StringDecoder.decode(new byte[]{}));

        return result;
    }

    /**
     * Keys 1 to 4. There is no entry for 0, so a lookup of 0 finds nothing.
     */
    private static Dictionary<Integer, String> createRatingTypeNames() {
        Dictionary<Integer, String> result = new Dictionary<Integer, String>(4);
        result.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(3), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(4), StringDecoder.decode(new byte[]{}));
        return result;

    }

    /**
     * Keys 0 to 2, added in the order 1, 0, 2.
     */
    private static Dictionary<Integer, String> createPriorityNames() {
        Dictionary<Integer, String> result = new Dictionary<Integer, String>(3);
        result.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(0), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[]{}));
        return result;

    }

    /**
     * Keys -1 to 2.
     */
    private static Dictionary<Integer, String> createTypeNames() {
        Dictionary<Integer, String> result = new Dictionary<Integer, String>(4);
        result.addItem(Integer.valueOf(1),
                StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(0),
                StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(2),
                StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(-1),
                StringDecoder.decode(new byte[]{}));

        return result;

    }

    /**
     * Only codes 2 and 4 have names. Any other flag value has no entry here.
     */
    private static Dictionary<Integer, String> createFlagNames() {
        Dictionary<Integer, String> result = new Dictionary<Integer, String>(2);
        result.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[]{}));
        result.addItem(Integer.valueOf(4), StringDecoder.decode(new byte[]{}));

        return result;
    }

    /**
     * Treats DateTimeValue.MIN_VALUE and MAX_VALUE as "no date" and returns an empty string for
     * them. Any other date is formatted with a fixed pattern string.
     */
    static String formatValue(DateTimeValue value) {
        if (!DateTimeValue.areEqual(value, DateTimeValue.MIN_VALUE)
                && !DateTimeValue.areEqual(value, DateTimeValue.MAX_VALUE)) {
            return value.toString(StringDecoder.decode(new byte[]{}));
        }

        return StringUtil.EMPTY;
    }

    /**
     * Returns one of two fixed strings, chosen by the flag.
     */
    static String flagToText(boolean flag) {
        if (flag) {
            return StringDecoder.decode(new byte[]{});
        }
        return StringDecoder.decode(new byte[]{});
    }
}
