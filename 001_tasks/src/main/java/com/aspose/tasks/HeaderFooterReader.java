/*
 * Reads header, footer and legend texts from a fixed-data block. The block starts with nine 32-bit
 * sizes at bytes 0 to 32, and the strings themselves follow from byte 36 in the same order. read
 * walks header, footer, then legend, and the shared offset field advances past each string that
 * has a positive size, so this call order must match the layout. Calling read again resets the
 * cursor.
 */
package com.aspose.tasks;

class HeaderFooterReader {
    /**
     * Cursor into the string area; only strings with a positive size move it.
     */
    private int offset;

    public final void read(ByteSlice fixedData, PageInfo headerFooterInfo) {
        // 36 is the first byte after the nine 4-byte size entries.
        this.offset = 36;
        readHeaderFooter(fixedData.copy(), headerFooterInfo.getHeader(), new int[]{0, 4, 8});
        readHeaderFooter(fixedData.copy(), headerFooterInfo.getFooter(), new int[]{12, 16, 20});
        readLegend(fixedData.copy(), headerFooterInfo);
    }

    /**
     * indexes give the positions of the three size entries. For example, sizes 10, 0 and 6 read
     * the left text at 36, return null for the centre, and read the right text at 46, which leaves
     * offset at 52.
     */
    private void readHeaderFooter(ByteSlice fixedData, HeaderFooterInfo headerFooterInfo, int[] indexes) {
        String value1 = readString(fixedData.copy(), indexes[0]);
        String value2 = readString(fixedData.copy(), indexes[1]);
        String value3 = readString(fixedData.copy(), indexes[2]);
        headerFooterInfo.setRawLeftText(value1);
        headerFooterInfo.setRawCenteredText(value2);
        headerFooterInfo.setRawRightText(value3);
    }

    private void readLegend(ByteSlice fixedData, PageInfo headerFooterInfo) {
        headerFooterInfo.getLegend().setLeftText(readFormattedString(fixedData.copy(), 24));
        headerFooterInfo.getLegend().setCenteredText(readFormattedString(fixedData.copy(), 28));
        headerFooterInfo.getLegend().setRightText(readFormattedString(fixedData.copy(), 32));
    }

    /**
     * Used only for legend texts; the result also goes through FileStringHelper.encodeString,
     * unlike readString.
     */
    private String readFormattedString(ByteSlice fixedData, int index) {
        // An empty block yields null and leaves the cursor where it was.
        if (fixedData.getLength() == 0)
            return null;
        int blockSize = ByteWriter.readInt32At(fixedData.copy(), index);
        if (blockSize > 0) {
            String result = FileStringHelper.encodeString(ByteWriter.readStringAt(fixedData.copy(), this.offset));
            this.offset += blockSize;
            return result;
        } else
            return null;
    }

    private String readString(ByteSlice fixedData, int index) {
        if (fixedData.getLength() == 0)
            return null;
        int blockSize = ByteWriter.readInt32At(fixedData.copy(), index);
        if (blockSize > 0) {
            String result = ByteWriter.readStringAt(fixedData.copy(), this.offset);
            this.offset += blockSize;
            return result;
        } else
            return null;
    }
}
