package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.encoding.TextBuilder;

class FormulaLineWriter {
    private Color owner;
    private int depth;

    public final Color getOwnerSheet() {
        return owner.copy();
    }

    public final int getDepth() {
        return depth;
    }

    final String format(String data) {
        TextBuilder result = new TextBuilder();
        result.append(StringHelper.format(
                ResourceDecoder.decode(new byte[] {}),
                new Object[] { data, StringHelper.toLower(EnumHelper.getName(IntegerConstantRegistry.class, getDepth())) }));
        result.append(StringHelper.format(
                ResourceDecoder.decode(new byte[] {}),
                new Object[] { TextWriterBase.formatColor(getOwnerSheet().copy()) }));
        result.append(StringHelper.format(
                ResourceDecoder.decode(new byte[] {}), new Object[] { data }));
        return result.toString();
    }
}
