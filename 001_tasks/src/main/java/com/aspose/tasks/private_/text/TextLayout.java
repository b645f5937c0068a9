/*
 * Everything is computed in the constructor. It splits the text into paragraphs at CR LF, LF or CR
 * and breaks each paragraph into AWT lines with a LineBreakMeasurer. It then stacks the lines top
 * down as GlyphRuns with an alignment offset, recording the widest advance, the total height and
 * the characters consumed. The getters report these values, and nextRun hands the runs out once
 * each. For vertical formats the box width and height swap roles, and every run is rotated at the
 * end.
 */
package com.aspose.tasks.private_.text;

import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.drawing.GraphicsBase;
import com.aspose.tasks.private_.drawing.TextFormat;

import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.List;

/**
 * Lays text out in a box: paragraphs broken at line breaks, wrapped to the box width (unless the
 * format says no wrap), aligned by the format, cut after the last line that starts inside the box
 * height. Sizes are in pixels (96 to the inch). The runs it gives are placed in the box already.
 */
public class TextLayout {
    private final List<GlyphRun> runs = new ArrayList<GlyphRun>();
    private int nextIndex;
    private float width;
    private float height;
    private int charactersFitted;

    public TextLayout(GraphicsBase graphics, String text, Font font, Font actualFont, FontRenderContext context,
            TextFormat format, float boxWidth, float boxHeight, boolean measureOnly) {
        boolean vertical = format != null && format.isVertical();
        float lineWidth = vertical ? boxHeight : boxWidth;
        float lineLimit = vertical ? boxWidth : boxHeight;
        // Wrapping needs a finite positive line width; otherwise each paragraph stays one line.
        boolean wrap = (format == null || !format.isNoWrap()) && !Float.isInfinite(lineWidth) && lineWidth > 0;
        // Points to pixels at 96 per inch: 12 points become 16 pixels.
        java.awt.Font awtFont = Font.toAwtFont(font).deriveFont(font.getSizeInPoints() * 96f / 72f);
        int alignment = format == null ? 0 : format.getAlignment();
        // For right-to-left text, 0 and 2 swap and 1 stays.
        if (format != null && format.isRightToLeft() && alignment != 1)
            alignment = 2 - alignment;

        List<java.awt.font.TextLayout> lines = new ArrayList<java.awt.font.TextLayout>();
        List<Integer> lineLengths = new ArrayList<Integer>();
        List<Boolean> emptyLines = new ArrayList<Boolean>();
        // The limit -1 keeps trailing empty strings, so "a\n" gives paragraphs "a" and "" and two
        // lines.
        String[] paragraphs = text.split("\r\n|\n|\r", -1);
        int paragraphStart = 0;
        for (int p = 0; p < paragraphs.length; p++) {
            String paragraph = paragraphs[p];
            int breakIndex = paragraphStart + paragraph.length();
            // Recovers the break that split dropped by looking at the original text; the last
            // paragraph has none. For "ab\r\ncd": breakIndex 2, breakLength 2, next start 4.
            int breakLength = p == paragraphs.length - 1 ? 0 : text.startsWith("\r\n", breakIndex) ? 2 : 1;
            paragraphStart = breakIndex + breakLength;
            if (paragraph.isEmpty()) {
                // An empty paragraph still takes a line's height, measured on a space, but its
                // advance counts as 0.
                lines.add(new java.awt.font.TextLayout(" ", awtFont, context));
                lineLengths.add(breakLength);
                emptyLines.add(true);
                continue;
            }
            AttributedString attributed = new AttributedString(paragraph);
            attributed.addAttribute(TextAttribute.FONT, awtFont);
            LineBreakMeasurer measurer = new LineBreakMeasurer(attributed.getIterator(), context);
            while (measurer.getPosition() < paragraph.length()) {
                int start = measurer.getPosition();
                java.awt.font.TextLayout line = measurer.nextLayout(wrap ? lineWidth : Float.MAX_VALUE);
                lines.add(line);
                // A paragraph's last line also counts its break characters.
                lineLengths.add(measurer.getPosition() - start
                        + (measurer.getPosition() == paragraph.length() ? breakLength : 0));
                emptyLines.add(false);
            }
        }

        float top = 0;
        for (int i = 0; i < lines.size(); i++) {
            java.awt.font.TextLayout line = lines.get(i);
            // The first line is always kept; later lines stop once the lines above reach the
            // limit, so the last kept line may overflow the box.
            if (i > 0 && !Float.isInfinite(lineLimit) && lineLimit > 0 && top >= lineLimit)
                break;
            float advance = emptyLines.get(i) ? 0 : line.getAdvance();
            float box = Float.isInfinite(lineWidth) ? 0 : lineWidth;
            // With a box of 100 and a line of 60, centred dx is 20 and alignment 2 gives dx 40. An
            // infinite box counts as 0, which gives negative offsets.
            float dx = alignment == 1 ? (box - advance) / 2 : alignment == 2 ? box - advance : 0;
            runs.add(new GlyphRun(line, dx, top + line.getAscent()));
            width = Math.max(width, advance);
            top += line.getAscent() + line.getDescent() + line.getLeading();
            charactersFitted += lineLengths.get(i);
        }
        height = top;
        if (vertical) {
            // Without a finite positive box width, the laid-out height serves as the extent.
            float extent = Float.isInfinite(boxWidth) || boxWidth <= 0 ? height : boxWidth;
            for (GlyphRun run : runs)
                run.setRotation(extent);
        }
    }

    /** The runs are placed in the box already: the layout adds no transform of its own. */
    public AffineTransform getTransform() {
        return new AffineTransform();
    }

    public GlyphRun nextRun() {
        // There is no reset: once the runs are used up it keeps returning null.
        return nextIndex < runs.size() ? runs.get(nextIndex++) : null;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int getCharactersFitted() {
        return charactersFitted;
    }

    public int getLinesFilled() {
        return runs.size();
    }
}
