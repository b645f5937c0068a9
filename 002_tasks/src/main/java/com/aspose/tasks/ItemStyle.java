/*
 * Holds four integer style settings, fixed to constant defaults by the constructor since every
 * setter is private, and renders them as text. buildText wraps the text of all styles in a list
 * between an opening and a closing line, and toText supplies one formatted line per style.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

class ItemStyle {
    private int primary;
    private int secondary;
    private int width;
    private int height;

    public ItemStyle() {
        // These defaults are the only values an instance ever holds, because nothing outside the
        // constructor calls the private setters.
        setPrimary(9225);
        setSecondary(14940);
        setWidth(240);
        setHeight(120);
    }

    private int getPrimary() {
        return primary;
    }

    private void setPrimary(int value) {
        primary = value;
    }

    private int getSecondary() {
        return secondary;
    }

    private void setSecondary(int value) {
        secondary = value;
    }

    private int getWidth() {
        return width;
    }

    private void setWidth(int value) {
        width = value;
    }

    private int getHeight() {
        return height;
    }

    private void setHeight(int value) {
        height = value;
    }

    /**
     * Iterates the list in order, so output lines follow the order of the styles; an empty list
     * yields only the opening and closing lines.
     */
    public static String buildText(AssignmentList<ItemStyle> styles) {
        TextBuilder builder = new TextBuilder();
        builder.appendLine(StringDecoder.decode(new byte[]{}));
        Iterator iterator = styles.iterator();
        try {
            while (iterator.hasNext()) {
                builder.append(((ItemStyle) iterator.next()).toText());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        builder.appendLine(StringDecoder.decode(new byte[]{}));
        return builder.toString();
    }

    public final String toText() {
        TextBuilder builder = new TextBuilder();
        // The format receives width, height, secondary and primary in that order, which differs
        // from the field declaration order; reordering the arguments changes the output.
        builder.appendLine(StringUtil.format(StringDecoder.decode(new byte[]{}),
                new Object[]{getWidth(), getHeight(), getSecondary(), getPrimary()}));
        return builder.toString();
    }
}
