/*
 * Holds a start color, an end color, a level and an offset that describe turns into text. describe
 * builds the text from decoded format strings, filling them with the StringTable6 entry for the
 * offset and with the text of each color that differs from Color.empty(). Both color getters
 * return copy() results of their fields.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Color;

class AssignmentStateDescriptor extends TextWriter {
    private Color getStartValue = new Color();
    private Color endValue = new Color();

    public final Color getStartValue() {
        return this.getStartValue.copy();
    }

    public final Color endValue() {
        return this.endValue.copy();
    }
    private int getLevel;

    public final int getLevel() {
        return this.getLevel;
    }

    final void setLevel(final int value) {
        this.getLevel = value;
    }
    private int getOffset;

    public final int getOffset() {
        return this.getOffset;
    }

    public final void setOffset(final int value) {
        this.getOffset = value;
    }

    public AssignmentStateDescriptor() {
        this.setOffset(0);
    }

    /**
     * Appends the string-table entry for the current offset, then the end color, then the start
     * color. Each color is added only when it is not Color.empty(), so an unset color adds
     * nothing.
     */
    @Override
    public String describe() {
        final TextBuilder s = new TextBuilder();
        s.append(StringDecoder.decode(new byte[]{}));
        s.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{StringTable6.getString(this.getOffset())}));
        if (Color.notEquals(this.endValue(), Color.empty())) {
            s.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{this.colorToText(this.endValue().copy())}));
        }
        if (Color.notEquals(this.getStartValue(), Color.empty())) {
            s.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{this.colorToText(this.getStartValue().copy())}));
        }
        s.append(StringDecoder.decode(new byte[]{}));
        s.append(StringDecoder.decode(new byte[]{}));
        return s.toString();
    }
}
