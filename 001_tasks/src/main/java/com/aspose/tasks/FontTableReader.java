/*
 * Reads a font table from a byte slice into a caller-owned map keyed by entry index. The slice is
 * copied into the reader at construction. loadFonts then reads a 16-bit count at position 0,
 * followed by one 68-byte entry per font.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class FontTableReader {
    private final GenericDictionary<Integer, FontDescriptor> fontMap;
    private final ByteSlice records = new ByteSlice();

    public FontTableReader(ByteSlice records, GenericDictionary<Integer, FontDescriptor> fontMap) {
        this.fontMap = fontMap;

        records.copyTo(this.records);
    }

    public final void loadFonts() {
        if (!records.isNotEmpty())
            return;

        // Entry i holds its size at 4 + 68*i and its name at 6 + 68*i; for i = 1 these are
        // positions 72 and 74.
        int fontCount = (ByteWriter.readUInt16At(records.copy(), 0) & 0xFFFF);

        int offset = 2;

        for (int i = 0; i < fontCount; i++) {
            // Relative position
            offset += 2;

            // Font size
            int fontSize = (ByteWriter.readUInt16At(records.copy(), offset) & 0xFFFF);

            // Relative position
            offset += 2;

            // Font name
            String fontName = ByteWriter.readStringToEnd(records.copy(), offset);

            // Font string is 64 bytes long
            offset += 64;

            // Entries with an empty name or a zero size are skipped but still use up their index,
            // so the map's keys can have gaps.
            if (!StringUtil.isNullOrEmpty(fontName) && fontSize > 0) {
                FontDescriptor descriptor = new FontDescriptor(fontName, fontSize);

                fontMap.addItem(i, descriptor);
            }
        }
    }
}
