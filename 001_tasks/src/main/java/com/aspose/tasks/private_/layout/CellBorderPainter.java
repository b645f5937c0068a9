/*
 * Draws short edge shadows where cells with the same fill color meet, and claims index items that
 * lie under higher-order cells, re-emitting their text as standalone groups on the cell's page.
 * drawCellBorders puts single-rectangle cells into a SpatialIndex. For each side of each cell it
 * then calls drawBorderLine, which queries neighbours along that side and adds a filled rectangle
 * to one shared layer for each neighbour that passes the style and coverage tests.
 * clipShapesToCells queries a caller-built index of ShapeNode items for each cell rectangle and
 * accumulates the covered area in each item's clip area. Once more than 80 percent is covered, it
 * builds a replacement group with createGroup and hands the groups to mergeGroups.
 */
package com.aspose.tasks.private_.layout;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.render.Settings;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.Block;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.drawing.Region;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.graphics.GradientStop;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.drawing2d.GradientBrush;
import com.aspose.tasks.private_.drawing.Brush;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * All members are static and the class keeps no state of its own; its effects go into the passed
 * drawables, nodes and their clip areas.
 */
public class CellBorderPainter {
    /**
     * Returns true only when a SolidBrush is found, and puts its color in outColor[0]; otherwise
     * outColor[0] stays Brush.EMPTY.
     */
    private static boolean tryGetStyle(Shape group, Color[] outColor) {
        outColor[0] = Color.empty();
        SolidBrush fill = null;
        // The pen's brush is the fallback when the shape has no fill brush; a pen brush of another
        // type gives null here.
        if (group.getPen() != null && group.getPen().getBrush() != null)
            fill = TypeUtil.as(group.getPen().getBrush(), SolidBrush.class);

        // A fill, when present, overrides the pen's brush. A fill that is not a SolidBrush leaves
        // no color, even if the pen had one.
        if (group.getBrush() != null)
            fill = TypeUtil.as(group.getBrush(), SolidBrush.class);

        if (fill != null) {
            outColor[0] = fill.getColor();
            return true;
        }

        return false;
    }

    /**
     * False unless both groups yield a SolidBrush color, so two cells without one never count as
     * matching.
     */
    private static boolean haveSameStyle(Shape cell1, Shape cell2) {
        Color[] color1 = new Color[]{null};
        // The flag is the negated result, so it is true when cell1 has no SolidBrush color, and
        // the method returns before looking at cell2.
        boolean tryGetColor1 = !tryGetStyle(cell1, color1);
        Color color1o = color1[0];

        if (tryGetColor1)
            return false;

        Color[] color2 = new Color[]{null};
        boolean tryGetColor2 = !tryGetStyle(cell2, color2);
        Color color2o = color2[0];

        if (tryGetColor2)
            return false;

        // Only reached when both lookups succeeded, so neither value is the empty color set at the
        // start of tryGetStyle.
        return color1o.equals(color2o);
    }

    /**
     * A cell's region together with its stacking order and the shape that carries its style.
     */
    public static class BorderCell {
        /**
         * Higher values sort first in drawBorderLine and are compared with ShapeNode layers in
         * clipShapesToCells, where a cell only claims items whose layer is strictly below its
         * order.
         */
        private int order;

        public int getOrder() {
            return order;
        }

        private Region shape;

        public Region getShape() {
            return shape;
        }

        /**
         * Supplies the fill or pen color for style matching, and the transform, clip and parent
         * chain used by clipShapesToCells.
         */
        private Shape group;

        public Shape getGroup() {
            return group;
        }

        /**
         * Null through the three-argument constructor; clipShapesToCells then merges nothing for
         * this cell.
         */
        private AbstractDrawable page;

        public AbstractDrawable getPage() {
            return page;
        }

        public BorderCell(int order, Region shape, Shape group) {
            this(order, shape, group, null);
        }

        public BorderCell(int order, Region shape, Shape group, AbstractDrawable page) {
            this.order = order;
            this.shape = shape;
            this.group = group;
            this.page = page;
        }

        /**
         * Samples sixteen points on the rectangle's outline: the four corners and the quarter,
         * half and three-quarter points of each side. With skipCenterCheck the result is true when
         * at least 5 of them lie in the region. Without it, the center must also lie in the region
         * and at least 9 must. A thin strip whose whole top edge is inside but whose bottom edge
         * is outside gets at least the 5 top points, enough only when the center check is skipped.
         */
        public boolean isMostlyInside(RectangleF border, boolean skipCenterCheck) {
            // An empty rectangle never counts as inside, whatever the region.
            if (border.isEmpty())
                return false;

            int count = 0;
            // Targets count only the 16 outline samples below; the center is a separate gate, not
            // part of the count.
            int target = (skipCenterCheck ? 5 : 9);

            Point center = new Point(
                    border.getX() + (border.getWidth() / 2f),
                    border.getY() + (border.getHeight() / 2f));

            if (!skipCenterCheck) {
                if (!getShape().contains(center.copy()))
                    return false;
            }

            // getLocation is the top-left corner, the first of the outline samples.
            if (getShape().contains(border.getLocation().copy()))
                ++count;

            if (getShape().contains(new Point(border.getX() + 0.25f * border.getWidth(), border.getTop())))
                ++count;

            if (getShape().contains(new Point(border.getX() + 0.5f * border.getWidth(), border.getTop())))
                ++count;

            if (getShape().contains(new Point(border.getX() + 0.75f * border.getWidth(), border.getTop())))
                ++count;

            if (getShape().contains(new Point(border.getRight(), border.getTop())))
                ++count;

            if (getShape().contains(new Point(border.getRight(), border.getY() + 0.25f * border.getHeight())))
                ++count;

            if (getShape().contains(new Point(border.getRight(), border.getY() + 0.5f * border.getHeight())))
                ++count;

            if (getShape().contains(new Point(border.getRight(), border.getY() + 0.75f * border.getHeight())))
                ++count;

            if (getShape().contains(new Point(border.getRight(), border.getBottom())))
                ++count;

            if (getShape().contains(new Point(border.getX() + 0.25f * border.getWidth(), border.getBottom())))
                ++count;

            if (getShape().contains(new Point(border.getX() + 0.5f * border.getWidth(), border.getBottom())))
                ++count;

            if (getShape().contains(new Point(border.getX() + 0.75f * border.getWidth(), border.getBottom())))
                ++count;

            if (getShape().contains(new Point(border.getLeft(), border.getBottom())))
                ++count;

            if (getShape().contains(new Point(border.getLeft(), border.getY() + 0.25f * border.getHeight())))
                ++count;

            if (getShape().contains(new Point(border.getLeft(), border.getY() + 0.5f * border.getHeight())))
                ++count;

            if (getShape().contains(new Point(border.getLeft(), border.getY() + 0.75f * border.getHeight())))
                ++count;

            return count >= target;
        }
    }

    /**
     * Raw Comparator: compare casts both arguments, so the sorted list must hold only BorderCell
     * items. Equal orders compare as 0 and the higher order sorts first.
     */
    private static class DescendingComparator implements Comparator {
        public int compareCells(BorderCell cell1, BorderCell cell2) {
            if (cell1.getOrder() == cell2.getOrder())
                return 0;

            if (cell1.getOrder() > cell2.getOrder())
                return -1;

            return 1;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareCells((BorderCell) o1, (BorderCell) o2);
        }
    }

    /**
     * For each indexed cell, drawBorderLine handles the top, bottom, left and right sides in that
     * order. A cell whose region bounds come back as anything but exactly one rectangle is neither
     * indexed nor drawn, which is what lets drawBorderLine read element 0 of the bounds.
     */
    public static void drawCellBorders(AbstractDrawable context, ItemList<BorderCell> borderCells) {
        SpatialIndex index = new SpatialIndex();
        ItemList<SpatialIndex.Entry> cells = new ItemList<SpatialIndex.Entry>();

        for (BorderCell borderCell : borderCells) {
            //add to index cell geometry bounds
            RectangleF[] shapeRects = borderCell.getShape().getBounds(new Matrix());

            if (shapeRects.length == 1)
                cells.addItem(new SpatialIndex.Entry(shapeRects[0].copy(), borderCell));
        }

        index.build(cells);

        // All shadows from every cell go into this one child, which is added to the context before
        // any shadow is created.
        AbstractDrawable leftTopLayer = new AbstractDrawable();
        context.addChild(leftTopLayer);

        for (SpatialIndex.Entry cell : cells) {
            BorderCell borderCell = TypeUtil.as(cell.getItem(), BorderCell.class);
            if (borderCell == null)
                continue;

            RectangleF cellRect = cell.getBounds().copy();
            // Each side gets four rectangles: a 2-unit query band at the edge, a 1-unit strip just
            // outside the cell, a 1-unit strip inside it, and the shadow straddling the edge,
            // inset 0.25 at both ends. For a cell at (10, 20) sized 100 by 50, the top side uses a
            // query band at y 19.9 to 21.9 and an outside strip at y 19 to 20. Its inside strip is
            // at y 20.5 to 21.5, and its shadow covers x 10.25 to 109.75, y 19.5 to 21.
            float shadowBlurRadius = 0.1f;
            float shadowOffset = 0.5f;
            drawBorderLine(leftTopLayer, index, borderCell, true, //Top
                    new RectangleF(cellRect.getLeft(), cellRect.getTop() - shadowBlurRadius, cellRect.getWidth(), 2),
                    new RectangleF(cellRect.getLeft(), cellRect.getTop() - 1, cellRect.getWidth(), 1),
                    new RectangleF(cellRect.getLeft(), cellRect.getTop() + shadowOffset, cellRect.getWidth(), 1),
                    RectangleF.fromLTRB(cellRect.getLeft() + 0.25f, cellRect.getTop() - shadowOffset, cellRect.getRight() - 0.25f, cellRect.getTop() + 1f).copy(),
                    Color.TOP_BORDER
            );

            drawBorderLine(leftTopLayer, index, borderCell, true, //Bottom
                    new RectangleF(cellRect.getLeft(), cellRect.getBottom() - 2 + shadowBlurRadius, cellRect.getWidth(), 2),
                    new RectangleF(cellRect.getLeft(), cellRect.getBottom(), cellRect.getWidth(), 1),
                    new RectangleF(cellRect.getLeft(), cellRect.getBottom() - shadowOffset - 1, cellRect.getWidth(), 1),
                    RectangleF.fromLTRB(cellRect.getLeft() + 0.25f, cellRect.getBottom() - 1f, cellRect.getRight() - 0.25f, cellRect.getBottom() + shadowOffset).copy(),
                    Color.BOTTOM_BORDER
            );

            // The left side's inner strip lies 1.5 to 2.5 inside the edge; on the other three
            // sides the strip's near edge is 0.5 inside.
            drawBorderLine(leftTopLayer, index, borderCell, false, //Left
                    new RectangleF(cellRect.getLeft() - shadowBlurRadius, cellRect.getTop(), 2, cellRect.getHeight()),
                    new RectangleF(cellRect.getLeft() - 1, cellRect.getTop(), 1, cellRect.getHeight()),
                    new RectangleF(cellRect.getLeft() + 1.5f, cellRect.getTop(), 1, cellRect.getHeight()),
                    RectangleF.fromLTRB(cellRect.getLeft() - shadowOffset, cellRect.getTop() + 0.25f, cellRect.getLeft() + 1f, cellRect.getBottom() - 0.25f).copy(),
                    Color.LEFT_BORDER
            );

            drawBorderLine(leftTopLayer, index, borderCell, false, //Right
                    new RectangleF(cellRect.getRight() - 2 + shadowBlurRadius, cellRect.getTop(), 2, cellRect.getHeight()),
                    new RectangleF(cellRect.getRight(), cellRect.getTop(), 1, cellRect.getHeight()),
                    new RectangleF(cellRect.getRight() - shadowOffset - 1, cellRect.getTop(), 1, cellRect.getHeight()),
                    RectangleF.fromLTRB(cellRect.getRight() - 1f, cellRect.getTop() + 0.25f, cellRect.getRight() + shadowOffset, cellRect.getBottom() - 0.25f).copy(),
                    Color.RIGHT_BORDER
            );

        }
    }

    /**
     * Adds one shadow rectangle in color for each neighbour along the side that has the same style
     * and is not thin. The neighbour must also cover the outside strip and must not cover the
     * inside strip. Each shadow is cut lengthwise to that neighbour's extent. Neighbours are
     * visited highest order first, and the scan stops at the first one whose style differs, so
     * lower-order cells behind it are never drawn against.
     */
    private static void drawBorderLine(
            AbstractDrawable context, SpatialIndex index, BorderCell cell, boolean isHorizontal,
            RectangleF lineRect, RectangleF otherLineRect, RectangleF anotherLineRect, RectangleF shadowRect, Color color
    ) {
        Region geometry = cell.getShape();
        RectangleF cellRect = geometry.getBounds(new Matrix())[0].copy();

        //Skip thin cells
        if (isHorizontal && cellRect.getHeight() < 2 ||
                cellRect.getWidth() < 2) {

            return;
        }

        //check pair cells
        ItemList pairList = new ItemList();
        index.query(lineRect.copy(), pairList);

        //highest order first
        pairList.sort(new DescendingComparator());
        for (Object o : pairList) {
            BorderCell pair = (BorderCell) o;

            // This cell's own entry can match the query band too; this check skips it, along with
            // any other cell of equal order.
            if (pair.getOrder() == cell.getOrder())
                continue;

            //stop at the first pair with a different style
            if (!haveSameStyle(cell.getGroup(), pair.getGroup()))
                break;

            Region pairGeometry = pair.getShape();
            RectangleF pairRect = pairGeometry.getBounds(new Matrix())[0].copy();

            //Skip thin cells
            if (isHorizontal && pairRect.getHeight() < 2 ||
                    pairRect.getWidth() < 2) {

                continue;
            }

            // The outside strip is cut to the part that overlaps the neighbour along the side's
            // length, and at least 5 of its 16 samples must fall in the neighbour.
            RectangleF finalOtherLineRect = alignRect(isHorizontal, otherLineRect.copy(), pairRect.copy()).copy();

            //skip this border line unless it lies mostly inside the pair cell
            if (otherLineRect.isEmpty() ||
                    !pair.isMostlyInside(finalOtherLineRect.copy(), true)) {

                continue;
            }
            // The inside strip is cut to this cell's own extent. A neighbour that contains its
            // center and 9 samples reaches into this cell, and no shadow is drawn against it.
            RectangleF finalAnotherLineRect = alignRect(isHorizontal, anotherLineRect.copy(), cellRect.copy()).copy();

            //skip this border line if the pair cell covers the strip inside our cell
            if (!finalAnotherLineRect.isEmpty() &&
                    pair.isMostlyInside(finalAnotherLineRect.copy(), false)) {

                continue;
            }
            // Every side's shadow is 1.5 units thick, so an overlap shorter than about 2.67 units
            // gives an area under 4 and is dropped.
            RectangleF finalShadowRect = alignRect(isHorizontal, shadowRect.copy(), pairRect.copy()).copy();

            //the shadow must not be empty and must be big enough
            if (!finalShadowRect.isEmpty() &&
                    !(finalShadowRect.getHeight() * finalShadowRect.getWidth() < 4.f))
            {
                //draw a border shadow
                PathGeometry line = new PathGeometry();
                line.addRectangle(finalShadowRect.copy());
                line.setClosed(true);
                Shape outerLine = new Shape();
                outerLine.addChild(line);
                // The shadow is filled with the border color of this side.
                outerLine.setBrush(new SolidBrush(color));

                // Added once per qualifying neighbour, so a side touching several matching cells
                // gets several shadow rectangles.
                context.addChild(outerLine);
            }
        }
    }

    /**
     * For a top outside strip at (10, 19) sized 100 by 1 and a neighbour spanning x 50 to 250 and
     * y 0 to 19.5, the intersection is x 50 to 110, y 19 to 19.5. The result is x 50 to 110 with
     * the strip's own y 19 to 20.
     */
    private static RectangleF alignRect(boolean isHorizontal, RectangleF baseRect, RectangleF pairRect) {
        //horizontal lines keep their own top and bottom and take the left and right of the overlap,
        //vertical lines keep their own left and right and take the top and bottom of the overlap
        RectangleF result = RectangleF.intersect(baseRect.copy(), pairRect.copy()).copy();
        if (isHorizontal)
            result = RectangleF.fromLTRB(result.getLeft(), baseRect.getTop(), result.getRight(), baseRect.getBottom()).copy();
        else
            result = RectangleF.fromLTRB(baseRect.getLeft(), result.getTop(), baseRect.getRight(), result.getBottom()).copy();

        return result;
    }

    /**
     * Lets each cell claim index items (ShapeNode) that sit under it at a lower layer. Every
     * overlap is added, scaled by 10, to the item's clip area, and once that area covers more than
     * 80 percent of the item's bounds the item is taken. A taken item's text command becomes a
     * group under the item's layer, and the item is marked clipped; it is detached when the layout
     * mode is 0. Clip areas persist on the items, so coverage from several cells adds up.
     */
    public static void clipShapesToCells(SpatialIndex index, ItemList<BorderCell> cells) {
        // Query results are cached by the rectangle's string form, so cells with identical bounds
        // reuse one list of the same item objects.
        Map<String, ItemList> crossedRectToItemsListMap = new HashMap<String, ItemList>();

        for (BorderCell borderCell : cells) {
            Shape group = borderCell.getGroup();

            if (hasMaskAncestor(group))
                continue;

            Matrix transform = group.getTransform();

            if (transform == null)
                transform = new Matrix(
                        1,
                        0,
                        0,
                        1,
                        0,
                        0);

            // The region is measured in the group's transformed space only when the group has a
            // clip; otherwise the identity is used.
            RectangleF[] cellRectList = borderCell.getShape().getBounds(
                    group.getClip() != null
                            ? transform
                            : new Matrix());

            // Fresh for each cell; it collects the groups this cell takes, keyed by item layer,
            // for mergeGroups.
            Dictionary<Integer, ItemList<AbstractDrawable>> groupsToPaint =
                    new Dictionary<Integer, ItemList<AbstractDrawable>>();

            for (RectangleF cellRect : cellRectList) {
                String cellRectStr = cellRect.toString();

                ItemList crossedRectItems = null;
                if (!crossedRectToItemsListMap.containsKey(cellRectStr)) {
                    //query the index once per rectangle
                    crossedRectItems = new ItemList();
                    index.query(cellRect.copy(), crossedRectItems);

                    crossedRectToItemsListMap.put(cellRectStr, crossedRectItems);
                } else {
                    crossedRectItems = crossedRectToItemsListMap.get(cellRectStr);
                }

                for (Object o : crossedRectItems) {
                    ShapeNode item = (ShapeNode) o;
                    // Items already taken by an earlier cell, or at this cell's order or above,
                    // are left alone.
                    if (item.isClipped() || borderCell.getOrder() <= item.getLayer())
                        continue;

                    RectangleF intersection = RectangleF.intersect(cellRect.copy(), item.getBounds().copy()).copy();
                    // Only skipped when both sides are non-positive, so a zero-width overlap with
                    // positive height still reaches the clip area.
                    if (intersection.getWidth() <= 0f && intersection.getHeight() <= 0f)
                        continue;

                    // Coordinates are scaled by 10, which multiplies areas by 100; coverageRatio
                    // divides that back out.
                    RectangleF rect = RectangleF.fromLTRB(
                            intersection.getLeft() * 10f,
                            intersection.getTop() * 10f,
                            intersection.getRight() * 10f,
                            intersection.getBottom() * 10f).copy();

                    item.getClipArea().union(rect);

                    //skip non-significant intersections (80 % of the area or less)
                    if (coverageRatio(item) <= 0.8f)
                        continue;

                    ItemList<AbstractDrawable> paintList = null;
                    ItemList<AbstractDrawable>[] paintListOut = new ItemList[]{null};
                    // tryGetValue fills paintListOut[0] on success; otherwise a new list is
                    // registered under the layer.
                    if (!groupsToPaint.tryGetValue(item.getLayer(), paintListOut)) {
                        paintList = new ItemList<AbstractDrawable>();
                        groupsToPaint.addItem(item.getLayer(), paintList);
                    } else {
                        paintList = paintListOut[0];
                    }
                    paintList.addItem(createGroup(item.getTextCommand(), item.getLayer()));

                    // The check above skips clipped items, so no later overlap takes this item
                    // again.
                    item.setClipped(true);

                    // In any other mode the item is not detached here.
                    if (Settings.getInstance().getLayout().getMode() == 0)
                        item.detach();
                }
            }

            //add all users of the shape to the cell's own page
            if (borderCell.getPage() != null &&
                    groupsToPaint.size() != 0)
                mergeGroups(borderCell.getPage(), groupsToPaint);
        }
    }

    /**
     * Moves the page's first child into a new wrapper that takes over the page's transform, clip
     * and id, then clears those on the page. It appends the collected groups and then the wrapper,
     * so the groups come before the original content in child order and are placed by their own
     * transforms only.
     */
    private static void mergeGroups(AbstractDrawable page,
                                    Dictionary<Integer, ItemList<AbstractDrawable>> groupsToPaint) {
        //add all users of the shape to local page
        Node textLayerElement = page.getChild(0);
        page.remove(textLayerElement);

        AbstractDrawable textLayer = new AbstractDrawable();
        textLayer.setTransform(page.getTransform());
        textLayer.setClip(page.getClip());
        textLayer.setId(page.getId());

        textLayer.addChild(textLayerElement);

        page.setTransform((Matrix) null);
        page.setClip((Shape) null);
        page.setId(StringUtil.EMPTY);

        // Groups are appended key by key in the order getKeys yields them, and within a key in the
        // order the items were taken.
        for (Integer key : groupsToPaint.getKeys()) {
            ItemList<AbstractDrawable> groups = groupsToPaint.get_Item(key);
            for (AbstractDrawable group : groups) {
                page.addChild(group);
            }
        }

        page.addChild(textLayer);
    }

    /**
     * Uses the command's own transform, which the next overload copies, or replaces with the
     * identity when it is null.
     */
    public static AbstractDrawable createGroup(TextDrawCommand cmd, int order) {
        return createGroup(cmd, order, cmd.getTransform());
    }

    /**
     * Builds a drawable that holds the command's text as one Shape of path geometry and carries
     * the command's clip, opacity and id. Its transform starts from the given matrix and is
     * translated by the command's location, raised by the font size. When the text has a pen, its
     * width is multiplied by the font size and divided by 20480; for width 100 and size 12 that
     * gives about 0.0586.
     */
    public static AbstractDrawable createGroup(TextDrawCommand cmd, int order, Matrix transform)
    {
        AbstractDrawable draw = new AbstractDrawable();
        Shape textGroup = Shape.createText(
                cmd.getText(),
                cmd.getFont(),
                cmd.getFillColor(), null);

        draw.setClip(cmd.getClip());
        draw.setTransform(transform == null
                ? new Matrix()
                : transform.copy());

        draw.getTransform().translate(cmd.getLocation().getX(),
                cmd.getLocation().getY() - cmd.getFont().getSize(),
                0);

        draw.setOpacity(cmd.getOpacity());
        draw.setId(cmd.getId());

        //join the paths of all paragraph groups into one group
        Shape joinedText = new Shape();
        for (int i = 0; i < textGroup.getChildCount(); i++)
        {
            // Each paragraph's transform is baked into its geometry and cleared, so positions hold
            // once its paths leave the group that carried the transform.
            Shape paragraphGroup = (Shape)textGroup.getChild(i);
            //apply the transform to every group
            paragraphGroup.applyTransform(paragraphGroup.getTransform());
            paragraphGroup.setTransform((Matrix)null);

            // Paragraph children must be PathGeometry; any other type makes this cast throw.
            for (int j = 0; j < paragraphGroup.getChildCount(); j++)
                joinedText.addChild((PathGeometry)paragraphGroup.getChild(j));
        }
        joinedText.setId(String.valueOf(order));
        joinedText.setBrush(textGroup.getBrush());
        joinedText.setPen(textGroup.getPen());

        if (textGroup.getPen() != null)
            joinedText.getPen().setWidth(joinedText.getPen().getWidth() * cmd.getFont().getSize() / 20480.0f);

        draw.addChild(joinedText); //text

        return draw;
    }

    /**
     * Sums the areas of the clip area's bounding rectangles and divides by the item's bounding
     * area times 100, which undoes the scale of 10. For bounds of 10 by 4 and one overlap of 9 by
     * 4, the clip area is 90 by 40, and 3600 over 4000 gives 0.9, so the item is taken.
     */
    private static float coverageRatio(ShapeNode item) {
        float coveredArea = 0;
        for (RectangleF rect : item.getClipArea().getBounds(new Matrix()))
            coveredArea += rect.getWidth() * rect.getHeight();

        return coveredArea / (item.getBounds().getWidth() * item.getBounds().getHeight() * 100f);
    }

    /**
     * True unless the stroke has some visible alpha: a SolidBrush color, or for a GradientBrush any
     * gradient stop, or its start or end color when there are no stops. Null and other stroke
     * types count as unpainted.
     */
    public static boolean isUnpainted(Brush stroke) {
        if (stroke instanceof SolidBrush && ((SolidBrush) stroke).getColor().getAlpha() > 0)
            return false;

        if (stroke instanceof GradientBrush) {
            GradientBrush shadow = (GradientBrush) stroke;
            // A non-null but empty stops list returns true without looking at the start and end
            // colors.
            if (shadow.getStops() != null) {
                for (GradientStop gradientStop :
                        shadow.getStops())
                    if (gradientStop.getColor().getAlpha() > 0)
                        return false;
            } else if (shadow.getStartColor().getAlpha() > 0 ||
                    shadow.getEndColor().getAlpha() > 0)
                return false;
        }

        return true;
    }

    /**
     * Walks from the shape's parent up to the root, so the shape itself is not tested. Only Block
     * nodes with a Type property count, and the match is made on the normalized value.
     */
    private static boolean hasMaskAncestor(Shape drawable) {
        boolean hasAncestor = false;
        for (Node element = drawable.getParent();
             element != null;
             element = element.getParent()) {

            Block block = TypeUtil.as(element, Block.class);
            if (block == null) continue;
            if (!block.getProperties().containsKey("Type")) continue;
            String type = StringUtil.normalize(block.getProperties().get("Type"));
            if ("mask".equals(type)) {
                hasAncestor = true;
                break;
            }
        }

        return hasAncestor;
    }
}
