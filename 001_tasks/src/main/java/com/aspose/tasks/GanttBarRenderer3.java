/*
 * Builds the drawable shapes for one Gantt bar from a TaskBarEntry while it is being constructed.
 * The constructor sizes barBounds from the entry's segment rectangle. It then either adds a single
 * diamond for special milestones or calls layoutBar, which narrows barBounds by bar shape and
 * hands off to drawBarForMode. Each draw method creates a Shape and adds it as a child of this
 * AbstractDrawable, so the geometry is complete once the constructor returns. Markers are chosen
 * by the bar style's start and end shape codes and filled with a gradient when the entry is
 * linked, a solid colour otherwise, or the transparent blankFill.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.diagnostics.Check;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing2d.GradientBrush;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.render.BoundsCalculator;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.PathGeometry;

final class GanttBarRenderer3 extends AbstractDrawable implements ProjectSaveSettings {

    /**
     * Order matters: barBounds must be filled before layoutBar or drawDiamondMarker run, because
     * both read it, and every child shape is added from here.
     */
    public GanttBarRenderer3(TaskBarEntry spec) {
        barData = spec;
        // IS_MILESTONE is read as a NullableBool and unwrapped with getValue(); IS_SUMMARY below
        // is read as a plain Boolean.
        boolean ismilestone = spec.getTask().getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone()).getValue();
        // Non-milestone summary bars at index 0 or 1 grow one unit up and left and one unit wider
        // and taller: segments (10, 20, 50, 8) give (9, 19, 51, 9). Otherwise milestones keep the
        // segment location with width and height plus 4, and other bars keep the segment rectangle
        // with height plus 2.5 (8 becomes 10.5). These results are copied into the existing
        // barBounds through CloneTo.
        if (spec.getTask().getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()) && !ismilestone &&
                (spec.getIndex() == 1 || spec.getIndex() == 0)) {
            barBounds = new RectangleF(spec.getSegments().getX() - 1, spec.getSegments().getY() - 1, spec.getSegments().getWidth() + 1, spec.getSegments().getHeight() + 1);
        } else {
            (ismilestone ? new RectangleF(spec.getSegments().getLocation().copy(), new SizeF(spec.getSegments().getWidth() + 4, spec.getSegments().getHeight() + 4))
                    : new RectangleF(spec.getSegments().getX(), spec.getSegments().getY(), spec.getSegments().getWidth(), spec.getSegments().getHeight() + 2.5f)).CloneTo(barBounds);
        }
        // Item type 6, external and inactive are tested only for milestones; any one of them
        // replaces the whole bar with a single diamond.
        boolean isMileBarWithCustomStyle = ismilestone && spec.getBarStyle().getItemType() == 6;
        boolean isExternal = ismilestone && (boolean) spec.getTask().getTypedAttribute(Boolean.class, Tsk.IS_EXTERNAL_TASK.Clone());
        final boolean inactiveMilestone = ismilestone && !spec.getTask().getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue();
        // This branch skips layoutBar, so borderPen, endPen and barHeight are never assigned and
        // barBounds keeps its unnarrowed size.
        if (isMileBarWithCustomStyle || isExternal || inactiveMilestone) {
            // A split entry (isActive2) gets colour code 1, which means blankFill. Otherwise an
            // active task gets code 0 (filled) and an inactive one gets 1.
            boolean hollow = isActive2() ? false
                    : (boolean) barData.getTask().getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue();
            Color c = Color.fromArgb(barData.getBarStyle().copyStartShapeColor().toArgb());
            startPen = new Pen(c);
            drawDiamondMarker(barBounds.getLocation().copy(), hollow ? 0 : 1, startPen, c);
        } else {
            layoutBar();
        }

    }

    /**
     * startPen is created by drawStartShape or the milestone branch, endPen by drawEndShape; the
     * marker helpers reset width and dash style on every use.
     */
    private Pen startPen;
    private Pen endPen;
    // this is default border pen
    private Pen borderPen;
    private final TaskBarEntry barData;
    /**
     * Height of barBounds captured in layoutBar before the bar-shape switch narrows it; the start
     * and end lines take their length from it.
     */
    private float barHeight;
    /**
     * Filled in place by the constructor, then replaced by a new narrowed rectangle in layoutBar;
     * all geometry and size getters read it.
     */
    private RectangleF barBounds = new RectangleF();
    /**
     * Cached by getStartPoint and getCenterPoint, computed on the first call while still equal to
     * Point.EMPTY.
     */
    private Point leftMidPoint = new Point();
    private Point rightMidPoint = new Point();

    /**
     * One transparent brush shared by every hollow marker.
     */
    private final SolidBrush blankFill = new SolidBrush(Color.getTransparent());

    /**
     * Adds a closed callout outline of getArrowSize() at end. Colour code 2 makes the pen dashed
     * (dash style 1). Code 0 fills it, with a gradient over an sz-by-sz square when the entry is
     * linked or a solid colour otherwise; any other code uses blankFill. The shape switches pass
     * the shape code itself, so case 6 arrives as 6 and takes the blankFill branch.
     */
    private void drawCircleEnd(Point end, int colorcolor, Pen startEndPen, Color startEndColor) {
        startEndPen.setWidth(0.1f);
        startEndPen.setDashStyle((colorcolor == 2) ? 1 : 0);

        float sz = getArrowSize();
                Shape p = new Shape(startEndPen);


        PathGeometry g = new PathGeometry();
        g.addPoints(ShapePoints.calloutPoints(end.copy(), sz));
        g.setClosed(true);
        p.addChild(g);
        if (colorcolor == 0) {
            if (barData.getLinked()) {
                p.setBrush(createShapeFill(new RectangleF(end.copy(), new SizeF(sz, sz)), startEndColor));
            } else {
                p.setBrush(new SolidBrush(startEndColor));
            }
        } else {
            p.setBrush(blankFill);
        }
        this.addChild(p);

    }

    /**
     * Adds a square of side getArrowSize() centred horizontally on end with its top at end.y: end
     * (100, 20) and size 10.5 give (94.75, 20, 10.5, 10.5). Colour codes behave as in
     * drawCircleEnd.
     */
    private void drawRectEnd(Point end, int color, Pen startEndPen, Color startEndColor) {
        startEndPen.setWidth(0.1f);
        startEndPen.setDashStyle((color == 2) ? 1 : 0);

        float sz = getArrowSize();
                Shape p = new Shape(startEndPen);

        PathGeometry g = new PathGeometry();
        RectangleF rect = new RectangleF((end.getX() - sz / 2), end.getY(), sz, sz);

        g.addRectangle(rect.copy());
        g.setClosed(true);
        p.addChild(g);

        if (color == 0) {
            if (barData.getLinked()) {

                // The linked gradient box starts one unit above the square and is two units larger
                // each way; it runs at 90 degrees with blend factor 0.3 at position 0 and 1 at
                // position 1.
                GradientBrush b =
                        new GradientBrush(new RectangleF(rect.getLocation().getX(), rect.getLocation().getY() - 1.0f, sz + 2.0f, sz + 2.0f),
                                startEndColor, Color.getTransparent());
                b.setAngle(90);
                b.setBlendFactors(new float[]{0.3f, 1});
                b.setBlendPositions(new float[]{0f, 1});
                p.setBrush(b);
            } else {
                p.setBrush(new SolidBrush(startEndColor));
            }
        } else {
            p.setBrush(blankFill);
        }
        this.addChild(p);
    }

    /**
     * Adds a closed diamond of getArrowSize() at end with the same colour codes. Its linked
     * gradient is sized from barBounds, not from the marker.
     */
    private void drawDiamondMarker(Point end, int color, Pen startEndPen, Color startEndColor) {
        startEndPen.setDashStyle((color == 2) ? 1 : 0);
        startEndPen.setWidth(0.1f);
        Shape p = Shape.fromPoints(ShapePoints.diamondPoints(end.copy(), getArrowSize()), true);
        p.setPen(startEndPen);
        if (color == 0) {
            if (barData.getLinked()) {

                p.setBrush(createShapeFill(barBounds.copy(), startEndColor));
            } else {
                p.setBrush(new SolidBrush(startEndColor));
            }
        } else {
            p.setBrush(blankFill);
        }
        this.addChild(p);
    }

    // Draws Circle on right side of the Bar
    private void drawRightCircle() {
        // endPen must already exist, which drawEndShape ensures. The flag points start at the
        // top-right corner lowered by 0.5, use size 3 and span the bar height. No brush is set, so
        // only an outline is drawn.
        endPen.setWidth(1.25f);
        int ShapeSize = 3;
                Shape p = new Shape(endPen);
        PathGeometry g = new PathGeometry();
        g.addPoints(ShapePoints.flagPoints(new Point(barBounds.getX() + barBounds.getWidth(), barBounds.getY() + 0.5f), ShapeSize, barBounds.getHeight()));
        p.addChild(g);
        this.addChild(p);

    }

    // Draws Diamond on right side of the Bar
    private void drawRightDiamond() {
        // Same placement and pen as drawRightCircle, built from the mirrored point set.
        endPen.setWidth(1.25f);
        int ShapeSize = 3;
                Shape p = new Shape(endPen);
        PathGeometry g = new PathGeometry();
        g.addPoints(ShapePoints.mirroredFlagPoints(new Point(barBounds.getX() + barBounds.getWidth(), barBounds.getY() + 0.5f), ShapeSize, barBounds.getHeight()));
        p.addChild(g);
        this.addChild(p);

    }

    /**
     * Adds nothing, so end shape code 8 draws no marker.
     */
    private void drawDiamondEnd() {
    }

    /**
     * Draws the shape at the end of the BarSpec
     */
    private void drawEndShape() {
        // Creates endPen in the end-shape colour before dispatch, since every branch draws with
        // it. Markers anchor at getEndPoint2, the top-right corner, and code 7 or any unlisted
        // code adds nothing.
        BarStyle barstyle = barData.getBarStyle();
        Color c = Color.fromArgb(barstyle.copyEndShapeColor().toArgb());
        endPen = new Pen(c);
        switch (barstyle.getEndShape()) {
            case 1:
                drawEndLine();
                break;
            case 2:
                drawPentagonMarker(getEndPoint2().copy(), barstyle.getEndShape(), endPen, c);
                break;
            case 3:
                drawArrowheadMarker(getEndPoint2().copy(), barstyle.getEndShape(), endPen, c);
                break;
            case 4:
                drawRightCircle();
                break;
            case 5:
                drawRightDiamond();
                break;
            case 6:
                drawCircleEnd(getEndPoint2().copy(), barstyle.getEndShape(), endPen, c);
                break;
            case 8:

                drawDiamondEnd();
                break;
            case 9:

                drawDiamondMarker(getEndPoint2().copy(), barstyle.getEndShape(), endPen, c);
                break;
            case 10:
                drawRectEnd(getEndPoint2().copy(), barstyle.getEndShape(), endPen, c);
                break;


        }

    }

    // Draws Line on right side of the BarSpec.
    private void drawEndLine() {
        // Vertical stroke at the right edge from the narrowed top, one unit longer for summary
        // tasks: barHeight 10.5 gives 11.5. Because barHeight is the pre-narrowing height, the
        // line can reach below a narrowed bar.
        endPen.setWidth(1.5f);

        float offset = 0.0f;
        float correctbarheight = barHeight;
        if ((boolean) barData.getTask().getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())) {
            offset = 1.0f;
            correctbarheight = barHeight + offset;
        }

                Shape p = new Shape(endPen);
        PathGeometry g = new PathGeometry();
        g.addLine(new Point(barBounds.getX() + barBounds.getWidth(), barBounds.getY()),
                new Point(barBounds.getX() + barBounds.getWidth(), barBounds.getY() + correctbarheight));
        p.addChild(g);
        this.addChild(p);
    }


    private void drawPentagonMarker(Point end, int colorcolor, Pen startEndPen, Color startEndColor) {
        startEndPen.setDashStyle((colorcolor == 2) ? 1 : 0);
        startEndPen.setWidth(0.1f);
                Shape p = new Shape(startEndPen);
        float arrsize = getArrowSize();
        float hhwg = arrsize / 2;
        float hwg = arrsize;
        PathGeometry g = new PathGeometry();

        // Points around end with size 10 and end (50, 20): (45, 20), (45, 25), (50, 30), (55, 25),
        // (55, 20), closing into a shape below end that is pointed at the bottom centre.
        Point[] pLst =
                {
                        new Point(end.getX() - hhwg, end.getY()),
                        new Point(end.getX() - hhwg, end.getY() + hwg / 2),
                        new Point(end.getX(), end.getY() + hwg),
                        new Point(end.getX() + hhwg, end.getY() + hwg / 2),
                        new Point(end.getX() + hhwg, end.getY()),
                };

        g.addPoints(pLst);
        g.setClosed(true);
        p.addChild(g);
        // Only code 0 fills, and then only active tasks get the colour while inactive ones get
        // transparent. The linked gradient box starts one unit above pLst[0] and is 3 times size
        // wide by size plus 3 tall.
        if (colorcolor == 0) {
            Color backBrush = ((NullableBool) barData.getTask().getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone())).getValue() ? startEndColor : Color.getTransparent();
            if (barData.getLinked()) {

                GradientBrush b =
                        new GradientBrush(new RectangleF(pLst[0].getX(), pLst[0].getY() - 1.0f, hwg * 3.0f, hwg + 3.0f),
                                backBrush, Color.getTransparent());
                b.setAngle(90);
                b.setBlendFactors(new float[]{0.3f, 1});
                b.setBlendPositions(new float[]{0f, 1});
                p.setBrush(b);
            } else {
                p.setBrush(new SolidBrush(backBrush));
            }
        } else {
            p.setBrush(blankFill);
        }

        this.addChild(p);

    }

    // Draws Circle on left side of the Bar
    private void drawStartCircle() {
        // Left-edge counterpart of drawRightCircle, drawn with the startPen created by
        // drawStartShape.
        startPen.setWidth(1.25f);
        int ShapeSize = 3;
                Shape p = new Shape(startPen);
        PathGeometry g = new PathGeometry();
        g.addPoints(ShapePoints.flagPoints(new Point(barBounds.getLocation().getX(), barBounds.getLocation().getY() + 0.5f), ShapeSize, barBounds.getHeight()));
        p.addChild(g);
        this.addChild(p);

    }

    /**
     * Adds nothing; start shape code 7 is routed here explicitly.
     */
    private void drawNoStartShape() {
    }

    // Draws Diamond on left side of the Bar
    private void drawStartDiamond() {
        // Left-edge counterpart of drawRightDiamond, using startPen.
        startPen.setWidth(1.25f);
        int ShapeSize = 3;
                Shape p = new Shape(startPen);
        PathGeometry g = new PathGeometry();
        g.addPoints(ShapePoints.mirroredFlagPoints(new Point(barBounds.getLocation().getX(), barBounds.getLocation().getY() + 0.5f), ShapeSize, barBounds.getHeight()));
        p.addChild(g);
        this.addChild(p);
    }


    /**
     * Draws the shape at the start of the BarSpec.
     */
    private void drawStartShape() {
        // Creates startPen in the start-shape colour before dispatch, and markers anchor at the
        // top-left corner of barBounds. There is no case 8 here, and code 7 or any unknown code
        // adds nothing.
        BarStyle barstyle = barData.getBarStyle();
        Color c = Color.fromArgb(barstyle.copyStartShapeColor().toArgb());
        startPen = new Pen(c);
        switch (barData.getBarStyle().getStartShape()) {
            case 1:
                drawStartLine();
                break;
            case 2:
                drawPentagonMarker(barBounds.getLocation().copy(), barstyle.getStartShape(), startPen, c);
                break;
            case 3:
                drawArrowheadMarker(barBounds.getLocation().copy(), barstyle.getStartShape(), startPen, c);
                break;
            case 4:

                drawStartCircle();
                break;
            case 5:

                drawStartDiamond();
                break;
            case 6:
                drawCircleEnd(barBounds.getLocation().copy(), barstyle.getStartShape(), startPen, c);
                break;
            case 7:

                drawNoStartShape();
                break;
            case 9:
                // Only start code 9 computes a fill code, with the same rule as the constructor.
                // The end-side case 9 passes 9, which yields blankFill.
                boolean hollow = isActive2() ? false : (boolean) barData.getTask().getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue();
                drawDiamondMarker(barBounds.getLocation().copy(), hollow ? 0 : 1, startPen, c);
                break;
            case 10:
                drawRectEnd(barBounds.getLocation().copy(), barstyle.getStartShape(), startPen, c);
                break;

            default:

                break;
        }
    }

    // Draws Line on left side of the Bar
    private void drawStartLine() {
        // Mirror of drawEndLine at the left edge, with the same summary lengthening and the same
        // use of the unnarrowed barHeight.
        startPen.setWidth(1.5f);

        float offset = 0.0f;
        float correctbarheight = barHeight;
        if ((boolean) barData.getTask().getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())) {
            offset = 1.0f;
            correctbarheight = barHeight + offset;
        }

                Shape p = new Shape(startPen);
        PathGeometry g = new PathGeometry();

        g.addLine(new Point(barBounds.getX(), barBounds.getY()), new Point(barBounds.getX(), barBounds.getY() + correctbarheight));
        p.addChild(g);
        this.addChild(p);
    }


    /**
     * Closed arrowhead of getArrowSize() at end, using the colour codes of drawCircleEnd. The
     * linked gradient box starts at the first point and is a square of 3 times size.
     */
    private void drawArrowheadMarker(Point end, int color, Pen startEndPen, Color startEndColor) {
        startEndPen.setWidth(0.1f);
        startEndPen.setDashStyle((color == 2) ? 1 : 0);
        float sz = getArrowSize();
                Shape p = new Shape(startEndPen);

        PathGeometry g = new PathGeometry();
        Point[] pLst = ShapePoints.arrowheadPoints(end.copy(), sz);
        g.addPoints(pLst);
        g.setClosed(true);
        p.addChild(g);

        if (color == 0) {
            if (barData.getLinked()) {
                GradientBrush b =
                        new GradientBrush(new RectangleF(pLst[0].getX(), pLst[0].getY(), sz * 3.0f, sz * 3.0f),
                                startEndColor, Color.getTransparent());
                b.setAngle(90);
                b.setBlendFactors(new float[]{0.3f, 1});
                b.setBlendPositions(new float[]{0f, 1});
                p.setBrush(b);
            } else {
                p.setBrush(new SolidBrush(startEndColor));
            }
        } else {
            p.setBrush(blankFill);
        }

        this.addChild(p);

    }


    /**
     * Full bar for index 0 and any unlisted index. It returns before adding anything when
     * isVisible() is true. Otherwise it adds the body, then the start and end shapes whose codes
     * are non-zero, with the end shape added last.
     */
    private void drawBar() {

        if (isVisible()) {
            return;
        }

        drawBarBody();


        if (barData.getBarStyle().getStartShape() != 0) {
            drawStartShape();
        }
        if (barData.getBarStyle().getEndShape() != 0) {
            drawEndShape();
        }


    }

    /**
     * Index 1: body and start shape only, with no isVisible check.
     */
    private void drawBarWithStart() {
        drawBarBody();
        if (barData.getBarStyle().getStartShape() != 0) {
            drawStartShape();
        }
    }

    /**
     * Draws the BarSpec body (without shapes).
     */
    private void drawBarBody() {

        // Bar shape 4 has no body, so only start and end shapes can appear for it.
        if (barData.getBarStyle().getBarShape() == 4) {
            return;
        }
        // Active state here comes from Task.isActive(), while layoutBar reads IS_ACTIVE through
        // getTypedAttribute.
        boolean isactive = barData.getTask().isActive().getValue();
        // Highlighted bars become one borderless filled rectangle over the full barBounds, tagged
        // with the task GUID, and skip the outlined path below.
        if (barData.getHighlighted()) {
            RectangleF f = new RectangleF(barBounds.getLocation().copy(), new SizeF(barBounds.getWidth(), barBounds.getHeight()));
            // ShapeFill(1, fore, back) has no class: pattern 1 (FillPattern.SolidFill) fills in the foreground
            // colour alone, so a solid brush of it stands for the pattern fill.
            SolidBrush fill = new SolidBrush(isactive ? barData.getBarStyle().copyBarColor() : Color.getDefault());
            Shape p;
            p = Shape.fromRect(f.copy(), null);
            p.setBrush(fill);
            p.setId(barData.getTask().getTypedAttribute(String.class, Tsk.GUID.Clone()));
            // Check.isTrue requires a height of at least 1 before the shape is added; the narrowed
            // heights from layoutBar are at least 1.1.
            Check.isTrue(f.getHeight() >= 1, StringDecoder.decode(new byte[] { 22, -18, -3, 109, -75, 14, 125, 16, 27, 29, -67, 1, 6, -91, -102, 64, -97, 35, -87, -92, 91, -74, -1 }));
            this.addChild(p);
            return;
        }


        // Outlined with borderPen and added before its brush is chosen, which works because the
        // same Shape object is then updated. Inactive tasks return with an outline only.
        Shape p = Shape.fromRect(barBounds.copy(), borderPen);
        p.setId(barData.getTask().getTypedAttribute(String.class, Tsk.GUID.Clone()));
        this.addChild(p);
        if (!isactive)
            return;

        // Linked entries get a gradient from createShapeFill, others a solid bar colour.
        if (barData.getLinked()) {
            p.setBrush(createShapeFill(barBounds.copy(), barData.getBarStyle().copyBarColor()));
        } else {
            p.setBrush(new SolidBrush(barData.getBarStyle().copyBarColor()));
        }
    }

    /**
     * Index 2: body without start or end shapes.
     */
    private void drawPlainBar() {
        drawBarBody();
    }

    /**
     * Index 3: body and end shape only, with no isVisible check.
     */
    private void drawBarWithEnd() {

        drawBarBody();

        if (barData.getBarStyle().getEndShape() != 0) {
            drawEndShape();
        }


    }

    // sets the rectangle for bar drawing on the layout
    private void layoutBar() {
        // The border colour follows the bar colour for active tasks and Color.getDefault()
        // otherwise. The 0.1 pen width also feeds the minimum narrowed height below.
        Color c = ((NullableBool) barData.getTask().getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone())).getValue() ? barData.getBarStyle().copyBarColor() : Color.getDefault();
        borderPen = new Pen(c);
        borderPen.setWidth(0.1f);
        // Saved before the switch replaces barBounds, so the start and end lines keep the full
        // height.
        barHeight = barBounds.getHeight();
        // Each case keeps x and width and replaces barBounds. If the new height minus the pen
        // width is under 1, the height becomes 1.1. Shape codes 0, 4 and unlisted ones keep the
        // full rectangle.
        switch (barData.getBarStyle().getBarShape()) {
            case 1:
                // Top half of the row.
                float compmodeheight = barHeight / 2;
                if ((compmodeheight - borderPen.getWidth()) < 1.0f)
                    compmodeheight = 1.0f + borderPen.getWidth();
                barBounds = new RectangleF(barBounds.getX(), barBounds.getY(), barBounds.getWidth(), compmodeheight);
                break;
            case 2:
                compmodeheight = barHeight / 2;
                if ((compmodeheight - borderPen.getWidth()) < 1.0f)

                    compmodeheight = 1.0f + borderPen.getWidth();
                // Bottom half: the top moves down by barHeight/2.
                barBounds = new RectangleF(barBounds.getX(), barBounds.getY() + barHeight / 2, barBounds.getWidth(), compmodeheight);
                break;
            case 3:
                // Quarter height placed just above the middle. barHeight 10.5 gives height 2.625
                // at y + 5.25 - 0.875 = y + 4.375, and barHeight 2 gives 0.5, which is raised to
                // 1.1.
                compmodeheight = barHeight / 4;
                if ((compmodeheight - borderPen.getWidth()) < 1.0f)
                    compmodeheight = 1.0f + borderPen.getWidth();
                barBounds = new RectangleF(barBounds.getX(), barBounds.getY() + barHeight / 2 - compmodeheight / 3, barBounds.getWidth(), compmodeheight);
                break;
            case 5:
                // A third minus 0.5, centred: barHeight 10.5 gives 3.0 at y + 5.25 - 1.5 = y +
                // 3.75.
                compmodeheight = barHeight / 3 - 0.5f;
                if ((compmodeheight - borderPen.getWidth()) < 1.0f)
                    compmodeheight = 1.0f + borderPen.getWidth();
                barBounds = new RectangleF(barBounds.getX(), barBounds.getY() + barHeight / 2 - compmodeheight / 2, barBounds.getWidth(), compmodeheight);
                break;
            case 6:
                compmodeheight = barHeight / 4;
                if ((compmodeheight - borderPen.getWidth()) < 1.0f)
                    compmodeheight = 1.0f + borderPen.getWidth();
                // Quarter height with its top at y + 0.75 * barHeight.
                barBounds = new RectangleF(barBounds.getX(), barBounds.getY() + barHeight - (barHeight / 4), barBounds.getWidth(), compmodeheight);
                break;
            case 7:
                compmodeheight = barHeight / 4;
                if ((compmodeheight - borderPen.getWidth()) < 1.0f)
                    compmodeheight = 1.0f + borderPen.getWidth();
                // Quarter height at the top of the row.
                barBounds = new RectangleF(barBounds.getX(), barBounds.getY(), barBounds.getWidth(), compmodeheight);
        }
        // Drawing starts only after narrowing, so every shape uses the final barBounds.
        drawBarForMode();

    }

    // layout mode has a different inner shape for the gantt bar.
    private void drawBarForMode() {
        // Dispatches on the entry index; only the default branch goes through drawBar and its
        // isVisible check.
        switch (barData.getIndex()) {
            case 1:
                drawBarWithStart();
                break;
            case 2:
                drawPlainBar();
                break;
            case 3:
                drawBarWithEnd();
                break;
            default:
                drawBar();
                break;
        }
    }

    // utility functions to get shape/ draw data

    @Override
    public final BarStyle getBarStyle() {
        return barData.getBarStyle();
    }

    public final RectangleF getBounds() {
        // Measured over the child shapes added so far, so markers reaching past barBounds are
        // counted.
        return new BoundsCalculator().calculate(this);
    }

    private Point getEndPoint2() {
        // Top-right corner of the narrowed barBounds, the anchor for end markers.
        return new Point(barBounds.getX() + barBounds.getWidth(), barBounds.getY());
    }

    /**
     * Calculates size for arrow heads.
     */
    private float getArrowSize() {
        // Based on the raw segment height, not barBounds, so narrowing does not shrink markers:
        // height 8 gives 10.5.
        return barData.getSegments().getHeight() + 2.5f;
    }

    private GradientBrush createShapeFill(RectangleF rect, Color color) {

        // The gradient box is twice the rectangle's width. Rectangles shorter than 2 get one extra
        // unit of height, for example 1.1 becomes 2.1.
        if (rect.getHeight() < 2.0f) {
            GradientBrush b =
                    new GradientBrush(new RectangleF(rect.getX(), rect.getY(), rect.getWidth() * 2.0f, rect.getHeight() + 1.0f),
                            color, Color.getTransparent());
            b.setAngle(90);
            return b;

        } else {

            GradientBrush b =
                    new GradientBrush(new RectangleF(rect.getX(), rect.getY(), rect.getWidth() * 2.0f, rect.getHeight()),
                            color, Color.getTransparent());
            b.setAngle(90);
            return b;
        }
    }

    @Override
    public final Point getStartPoint() {
        // Left edge, one unit above the vertical middle: barBounds (10, 20, 50, 10.5) gives (10,
        // 24.25). The first result is cached.
        if (Point.areEqual(leftMidPoint, Point.EMPTY)) {
            leftMidPoint = new Point(barBounds.getX(), barBounds.getY() + barBounds.getHeight() / 2.0f - 1);
        }

        return leftMidPoint;
    }


    @Override
    public final Point getEndPoint() {
        // Returns the top-left location of barBounds, not the right-edge point that getCenterPoint
        // gives.
        return barBounds.getLocation();
    }


    @Override
    public final PageSection getShape() {
        // The bar's page (a TaskShape or GanttChartBars): throws ClassCastException if the grandparent is not a page.
        return (PageSection) getParent().getParent();
    }



    @Override
    public final Point getCenterPoint() {

        if (Point.areEqual(rightMidPoint, Point.EMPTY)) {
            // Right edge, one unit above the middle: the bounds above give (60, 24.25), cached the
            // same way.
            rightMidPoint = new Point(barBounds.getX() + barBounds.getWidth(), barBounds.getY() + barBounds.getHeight() / 2.0f - 1);
        }
        return rightMidPoint;

    }

    public final boolean isActive2() {
        // Reports the entry's split flag; the constructor and start code 9 use it to force
        // blankFill on diamonds.
        return barData.getSplit();
    }

    public final SizeF getPaint() {
        // This and the other size and position getters read the narrowed barBounds, not the
        // segment rectangle.
        return barBounds.getSize();
    }

    @Override
    public final float getWidth() {
        return barBounds.getWidth();
    }

    @Override
    public final float getHeight() {
        return barBounds.getHeight();
    }

    @Override
    public final Task getTask() {
        return barData.getTask();
    }

    @Override
    public final float getX() {
        return barBounds.getX();
    }

    @Override
    public final float getY() {
        return barBounds.getY();
    }

    @Override
    public final boolean isVisible() {
        // Reports the entry's enabled flag; drawBar adds nothing when it is true.
        return barData.getEnabled();
    }
}
