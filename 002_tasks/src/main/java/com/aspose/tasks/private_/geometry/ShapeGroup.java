/*
 * Groups PathFigures, or nested groups, into one shape with drawing attributes: a Pen kept in the
 * field named transform, a fill Brush, a parent group, a translation Matrix, an order number and a
 * clip winding rule. Visiting brackets the children between beginShape and endShape, which lets
 * GeometryRenderer create one ShapePath per group, numbered with getOrder. The static factories
 * wrap a single PathFigure; fromText instead adds one nested group per glyph, each carrying its
 * own scale-and-offset Matrix. transformChildren and copy cast every child to PathFigure, so they
 * expect a group without nested groups.
 */
package com.aspose.tasks.private_.geometry;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.drawing.Brush;
import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.fonts.FontFace;
import com.aspose.tasks.private_.fonts.GlyphEntry;
import com.aspose.tasks.private_.fonts.TextLayout;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.RectangleF;

import java.util.Map;

/**
 * Represents one or more paths.
 *
 */
public class ShapeGroup extends OwnerTable implements IGroupMember {
    private Pen transform;
    private Brush fill;
    private ShapeGroup parent;
    private Matrix translation;
    /**
     * Passed to the ShapePath that GeometryRenderer creates for this group.
     */
    private int order = 0;
    private int clip;

    /**
     * Initializes an object of type ShapeGroup.
     */
    public ShapeGroup() {
    }

    /**
     * Initializes an object of type ShapeGroup.
     */
    public ShapeGroup(Pen transform) {
        this.transform = transform;
    }

    public Pen getTransform() {
        return transform;
    }

    public void setTransform(Pen value) {
        transform = value;
    }

    public Brush getFill() {
        return fill;
    }

    public void setFill(Brush value) {
        fill = value;
    }

    @Override
    public ShapeGroup getParent() {
        return parent;
    }

    public void setParent(ShapeGroup value) {
        parent = value;
    }

    @Override
    public Matrix getTranslation() {
        return translation;
    }

    public void setTranslation(Matrix value) {
        translation = value;
    }

    /**
     * Gets or sets group order number.
     */
    public int getOrder() {
        return order;
    }

    public void setOrder(int value) {
        order = value;
    }

    /**
     * Whether the last figure of the ShapeGroup is closed.
     */
    public boolean isClosed() {
        // An empty group counts as open; otherwise only the last child decides, recursing into a
        // nested group, and a child that is neither a figure nor a group counts as open.
        if (getChildCount() == 0) {
            return false;
        }

        ShapeElement element = getChild(getChildCount() - 1);

        PathFigure figure = TypeUtil.as(element, PathFigure.class);
        if (figure != null) {
            return figure.isClosed();
        }

        ShapeGroup group = TypeUtil.as(element, ShapeGroup.class);
        if (group != null) {
            return group.isClosed();
        }

        return false;
    }

    /**
     * The fill rule of the figures (a Path2D winding rule).
     */
    public int getClip() {
        return clip;
    }

    public void setClip(int value) {
        clip = value;
    }

    /**
     * Performs the visitor pattern on the ShapeGroup.
     */
    @Override
    public void accept(ShapeVisitor visitor) {
        visitor.beginShape(this);
        super.accept(visitor);
        visitor.endShape(this);
    }

    public static ShapeGroup fromPoints(Point[] points, boolean isClosed) {
        ShapeGroup group = new ShapeGroup();
        group.addChild(PathFigure.fromPoints(points, isClosed));
        return group;
    }

    public static ShapeGroup fromRectangle(RectangleF rect) {
        ShapeGroup group = new ShapeGroup();
        group.addChild(PathFigure.fromRectangle(rect.copy()));
        return group;
    }

    public static ShapeGroup fromRectangle(RectangleF rect, Pen transform) {
        ShapeGroup result = fromRectangle(rect.copy());
        result.setTransform(transform);
        return result;
    }

    public static ShapeGroup fromCorners(Point p1, Point p2) {
        ShapeGroup group = new ShapeGroup();
        group.addChild(PathFigure.fromLine(p1.copy(), p2.copy()));
        return group;
    }

    public static ShapeGroup fromText(String text, Font font, Brush fill, Pen transform) {
        // The font size divided by this value gives the glyph scale, so size 10 gives about
        // 0.000488; the same value is the vertical offset given to every glyph.
        float defaultSize = 20480f;
        float scale = font.getSize() / defaultSize;

        // This changes the caller's Pen object. A width other than 1 is divided by the
        // scale, so width 2 with scale 0.5 becomes 4.
        if (transform != null) {
            if (!DoubleUtils.areEqual(transform.getWidth(), 1.0f)) {
                transform.setWidth(transform.getWidth() / scale);
            }
        }

        FontFace fontFace = font.getFontFace();

        TextLayout textLayout = new TextLayout(fontFace, false);

        // All characters are added to the layout first; the second loop then uses the value
        // addCharacter returns as the key into the glyph map.
        for (int i = 0; i < text.length(); i++) {
            textLayout.addCharacter(text.charAt(i));
        }

        Map glyphs = textLayout.getGlyphMap();

        ShapeGroup group = new ShapeGroup();

        // Running horizontal offset of the next glyph.
        float c = 0f;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);

            // Spaces add no glyph group but still advance c below.
            if (ch != ' ') {
                GlyphEntry glyph = (GlyphEntry) glyphs.get(textLayout.addCharacter(ch));

                ShapeGroup shapeGroup = glyph.getShape();
                shapeGroup.setFill(fill);
                shapeGroup.setTransform(transform);

                // Each glyph gets a fresh Matrix that scales it and offsets it by c horizontally
                // and defaultSize vertically.
                shapeGroup.setTranslation(new Matrix());
                shapeGroup.getTranslation().scale(scale, scale, 0);
                shapeGroup.getTranslation().translate(c, defaultSize, 0);

                group.addChild(shapeGroup);
            }

            // The advance is rescaled to a 1024 em and rounded to whole units: advance width 1000
            // in a 2048 em gives 500.
            c += (float) MathHelper.round(fontFace.getGlyphTable().getGlyph(ch).getAdvanceWidth() * 1024 / fontFace.getEmHeight(), 0);

        }

        // The outer group gets the same fill and possibly rewidened pen as the glyph groups.
        group.setFill(fill);
        group.setTransform(transform);
        return group;
    }

    public void transformChildren(Matrix transform) {
        // Each child is cast to PathFigure, so a nested ShapeGroup child raises
        // ClassCastException.
        for (int i = 0; i < getChildCount(); i++) {
            ((PathFigure) getChild(i)).transform(transform);
        }
    }

    /**
     * Initializes an original shape group copy
     */
    public ShapeGroup copy() {
        // Pen, fill, parent and translation are shared with the original, and the clip is
        // left unset. Only the children are copied, and they must all be PathFigures.
        ShapeGroup newGroup = new ShapeGroup();
        newGroup.transform = transform;
        newGroup.fill = fill;
        newGroup.parent = parent;
        newGroup.translation = translation;

        newGroup.setOrder(order);
        for (int i = 0; i < getChildCount(); i++) {
            newGroup.addChild(((PathFigure) getChild(i)).copy());
        }
        return newGroup;
    }
}
