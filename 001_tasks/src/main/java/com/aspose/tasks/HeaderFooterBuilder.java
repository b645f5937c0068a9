/*
 * Serializes a page's header, footer and legend texts into one byte block. build stores the
 * PageInfo and resets the write offset. The three prepare methods then turn each left, centre and
 * right text into an escaped, encoded byte array held in fields. assemble lays these out as nine
 * 4-byte lengths followed by the nine arrays, in header, footer, legend order and left, centre,
 * right within each. Header and footer may supply raw text that replaces the formatted text, which
 * otherwise comes from ScriptBuilder; legend texts are always formatted.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.Exceptions.IntParser;

class HeaderFooterBuilder {
    private PageInfo pageInfo;
    /**
     * Write position inside the assembled array; build must reset it to 0, or a second call would
     * start writing past the end of the new array.
     */
    private int offset;
    /**
     * The nine text fields each hold an encoded blob with its three trailing bytes; the prepare
     * methods fill them before assemble reads their lengths.
     */
    private byte[] headerLeftText;
    private byte[] headerCenterText;
    private byte[] headerRightText;
    private byte[] footerLeftText;
    private byte[] footerCenterText;
    private byte[] footerRightText;
    private byte[] legendLeftText;
    private byte[] legendCenterText;
    private byte[] legendRightText;

    public final byte[] build(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
        this.offset = 0;
        prepareHeader();
        prepareFooter();
        prepareLegend();
        return assemble();
    }

    /**
     * Raw centred text, when not null, wins outright. Otherwise the centred text, image data,
     * settings and options are formatted in the prefixed style, while left uses the bare style and
     * right the labeled style.
     */
    private String formatCenterText(HeaderFooterInfo headerFooterInfo) {
        String returnString = headerFooterInfo.getRawCenteredText();
        if (returnString == null) {
            returnString = ScriptBuilder.formatPrefixed(headerFooterInfo.getCenteredText(),
                new DigestHolder(headerFooterInfo.getCenteredImageData(),
                    headerFooterInfo.getCenteredSettings().getValue(),
                    headerFooterInfo.getCenteredOptions().getValue(), null));
        }
        return returnString;
    }

    /**
     * The 36 covers the nine 4-byte length fields; for example, if every escaped text encodes to 2
     * bytes, each blob is 5 bytes and the total is 36 + 45 = 81.
     */
    private int computeSize() {
        return 36 + this.headerLeftText.length + this.headerRightText.length + this.headerCenterText.length +
                this.footerLeftText.length + this.footerRightText.length + this.footerCenterText.length +
                this.legendLeftText.length + this.legendRightText.length + this.legendCenterText.length;
    }

    /**
     * Only characters above 127 are rewritten, so a plain ASCII string comes back unchanged and
     * the encoder later sees nothing above 127.
     */
    private String escapeText(String text) {
        TextBuilder stringBuilder = new TextBuilder();
        for (int i = 0; i < text.length(); i++) {
            char currentChar = text.charAt(i);
            if (currentChar <= 127) {
                stringBuilder.append(currentChar);
            } else {
                // characters outside ASCII are written as numeric escape sequences
                stringBuilder.append(StringUtil.concat(new String[] {
                        StringDecoder.decode(new byte[] {}),
                        IntParser.format(NumericParser.toInt(currentChar)),
                        StringDecoder.decode(new byte[] {68})
                }));
            }
        }
        return stringBuilder.toString();
    }

    private void prepareFooter() {
        HeaderFooterInfo footer = this.pageInfo.getFooter();
        this.footerLeftText = encodeText(formatLeftText(footer));
        this.footerCenterText = encodeText(formatCenterText(footer));
        this.footerRightText = encodeText(formatRightText(footer));
    }

    private void prepareHeader() {
        HeaderFooterInfo header = this.pageInfo.getHeader();
        this.headerLeftText = encodeText(formatLeftText(header));
        this.headerCenterText = encodeText(formatCenterText(header));
        this.headerRightText = encodeText(formatRightText(header));
    }

    private String formatLeftText(HeaderFooterInfo headerFooterInfo) {
        String returnString = headerFooterInfo.getRawLeftText();
        if (returnString == null) {
            returnString = ScriptBuilder.formatBare(headerFooterInfo.getLeftText(),
                new DigestHolder(headerFooterInfo.getLeftImageData(),
                    headerFooterInfo.getLeftSettings().getValue(),
                    headerFooterInfo.getLeftOptions().getValue(), null));
        }
        return returnString;
    }

    /**
     * Legends have no raw-text override and pass only image data to DigestHolder, without settings
     * or options; left, centre and right use the same bare, prefixed and labeled styles as
     * headers.
     */
    private void prepareLegend() {
        PageLegend legend = this.pageInfo.getLegend();
        this.legendLeftText = encodeText(
            ScriptBuilder.formatBare(legend.getLeftText(), new DigestHolder(legend.getLeftImageData())));
        this.legendCenterText =
            encodeText(ScriptBuilder.formatPrefixed(legend.getCenteredText(),
                new DigestHolder(legend.getCenteredImageData())));
        this.legendRightText =
            encodeText(ScriptBuilder.formatLabeled(legend.getRightText(),
                new DigestHolder(legend.getRightImageData())));
    }

    private String formatRightText(HeaderFooterInfo headerFooterInfo) {
        String returnString = headerFooterInfo.getRawRightText();
        if (returnString == null) {
            returnString = ScriptBuilder.formatLabeled(headerFooterInfo.getRightText(),
                new DigestHolder(headerFooterInfo.getRightImageData(),
                    headerFooterInfo.getRightSettings().getValue(),
                    headerFooterInfo.getRightOptions().getValue(), null));
        }
        return returnString;
    }

    /**
     * Each result is the escaped text in the platform default encoding plus three trailing bytes,
     * so an empty text yields a 3-byte blob whose length field reads 3.
     */
    private byte[] encodeText(String body) {
        Encoding currentEncoding = Encoding.getDefault();
        String text = escapeText(body);
        byte[] escapedRichText = currentEncoding.getBytes(text);
        // the three extra bytes at the end stay zero
        byte[] completeRichText = new byte[escapedRichText.length + 3];
        ByteWriter.copyBytes(escapedRichText, completeRichText, 0);
        ByteWriter.copyBytes(new byte[] {}, completeRichText, escapedRichText.length);
        return completeRichText;
    }

    private byte[] assemble() {
        // computeSize reads all nine arrays, so every prepare method must have run before
        // assemble.
        byte[] returnArray = new byte[computeSize()];

        // Length fields come first, at offsets 0, 4 and so on up to 32, in the same order the
        // blobs follow; the header-left bytes therefore start at 36.
        ByteWriter.writeInt32(this.headerLeftText.length, returnArray, this.offset);
        this.offset += 4;
        ByteWriter.writeInt32(this.headerCenterText.length, returnArray, this.offset);
        this.offset += 4;
        ByteWriter.writeInt32(this.headerRightText.length, returnArray, this.offset);
        this.offset += 4;

        ByteWriter.writeInt32(this.footerLeftText.length, returnArray, this.offset);
        this.offset += 4;
        ByteWriter.writeInt32(this.footerCenterText.length, returnArray, this.offset);
        this.offset += 4;
        ByteWriter.writeInt32(this.footerRightText.length, returnArray, this.offset);
        this.offset += 4;

        ByteWriter.writeInt32(this.legendLeftText.length, returnArray, this.offset);
        this.offset += 4;
        ByteWriter.writeInt32(this.legendCenterText.length, returnArray, this.offset);
        this.offset += 4;
        ByteWriter.writeInt32(this.legendRightText.length, returnArray, this.offset);
        this.offset += 4;

        // Each copy advances the offset by the blob just written, so the final offset equals
        // computeSize and the array is filled exactly.
        ByteWriter.copyBytes(this.headerLeftText, returnArray, this.offset);
        this.offset += this.headerLeftText.length;
        ByteWriter.copyBytes(this.headerCenterText, returnArray, this.offset);
        this.offset += this.headerCenterText.length;
        ByteWriter.copyBytes(this.headerRightText, returnArray, this.offset);
        this.offset += this.headerRightText.length;

        ByteWriter.copyBytes(this.footerLeftText, returnArray, this.offset);
        this.offset += this.footerLeftText.length;
        ByteWriter.copyBytes(this.footerCenterText, returnArray, this.offset);
        this.offset += this.footerCenterText.length;
        ByteWriter.copyBytes(this.footerRightText, returnArray, this.offset);
        this.offset += this.footerRightText.length;

        ByteWriter.copyBytes(this.legendLeftText, returnArray, this.offset);
        this.offset += this.legendLeftText.length;
        ByteWriter.copyBytes(this.legendCenterText, returnArray, this.offset);
        this.offset += this.legendCenterText.length;
        ByteWriter.copyBytes(this.legendRightText, returnArray, this.offset);
        this.offset += this.legendRightText.length;
        return returnArray;
    }
}
