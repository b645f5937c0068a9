/*
 * Builds a text block for a data string from three formatted pieces. The first holds the data and
 * the lower-cased enum name of depth. The second holds the owner color, formatted by
 * TextWriterBase. The third repeats the data.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.drawing.Color;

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
        result.append(StringUtil.format(
                StringDecoder.decode(new byte[] {}),
                new Object[] { data, StringUtil.toLower(EnumHelper.getName(IntegerValueType2.class, getDepth())) }));
        result.append(StringUtil.format(
                StringDecoder.decode(new byte[] {}),
                new Object[] { TextWriterBase.formatColor(getOwnerSheet().copy()) }));
        result.append(StringUtil.format(
                StringDecoder.decode(new byte[] {}), new Object[] { data }));
        return result.toString();
    }
}
