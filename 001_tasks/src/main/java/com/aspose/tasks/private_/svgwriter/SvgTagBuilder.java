/*
 * Appends SVG markup to one StringBuilder through chainable calls and returns it with build().
 * openGroup and openText start an element and push its name on a stack. Attributes, a transform
 * and font attributes are written next, closeStartTag ends the start tag, and endElement pops the
 * name to write the matching closing tag. The path calls write path-data commands, and outline
 * converts a Java2D shape into them. Callers own the call order: nothing checks that attributes
 * come before closeStartTag.
 */
package com.aspose.tasks.private_.svgwriter;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.globalization.CultureInfo;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Writes SVG markup: start tags and their attributes, closing tags of the elements still open, text,
 * and the commands of path data. Numbers are written in the invariant culture.
 */
public class SvgTagBuilder {
    private static final String INDENT = "    ";

    private final StringBuilder buffer = new StringBuilder();
    /**
     * Names of opened elements, most recent on top; calling endElement on an empty stack throws
     * NoSuchElementException from ArrayDeque.pop.
     */
    private final Deque<String> openElements = new ArrayDeque<String>();

    public final SvgTagBuilder newLine() {
        buffer.append('\n');
        return this;
    }

    /**
     * Four spaces per level; a zero or negative depth writes nothing.
     */
    public final SvgTagBuilder indent(int depth) {
        for (int i = 0; i < depth; i++) {
            buffer.append(INDENT);
        }
        return this;
    }

    /**
     * Writes the text as given, without the escaping that text() applies.
     */
    public final SvgTagBuilder append(String text) {
        buffer.append(text);
        return this;
    }

    /** Opens a start tag of a group element ({@code <g}); its attributes follow. */
    public final SvgTagBuilder openGroup() {
        return openElement("g");
    }

    /** Opens a start tag of a text element ({@code <text}); its attributes follow. */
    public final SvgTagBuilder openText() {
        return openElement("text");
    }

    private SvgTagBuilder openElement(String name) {
        // Only '<' and the name are written, so the start tag stays open for attributes until
        // closeStartTag; no self-closing form is ever written.
        buffer.append('<').append(name);
        openElements.push(name);
        return this;
    }

    public final SvgTagBuilder closeStartTag() {
        buffer.append('>');
        return this;
    }

    /** Writes the closing tag of the element opened last. */
    public final SvgTagBuilder endElement() {
        // Closing tags follow the stack, so elements must be closed in the reverse order of
        // opening.
        buffer.append("</").append(openElements.pop()).append('>');
        return this;
    }

    public final SvgTagBuilder attribute(String name, String value) {
        // Only the value is escaped; the name is written as given.
        buffer.append(' ').append(name).append("=\"").append(escape(value)).append('"');
        return this;
    }

    public final SvgTagBuilder numberAttribute(String name, float value) {
        return attribute(name, number(value));
    }

    public final SvgTagBuilder transform(Matrix matrix) {
        // The six values follow SVG's matrix(a b c d e f) order: M11, M12, M21, M22, then the two
        // offsets. Like attribute, this must be called before closeStartTag.
        buffer.append(" transform=\"matrix(").append(number(matrix.getM11())).append(' ')
                .append(number(matrix.getM12())).append(' ').append(number(matrix.getM21())).append(' ')
                .append(number(matrix.getM22())).append(' ').append(number(matrix.getOffsetX())).append(' ')
                .append(number(matrix.getOffsetY())).append(")\"");
        return this;
    }

    /** The fill and font attributes of a text element; {@link SvgFontAttributes#end()} writes them. */
    public final SvgFontAttributes fontAttributes() {
        // Returns a new collector on each call; nothing is written until its end() is called.
        return new SvgFontAttributes(this);
    }

    public final SvgTagBuilder text(String value) {
        buffer.append(escape(value));
        return this;
    }

    public final SvgTagBuilder moveTo(Point point) {
        // Each command ends with a space, so commands chain directly and the finished path data
        // has a trailing space.
        buffer.append("M ").append(number(point.getX())).append(' ').append(number(point.getY())).append(' ');
        return this;
    }

    public final SvgTagBuilder lineTo(Point point) {
        buffer.append("L ").append(number(point.getX())).append(' ').append(number(point.getY())).append(' ');
        return this;
    }

    /**
     * A cubic Bezier segment from start; a segment that does not continue the current figure moves to
     * start first.
     */
    public final SvgTagBuilder curveTo(Point start, Point control1, Point control2, Point end, boolean continued) {
        // With continued false, a move to start is written first so the curve begins a new figure;
        // with true, the pen is assumed to be at start already.
        if (!continued) {
            moveTo(start);
        }
        buffer.append("C ").append(number(control1.getX())).append(' ').append(number(control1.getY())).append(' ')
                .append(number(control2.getX())).append(' ').append(number(control2.getY())).append(' ')
                .append(number(end.getX())).append(' ').append(number(end.getY())).append(' ');
        return this;
    }

    /** Closes the current figure of path data. */
    public final SvgTagBuilder closePath() {
        buffer.append("Z ");
        return this;
    }

    /** The path data of the segments of an outline: its moves, lines, curves and closes. */
    public final SvgTagBuilder outline(java.awt.Shape path) {
        float[] c = new float[6];
        // current tracks the pen position so that a quadratic segment knows its start point.
        Point current = new Point();
        // A null transform returns the shape's coordinates unchanged.
        for (java.awt.geom.PathIterator it = path.getPathIterator(null); !it.isDone(); it.next()) {
            switch (it.currentSegment(c)) {
                case java.awt.geom.PathIterator.SEG_MOVETO:
                    current = new Point(c[0], c[1]);
                    moveTo(current);
                    break;
                case java.awt.geom.PathIterator.SEG_LINETO:
                    current = new Point(c[0], c[1]);
                    lineTo(current);
                    break;
                case java.awt.geom.PathIterator.SEG_QUADTO:
                    // the cubic segment of the same curve: controls two thirds of the way to the quadratic control
                    Point end = new Point(c[2], c[3]);
                    // For example, from (0, 0) with control (3, 3) to (6, 0), the cubic controls
                    // come out as (2, 2) and (4, 2).
                    curveTo(current, new Point(current.getX() + 2f / 3f * (c[0] - current.getX()),
                            current.getY() + 2f / 3f * (c[1] - current.getY())),
                            new Point(end.getX() + 2f / 3f * (c[0] - end.getX()), end.getY() + 2f / 3f * (c[1] - end.getY())),
                            end, true);
                    current = end;
                    break;
                case java.awt.geom.PathIterator.SEG_CUBICTO:
                    Point last = new Point(c[4], c[5]);
                    // continued is true because the pen is already at current, so no extra move is
                    // written.
                    curveTo(current, new Point(c[0], c[1]), new Point(c[2], c[3]), last, true);
                    current = last;
                    break;
                // SEG_CLOSE, the only remaining segment type, lands here.
                default:
                    closePath();
                    break;
            }
        }
        return this;
    }

    /**
     * Returns the text written so far without closing elements that are still open; the builder
     * keeps accumulating after build.
     */
    public final String build() {
        return buffer.toString();
    }

    static String number(float value) {
        // The invariant culture keeps the decimal separator the same whatever the default locale
        // is.
        return DoubleUtils.format(value, CultureInfo.getInvariantCulture());
    }

    static String escape(String value) {
        // Replaces &, <, > and " with entities and passes other characters unchanged; a null value
        // throws NullPointerException.
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                default:
                    sb.append(c);
                    break;
            }
        }
        return sb.toString();
    }
}
