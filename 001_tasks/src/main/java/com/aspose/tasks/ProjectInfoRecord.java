/*
 * Holds one record's order, sequence and value, plus active and locked flags that the constructor
 * sets to true. describe formats these five fields into text, using boolToText for the two flags.
 * joinRecords concatenates describe() for every record in list order, with fixed text before and
 * after.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class ProjectInfoRecord extends TextWriter {
    /**
     * Has no public setter, so it stays true after construction; the same holds for locked.
     */
    private boolean active;

    private boolean isActive() {
        return active;
    }

    private void setActive(boolean value) {
        active = value;
    }

    private boolean isLocked() {
        return locked;
    }

    private void setLocked(boolean value) {
        locked = value;
    }

    private boolean locked;

    public ProjectInfoRecord() {
        setActive(true);
        setLocked(true);
    }

    private int sequence;

    public final int getSequence() {
        return sequence;
    }

    public final void setSequence(int value) {
        sequence = value;
    }

    private int order;

    public final int getOrder() {
        return order;
    }

    public final void setOrder(int value) {
        order = value;
    }

    private double value;

    public final double getValue() {
        return value;
    }

    public final void setValue(double value) {
        this.value = value;
    }

    /**
     * An empty list still yields the opening and closing text with nothing between them.
     */
    public static String joinRecords(com.aspose.tasks.private_.collection.AssignmentList<ProjectInfoRecord> records) {
        TextBuilder tClassValue1 = new TextBuilder();
        tClassValue1.append(StringDecoder.decode(new byte[]{}));

        Iterator iterator = records.iterator();
        try {
            while (iterator.hasNext()) {
                // Records are appended directly one after another, with no separator between them.
                tClassValue1.append(((ProjectInfoRecord) iterator.next()).describe());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        tClassValue1.append(StringDecoder.decode(new byte[] {}));

        return tClassValue1.toString();

    }

    @Override
    public String describe() {
        // Arguments go in the order order, sequence, value, active, locked, so the placeholder
        // positions in the template must follow that order.
        return StringUtil.format(StringDecoder.decode(new byte[] {}),
                new Object[]{getOrder(), getSequence(), getValue(), boolToText(isActive()),
                boolToText(isLocked())});
    }
}
