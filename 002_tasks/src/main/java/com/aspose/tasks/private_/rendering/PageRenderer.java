/*
 * Renders a page tree onto a graphics' native Graphics2D in points: render lets the tree lay
 * itself out through an empty visitor, scales by the device's dpi over 72 and walks the nodes.
 * Each node draws on its own child graphics carrying its transform and clip, so nothing leaks to
 * siblings. Shapes are filled and stroked from outline, which PageDevice and PageStreamWriter
 * reuse, and text is drawn at its baseline.
 */
package com.aspose.tasks.private_.rendering;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Brush;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.DrawingVisitor;
import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.drawing.GraphicsBase;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.RectangleGeometry;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;

/**
 * Draws the elements of a page on a graphics (an image or a printed page): groups through their
 * transforms and clips, paths filled with their brush and stroked with their pen, and text.
 */
public class PageRenderer {
    public void render(Node page, GraphicsBase graphics) {
        // Drawing on a child copy, disposed in finally, keeps the dpi scale and nested states off
        // the caller's graphics.
        Graphics2D g = (Graphics2D) graphics.getNativeGraphics().create();
        try {
            // elements that lay out their content when visited do so first; page units are points
            page.accept(new DrawingVisitor() { });
            // At 144 dpi both axes scale by 2, so a point-based coordinate of 10 lands at pixel
            // 20.
            g.scale(graphics.getDpiX() / 72.0, graphics.getDpiY() / 72.0);
            renderNode(page, g);
        } finally {
            g.dispose();
        }
    }

    public void dispose() {
        // holds nothing between pages
    }

    private static void renderNode(Node node, Graphics2D graphics) {
        Graphics2D g = (Graphics2D) graphics.create();
        try {
            if (node.getTransform() != null) {
                g.transform(node.getTransform().toAffineTransform());
            }
            if (node.getClip() != null) {
                g.clip(outline(node.getClip()));
            }
            // Shapes and text are leaves here: their children are not walked as nodes, since a
            // shape's children are the figures outline reads.
            if (node instanceof Shape) {
                renderShape((Shape) node, g);
            } else if (node instanceof TextDrawCommand) {
                renderText((TextDrawCommand) node, g);
            } else {
                for (int i = 0; i < node.getChildCount(); i++) {
                    renderNode(node.getChild(i), g);
                }
            }
        } finally {
            g.dispose();
        }
    }

    public static Path2D outline(Shape shape) {
        // Starts from the shape's own path and appends each rectangle or path figure child,
        // unconnected, so each stays its own subpath; other child types are ignored.
        Path2D.Float result = new Path2D.Float(shape.getPath());
        for (int i = 0; i < shape.getChildCount(); i++) {
            Node figure = shape.getChild(i);
            if (figure instanceof RectangleGeometry) {
                RectangleF rect = ((RectangleGeometry) figure).getRect();
                result.append(new Rectangle2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()), false);
            } else if (figure instanceof PathGeometry) {
                Path2D.Float path = new Path2D.Float(((PathGeometry) figure).getPath());
                // A closed figure is closed only when it has a current point, so an empty path is
                // appended as it is.
                if (((PathGeometry) figure).isClosed() && path.getCurrentPoint() != null) {
                    path.closePath();
                }
                result.append(path, false);
            }
        }
        return result;
    }

    private static void renderShape(Shape shape, Graphics2D g) {
        Path2D outline = outline(shape);
        Brush brush = shape.getBrush();
        // Only solid brushes fill; any other brush leaves the shape unfilled, while a pen still
        // outlines it.
        if (brush instanceof SolidBrush) {
            g.setColor(Color.toColor(((SolidBrush) brush).getColor()));
            g.fill(outline);
        }
        Pen pen = shape.getPen();
        if (pen != null) {
            g.setColor(Color.toColor(pen.getColor()));
            g.setStroke(new BasicStroke(pen.getWidth()));
            g.draw(outline);
        }
    }

    /**
     * The location is the start of the baseline.
     */
    private static void renderText(TextDrawCommand text, Graphics2D g) {
        // Null or empty text draws nothing and sets no font or colour.
        if (text.getText() == null || text.getText().length() == 0) {
            return;
        }
        Font font = text.getFont();
        g.setFont(Font.toAwtFont(font));
        g.setColor(Color.toColor(text.getFillColor()));
        g.drawString(text.getText(), text.getLocation().getX(), text.getLocation().getY());
    }
}
