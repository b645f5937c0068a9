package com.aspose.tasks;

import com.aspose.tasks.private_.collections.AccessorMap;
import com.aspose.tasks.private_.drawing.Fonts;

final class TextStyleReader extends ChartRecordLoader {

    TextStyleReader(AccessorMap<Integer, ByteSegment> sections) {
        super(sections);
    }

    @Override
    protected TableTextStyle readTableTextStyle(ByteSegment data, int offset) {
        TableTextStyle result = super.readTableTextStyle(data.copy(), offset);

        if ((data.byteAt(offset + 12) & 0xFF & 8) == 0) {
            result.setForeColor(Fonts.EMPTY.getValue());
        }

        if ((data.byteAt(offset + 12) & 0xFF & 64) == 0) {
            result.setBackColor(Fonts.EMPTY.getValue());
        } else {
            byte codePageCode = (byte) ((((data.byteAt(offset + 10) & 0xFF) >> 5)));
            if ((data.byteAt(offset + 11) & 0xFF & 1) == 1) {
                codePageCode += (byte) 8;
            }

            int codeTable = codePageCode & 0xFF;
            result.setBackColor(CodeTable.fromCode(codeTable).getValue());
        }

        return result;
    }

    @Override
    protected TextStyle readTextStyle(ByteSegment data, int offset, int entryType) {
        boolean hasFont;
        FontDescriptor[] fontDescArr = { null };
        hasFont = this.getFontTable().tryGetFont((int) data.byteAt(offset) & 0xFF, fontDescArr);
        FontDescriptor fontDescriptor = fontDescArr[0];
        if (!hasFont) {
            return null;
        }

        int styleFlags = ByteWriter.extractBitFlags(data.byteAt(offset + 1));
        if (styleFlags != fontDescriptor.getStyle()) {
            fontDescriptor = new FontDescriptor(fontDescriptor, styleFlags);
        }

        TextStyle result = new TextStyle(fontDescriptor);
        result.setItemType(entryType);
        result.setForeColor(CodeTable.fromCode((int) ((data.byteAt(offset + 2) & 0xFF) & 0xF)).getValue());

        if ((data.byteAt(offset + 3) & 0xFF & 0x2) == 0x2) {
            result.setBackColor(Fonts.EMPTY.getValue());
        } else {
            result.setBackColor(CodeTable.fromCode((int) ((byte) (((data.byteAt(offset + 2) & 0xFF) & 0xF0) / 2 >> 4) + (byte) ((data.byteAt(
                            offset + 3) & 0xFF & 0x1) * 8) & 0xFF)).getValue());
        }

        result.setBackgroundPattern((data.byteAt(offset + 3) & 0xFF) / 4);
        return result;
    }
}
