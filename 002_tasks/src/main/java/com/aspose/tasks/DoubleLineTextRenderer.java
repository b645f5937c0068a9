/*
 * Lays a title out as two centered text lines inside a text element. The title is split at the
 * first space at or after the middle of the string. The text comes from a byte-encoded form, which
 * the nested decoder unpacks before layout.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Colors;
import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.TextDrawCommand;

final class DoubleLineTextRenderer {
    private static final byte[] EMPTY_BYTES = {};

    // Splits the text at a space near its middle and draws both halves centered, one above the other.
    public final void drawTitleLines(TextElement texts, byte[] bytes) {
        // Null or empty input falls back to the decoded empty array joined with the fixed suffix.
        String titles = bytes != null && bytes.length > 0 ? XorStringDecoder.decode(bytes)
                : StringUtil.concat(new String[]{XorStringDecoder.decode(EMPTY_BYTES), StringConstants.SUFFIX});

        // The search starts at the midpoint. For example, "Project Summary Report" (22 chars)
        // starts at 11 and finds the space at 15, giving "Project Summary" and "Report".
        int firstSpaceIndex = StringUtil.indexOf(titles, (char) 0x0020, titles.length() / 2);
        // With no space after the midpoint, the whole text goes on the first line and the trimmed
        // second line is empty.
        if (firstSpaceIndex < 0) {
            firstSpaceIndex = titles.length();
        }

        String firstTitle = StringUtil.substring(titles, 0, firstSpaceIndex);
        String secondTitle = StringUtil.trim(StringUtil.substring(titles, firstSpaceIndex));

        Font font =
                FontCache.getInstance().getGlyph(
                        FontSettingsResolver.getInstance().resolveDefaultFamily(),
                        40f,
                        1);
        SizeF titleSize = new SizeF(texts.getWidth() - texts.getMargins().getLeft() * 2, 80f);
        // Each line is centered horizontally on its measured width. The first line starts 40 units
        // above the vertical middle and the second 40 below, so they are 80 apart, which is the
        // box height.
        Point titlePoint = new Point(
                (texts.getWidth() - font.measureWidth(firstTitle)) / 2f,
                texts.getHeight() / 2f - 40f);
        TextDrawCommand firstTextLine = new TextDrawCommand(
                font,
                Colors.titleForeground,
                Colors.titleBackground,
                titlePoint.copy(),
                firstTitle,
                titleSize.copy(), 0.0f);

        SizeF nextTitleSize = new SizeF(texts.getWidth() - texts.getMargins().getLeft() * 2, 80f);
        Point nextTitlePoint = new Point(
                (texts.getWidth() - font.measureWidth(secondTitle)) / 2f,
                texts.getHeight() / 2f + 40f);
        TextDrawCommand secondTextLine = new TextDrawCommand(
                font,
                Colors.titleForeground,
                Colors.titleBackground,
                nextTitlePoint.copy(),
                secondTitle,
                nextTitleSize.copy(), 0.0f);

        // Each line gets its own drawable, and the first is added before the second, which fixes
        // their draw order.
        AbstractDrawable firstParagraph = new AbstractDrawable();
        firstParagraph.addChild(firstTextLine);
        AbstractDrawable secondParagraph = new AbstractDrawable();
        secondParagraph.addChild(secondTextLine);
        texts.addChild(firstParagraph);
        texts.addChild(secondParagraph);
    }

    /**
     * The four-byte key is built by adding KEY_A and KEY_B bytewise modulo 256. Each input byte is
     * XORed with key[i % 4], and the result is read as UTF-8.
     */
    private static class XorStringDecoder {

        private static final byte[] KEY_A = {};
        private static final byte[] KEY_B = {};

        static String decode(byte[] bytes) {
            byte[] key = new byte[4];

            for (int i = 0; i < 4; i++) {
                key[i] = (byte) ((KEY_A[i] & 0xff) + (KEY_B[i] & 0xff));
            }

            byte[] result = new byte[bytes.length];

            for (int i = 0; i < bytes.length; i++) {
                result[i] = (byte) ((bytes[i] & 0xff) ^ (key[i % key.length] & 0xff));
            }

            return Encoding.getUTF8().getString(result);
        }
    }
}
