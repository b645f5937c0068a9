package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerable;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.runtime.BitOps;
import com.aspose.tasks.private_.encoding.TextBuilder;

import java.util.Iterator;

class ItemStyle {
    private int primary;
    private int secondary;
    private int width;
    private int height;

    public ItemStyle() {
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

    public static String buildText(IGenericEnumerable<ItemStyle> styles) {
        TextBuilder builder = new TextBuilder();
        builder.appendLine(ResourceDecoder.decode(new byte[]{}));
        Iterator iterator = styles.iterator();
        try {
            while (iterator.hasNext()) {
                builder.append(((ItemStyle) iterator.next()).toText());
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        builder.appendLine(ResourceDecoder.decode(new byte[]{}));
        return builder.toString();
    }

    public final String toText() {
        TextBuilder builder = new TextBuilder();
        builder.appendLine(StringHelper.format(ResourceDecoder.decode(new byte[]{}),
                new Object[]{getWidth(), getHeight(), getSecondary(), getPrimary()}));
        return builder.toString();
    }
}
