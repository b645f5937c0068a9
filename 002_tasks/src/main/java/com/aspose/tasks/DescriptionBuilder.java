/*
 * Builds a text description of a value from an owner color and an enum-named position, appending
 * three formatted pieces in a fixed order.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.drawing.Color;

class DescriptionBuilder {
    private Color owner;
    private int position;

    public final Color getOwner() {
        return this.owner.copy();
    }

    public final int getPosition() {
        return this.position;
    }

    final String describe(String value) {
        TextBuilder sb = new TextBuilder();
        Object[] objArr = new Object[2];
        objArr[0] = value;
        // The position is turned into its name in the IntegerValueType2 enum and normalised before
        // formatting.
        objArr[1] = StringUtil.normalize(EnumHelper.getName(IntegerValueType2.class, getPosition()));
        sb.append(StringUtil.format(StringDecoder.decode(new byte[]{}), objArr));
        // Piece order is the value with the position name, then the owner color, then the value
        // again.
        sb.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TextWriterBase.formatColor(getOwner().copy())}));
        sb.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{value}));
        return sb.toString();
    }
}
