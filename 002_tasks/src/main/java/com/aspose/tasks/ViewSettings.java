/*
 * Holds four integer layout values, by default offsets 9225 and 14940 with width 240 and height
 * 120, and writes them as text. serializeAll places the formatted text of every item, in list
 * order, between two lines of fixed text.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

class ViewSettings {
    private int offsetX;
    private int offsetY;
    private int width;
    private int height;

    public ViewSettings() {
        setOffsetX(9225);
        setOffsetY(14940);
        setWidth(240);
        setHeight(120);
    }

    private int getOffsetX() {
        return this.offsetX;
    }

    private void setOffsetX(int i) {
        this.offsetX = i;
    }

    private int getOffsetY() {
        return this.offsetY;
    }

    private void setOffsetY(int i) {
        this.offsetY = i;
    }

    private int getWidth() {
        return this.width;
    }

    private void setWidth(int i) {
        this.width = i;
    }

    private int getHeight() {
        return this.height;
    }

    private void setHeight(int i) {
        this.height = i;
    }

    public static String serializeAll(AssignmentList<ViewSettings> itemIterable) {
        TextBuilder stringBuilder = new TextBuilder();
        stringBuilder.appendLine(StringDecoder.decode(new byte[]{}));
        Iterator it = itemIterable.iterator();
        try {
            while (it.hasNext()) {
                // Each entry already ends in a line break from appendLine, so entries are appended
                // with no separator.
                stringBuilder.append(((ViewSettings) it.next()).toFormattedString());
            }
        } finally {
            // Closable iterators are disposed even if formatting an entry throws.
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
        stringBuilder.appendLine(StringDecoder.decode(new byte[]{}));
        return stringBuilder.toString();
    }

    public final String toFormattedString() {
        TextBuilder stringBuilder = new TextBuilder();
        // Arguments are passed as width, height, offsetY, offsetX, and this order must match the
        // placeholders in the format template.
        stringBuilder.appendLine(StringUtil.format(StringDecoder.decode(new byte[]{}),
                new Object[]{getWidth(), getHeight(), getOffsetY(), getOffsetX()}));
        return stringBuilder.toString();
    }
}
