/*
 * Holds size, index and scale settings plus two flags and renders them as text through describe.
 * concatenate joins the descriptions of a whole list between a fixed prefix and suffix.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class FormatSettings extends TextWriter {
    private boolean active;
    private boolean locked;
    private int index;
    private int size;
    private double scale;

    /**
     * Both flags start true. Their setters are private and called only here, so every instance
     * reports both as true.
     */
    public FormatSettings() {
        this.setActive(true);
        this.setLocked(true);
    }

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

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }

    public final int getSize() {
        return size;
    }

    public final void setSize(int value) {
        size = value;
    }

    public final double getScale() {
        return scale;
    }

    public final void setScale(double value) {
        scale = value;
    }

    /**
     * Appends the prefix, then each item's describe output in iteration order, then the suffix; an
     * empty list yields just prefix and suffix. The finally block disposes a closable iterator
     * even when describe throws.
     */
    public static String concatenate(com.aspose.tasks.private_.collection.AssignmentList<FormatSettings> items) {
        TextBuilder sb = new TextBuilder();
        sb.append(StringDecoder.decode(new byte[] { }));

        Iterator iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                sb.append(((FormatSettings) iterator.next()).describe());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        sb.append(StringDecoder.decode(new byte[] { }));
        return sb.toString();
    }

    @Override
    public String describe() {
        // Arguments go in the order size, index, scale, active, locked, so placeholders 0 to 4 in
        // the format string bind in that order; reordering the array changes the output. Index and
        // size stay 0 and scale 0.0 until set.
        return StringUtil.format(
            StringDecoder.decode(new byte[] { }),
                new Object[] {
                    getSize(),
                    getIndex(),
                    getScale(),
                    boolToText(isActive()),
                    boolToText(isLocked())
                }
        );
    }
}
