/*
 * Turns gridline requests into stroked line shapes and lays out text as TextDrawCommand blocks
 * inside a ShapeGroup box. measureText and measureTextWrapped build the box and fill it with the
 * style background when both a colour and a nonzero pattern are set. They then pass the text to
 * addLineOrWrap or addWrappedText. addWrappedText measures one character at a time, cuts a line
 * when it nears the box width, steps down by font size plus spacing, and stops at the given bottom
 * limit.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.runtime.TypeUtil;

class GridlineLabelRenderer implements TextRenderer {
    /**
     * Extra vertical gap added after each wrapped line, on top of the font size.
     */
    private final float spacing = 5f;
    /**
     * Only the left, top and right values are read here: left and right pad the wrapped lines from
     * the box sides, and top pushes the first baseline down.
     */
    private final Margins insets = new Margins(3f, 2f, 3f, 2f);

    @Override
    public final void drawGridline(AbstractDrawable graphics, Point start, Point end, Gridline gridline) {
        // Checked first because the finished shape is handed to graphics at the end.
        if (graphics == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] { -55, -72, -76, -102, 118, 105 }));
        }

        PathGeometry line = new PathGeometry();
            line.addLine(start.copy(), end.copy());

        Shape lineGroup = new Shape();
        // A null gridline or pattern 0 keeps the default pen of the Shape. Any other pattern
        // gets a pen built from the pattern, with its width taken from the interval.
        if (gridline != null && gridline.getPattern() != 0) {
            lineGroup.setPen(createGridlineStroke(gridline));
            lineGroup.getPen().setWidth(gridline.getInterval());
        }
        lineGroup.addChild(line);

        // A DrawingLayer draws the shape through its own draw method; any other drawable just gets
        // the shape as a child.
        DrawingLayer pres = TypeUtil.as(graphics, DrawingLayer.class);
        if (pres != null) {
            pres.draw(lineGroup);
        } else {
            graphics.addChild(lineGroup);
        }
    }

    @Override
    public final TextDrawCommand createTextBlock(Point start, SizeF textSpan, String text, TextStyle style, int position) {
        Font textFont = style.createFontRenderer();
        // Position 0 keeps start x, 2 right-aligns and any other value centres, both shifted left
        // by the left inset; with start x 10, span width 100 and text width 40, position 2 gives
        // 70 minus the inset and the centred case gives 40 minus the inset. Y is never changed.
        Point newStart = new Point((position == 0
                ? start.getX()
                : (position == 2
                ? start.getX() + textSpan.getWidth() - insets.getLeft() - style.createFontRenderer().measureWidth(text)
                : start.getX() - insets.getLeft() + (textSpan.getWidth() - style.createFontRenderer().measureWidth(text)) / 2f)),
                start.getY());
        return new TextDrawCommand(textFont, style.getColorValue(),
                Color.DEFAULT_BACKGROUND, newStart.copy(),
                text, textSpan.copy(),
                0f);
    }

    @Override
    public final ShapeGroup measureText(Point start, SizeF size, String pattern, TextStyle style, float textY,
            int verticalAlign) {
        ShapeGroup group = new ShapeGroup(new RectangleF(start.copy(), size.copy()), null);

        if (style != null &&
                Color.notEquals(style.getBackgroundValue(), Color.empty()) &&
                style.getBackgroundPattern() != 0) {
            group.setFill(new SolidBrush(style.getBackgroundValue()));
        }

        // verticalAlign 0 wraps lines anchored at the left inset, 2 wraps them anchored at the
        // right inset, and any other value tries a single centred line first.
        if (verticalAlign == 0) {
            addWrappedText(group, start.copy(), size.copy(), pattern, style, textY, true);
        } else if (verticalAlign == 2) {
            addWrappedText(group, start.copy(), size.copy(), pattern, style, textY, false);
        } else {
            addLineOrWrap(group, start.copy(), size.copy(), pattern, style, textY);
        }

        return group;
    }

    @Override
    public final ShapeGroup measureTextWrapped(Point start, SizeF size, String text, TextStyle style, float textY,
            boolean wrap) {
        ShapeGroup group = new ShapeGroup(new RectangleF(start.copy(), size.copy()), null);

        if (Color.notEquals(style.getBackgroundValue(), Color.empty()) &&
                style.getBackgroundPattern() != 0) {
            group.setFill(new SolidBrush(style.getBackgroundValue()));
        }

        // Null or empty text still returns the box, so the background fill is drawn.
        if (StringUtil.isNullOrEmpty(text)) {
            return group;
        }

        // Without wrap the text still goes through addWrappedText, which breaks lines itself; wrap
        // only adds the leading-space handling below.
        if (!wrap) {
            addWrappedText(group, start.copy(), size.copy(), text, style, textY, true);
            return group;
        }

        int leadingSpaces = TextFitter.countLeadingSpaces(text);
        // On -1 the text is laid out as is, with no shift.
        if (leadingSpaces == -1) {
            addWrappedText(group, start.copy(), size.copy(), text, style, textY, true);
            return group;
        }

        // Shift the text right by the width of its leading part and draw the trimmed rest
        String prefix = StringUtil.substring(text, 0, leadingSpaces);
        // Example: with start x 50, width 200 and a prefix measuring 12, the text starts at x 62
        // in a box 188 wide.
        float prefixWidth = style.createFontRenderer().measureWidth(prefix);
        Point newStart = new Point(start.getX() + prefixWidth, start.getY());
        SizeF newSize = new SizeF(size.getWidth() - prefixWidth, size.getHeight());

        addWrappedText(group, newStart.copy(), newSize.copy(), StringUtil.trimStart(text), style, textY, true);
        return group;
    }

    private void addLineOrWrap(ShapeGroup group, Point start, SizeF size, String text, TextStyle style,
            float textY) {
        if (StringUtil.isNullOrEmpty(text)) {
            return;
        }

        // Baseline of the single line: box top plus the top inset plus the font size, less one.
        float textY2 = start.getY() + insets.getTop() + style.getFont().getSize() - 1f;
        // Strictly narrower text gets one centred line (position 1); equal or wider text falls
        // back to left-anchored wrapping.
        if (style.createFontRenderer().measureWidth(text) < size.getWidth()) {
            TextDrawCommand textBlock = createTextBlock(new Point(start.getX(), textY2), size.copy(), text, style, 1);
            group.addChild(textBlock);
        } else {
            addWrappedText(group, start.copy(), size.copy(), text, style, textY, true);
        }
    }

    private void addWrappedText(ShapeGroup group, Point start, SizeF size, String text, TextStyle style,
            float textY, boolean vertical) {
        if (StringUtil.isNullOrEmpty(text)) {
            return;
        }

        float textY2 = start.getY() + insets.getTop() + style.getFont().getSize() - 1f;
        // vertical true anchors each line's left edge at the left inset; false anchors its right
        // edge at the right inset, so lines come out right-aligned.
        float lineX = vertical
                ? start.getX() + insets.getLeft()
                : start.getX() + size.getWidth() - insets.getRight();

        TextBuilder textBuilder = new TextBuilder(text.length());
        float lineWidth = 0f;

        for (int i = 0; i < text.length(); i++) {
            // textY is the bottom limit: once the next baseline reaches it, the rest of the text
            // is dropped.
            if (textY2 >= textY) {
                return;
            }

            float charWidth = style.createFontRenderer().measureCharWidth(text.charAt(i));
            lineWidth += charWidth;
            textBuilder.append(text.charAt(i));

            // Emit the collected line once it is nearly full or the text ends
            if (!(lineWidth < size.getWidth() - charWidth * 2f) || i >= text.length() - 1) {
                SizeF lineSize = new SizeF(lineWidth, style.getFont().getSize());
                Point lineStart = new Point(vertical ? lineX : lineX - lineWidth, textY2);

                TextDrawCommand textBlock = new TextDrawCommand(style.createFontRenderer(), style.getColorValue(),
                        Color.DEFAULT_BACKGROUND, lineStart.copy(), textBuilder.toString(),
                        lineSize.copy(), 0f);
                group.addChild(textBlock);

                // Font style flag 8 draws a line through the text
                if ((style.getFont().getStyle() & 8) == 8) {
                    // Uses the family's strikeout position as a fraction of its em height, or half
                    // the font height when the family gives no positive position.
                    float alpha = style.createFontRenderer().getFamily().getStrikeoutPosition() > 0
                            ? (float) style.createFontRenderer().getFamily().getStrikeoutPosition() / style.createFontRenderer().getFamily().getEmHeight()
                            : 0.5f;

                    float underlineY = textBlock.getLocation().getY() - textBlock.getFont().getHeight() * alpha;

                    Point underlineStart = new Point(lineStart.getX(), underlineY);
                    Point underlineEnd = new Point(lineStart.getX() + textBlock.getSize().getWidth(), underlineY);

                    Shape line = Shape.createLine(underlineStart, underlineEnd);
                    line.setBrush(new SolidBrush(style.getColorValue()));
                    group.addChild(line);
                }

                // The next baseline moves down by font size plus spacing, and the builder and
                // width restart for the next line.
                textY2 += style.getFont().getSize() + spacing;
                lineWidth = 0f;
                textBuilder.setLength(0);
            }
        }
    }

    private Pen createGridlineStroke(Gridline gridline) {
        Color color = gridline.getColorValue();
        Pen stroke;
        // Patterns 2 and 4 get a Pen with their own dash style and cap values; every other pattern
        // gets a plain Pen built from a SolidBrush of the colour.
        switch (gridline.getPattern()) {
            case 2: {
                stroke = new Pen(color);
                stroke.setDashStyle(1);
                stroke.setDashCap(0);
            }
            break;
            case 4: {
                stroke = new Pen(color);
                stroke.setDashStyle(2);
                stroke.setDashCap(2);
            }
            break;
            default: {
                SolidBrush brush = new SolidBrush(color);
                stroke = new Pen(brush);
            }
        }

        return stroke;
    }
}
