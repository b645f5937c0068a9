/*
 * Holds four integer values and renders them as text through a format pattern. The join method
 * wraps the rendered text of every item in a list between a leading string and a trailing string.
 * The constructor sets fixed starting values through private setters, and no other code in the
 * class changes them.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

class ColorTheme {
    private int getFirstValue() {
        return this.firstValue;
    }

    private void setFirstValue(final int firstValue) {
        this.firstValue = firstValue;
    }

    private int getSecondValue() {
        return this.secondValue;
    }

    private void setSecondValue(final int secondValue) {
        this.secondValue = secondValue;
    }

    private int getThirdValue() {
        return this.thirdValue;
    }

    private void setThirdValue(final int thirdValue) {
        this.thirdValue = thirdValue;
    }

    private int getFourthValue() {
        return this.fourthValue;
    }

    private void setFourthValue(final int fourthValue) {
        this.fourthValue = fourthValue;
    }

    /**
     * The defaults are applied through the private setters, so format renders these four numbers
     * unless the fields are later changed.
     */
    public ColorTheme() {
        this.setFirstValue(9225);
        this.setSecondValue(14940);
        this.setThirdValue(240);
        this.setFourthValue(120);
    }

    private int firstValue;

    private int secondValue;

    private int thirdValue;

    private int fourthValue;

    /**
     * Builds one string from the leading string, then each item's format result in iteration
     * order, then the trailing string. An empty list yields just the leading and trailing strings.
     */
    public static String join(final AssignmentList<ColorTheme> assignmentList) {
        final TextBuilder builder = new TextBuilder();
        builder.append(StringDecoder.decode(new byte[]{}));
        final Iterator<ColorTheme> iterator = assignmentList.iterator();
        try {
            while (iterator.hasNext()) {
                builder.append(iterator.next().format());
            }
        } finally {
            // The dispose call sits in finally, so a closable iterator is released even when an
            // item's format call throws partway through the list.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        builder.append(StringDecoder.decode(new byte[]{}));
        return builder.toString();
    }

    public final String format() {
        final TextBuilder builder = new TextBuilder();
        // The arguments are passed in the order third, fourth, second, first, so the pattern's
        // first argument receives thirdValue and its last receives firstValue.
        builder.append(StringUtil.format(StringDecoder.decode(new byte[]{}),
                new Object[]{Integer.valueOf(this.getThirdValue()), Integer.valueOf(this.getFourthValue()), Integer.valueOf(this.getSecondValue()), Integer.valueOf(this.getFirstValue())}));
        return builder.toString();
    }
}
