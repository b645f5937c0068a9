/*
 * Holds shared lookup tables that map numeric codes to display strings, plus small helpers that
 * turn task, resource, date, boolean and calendar values into text. One more helper adds
 * assignment costs onto a task's Primavera cost fields. The eight tables are built once in the
 * static initializer and read through package-level getters. appendAll and append write items into
 * a TextBuilder, each followed by the shared separator. The label helpers pick a decoded string by
 * numeric band rather than by table lookup.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.NumericParser;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Dictionary;

class FieldTextTables {
    /**
     * Declared before the static block, so it is initialized before the tables are built; append
     * writes it after every item, including the last.
     */
    private static final String separator = StringDecoder.decode(new byte[] {});
    /**
     * Each table is assigned once, by its private setter in the static initializer; no other code
     * in this class writes them.
     */
    private static Dictionary<Integer, String> tableB;
    private static Dictionary<Integer, String> tableC;
    private static Dictionary<Integer, String> tableD;
    private static Dictionary<Integer, String> tableE;
    private static Dictionary<Integer, String> tableF;
    private static Dictionary<Integer, String> tableG;
    private static Dictionary<Integer, String> tableH;
    private static Dictionary<Byte, String> tableI;

    static {
        // Each builder uses only its own local dictionary, so the order of these calls does not
        // matter. The names cross: tableB comes from buildTableI and tableI from buildTableI2.
        setTableF(buildTableF());
        setTableI(buildTableI2());
        setTableE(buildTableE());
        setTableB(buildTableI());
        setTableG(buildTableG());
        setTableC(buildTableC());
        setTableH(buildTableH());
        setTableD(buildTableD());
    }

    /**
     * Each item ends with the separator, so the items a and b produce a, separator, b, separator.
     */
    static void appendAll(TextBuilder builder, AssignmentList<String> items) {
        Iterator iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                append(builder, (String) iterator.next());
            }
        } finally {
            // The iterator is disposed in this finally block when it is closable, even if
            // appending throws part way through.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    static void append(TextBuilder builder, String item) {
        builder.append(item);
        builder.append(separator);
    }

    static String getNotesText(Resource resource) {
        // A null resource yields null, and null or empty notes are returned unchanged before any
        // replacement.
        if (resource == null) {
            return null;
        }

        String longText = resource.getTypedAttribute(String.class, Rsc.NOTES_TEXT.Clone());
        if (StringUtil.isNullOrEmpty(longText)) {
            return longText;
        }

        char tableLineFeed = 127;
        String replacement = StringUtil.concat(new Object[] {StringUtil.EMPTY, tableLineFeed, tableLineFeed});
        // The inner replace removes the first decoded pattern before the outer one substitutes the
        // two code-127 characters, so the removal never touches the inserted characters.
        return StringUtil.replace(StringUtil.replace(longText, StringDecoder.decode(new byte[] {}), StringUtil.EMPTY),
            StringDecoder.decode(new byte[] {}), replacement);
    }

    /**
     * The getters return the shared dictionary itself, not a copy, so a caller that edits it
     * changes the table for every later reader.
     */
    static Dictionary<Integer, String> getTableB() {
        return tableB;
    }

    private static void setTableB(Dictionary<Integer, String> value) {
        tableB = value;
    }

    static Dictionary<Integer, String> getTableC() {
        return tableC;
    }

    private static void setTableC(Dictionary<Integer, String> value) {
        tableC = value;
    }

    /**
     * Buckets the value into six bands: zero or below, 1 to 199, 200 to 399, 400 to 599, 600 to
     * 799, and 800 or more. For example, 250 fails the first two tests and takes the third label.
     */
    static String rangeLabel(int value) {
        if (value <= 0) {
            return StringDecoder.decode(new byte[] {});
        } else if (value <= 199) {
            return StringDecoder.decode(new byte[] {});
        } else if (value <= 399) {
            return StringDecoder.decode(new byte[] {});
        } else if (value <= 599) {
            return StringDecoder.decode(new byte[] {});
        } else if (value <= 799) {
            return StringDecoder.decode(new byte[] {});
        } else {
            return StringDecoder.decode(new byte[] {});
        }
    }

    static Dictionary<Integer, String> getTableD() {
        return tableD;
    }

    private static void setTableD(Dictionary<Integer, String> value) {
        tableD = value;
    }

    static Dictionary<Integer, String> getTableE() {
        return tableE;
    }

    private static void setTableE(Dictionary<Integer, String> value) {
        tableE = value;
    }

    static Dictionary<Integer, String> getTableF() {
        return tableF;
    }

    private static void setTableF(Dictionary<Integer, String> value) {
        tableF = value;
    }

    static Dictionary<Integer, String> getTableG() {
        return tableG;
    }

    private static void setTableG(Dictionary<Integer, String> value) {
        tableG = value;
    }

    /**
     * Three bands on percent complete: 0 or below, 1 to 99, and 100 or above; for example, 50
     * returns the middle label.
     */
    static String percentCompleteLabel(Task task) {
        if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() <= 0) {
            return StringDecoder.decode(new byte[] {});
        } else if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() < 100) {
            return StringDecoder.decode(new byte[] {});
        } else {
            return StringDecoder.decode(new byte[] {});
        }
    }

    static Dictionary<Integer, String> getTableH() {
        return tableH;
    }

    private static void setTableH(Dictionary<Integer, String> value) {
        tableH = value;
    }

    static Dictionary<Byte, String> getTableI() {
        return tableI;
    }

    private static void setTableI(Dictionary<Byte, String> value) {
        tableI = value;
    }

    static String decodeString(CalendarUid value) {
        return StringUtil.trim(NumericParser.toText(value.copy()), new char[] {});
    }

    /**
     * Feeds tableB with nine keys from -1 through 7, where -1 and 0 both map to the empty string
     * and 1 to 7 map to decoded labels.
     */
    private static Dictionary<Integer, String> buildTableI() {
        Dictionary<Integer, String> i = new Dictionary<Integer, String>(8);

        i.addItem(-1, StringUtil.EMPTY);
        i.addItem(0, StringUtil.EMPTY);
        i.addItem(1, StringDecoder.decode(new byte[] {}));
        i.addItem(6, StringDecoder.decode(new byte[] {}));
        i.addItem(7, StringDecoder.decode(new byte[] {}));
        i.addItem(3, StringDecoder.decode(new byte[] {}));
        i.addItem(2, StringDecoder.decode(new byte[] {}));
        i.addItem(4, StringDecoder.decode(new byte[] {}));
        i.addItem(5, StringDecoder.decode(new byte[] {}));

        return i;
    }

    /**
     * Feeds tableC with keys -1 through 3.
     */
    private static Dictionary<Integer, String> buildTableC() {
        Dictionary<Integer, String> c = new Dictionary<Integer, String>(5);

        c.addItem(1, StringDecoder.decode(new byte[] {}));
        c.addItem(3, StringDecoder.decode(new byte[] {}));
        c.addItem(0, StringDecoder.decode(new byte[] {}));
        c.addItem(2, StringDecoder.decode(new byte[] {}));
        c.addItem(-1, StringDecoder.decode(new byte[] {}));

        return c;
    }

    /**
     * Feeds tableD with keys 0 through 3; unlike tables B, C, E and H, it has no -1 entry.
     */
    private static Dictionary<Integer, String> buildTableD() {
        Dictionary<Integer, String> d = new Dictionary<Integer, String>(4);

        d.addItem(0, StringDecoder.decode(new byte[] {}));
        d.addItem(1, StringDecoder.decode(new byte[] {}));
        d.addItem(2, StringDecoder.decode(new byte[] {}));
        d.addItem(3, StringDecoder.decode(new byte[] {}));

        return d;
    }

    /**
     * Feeds tableE with thirteen keys, from -1 through 11.
     */
    private static Dictionary<Integer, String> buildTableE() {
        Dictionary<Integer, String> e = new Dictionary<Integer, String>(13);

        e.addItem(-1, StringDecoder.decode(new byte[] {}));
        e.addItem(0, StringDecoder.decode(new byte[] {}));
        e.addItem(1, StringDecoder.decode(new byte[] {}));
        e.addItem(2, StringDecoder.decode(new byte[] {}));
        e.addItem(3, StringDecoder.decode(new byte[] {}));
        e.addItem(4, StringDecoder.decode(new byte[] {}));
        e.addItem(5, StringDecoder.decode(new byte[] {}));

        e.addItem(6, StringDecoder.decode(new byte[] {}));
        e.addItem(7, StringDecoder.decode(new byte[] {}));
        e.addItem(8, StringDecoder.decode(new byte[] {}));
        e.addItem(9, StringDecoder.decode(new byte[] {}));
        e.addItem(10, StringDecoder.decode(new byte[] {}));
        e.addItem(11, StringDecoder.decode(new byte[] {}));

        return e;
    }

    /**
     * Feeds tableF with keys 1 through 4; there is no 0 key.
     */
    private static Dictionary<Integer, String> buildTableF() {
        Dictionary<Integer, String> f = new Dictionary<Integer, String>(4);

        f.addItem(1, StringDecoder.decode(new byte[] {}));
        f.addItem(3, StringDecoder.decode(new byte[] {}));
        f.addItem(2, StringDecoder.decode(new byte[] {}));
        f.addItem(4, StringDecoder.decode(new byte[] {}));

        return f;
    }

    /**
     * Feeds tableG with keys 0 through 2.
     */
    private static Dictionary<Integer, String> buildTableG() {
        Dictionary<Integer, String> g = new Dictionary<Integer, String>(3);

        g.addItem(1, StringDecoder.decode(new byte[] {}));
        g.addItem(0, StringDecoder.decode(new byte[] {}));
        g.addItem(2, StringDecoder.decode(new byte[] {}));

        return g;
    }

    /**
     * Feeds tableH with keys -1 through 2.
     */
    private static Dictionary<Integer, String> buildTableH() {
        Dictionary<Integer, String> h = new Dictionary<Integer, String>(4);

        h.addItem(1, StringDecoder.decode(new byte[] {}));
        h.addItem(0, StringDecoder.decode(new byte[] {}));
        h.addItem(2, StringDecoder.decode(new byte[] {}));
        h.addItem(-1, StringDecoder.decode(new byte[] {}));

        return h;
    }

    /**
     * Feeds tableI, the only table keyed by Byte; it holds just the keys 2 and 4.
     */
    private static Dictionary<Byte, String> buildTableI2() {
        Dictionary<Byte, String> j = new Dictionary<Byte, String>(2);

        j.addItem((byte) 2, StringDecoder.decode(new byte[] {}));
        j.addItem((byte) 4, StringDecoder.decode(new byte[] {}));

        return j;
    }

    /**
     * The minimum and maximum date-time values both come back as an empty string; any other value
     * is formatted with a decoded pattern.
     */
    static String textValue(DateTimeValue value) {
        if (DateTimeValue.areEqual(value, DateTimeValue.MIN_VALUE)
                || DateTimeValue.areEqual(value, DateTimeValue.MAX_VALUE)) {
            return StringUtil.EMPTY;
        }

        return value.toString(StringDecoder.decode(new byte[] {}));
    }

    static String booleanText(boolean value) {
        return value ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {});
    }

    /**
     * Adds the first cost to one of the task's actual cost fields and the second to the matching
     * budgeted field, choosing material, labor or nonlabor fields by resource type. An assignment
     * without a resource changes nothing.
     */
    static void applyResourceCosts(
        ResourceAssignment assignment, CostValue material, CostValue overtime) {
        if (assignment.getResource() != null) {
            switch (assignment.getResource().getType()) {
                // Type 0 updates the material fields; for example, an actual material cost of 100
                // plus a first argument of 20 is stored as 120.
                case 0: {
                    assignment
                        .getTask()
                        .getPrimaveraProperties()
                        .setActualMaterialCost(CostValue.add(
                            assignment.getTask().getPrimaveraProperties().getActualMaterialCostRaw(), material).copy());
                    assignment
                        .getTask()
                        .getPrimaveraProperties()
                        .setBudgetedMaterialCost(
                            CostValue.add(
                                assignment.getTask().getPrimaveraProperties().getBudgetedMaterialCostRaw(), overtime).copy());
                    break;
                }
                // Type 1 updates the labor fields, with the same pairing of actual and budgeted
                // costs.
                case 1: {
                    assignment
                        .getTask()
                        .getPrimaveraProperties()
                        .setActualLaborCost(CostValue.add(
                            assignment.getTask().getPrimaveraProperties().getActualLaborCostRaw(), material).copy());
                    assignment
                        .getTask()
                        .getPrimaveraProperties()
                        .setBudgetedLaborCost(
                            CostValue.add(
                                assignment.getTask().getPrimaveraProperties().getBudgetedLaborCostRaw(), overtime).copy());
                    break;
                }
                // Any other type, including negative values, updates the nonlabor fields.
                default: {
                    assignment
                        .getTask()
                        .getPrimaveraProperties()
                        .setActualNonlaborCost(CostValue.add(
                            assignment.getTask().getPrimaveraProperties().getActualNonlaborCostRaw(), material).copy());
                    assignment
                        .getTask()
                        .getPrimaveraProperties()
                        .setBudgetedNonlaborCost(
                            CostValue.add(
                                assignment.getTask().getPrimaveraProperties().getBudgetedNonlaborCostRaw(), overtime).copy());
                    break;
                }
            }
        }
    }
}
