package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.FontInfo;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.graphics.DateZone;

class CellTextRenderer implements BarRenderer2 {
    private final StyleResolver metrics;
    private final float spacing = 5F;
    private final boolean singleLine;
    /**
     * The four values act as insets rather than a rectangle: X is the left margin, Y the top
     * margin and Width the right margin.
     */
    private final RectangleF margin = new RectangleF(3F, 2F, 3F, 2F);
    private DateZone dateZone;

    /**
     Initializes a new instance of the <see cref="CellTextRenderer"/> class.
     */
    public CellTextRenderer(StyleResolver metrics) {
        this(metrics, true);
    }

    public CellTextRenderer(StyleResolver metrics, boolean singleLine) {
        this.metrics = metrics;
        this.singleLine = singleLine;
    }

    private static ScheduleSnapshot applyBackground(ScheduleSnapshot layout, TextStyle style) {
        // A background is set only for a non-null style with a non-empty back color and a non-zero
        // pattern. Otherwise the layout comes back unchanged.
        if (style != null && Color.notEquals(style.getBackgroundValue(), Color.empty()) && style.getBackgroundPattern() != 0) {
            layout.setViewStyle(new SolidBrush(style.getBackgroundValue()));
        }

        return layout;
    }

    private static float computeBaseline(FontInfo metrics, TextDrawCommand text) {
        // Ascent over em height is the share of the font height above the baseline, with half used
        // when ascent is not positive. A ratio of 0.75 and a height of 12 put the baseline 9 above
        // the location Y.
        float baseToHeight = metrics.getFontInfo().getAscent() > 0
                ? (float) metrics.getFontInfo().getAscent() / metrics.getFontInfo().getEmHeight()
                : 0.5f;
        float baseline = text.getLocation().getY() - (text.getFont().getHeight() * baseToHeight);
        return baseline;
    }

    private ScheduleSnapshot buildLines(Point location, SizeF size, TextStyle style,
                                 ItemList<Node> lines) {
        ScheduleSnapshot results;
        if (this.singleLine) {
            results = new ScheduleSnapshot(new RectangleF(location.copy(), size.copy()), null);
        } else {
            // Height is the shape count times (font size + 5), less 5, plus the top margin. Three
            // shapes at size 10 give 3 * 15 - 5 + 2 = 42.
            float reqHeight = (lines.size() * (style.getFont().getSize() + this.spacing)) - this.spacing
                    + this.margin.getY();
            results = new ScheduleSnapshot(new RectangleF(location.copy(), new SizeF(size.getWidth(), reqHeight)),
                    null);
        }

        // add the collected elements
        for (int e = 0; e < lines.size(); e++) {
            results.addChild(lines.get(e));
        }

        return results;
    }

    /**
     Renders gridline into the specified coordinates.
     @param context Layout context.
     @param x1      Starting point.
     @param x2      Ending point.
     @param grid    Gridline to draw.
     */
    @Override
    public final void drawGridline(AbstractDrawable context, Point x1, Point x2, Gridline grid) {
        if (context == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {11, -26, -21, 108, -73, 31}));
        }

        PathGeometry path = new PathGeometry();
        path.addLine(x1.copy(), x2.copy());
        Shape horizontal = new Shape();

        // A null grid or pattern 0 leaves the shape without a pen, and only a null context is
        // rejected.
        if (grid != null && grid.getPattern() != 0) {
            horizontal.setPen(createBorder(grid));
            horizontal.getPen().setWidth(grid.getInterval());
        }

        horizontal.addChild(path);

        RenderableText provider = TypeUtil.as(context, RenderableText.class);
        if (provider != null) {
            provider.applyFormat(horizontal);
        } else {
            context.addChild(horizontal);
        }
    }

    /**
     Builds the shape of a gridline between two points; no shape for a null gridline or pattern 0.
     */
    @Override
    public final Shape createGridlineShape(Point x1, Point x2, Gridline grid) {
        if (grid == null || grid.getPattern() == 0) {
            return null;
        }

        PathGeometry path = new PathGeometry();
        path.addLine(x1.copy(), x2.copy());
        Shape line = new Shape();
        line.setPen(createBorder(grid));
        line.getPen().setWidth(grid.getInterval());
        line.addChild(path);
        return line;
    }

    /**
     Builds a text command for the specified location.
     @param location Location to draw text.
     @param size     The size of text area.
     @param value    Text to place.
     @param style    <see cref="TextStyle"/> to apply to a text.
     @param format   The alignment to use.
     @return Text command for the given text.
     */
    @Override
    public final TextDrawCommand createText(Point location, SizeF size, String value, TextStyle style,
                                          int format) {
        FontInfo metricsData = this.metrics.resolveStyle(style);
        float x = 0.0f;

        // 0 keeps X. 2 right-aligns against the right edge less the left margin. Other values
        // center, shifted left by the margin. With X 10, width 100, text 40 and margin 3, centered
        // gives 37 and right gives 67.
        switch (format) {
            case 0:
                x = location.getX();
                break;

            // Java matches case 2 wherever it sits, so only values other than 0 and 2 land here.
            default:
                x = location.getX() - this.margin.getX() + ((size.getWidth() - metricsData.measureWidth(value)) / 2F);
                break;

            case 2:
                x = location.getX() + size.getWidth() - this.margin.getX() - metricsData.measureWidth(value);
                break;
        }

        Point pnt = new Point(x, location.getY());
        TextDrawCommand cmd = new TextDrawCommand(metricsData, style.getColorValue(), Color.DEFAULT_BACKGROUND,
                pnt.copy(), value, size.copy(), 0f);
        return cmd;
    }

    /**
     Lays out a text label using the specified alignment.
     @param location   Location of a text.
     @param size       Size of a text.
     @param text       Text to wrap.
     @param textStyle  Style of a text.
     @param lowerLimit Bottom line to fit text.
     @param align      Alignment of a text.
     @return Layout bar containing the generated objects.
     */
    @Override
    public final ScheduleSnapshot createLabelWithLines(Point location,
                                                         SizeF size, String text, TextStyle textStyle,
                                                         float lowerLimit, int align) {
        ScheduleSnapshot result;

        // 0 wraps left-aligned, 2 wraps right-aligned, and other values try a single centered line
        // first.
        switch (align) {
            case 0:
                result = this.wrapText(location.copy(), size.copy(), text, textStyle, lowerLimit,
                        true);
                break;

            case 2:
                result = this.wrapText(location.copy(), size.copy(), text, textStyle, lowerLimit,
                        false);
                break;

            default:
                result = this.layoutSingleLine(location.copy(), size.copy(), text, textStyle,
                        lowerLimit);
                break;
        }

        return applyBackground(result, textStyle);
    }

    /**
     Wraps the specified <paramref name="text"/> into lines that fit into the specified size and
     <paramref name="lowerLimit"/>.
     @param location     Location of a text.
     @param size         Size to use.
     @param text         Text to wrap.
     @param textStyle    Style of a text.
     @param lowerLimit   Maximal bottom line.
     @param ignoreIndent Whether the leading indent is measured and skipped.
     @return Layout bar containing the wrapped lines.
     */
    @Override
    public final ScheduleSnapshot createLabelWrapped(Point location, SizeF size,
                                                       String text, TextStyle textStyle, float lowerLimit,
                                                       boolean ignoreIndent) {
        if (StringUtil.isNullOrEmpty(text)) {
            return applyBackground(new ScheduleSnapshot(new RectangleF(location.copy(), size.copy()), null),
                    textStyle);
        }

        int leadingSpaceIndex = -1;
        if (ignoreIndent) {
            leadingSpaceIndex = TextWrapper.countLeadingSpaces(text);
        }

        // -1 means no indent to skip, which is always the case when ignoreIndent is false.
        if (leadingSpaceIndex == -1) {
            return applyBackground(this.wrapText(location.copy(), size.copy(), text, textStyle, lowerLimit,
                    true), textStyle);
        }

        // The indent width moves the area right and narrows it by the same amount. The text is
        // trimmed so the spaces are not drawn again. A 12-wide indent in a 100-wide area wraps
        // into 88.
        String indent = StringUtil.substring(text, 0, leadingSpaceIndex);
        float indentWidth = this.metrics.resolveStyle(textStyle).measureWidth(indent);
        Point coords = new Point(location.getX() + indentWidth, location.getY());
        SizeF wrapSize = new SizeF(size.getWidth() - indentWidth, size.getHeight());
        return applyBackground(this.wrapText(coords.copy(), wrapSize.copy(),
                StringUtil.trim(text), textStyle, lowerLimit, true), textStyle);
    }

    private ScheduleSnapshot layoutSingleLine(Point location, SizeF size, String text,
                                       TextStyle textStyle, float lowerLimit) {
        if (StringUtil.isNullOrEmpty(text)) {
            return new ScheduleSnapshot(new RectangleF(location.copy(), size.copy()), null);
        }

        float requiredWidth = this.metrics.resolveStyle(textStyle).measureWidth(text);

        // Only text strictly narrower than the area stays on one centered line. Equal or wider
        // text is wrapped.
        if (requiredWidth < size.getWidth()) {
            ScheduleSnapshot result = new ScheduleSnapshot(new RectangleF(location.copy(), size.copy()), null);
            // Top plus top margin plus font size minus 1, so top 0 with size 10 gives 11.
            Point pnt = new Point(location.getX(),
                    location.getY() + this.margin.getY() + textStyle.getFont().getSize() - 1);
            result.addChild(this.createText(pnt, size.copy(), text, textStyle,
                    1));
            return result;
        }

        return this.wrapText(location.copy(), size.copy(), text, textStyle, lowerLimit, true);
    }

    private ScheduleSnapshot wrapText(Point location, SizeF size, String text,
                               TextStyle textStyle, float lowerLimit, boolean ignoreIndent) {
        if (StringUtil.isNullOrEmpty(text)) {
            return new ScheduleSnapshot(new RectangleF(location.copy(), size.copy()), null);
        }

        float y = location.getY() + this.margin.getY() + textStyle.getFont().getSize() - 1;
        // Without ignoreIndent, x is the right edge less the right margin, and each line is placed
        // at x minus its width, so lines are right-aligned.
        float x = ignoreIndent ? location.getX() + this.margin.getX()
                : location.getX() + size.getWidth() - this.margin.getWidth();
        TextBuilder sb = new TextBuilder(text.length());
        float accum = 0;
        FontInfo measures = this.metrics.resolveStyle(textStyle);
        ItemList<Node> elements = new ItemList<>();
        TextDrawCommand cmd;
        // Lines stop once y reaches lowerLimit, and any remaining text is dropped.
        for (int i = 0; i < text.length() && (y < lowerLimit); i++) {
            float size2 = measures.measureCharWidth(text.charAt(i));
            accum += size2;
            sb.append(text.charAt(i));
            boolean breaks = isLineBreakAt(text, i);
            // A line keeps growing while it stays narrower than the area minus two widths of the
            // current character, more text follows and no break starts here. Words are not kept
            // whole. With width 100 and 6-unit characters, a line is emitted at 88.
            if (((accum < size.getWidth() - (size2 * 2)) && (i < text.length() - 1)) && !breaks) {
                continue;
            }

            if (breaks) {
                // drop the appended break character and skip the rest of the line break
                sb.remove(sb.getLength() - 1, 1);
                // With a two-character newline this adds 1 and the loop adds another, so the next
                // line starts after the whole break.
                i += Environment.getNewLine().length() - 1;
            }

            SizeF wrapSize = new SizeF(accum, textStyle.getFont().getSize());
            Point coord =
                    new Point(ignoreIndent ? x : x - accum, y);

            cmd = new TextDrawCommand(measures, textStyle.getColorValue(), Color.DEFAULT_BACKGROUND,
                    coord.copy(), sb.toString(), wrapSize.copy(), 0f);

            elements.addItem(cmd);

            // draw a line under the text when the font style flag 8 is set
            if ((textStyle.getFont().getStyle() & 8) == 8) {
                float baseline = computeBaseline(measures, cmd);
                Point baseStart = new Point(coord.getX(), baseline);
                Point baseEnd = new Point(coord.getX() + cmd.getSize().getWidth(), baseline);
                Shape underline = Shape.createLine(baseStart, baseEnd);
                underline.setBrush(new SolidBrush(textStyle.getColorValue()));
                elements.addItem(underline);
            }

            y += textStyle.getFont().getSize() + this.spacing;
            accum = 0;
            sb.setLength(0);
        }

        return this.buildLines(location.copy(), size.copy(), textStyle, elements);
    }

    /**
     Gets the style resolver used to measure text.
     @return the style resolver.
     */
    @Override
    public final StyleResolver getStyleInfo() {
        return this.metrics;
    }

    @Override
    public final void setDateZone(DateZone zone) {
        this.dateZone = zone;
    }

    /**
     * Patterns 2 and 4 get dashed pens with their own style and cap. Every other pattern gets a
     * solid pen in the line color.
     */
    private Pen createBorder(Gridline gridLine) {
        Color color = gridLine.getColorValue();

        switch (gridLine.getPattern()) {
            case 2:
                Pen pen = new Pen(color);
                pen.setDashStyle(1);
                pen.setDashCap(0);
                return pen;

            case 4:
                Pen pen2 = new Pen(color);
                pen2.setDashStyle(2);
                pen2.setDashCap(2);
                return pen2;

            default:
                return new Pen(new SolidBrush(color));
        }
    }

    private static boolean isLineBreakAt(String text, int i) {
        String brk = Environment.getNewLine();
        int len = brk.length();
        // Too few characters left at i means no break, which also keeps the compare inside the
        // text.
        if (text.length() < i + len) {
            return false;
        }

        return StringUtil.compare(text, i, brk, 0, len, (short) 4) == 0;
    }
}
