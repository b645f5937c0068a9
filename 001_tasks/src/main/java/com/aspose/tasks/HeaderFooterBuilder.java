package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.ms.System.Text.MsEncoding;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.util.NumberText;

class HeaderFooterBuilder {
    private PageInfo pageInfo;
    private int offset;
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

    private String formatCenterText(HeaderFooterInfo headerFooterInfo) {
        String returnString = headerFooterInfo.getCenteredRichText();
        if (returnString == null) {
            returnString = RtfPictureWriter.formatPictureTag(headerFooterInfo.getCenteredText(),
                new DigestHolder(headerFooterInfo.getCenteredTextStyle(),
                    headerFooterInfo.getCenteredTextFormat().getValue(),
                    headerFooterInfo.getCenteredTextOptions().getValue(), null));
        }
        return returnString;
    }

    private int computeSize() {
        return 36 + this.headerLeftText.length + this.headerRightText.length + this.headerCenterText.length +
                this.footerLeftText.length + this.footerRightText.length + this.footerCenterText.length +
                this.legendLeftText.length + this.legendRightText.length + this.legendCenterText.length;
    }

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
                        NumberText.format(NumericParser.toDouble(Character.valueOf(currentChar))),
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
        String returnString = headerFooterInfo.getLeftRichText();
        if (returnString == null) {
            returnString = RtfPictureWriter.formatPictureTagPlain(headerFooterInfo.getLeftText(),
                new DigestHolder(headerFooterInfo.getLeftTextStyle(),
                    headerFooterInfo.getLeftTextFormat().getValue(),
                    headerFooterInfo.getLeftTextOptions().getValue(), null));
        }
        return returnString;
    }

    private void prepareLegend() {
        PageLegend legend = this.pageInfo.getLegend();
        this.legendLeftText = encodeText(
            RtfPictureWriter.formatPictureTagPlain(legend.getLeftText(), new DigestHolder(legend.getLeftTextStyle())));
        this.legendCenterText =
            encodeText(RtfPictureWriter.formatPictureTag(legend.getCenteredText(),
                new DigestHolder(legend.getCenteredTextStyle())));
        this.legendRightText =
            encodeText(RtfPictureWriter.formatPictureTagShape(legend.getRightText(),
                new DigestHolder(legend.getRightTextStyle())));
    }

    private String formatRightText(HeaderFooterInfo headerFooterInfo) {
        String returnString = headerFooterInfo.getRightRichText();
        if (returnString == null) {
            returnString = RtfPictureWriter.formatPictureTagShape(headerFooterInfo.getRightText(),
                new DigestHolder(headerFooterInfo.getRightTextStyle(),
                    headerFooterInfo.getRightTextFormat().getValue(),
                    headerFooterInfo.getRightTextOptions().getValue(), null));
        }
        return returnString;
    }

    private byte[] encodeText(String body) {
        MsEncoding currentEncoding = MsEncoding.getDefault();
        String text = escapeText(body);
        byte[] escapedRichText = currentEncoding.getBytes(text);
        // the three extra bytes at the end stay zero
        byte[] completeRichText = new byte[escapedRichText.length + 3];
        ByteWriter.copyBytes(escapedRichText, completeRichText, 0);
        ByteWriter.copyBytes(new byte[] {}, completeRichText, escapedRichText.length);
        return completeRichText;
    }

    private byte[] assemble() {
        byte[] returnArray = new byte[computeSize()];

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
