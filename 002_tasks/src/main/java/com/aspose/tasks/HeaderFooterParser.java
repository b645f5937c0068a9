/*
 * Reads the page header, footer and legend texts from a binary block. The block starts with a
 * table of nine 32-bit lengths at byte offsets 0 to 32, and the strings are packed one after
 * another from byte 36. Strings are read in a fixed order (header, footer, legend; left, center,
 * right in each), and the shared offset advances past each non-empty one, so this order must match
 * the data.
 */
package com.aspose.tasks;

final class HeaderFooterParser {
    /**
     * Position of the next string in the block; reset in readHeaderFooter and advanced only by
     * readString.
     */
    private int offset;

    public final void readHeaderFooter(final ByteSlice data, final PageInfo pageInfo) {
        // string data follows the table of lengths
        this.offset = 36;

        // Each reader gets its own copy of the slice, so the original slice's state is not changed
        // by the reads.
        readHeaderFooterSection(data.copy(),
                pageInfo.getHeader(),
                new int[]{0, 4, 8});

        readHeaderFooterSection(data.copy(),
                pageInfo.getFooter(),
                new int[]{12, 16, 20}
        );

        readLegend(data.copy(), pageInfo);
    }

    private void readHeaderFooterSection(final ByteSlice data, final HeaderFooterInfo section, final int[] offsets) {
        final String left = readString(data.copy(), offsets[0]);
        final String center = readString(data.copy(), offsets[1]);
        final String right = readString(data.copy(), offsets[2]);

        section.setLeftText(left);
        section.setCenteredText(center);
        section.setRightText(right);
    }

    private void readLegend(final ByteSlice data, final PageInfo pageInfo) {
        pageInfo.getLegend().setLeftText(readString(data.copy(), 24));
        pageInfo.getLegend().setCenteredText(readString(data.copy(), 28));
        pageInfo.getLegend().setRightText(readString(data.copy(), 32));
    }

    /**
     * The length at the given table position decides whether a string is present. For example, if
     * the header left length is 10, that string is read at 36 and the offset becomes 46. Zero or
     * negative lengths return null without advancing, and empty data returns null at once.
     */
    private String readString(final ByteSlice data, final int position) {
        if (data.getLength() == 0) {
            return null;
        }

        final int length = BinaryConverter.readInt32Reader(data.copy(), position);
        if (length > 0) {
            final String value = BinaryConverter.readNulString(data.copy(), offset);
            offset += length;
            return value;
        }

        return null;
    }
}
