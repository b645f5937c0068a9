package com.aspose.tasks;

/// <summary>
/// The header footer reader.
/// </summary>
class HeaderFooterReader {
    private int offset;

    /// <summary>
    /// Reads the header and the footer.
    /// </summary>
    /// <param name="data">The header footer data.</param>
    /// <param name="pageInfo">The page info.</param>
    public final void read(byte[] data, PageInfo pageInfo) {
        offset = 9 * 4;

        readHeaderFooter(data, pageInfo.getHeader(), new int[] { 0, 4, 8 });
        readHeaderFooter(data, pageInfo.getFooter(), new int[] { 12, 16, 20 });
        readLegend(data, pageInfo);
    }


    /// <summary>
    /// Reads the header or the footer.
    /// </summary>
    /// <param name="data">The data.</param>
    /// <param name="headerOrFooter">The header or footer.</param>
    /// <param name="offsets">The offsets.</param>
    private void readHeaderFooter(byte[] data, HeaderFooterInfo headerOrFooter, int[] offsets) {
        final String left = readText(data, offsets[0]);
        final String center = readText(data, offsets[1]);
        final String right = readText(data, offsets[2]);

        headerOrFooter.setRawLeftText(left);
        headerOrFooter.setRawCenteredText(center);
        headerOrFooter.setRawRightText(right);
    }

    /// <summary>
    /// Reads the legend.
    /// </summary>
    /// <param name="data">The data.</param>
    /// <param name="pageInfo">The page info.</param>
    private void readLegend(byte[] data, PageInfo pageInfo) {
        pageInfo.getLegend().setLeftText(readEncodedText(data, 6 * 4));
        pageInfo.getLegend().setCenteredText(readEncodedText(data, 7 * 4));
        pageInfo.getLegend().setRightText(readEncodedText(data, 8 * 4));
    }

    /// <summary>
    /// Reads the RTF encoded text.
    /// </summary>
    /// <param name="data">The data.</param>
    /// <param name="offsetPosition">The offset position.</param>
    private String readEncodedText(byte[] data, int offsetPosition) {
        if (data == null || data.length == 0)
            return null;

        final int length = BinaryConverter.readInt4At(data, offsetPosition);

        if (length > 0) {
            final String rtf = BinaryConverter.readString(data, offset);
            final String result = RtfTextExtractor.extractPlainText(rtf);
            offset += length;
            return result;
        }

        return null;
    }

    /// <summary>
    /// Reads the plain text.
    /// </summary>
    /// <param name="data">The data.</param>
    /// <param name="offsetPosition">The offset position.</param>
    private String readText(byte[] data, int offsetPosition) {
        if (data == null || data.length == 0)
            return null;

        final int length = BinaryConverter.readInt4At(data, offsetPosition);

        if (length > 0) {
            final String text = BinaryConverter.readString(data, offset);
            offset += length;
            return text;
        }

        return null;
    }
}
