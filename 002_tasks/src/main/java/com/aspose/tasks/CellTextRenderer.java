/*
 * Builds drawable shapes for grid cells: gridline segments with a pen chosen by the gridline's
 * pattern, single text runs positioned by alignment, and text boxes that wrap a string into
 * stacked runs. A font measurer given at construction resolves each TextStyle to FontMetrics, and
 * the widths it reports drive both alignment and wrapping. The public text-box methods choose a
 * layout by alignment, hand off to layoutTextLine or wrapText, and then pass the resulting
 * snapshot through applyHighlight. wrapText collects runs, plus strikeout lines, into a list, and
 * createTextBlock puts them into a snapshot whose height is either the caller's size or, in
 * multi-line mode, computed from the number of items.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.budget.LineBreak;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.FontMetrics;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.shapes.LinePath;
import com.aspose.tasks.private_.shapes.TextRun;
import com.aspose.tasks.private_.collections.ItemList;

class CellTextRenderer implements GridlineRenderer {
    private final StyleFontProvider measurer;
    /**
     * Vertical gap between consecutive wrapped lines, so with font size 10 each new baseline is 15
     * units below the previous one.
     */
    private final float lineSpacing = 5;
    /**
     * When true, which the one-argument constructor chooses, text blocks keep the caller's box
     * size instead of growing to fit the wrapped lines.
     */
    private final boolean singleLine;
    /**
     * getFirst pads the left edge in wrapText and is subtracted in createTextShape's right and
     * centre alignment; getSecond offsets the first baseline and adds to the multi-line block
     * height; getThird pads the right edge for right-aligned wrapping.
     */
    private final FloatRectangle margins = new FloatRectangle(3, 2, 3, 2);

    public CellTextRenderer(StyleFontProvider shapeFactory) {
        this(shapeFactory, true);
    }

    public CellTextRenderer(StyleFontProvider shapeFactory, boolean singleLine) {
        this.measurer = shapeFactory;
        this.singleLine = singleLine;
    }

    /**
     * Gives the snapshot a solid background of the style's back color only when that color equals
     * Color.DEFAULT_COLOR and the background pattern is non-zero. A null style leaves the snapshot
     * as it is, and the same object is returned so calls can be nested.
     */
    private static ScheduleSnapshot applyHighlight(ScheduleSnapshot snap, TextStyle ts) {
        if (ts != null) {
            if (Color.areEqual(ts.getBackColor(), Color.DEFAULT_COLOR) && ts.getBackgroundPattern() != 0) {
                snap.setBackground(new SolidBrush(ts.getBackColor()));
            }
        }

        return snap;
    }

    /**
     * Raises the run's baseline by a fraction of the font height: the font's strikeout position
     * divided by its units per em, or 0.5 when that position is zero or negative. For example,
     * position 500 in 2000 units with font height 12 gives 3, so a baseline at 40 yields 37.
     */
    private static float computeStrikeY(FontMetrics fontMetrics, TextRun tr) {
        float strikeoutRatio = fontMetrics.getLineMetrics().getStrikeoutPosition() > 0 ? ((float) fontMetrics.getLineMetrics().getStrikeoutPosition()) / fontMetrics.getLineMetrics().getUnitsPerEm() : 0.5f;
        return tr.getOrigin().getY() - tr.getFont().getFontHeight() * strikeoutRatio;
    }

    /**
     * In multi-line mode the height is count * (font size + lineSpacing) - lineSpacing + the
     * second margin value; three lines of size 10 give 3 * 15 - 5 = 40 plus that margin. With no
     * items the formula still subtracts one lineSpacing.
     */
    private ScheduleSnapshot createTextBlock(Point p, SizeF s, TextStyle topts, ItemList<Shape> items) {
        ScheduleSnapshot res;
        if (singleLine) {
            res = new ScheduleSnapshot(new RectangleF(p.toPointF(), s.toSizeF()), null);
        } else {
            int count = items.size();
            float lineHeight = topts.getFont().getSize();

            float h = count * (lineHeight + lineSpacing);
            // The last line needs no gap below it, so one spacing is taken back.
            h -= lineSpacing;

            h += margins.getSecond();

            res = new ScheduleSnapshot(new RectangleF(p.toPointF(), new SizeF(s.getWidth(), h)), null);
        }

        // Items are added in list order, so each run stays directly before its strikeout line.
        for (int i = 0; i < items.size(); i++) {
            res.addItem(items.get(i));
        }

        return res;
    }

    @Override
    public final Shape createGridlineShape(Point start, Point end, Gridline gridlines) {
        if (gridlines == null || gridlines.getPattern() == 0) {
            return null;
        }

        LinePath path = new LinePath();
        path.setEndpoints(start.toPointF(), end.toPointF());

        Shape shape = new Shape();
        shape.setStroke(createStrokeStyle(gridlines));
        // The width is set here because createStrokeStyle sets only color, dash style and cap.
        shape.getStroke().setWidth(gridlines.getLineWidth());

        shape.setPath(path);
        return shape;
    }

    @Override
    public final void drawGridline(AbstractDrawable canvas, Point start, Point end, Gridline gridlines) {
        if (gridlines == null || gridlines.getPattern() == 0) {
            return;
        }

        if (canvas == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        Shape shape = createGridlineShape(start.toPointF(), end.toPointF(), gridlines);
        // A RenderContext canvas receives the shape through applyFormat; any other canvas gets it
        // as a child.
        RenderContext cd = TypeUtil.as(canvas, RenderContext.class);
        if (cd != null) {
            cd.applyFormat(shape);
        } else {
            canvas.addChild(shape);
        }
    }

    @Override
    public final TextRun createTextShape(Point location, SizeF size, String text, TextStyle style, int align) {
        float x;
        FontMetrics fm = measurer.resolveFont(style);

        switch (align) {
            case 0:
                x = location.getX();
                break;

            case 2:
                x = (location.getX() + size.getWidth()) - margins.getFirst() - fm.getTextWidth(text);
                break;

            default:
                x = location.getX() - margins.getFirst() + (size.getWidth() - fm.getTextWidth(text)) / 2;
                break;
        }
        Point p = new Point(x, location.getY());

        TextRun extendedText = new TextRun(fm, style.getForeColor(), Color.TEXT_BACKGROUND, p.toPointF(), text, size.toSizeF(), 0f);
        return extendedText;
    }

    @Override
    public final ScheduleSnapshot createTextBox(Point location, SizeF size, String text, TextStyle style, float totalSize,
                                                int align) {
        ScheduleSnapshot ext;
        switch (align) {
            case 0:
                ext = wrapText(location.toPointF(), size.toSizeF(), text, style, totalSize, true);
                break;

            case 2:
                ext = wrapText(location.toPointF(), size.toSizeF(), text, style, totalSize, false);
                break;

            default:
                ext = layoutTextLine(location.toPointF(), size.toSizeF(), text, style, totalSize);
                break;
        }

        return applyHighlight(ext, style);
    }

    @Override
    public final ScheduleSnapshot createWrappedTextBox(Point location, SizeF size, String text, TextStyle style,
                                                       float xtLims, boolean left) {
        if (StringUtil.isNullOrEmpty(text)) {
            return applyHighlight(new ScheduleSnapshot(new RectangleF(location.toPointF(), size.toSizeF()), null), style);
        }

        int wsCount = -1;
        if (left) {
            wsCount = TextWrapper.countLeadingSpaces(text);
        }

        if (wsCount == -1) {
            return applyHighlight(wrapText(location.toPointF(), size.toSizeF(), text, style, xtLims, true), style);
        }

        String begin = StringUtil.substring(text, 0, wsCount);
        float beginWidth = measurer.resolveFont(style).getTextWidth(begin);

        // Example: leading spaces 12 wide on a box at x 50 with width 200 give a box at x 62 with
        // width 188.
        Point newLocation = new Point(location.getX() + beginWidth, location.getY());
        SizeF newSize = new SizeF(size.getWidth() - beginWidth, size.getHeight());

        String beginning = StringUtil.trimStart(text);
        return applyHighlight(wrapText(newLocation.toPointF(), newSize.toSizeF(), beginning, style, xtLims, true), style);
    }

    /**
     * Text whose measured width is strictly less than the box width goes on one centred line, with
     * the baseline below the top by the second margin value plus the font size minus one. Text as
     * wide as the box or wider goes to left-aligned wrapping, bounded by ypos.
     */
    private ScheduleSnapshot layoutTextLine(Point location, SizeF size, String text, TextStyle style, float ypos) {
        if (StringUtil.isNullOrEmpty(text)) {
            return new ScheduleSnapshot(new RectangleF(location.toPointF(), size.toSizeF()), null);
        }

        FontMetrics fm = measurer.resolveFont(style);
        float textWidth = fm.getTextWidth(text);
        if (textWidth < size.getWidth()) {
            ScheduleSnapshot snap = new ScheduleSnapshot(new RectangleF(location.toPointF(), size.toSizeF()), null);

            Point tp = new Point(location.getX(), location.getY() + margins.getSecond() + style.getFont().getSize() - 1);
            // Alignment 1 selects the centring branch of createTextShape.
            TextRun tline = createTextShape(tp, size.toSizeF(), text, style, 1);

            snap.addItem(tline);
            return snap;
        } else {
            return wrapText(location.toPointF(), size.toSizeF(), text, style, ypos, true);
        }
    }

    /**
     * Greedy wrap, one character at a time: characters go into a line buffer until the running
     * width reaches the box width less twice the current character's width, the text ends, or a
     * line-break sequence starts, and then the buffer becomes one TextRun. No more lines are
     * started once the baseline reaches ypos, so the remaining text is dropped instead of
     * overflowing. For right alignment each run begins at the right edge minus its own width.
     */
    private ScheduleSnapshot wrapText(Point location, SizeF size, String text, TextStyle style, float ypos, boolean left) {
        if (StringUtil.isNullOrEmpty(text)) {
            return new ScheduleSnapshot(new RectangleF(location.toPointF(), size.toSizeF()), null);
        }

        // The first baseline sits below the top by the second margin value plus the font size
        // minus one.
        float currentY = location.getY() + margins.getSecond() + style.getFont().getSize() - 1;
        float xstart = left ? (location.getX() + margins.getFirst()) : (location.getX() + size.getWidth() - margins.getThird());

        TextBuilder lb = new TextBuilder(text.length());

        float textTotal = 0;
        FontMetrics fm = measurer.resolveFont(style);
        ItemList<Shape> shapes = new ItemList<Shape>();

        for (int i = 0; i < text.length(); i++) {
            // Checked before each character, so a baseline already at or past the limit adds no
            // more runs.
            if (currentY >= ypos) {
                break;
            }

            float charWidth = fm.getCharWidth(text.charAt(i));
            textTotal += charWidth;
            lb.append(text.charAt(i));

            boolean breakerPresent = isLineBreakAt(text, i);

            // Example: in a box 100 wide with characters 6 wide, a line keeps growing while its
            // width is below 100 - 12 = 88. It stays open at 84 after 14 characters and closes at
            // 90 after 15.
            if ((textTotal < (size.getWidth() - (2 * charWidth))) && i < text.length() - 1 && !breakerPresent) {
                continue;
            }

            // isLineBreakAt matched at i, so after the skip the loop's own increment moves past
            // the whole sequence.
            if (breakerPresent) {
                // drop the first break character and skip the rest of the break sequence
                lb.delete(lb.getLength() - 1, 1);
                i += LineBreak.getText().length() - 1;
            }

            SizeF partSize = new SizeF(textTotal, style.getFont().getSize());
            // Right-aligned runs end at xstart, and left-aligned runs start there.
            Point textOrigin = new Point(left ? xstart : (xstart - textTotal), currentY);

            TextRun tr = new TextRun(fm, style.getForeColor(), Color.TEXT_BACKGROUND, textOrigin.toPointF(), lb.toString(),
                    partSize.toSizeF(), 0f);

            shapes.addItem(tr);
            int fs = style.getFont().getStyle();
            // strikeout style bit
            if ((fs & 8) == 8) {
                float strikeY = computeStrikeY(fm, tr);
                // The strike line starts at the run's origin and spans the width recorded in the
                // run's size.
                Shape b = Shape.createLine(new Point(textOrigin.getX(), strikeY),
                        new Point(textOrigin.getX() + tr.getSize().getWidth(), strikeY));
                b.setBrush(new SolidBrush(style.getForeColor()));
                shapes.addItem(b);
            }

            // The step of font size plus lineSpacing matches the height formula in
            // createTextBlock. The width and the buffer are then reset for the next line.
            currentY += style.getFont().getSize() + lineSpacing;
            textTotal = 0;
            lb.setLength(0);
        }

        return createTextBlock(location.toPointF(), size.toSizeF(), style, shapes);
    }

    @Override
    public final StyleFontProvider getShapeFactory() {
        return measurer;
    }

    /**
     * Builds a pen in the gridline's color: patterns 2, 3 and 4 each set their own dash style and
     * cap, 3 also sets an explicit dash pattern {1.0, 0.5}, and any other pattern gives a pen
     * built from a solid brush.
     */
    private Pen createStrokeStyle(Gridline gridlines) {
        Color color = gridlines.getLineColor();
        Pen stroke;

        switch (gridlines.getPattern()) {
            case 2:
                stroke = new Pen(color);
                stroke.setDashStyle(1);
                stroke.setCap(0);
                break;

            case 3:
                stroke = new Pen(color);
                stroke.setDashStyle(5);
                stroke.setDashPattern(new float[] {1.0f, 0.5f});
                stroke.setCap(2);
                break;

            case 4:
                stroke = new Pen(color);
                stroke.setDashStyle(3);
                stroke.setCap(2);
                break;

            default:
                SolidBrush brush = new SolidBrush(color);
                stroke = new Pen(brush);
                break;
        }

        return stroke;
    }

    /**
     * Returns false when fewer characters remain after start than the LineBreak text has, so the
     * compare never reads past the end.
     */
    private static boolean isLineBreakAt(String val, int start) {
        String str = LineBreak.getText();
        if (val.length() < start + str.length()) {
            return false;
        }

        return StringUtil.compare(val, start, str, 0, str.length(), (short) 4) == 0;
    }
}
