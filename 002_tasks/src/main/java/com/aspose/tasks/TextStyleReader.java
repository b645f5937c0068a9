/*
 * Reads text styles from chart record bytes by overriding two readers of ChartRecordLoader.
 * readTableTextStyle lets the base class read the style, then uses flag bits at offset+12 to clear
 * the color or background, or builds a background code from bits of offset+10 and offset+11.
 * readTextStyle builds a style from four bytes at offset: a font index, style flags, color
 * nibbles, and background and pattern bits.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class TextStyleReader extends ChartRecordLoader {

    TextStyleReader(GenericDictionary<Integer, ByteSlice> sections) {
        super(sections);
    }

    @Override
    protected TableTextStyle readTableTextStyle(ByteSlice data, int offset) {
        TableTextStyle result = super.readTableTextStyle(data.copy(), offset);

        // If bit value 8 of byte 12 is clear, the text color becomes empty.
        if ((data.byteAt(offset + 12) & 0xFF & 8) == 0) {
            result.setColorValue(Color.empty().copy());
        }

        // If bit value 64 is clear, the background is empty. If it is set, the code is the top
        // three bits of byte 10, plus 8 when bit 0 of byte 11 is set. For example, byte 10 = 0xA0
        // and byte 11 = 0x01 give 5 + 8 = 13.
        if ((data.byteAt(offset + 12) & 0xFF & 64) == 0) {
            result.setBackgroundValue(Color.empty().copy());
        } else {
            byte codePageCode = (byte) ((((data.byteAt(offset + 10) & 0xFF) >> 5)));
            if ((data.byteAt(offset + 11) & 0xFF & 1) == 1) {
                codePageCode += (byte) 8;
            }

            int codeTable = codePageCode & 0xFF;
            result.setBackgroundValue(CodeTable.fromCode(codeTable).copy());
        }

        return result;
    }

    @Override
    protected TextStyle readTextStyle(ByteSlice data, int offset, int entryType) {
        boolean hasFont;
        FontDescriptor[] fontDescArr = { null };
        // The first byte is a font index. If the timescale has no such font, the method returns
        // null and builds no style.
        hasFont = this.getTimescale().tryGetFont((int) data.byteAt(offset) & 0xFF, fontDescArr);
        FontDescriptor fontDescriptor = fontDescArr[0];
        if (!hasFont) {
            return null;
        }

        int styleFlags = ByteWriter.normalizeFlags(data.byteAt(offset + 1));
        // A new descriptor is created only when the style bits from byte 1 differ from the font's
        // own style.
        if (styleFlags != fontDescriptor.getStyle()) {
            fontDescriptor = new FontDescriptor(fontDescriptor, styleFlags);
        }

        TextStyle result = new TextStyle(fontDescriptor);
        result.setItemType(entryType);
        // The low nibble of byte 2 is the text color code.
        result.setColorValue(CodeTable.fromCode((int) ((data.byteAt(offset + 2) & 0xFF) & 0xF)).copy());

        // If bit value 2 of byte 3 is set, the background is empty. Otherwise, byte 2's high
        // nibble is halved and shifted right 4, then 8 is added if bit 0 of byte 3 is set. For
        // example, byte 2 = 0x60 gives 96/2 = 48, and 48>>4 = 3.
        if ((data.byteAt(offset + 3) & 0xFF & 0x2) == 0x2) {
            result.setBackgroundValue(Color.empty().copy());
        } else {
            result.setBackgroundValue(CodeTable.fromCode((int) ((byte) (((data.byteAt(offset + 2) & 0xFF) & 0xF0) / 2 >> 4) + (byte) ((data.byteAt(
                            offset + 3) & 0xFF & 0x1) * 8) & 0xFF)).copy());
        }

        // Dividing by 4 drops byte 3's two low flag bits, so 0x0D gives pattern 3.
        result.setBackgroundPattern((data.byteAt(offset + 3) & 0xFF) / 4);
        return result;
    }
}
