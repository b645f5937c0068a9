package com.aspose.tasks;

import com.aspose.tasks.private_.budget.EnumConverter;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.drawing.Fonts;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;

class DescriptionBuilder {
    private Fonts owner;
    private int position;

    public final Fonts getOwner() {
        return this.owner.copy();
    }

    public final int getPosition() {
        return this.position;
    }

    final String describe(String value) {
        TextBuilder sb = new TextBuilder();
        Object[] objArr = new Object[2];
        objArr[0] = value;
        objArr[1] = StringUtils.normalize(EnumConverter.getName(IntegerValueType2.class, getPosition()));
        sb.appendText(StringUtils.format(StringDecoder.decode(new byte[]{}), objArr));
        sb.appendText(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{StringTemplateBase.formatRgb(getOwner().copy())}));
        sb.appendText(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{value}));
        return sb.toString();
    }
}
