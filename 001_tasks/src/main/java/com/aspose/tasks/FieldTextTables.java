package com.aspose.tasks;

import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.ms.System.Text.MsStringBuilder;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.util.CalendarUid;
import com.aspose.tasks.private_.util.ClosableIterator;
import com.aspose.tasks.private_.util.CostValue;
import com.aspose.tasks.private_.util.DateTimeValue;
import com.aspose.tasks.private_.util.IndexUtil;
import com.aspose.tasks.private_.util.StringUtil;

import java.util.Iterator;

class FieldTextTables {
    private static final String separator = ByteArrays.decode(new byte[] {});
    private static ItemMap<Integer, String> tableB;
    private static ItemMap<Integer, String> tableC;
    private static ItemMap<Integer, String> tableD;
    private static ItemMap<Integer, String> tableE;
    private static ItemMap<Integer, String> tableF;
    private static ItemMap<Integer, String> tableG;
    private static ItemMap<Integer, String> tableH;
    private static ItemMap<Byte, String> tableI;

    static {
        setTableF(buildTableF());
        setTableI(buildTableI2());
        setTableE(buildTableE());
        setTableB(buildTableI());
        setTableG(buildTableG());
        setTableC(buildTableC());
        setTableH(buildTableH());
        setTableD(buildTableD());
    }

    static void appendAll(MsStringBuilder builder, AssignmentList<String> items) {
        Iterator iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                append(builder, (String) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstanceOf(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    static void append(MsStringBuilder builder, String item) {
        builder.append(item);
        builder.append(separator);
    }

    static String getNotesText(Resource resource) {
        if (resource == null) {
            return null;
        }

        String longText = resource.getAs(String.class, Rsc.NOTES_TEXT.Clone());
        if (StringUtil.isNullOrEmpty(longText)) {
            return longText;
        }

        char tableLineFeed = 127;
        String replacement = StringUtil.concat(new Object[] {StringUtil.EMPTY, tableLineFeed, tableLineFeed});
        return StringUtil.replace(StringUtil.replace(longText, ByteArrays.decode(new byte[] {}), StringUtil.EMPTY),
            ByteArrays.decode(new byte[] {}), replacement);
    }

    static ItemMap<Integer, String> getTableB() {
        return tableB;
    }

    private static void setTableB(ItemMap<Integer, String> value) {
        tableB = value;
    }

    static ItemMap<Integer, String> getTableC() {
        return tableC;
    }

    private static void setTableC(ItemMap<Integer, String> value) {
        tableC = value;
    }

    static String rangeLabel(int value) {
        if (value <= 0) {
            return ByteArrays.decode(new byte[] {});
        } else if (value <= 199) {
            return ByteArrays.decode(new byte[] {});
        } else if (value <= 399) {
            return ByteArrays.decode(new byte[] {});
        } else if (value <= 599) {
            return ByteArrays.decode(new byte[] {});
        } else if (value <= 799) {
            return ByteArrays.decode(new byte[] {});
        } else {
            return ByteArrays.decode(new byte[] {});
        }
    }

    static ItemMap<Integer, String> getTableD() {
        return tableD;
    }

    private static void setTableD(ItemMap<Integer, String> value) {
        tableD = value;
    }

    static ItemMap<Integer, String> getTableE() {
        return tableE;
    }

    private static void setTableE(ItemMap<Integer, String> value) {
        tableE = value;
    }

    static ItemMap<Integer, String> getTableF() {
        return tableF;
    }

    private static void setTableF(ItemMap<Integer, String> value) {
        tableF = value;
    }

    static ItemMap<Integer, String> getTableG() {
        return tableG;
    }

    private static void setTableG(ItemMap<Integer, String> value) {
        tableG = value;
    }

    static String percentCompleteLabel(Task task) {
        if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() <= 0) {
            return ByteArrays.decode(new byte[] {});
        } else if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() < 100) {
            return ByteArrays.decode(new byte[] {});
        } else {
            return ByteArrays.decode(new byte[] {});
        }
    }

    static ItemMap<Integer, String> getTableH() {
        return tableH;
    }

    private static void setTableH(ItemMap<Integer, String> value) {
        tableH = value;
    }

    static ItemMap<Byte, String> getTableI() {
        return tableI;
    }

    private static void setTableI(ItemMap<Byte, String> value) {
        tableI = value;
    }

    static String decodeString(CalendarUid value) {
        return StringUtil.trim(IndexUtil.toText(value.getValue()), new char[] {});
    }

    private static ItemMap<Integer, String> buildTableI() {
        ItemMap<Integer, String> i = new ItemMap<Integer, String>(8);

        i.addItem(-1, StringUtil.EMPTY);
        i.addItem(0, StringUtil.EMPTY);
        i.addItem(1, ByteArrays.decode(new byte[] {}));
        i.addItem(6, ByteArrays.decode(new byte[] {}));
        i.addItem(7, ByteArrays.decode(new byte[] {}));
        i.addItem(3, ByteArrays.decode(new byte[] {}));
        i.addItem(2, ByteArrays.decode(new byte[] {}));
        i.addItem(4, ByteArrays.decode(new byte[] {}));
        i.addItem(5, ByteArrays.decode(new byte[] {}));

        return i;
    }

    private static ItemMap<Integer, String> buildTableC() {
        ItemMap<Integer, String> c = new ItemMap<Integer, String>(5);

        c.addItem(1, ByteArrays.decode(new byte[] {}));
        c.addItem(3, ByteArrays.decode(new byte[] {}));
        c.addItem(0, ByteArrays.decode(new byte[] {}));
        c.addItem(2, ByteArrays.decode(new byte[] {}));
        c.addItem(-1, ByteArrays.decode(new byte[] {}));

        return c;
    }

    private static ItemMap<Integer, String> buildTableD() {
        ItemMap<Integer, String> d = new ItemMap<Integer, String>(4);

        d.addItem(0, ByteArrays.decode(new byte[] {}));
        d.addItem(1, ByteArrays.decode(new byte[] {}));
        d.addItem(2, ByteArrays.decode(new byte[] {}));
        d.addItem(3, ByteArrays.decode(new byte[] {}));

        return d;
    }

    private static ItemMap<Integer, String> buildTableE() {
        ItemMap<Integer, String> e = new ItemMap<Integer, String>(13);

        e.addItem(-1, ByteArrays.decode(new byte[] {}));
        e.addItem(0, ByteArrays.decode(new byte[] {}));
        e.addItem(1, ByteArrays.decode(new byte[] {}));
        e.addItem(2, ByteArrays.decode(new byte[] {}));
        e.addItem(3, ByteArrays.decode(new byte[] {}));
        e.addItem(4, ByteArrays.decode(new byte[] {}));
        e.addItem(5, ByteArrays.decode(new byte[] {}));

        e.addItem(6, ByteArrays.decode(new byte[] {}));
        e.addItem(7, ByteArrays.decode(new byte[] {}));
        e.addItem(8, ByteArrays.decode(new byte[] {}));
        e.addItem(9, ByteArrays.decode(new byte[] {}));
        e.addItem(10, ByteArrays.decode(new byte[] {}));
        e.addItem(11, ByteArrays.decode(new byte[] {}));

        return e;
    }

    private static ItemMap<Integer, String> buildTableF() {
        ItemMap<Integer, String> f = new ItemMap<Integer, String>(4);

        f.addItem(1, ByteArrays.decode(new byte[] {}));
        f.addItem(3, ByteArrays.decode(new byte[] {}));
        f.addItem(2, ByteArrays.decode(new byte[] {}));
        f.addItem(4, ByteArrays.decode(new byte[] {}));

        return f;
    }

    private static ItemMap<Integer, String> buildTableG() {
        ItemMap<Integer, String> g = new ItemMap<Integer, String>(3);

        g.addItem(1, ByteArrays.decode(new byte[] {}));
        g.addItem(0, ByteArrays.decode(new byte[] {}));
        g.addItem(2, ByteArrays.decode(new byte[] {}));

        return g;
    }

    private static ItemMap<Integer, String> buildTableH() {
        ItemMap<Integer, String> h = new ItemMap<Integer, String>(4);

        h.addItem(1, ByteArrays.decode(new byte[] {}));
        h.addItem(0, ByteArrays.decode(new byte[] {}));
        h.addItem(2, ByteArrays.decode(new byte[] {}));
        h.addItem(-1, ByteArrays.decode(new byte[] {}));

        return h;
    }

    private static ItemMap<Byte, String> buildTableI2() {
        ItemMap<Byte, String> j = new ItemMap<Byte, String>(2);

        j.addItem((byte) 2, ByteArrays.decode(new byte[] {}));
        j.addItem((byte) 4, ByteArrays.decode(new byte[] {}));

        return j;
    }

    static String textValue(DateTimeValue value) {
        if (DateTimeValue.areEqual(value, DateTimeValue.MIN_VALUE)
                || DateTimeValue.areEqual(value, DateTimeValue.MAX_VALUE)) {
            return StringUtil.EMPTY;
        }

        return value.format(ByteArrays.decode(new byte[] {}));
    }

    static String booleanText(boolean value) {
        return value ? ByteArrays.decode(new byte[] {}) : ByteArrays.decode(new byte[] {});
    }

    static void applyResourceCosts(
        ResourceAssignment assignment, CostValue material, CostValue overtime) {
        if (assignment.getResource() != null) {
            switch (assignment.getResource().getType()) {
                case 0: {
                    assignment
                        .getTask()
                        .getPrimaveraProperties()
                        .setMaterialUnits(CostValue.add(
                            assignment.getTask().getPrimaveraProperties().getMaterialUnits(), material).copy());
                    assignment
                        .getTask()
                        .getPrimaveraProperties()
                        .setMaterialCost(
                            CostValue.add(
                                assignment.getTask().getPrimaveraProperties().getMaterialCost(), overtime).copy());
                    break;
                }
                case 1: {
                    assignment
                        .getTask()
                        .getPrimaveraProperties()
                        .setLaborUnits(CostValue.add(
                            assignment.getTask().getPrimaveraProperties().getLaborUnits(), material).copy());
                    assignment
                        .getTask()
                        .getPrimaveraProperties()
                        .setLaborCost(
                            CostValue.add(
                                assignment.getTask().getPrimaveraProperties().getLaborCost(), overtime).copy());
                    break;
                }
                default: {
                    assignment
                        .getTask()
                        .getPrimaveraProperties()
                        .setNonLaborUnits(CostValue.add(
                            assignment.getTask().getPrimaveraProperties().getNonLaborUnits(), material).copy());
                    assignment
                        .getTask()
                        .getPrimaveraProperties()
                        .setNonLaborCost(
                            CostValue.add(
                                assignment.getTask().getPrimaveraProperties().getNonLaborCost(), overtime).copy());
                    break;
                }
            }
        }
    }
}
