package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.ColorValue;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.system.StringUtil;

class AssignmentStateDescriptor extends TextWriter {
    private ColorValue getStartValue = new ColorValue();
    private ColorValue endValue = new ColorValue();

    public final ColorValue getStartValue() {
        return this.getStartValue.copy();
    }

    public final ColorValue endValue() {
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

    @Override
    public String describe() {
        final TextBuilder s = new TextBuilder();
        s.append(StringHelper.decode(new byte[]{}));
        s.append(StringUtil.format(StringHelper.decode(new byte[]{}), new Object[]{StringTable6.getString(this.getOffset())}));
        if (ColorValue.notEquals(this.endValue(), ColorValue.EMPTY)) {
            s.append(StringUtil.format(StringHelper.decode(new byte[]{}), new Object[]{this.colorToText(this.endValue().copy())}));
        }
        if (ColorValue.notEquals(this.getStartValue(), ColorValue.EMPTY)) {
            s.append(StringUtil.format(StringHelper.decode(new byte[]{}), new Object[]{this.colorToText(this.getStartValue().copy())}));
        }
        s.append(StringHelper.decode(new byte[]{}));
        s.append(StringHelper.decode(new byte[]{}));
        return s.toString();
    }
}
