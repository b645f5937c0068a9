/*
 * Serializes a page's header, footer and legend into one byte block: each of the nine areas (left,
 * center and right of each part) is turned into text, escaped, encoded and padded, and the block
 * starts with a table of nine 4-byte lengths followed by the nine byte runs in the same order.
 * serialize keeps the page info in a field and fills the nine array fields through writeHeader,
 * writeFooter and writeLegend. Only then does it call buildOutput, which sizes the buffer from
 * those arrays and advances the shared offset cursor. HeaderFooterReader reads this layout back,
 * taking lengths from positions 0 to 32 and text from position 36 onward, so the length table and
 * the data runs must stay in the same order.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;

/// <summary>
/// The header footer writer.
/// </summary>
class HeaderFooterWriter {
    /**
     * Write cursor into the output buffer; only buildOutput moves it, and serialize resets it to 0
     * so that a reused instance starts at the beginning again.
     */
    private int offset;
    /**
     * Page info of the current serialize call, read by the write methods.
     */
    private PageInfo pageInfo;
    /**
     * Encoded blocks for the nine areas, each produced by toPrefixedBytes; computeSize and
     * buildOutput read all of them, so every write method must have run before buildOutput.
     */
    private byte[] headerLeft;
    private byte[] headerCenter;
    private byte[] headerRight;
    private byte[] footerLeft;
    private byte[] footerCenter;
    private byte[] footerRight;
    private byte[] legendLeft;
    private byte[] legendCenter;
    private byte[] legendRight;

    /// <summary>
    /// Serializes the specified page info.
    /// </summary>
    /// <param name="pageInfo">The page info.</param>
    /// <returns>Serialized data.</returns>
    public final byte[] serialize(PageInfo pageInfo) {
        this.pageInfo = pageInfo;

        offset = 0;

        // These three calls only fill the array fields; the byte order of the output is fixed by
        // buildOutput, not by the order of these calls.
        writeHeader();
        writeFooter();
        writeLegend();

        return buildOutput();
    }

    /// <summary>
    /// Formats the center area.
    /// </summary>
    /// <param name="headerOrFooter">The header or footer.</param>
    private String formatCenter(HeaderFooterInfo headerOrFooter) {
        // Text stored in the raw field is used verbatim; otherwise the centered text is formatted
        // with formatTagged, using a Layout of the image data, settings and options, while the
        // left area uses formatUnlabeled and the right formatLabeled.
        if (headerOrFooter.getRawCenteredText() != null)
            return headerOrFooter.getRawCenteredText();

        final Layout layout = new Layout(headerOrFooter.getCenteredImageData(), headerOrFooter.getCenteredSettings().getValue(), headerOrFooter.getCenteredOptions().getValue());
        return ContentFormatter.formatTagged(headerOrFooter.getCenteredText(), layout);
    }

    /// <summary>
    /// Computes the length of the header footer data.
    /// </summary>
    private int computeSize() {
        // 36 bytes for the nine 4-byte lengths plus every block; for example, if each area's
        // encoded text takes 5 bytes, every block is 8 bytes and the total is 36 + 9 × 8 = 108.
        return 9 * 4 +
                headerLeft.length +
                headerRight.length +
                headerCenter.length +
                footerLeft.length +
                footerRight.length +
                footerCenter.length +
                legendLeft.length +
                legendRight.length +
                legendCenter.length;
    }

    /// <summary>
    /// Encodes the text.
    /// </summary>
    /// <param name="text">The text.</param>
    /// <returns>Encoded text.</returns>
    private String encodeText(String text) {
        final TextBuilder output = new TextBuilder();


        // Characters up to 0x7F are copied as they are; any other character is replaced by a run
        // built from a decoded prefix, the character's code formatted by IntParser.format, and a
        // decoded suffix. The text must be non-null, since its length is read at once.
        for (int index = 0; index < text.length(); index++) {
            final char current = text.charAt(index);

            // 0x7F still passes through unchanged, while 0x80 already takes the escaped form.
            if (current <= 0x007F) {
                output.append(current);
            } else {
                output.append(StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}),
                        IntParser.format(com.aspose.tasks.private_.Exceptions.NumericParser.toInt(Character.valueOf(current))),
                        StringDecoder.decode(new byte[]{-122})}));
            }
        }

        return output.toString();
    }


    /// <summary>
    /// Writes the footer.
    /// </summary>
    private void writeFooter() {
        final HeaderFooterInfo footer = pageInfo.getFooter();

        footerLeft = toPrefixedBytes(formatLeft(footer));
        footerCenter = toPrefixedBytes(formatCenter(footer));
        footerRight = toPrefixedBytes(formatRight(footer));
    }

    /// <summary>
    /// Writes the header.
    /// </summary>
    private void writeHeader() {
        final HeaderFooterInfo header = pageInfo.getHeader();

        headerLeft = toPrefixedBytes(formatLeft(header));
        headerCenter = toPrefixedBytes(formatCenter(header));
        headerRight = toPrefixedBytes(formatRight(header));
    }

    /// <summary>
    /// Formats the left area.
    /// </summary>
    /// <param name="headerOrFooter">The header or footer.</param>
    private String formatLeft(HeaderFooterInfo headerOrFooter) {
        // Raw left text wins in the same way as in formatCenter; otherwise the left area gets
        // unlabeled formatting.
        if (headerOrFooter.getRawLeftText() != null)
            return headerOrFooter.getRawLeftText();

        final Layout layout = new Layout(headerOrFooter.getLeftImageData(), headerOrFooter.getLeftSettings().getValue(), headerOrFooter.getLeftOptions().getValue());
        return ContentFormatter.formatUnlabeled(headerOrFooter.getLeftText(), layout);
    }

    /// <summary>
    /// Writes the legend.
    /// </summary>
    private void writeLegend() {
        // Legend areas have no raw-text override, and their Layout carries only image data; left,
        // center and right use unlabeled, tagged and labeled formatting, as the header and footer
        // areas do.
        final PageLegend legend = pageInfo.getLegend();

        legendLeft = toPrefixedBytes(ContentFormatter.formatUnlabeled(legend.getLeftText(), new Layout(legend.getLeftImageData())));
        legendCenter = toPrefixedBytes(ContentFormatter.formatTagged(legend.getCenteredText(), new Layout(legend.getCenteredImageData())));
        legendRight = toPrefixedBytes(ContentFormatter.formatLabeled(legend.getRightText(), new Layout(legend.getRightImageData())));
    }

    /// <summary>
    /// Formats the right area.
    /// </summary>
    /// <param name="headerOrFooter">The header or footer.</param>
    private String formatRight(HeaderFooterInfo headerOrFooter) {
        if (headerOrFooter.getRawRightText() != null)
            return headerOrFooter.getRawRightText();

        final Layout layout = new Layout(headerOrFooter.getRightImageData(), headerOrFooter.getRightSettings().getValue(), headerOrFooter.getRightOptions().getValue());
        return ContentFormatter.formatLabeled(headerOrFooter.getRightText(), layout);
    }

    /// <summary>
    /// Converts to bytes, leaving three trailing zero bytes.
    /// </summary>
    /// <param name="text">The text.</param>
    private byte[] toPrefixedBytes(String text) {
        // The text is first escaped by encodeText and then turned into bytes with the default
        // encoding; the result is three bytes longer, with the text at its start and the last
        // three bytes left at zero as allocated, so empty text gives a 3-byte block.
        final byte[] bytes = Encoding.getDefault().getBytes(encodeText(text));
        final byte[] result = new byte[bytes.length + 3];

        BinaryConverter.copyBytes(bytes, result, 0);
        BinaryConverter.copyBytes(new byte[]{}, result, bytes.length);

        return result;
    }

    /// <summary>
    /// Builds the output.
    /// </summary>
    private byte[] buildOutput() {
        // The buffer is sized by computeSize, so the nine lengths and the nine copies below must
        // cover exactly those bytes; offset must be 0 on entry, which serialize ensures.
        final byte[] data = new byte[this.computeSize()];

        // Length table in the order header left, center, right, footer left, center, right, legend
        // left, center, right; HeaderFooterReader reads the header lengths at 0, 4 and 8, the
        // footer at 12, 16 and 20 and the legend at 24, 28 and 32.
        BinaryConverter.writeInt32(headerLeft.length, data, offset);
        offset += 4;
        BinaryConverter.writeInt32(headerCenter.length, data, offset);
        offset += 4;
        BinaryConverter.writeInt32(headerRight.length, data, offset);
        offset += 4;
        BinaryConverter.writeInt32(footerLeft.length, data, offset);
        offset += 4;
        BinaryConverter.writeInt32(footerCenter.length, data, offset);
        offset += 4;
        BinaryConverter.writeInt32(footerRight.length, data, offset);
        offset += 4;
        BinaryConverter.writeInt32(legendLeft.length, data, offset);
        offset += 4;
        BinaryConverter.writeInt32(legendCenter.length, data, offset);
        offset += 4;
        BinaryConverter.writeInt32(legendRight.length, data, offset);
        offset += 4;

        // Data runs begin at position 36 in the same order as the length table, and each step of
        // the cursor equals the length just recorded, so a reader can walk them with one running
        // offset.
        BinaryConverter.copyBytes(headerLeft, data, offset);
        offset += headerLeft.length;
        BinaryConverter.copyBytes(headerCenter, data, offset);
        offset += headerCenter.length;
        BinaryConverter.copyBytes(headerRight, data, offset);
        offset += headerRight.length;

        BinaryConverter.copyBytes(footerLeft, data, offset);
        offset += footerLeft.length;
        BinaryConverter.copyBytes(footerCenter, data, offset);
        offset += footerCenter.length;
        BinaryConverter.copyBytes(footerRight, data, offset);
        offset += footerRight.length;

        BinaryConverter.copyBytes(legendLeft, data, offset);
        offset += legendLeft.length;
        BinaryConverter.copyBytes(legendCenter, data, offset);
        offset += legendCenter.length;
        BinaryConverter.copyBytes(legendRight, data, offset);
        offset += legendRight.length;

        return data;
    }
}
