/*
 * Parses a font table held in bytes into a FontTable. The constructor copies the given slice into
 * a ByteSlice of its own. readFontTable then walks fixed-size records, adds each usable font at
 * its record index, and calls markClean on the target at the end.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


final class FontTableReader {

    private final ByteSlice buffer;

    private final FontTable fontTarget;

    public FontTableReader(ByteSlice data, FontTable fontTable) {
        buffer = new ByteSlice();
        fontTarget = fontTable;
        data.copyTo(buffer);
    }

    public final void readFontTable() {
        if (!buffer.isNotEmpty()) {
            return;
        }
        // The first 16 bits hold the record count, and masking with 65535 keeps it unsigned.
        // Records start at offset 2.
        int j = BinaryConverter.readUInt16(buffer.copy(), 0) & 65535;
        int offset = 2;
        for (int i = 0; i < j; i++) {
            // Each record spans 68 bytes: 2 skipped bytes, a 16-bit height, then a 64-byte name
            // area. For the first record, height is read at 4, the name at 6, and the next record
            // starts at 70.
            int _id = offset + 2;
            int _height = BinaryConverter.readUInt16(buffer.copy(), _id) & 65535;
            int _name = _id + 2;
            String stringToEnd = BinaryConverter.readStringToEnd(buffer.copy(), _name);
            offset = _name + 64;
            // Records with an empty name or a zero height are skipped but still use up their index
            // i, so indices passed to addFontAt can have gaps.
            if (!StringUtil.isNullOrEmpty(stringToEnd) && _height > 0) {
                FontDescriptor fontDescriptor = new FontDescriptor(stringToEnd, _height);
                fontTarget.addFontAt(i, fontDescriptor);
            }
        }
        fontTarget.markClean();
    }

}
