/*
 * Turns a metafile byte stream into a tree of drawable nodes. buildFromStream picks a
 * RenderContext for the stream's format, creates a builder and lets the context play the stream
 * through it. The context then calls the overridden record handlers, which add text, shapes and
 * images under the node held in current. saveState and restoreState push and pop current on a
 * stack, and clip changes open sibling layers. Between beginPath and endPath, geometry is
 * collected as figures in pending and group. It is emitted only by a later fill or stroke, or
 * turned into a clip by selectClipPath.
 */
package com.aspose.tasks.private_.metafile;

import com.aspose.tasks.private_.drawing.Brush;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.Region;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.regions.RegionConverter;
import com.aspose.tasks.private_.drawing.ImageElement;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.path.ShapePath;
import com.aspose.tasks.private_.rendering2.GeometryRenderer;
import com.aspose.tasks.private_.geometry.PathFigure;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.geometry.ShapeGroup;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.Collections.Generic.Stack;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public class ContentBuilder extends ContentOperatorBase
{
	/**
	 * Wraps the bytes in a MetafileStream and builds from it. The returned root has one child
	 * whose transform maps the stream bounds onto size.
	 */
	public static AbstractDrawable buildFromBytes(byte[] b, SizeF size, RenderOptions options)
	{
		MetafileStream stream = new MetafileStream(b);

		AbstractDrawable r = buildFromStream(stream, size.copy(), options);

		return r;
	}

	public static AbstractDrawable buildFromStream(MetafileStream stream, SizeF size, RenderOptions options)
	{
		RenderContext context = RenderContext.create(stream.getFormat());
		ContentBuilder builder = new ContentBuilder(stream, context, size.copy());
		context.play(stream, builder, options);
		return builder.getRoot();
	}

	/**
	 * Position passed by the previous text record, before alignment. It is used to spot text that
	 * continues where the last run stopped.
	 */
	private Point lastTextPosition = Point.EMPTY.copy();
	private RenderContext context;
	/**
	 * Shape collected for the open path. It is null before the first beginPath and again after it
	 * has been flushed or used as a clip.
	 */
	private ShapeGroup group;
	/**
	 * True only between beginPath and endPath. While it is set, line and polygon records add to
	 * pending instead of drawing.
	 */
	private boolean inGroup;
	/**
	 * Figure under construction in path mode. ensurePending creates it lazily and finishFigure
	 * moves it into group.
	 */
	private PathFigure pending;
	private AbstractDrawable root;
	/**
	 * Node that new content is added to. saveState, pushCurrentLayer and restoreState replace it.
	 */
	private AbstractDrawable current;
	private Stack<AbstractDrawable> stack = new Stack<AbstractDrawable>();

	private ContentBuilder(MetafileStream stream, RenderContext context, SizeF targetSize)
	{
		this.context = context;
		this.root = new AbstractDrawable();
		AbstractDrawable cur = new AbstractDrawable();
		root.addChild(cur);

		current = cur;

		// Scales the stream bounds to the target size, combined with a translation by the negated
		// bounds origin. For bounds 1000 x 500 and a target of 2000 x 1000, both factors are 2. A
		// zero bounds width or height gives an infinite or NaN float factor.
		RectangleF rect = stream.getBounds().copy();
		float x = targetSize.getWidth() / rect.getWidth();
		float y = targetSize.getHeight() / rect.getHeight();
		current.setTransform(new Matrix(x, 0.0F, 0.0F, y, 0.0F, 0.0F));

		current.getTransform().translate(-rect.getX(), -rect.getY(), 0);
	}

	@Override
	void initialize()
	{
		// The context size and the state size each get a separate copy of the header size.
		SizeF size = context.getHeader().getSize().copy();
		context.setSize(size.copy());

		context.getState().setSize(size.copy());
	}

	@Override
	void textOut(Point position, String text)
	{
		drawText(position.copy(), text);
	}

	@Override
	void extTextOut(Point position, String text)
	{
		drawText(position.copy(), text);
	}

	private void drawText(Point position, String text)
	{
		// Bit 0 of the text alignment flags: text starts at and advances the current position
		boolean updatesPosition = (context.getState().getTextAlign() & 1) != 0;

		// With the update flag set, a repeated position means the record continues the previous
		// run. The text is then drawn at the context's current position instead.
		boolean repeat = updatesPosition && Point.areEqual(position, lastTextPosition);

		// Remember the record's position, before alignment, for the next comparison.
		position.copyTo(lastTextPosition);

		if (repeat)
			context.getCurrentPosition().copyTo(position);

		RenderState rs = context.getState();

		// Text is measured once. The size serves for the command, for alignment and for advancing
		// the current position.
		SizeF size = rs.measureText(text).copy();
		TextDrawCommand layer = new TextDrawCommand(
				rs.getFont(),
				rs.getTextColor(),
				Color.empty(),
				position.copy(),
				text,
				size.copy(),
				rs.getTextAlign());

		// alignText receives the position through a one-element array and may rewrite it, so the
		// adjusted location is read back from oldPos[0] after the call.
		Point[] oldPos = ArrayHelper.newArray(Point.class, 1);
		position.copyTo(oldPos[0]);
		layer.setBounds(rs.alignText(oldPos, size.copy(), layer.getBounds()));
		layer.setTransform(rs.getTransform().copy());
		layer.setLocation(oldPos[0].copy());

		// The background rectangle is added before the text, so it comes first in child order and
		// sits behind it.
		addLayer(layer);
		current.addChild(layer);

		// Advances from the unaligned position by the measured width. Text at (10, 20) measuring
		// 30 wide leaves the current position at (40, 20).
		if (updatesPosition)
			context.setCurrentPosition(new Point(position.getX() + size.getWidth(), position.getY()));
	}

	@Override
	void setPixel(Point position, Color color)
	{
		// A single pixel becomes a shape whose two corners are the same point. It gets a pen of
		// the given color and no brush.
		ShapeGroup shape = ShapeGroup.fromCorners(position.copy(), position.copy());
		shape.setTransform(new Pen(color));

		addShape(shape, false, false);
	}

	@Override
	void lineTo(Point position)
	{
		// In path mode, the segment from the current position to position joins the pending
		// figure. Otherwise it is drawn at once as a shape with the pen and no brush.
		if (inGroup)
		{
			ensurePending();

			Point[] r = new Point[]
			{
				context.getCurrentPosition().copy(),
				position.copy()
			};

			pending.addPoints(r);
		} else
			addShape(ShapeGroup.fromCorners(context.getCurrentPosition().copy(), position.copy()), true, false);
	}

	@Override
	void rectangle(RectangleF rect)
	{
		// rectangle uses both pen and brush, fillRect only the brush, and fillBackground the brush
		// swapped for the background color.
		addShape(ShapeGroup.fromRectangle(rect.copy()), true, true);
	}

	@Override
	void fillRect(RectangleF rect)
	{
		addShape(ShapeGroup.fromRectangle(rect.copy()), false, true);
	}

	@Override
	void fillBackground(RectangleF rect)
	{
		addShape(ShapeGroup.fromRectangle(rect.copy()), false, true, true);
	}

	@Override
	void paintRegion(Region region, Pen lineColor, Brush fillColor)
	{
		ShapeGroup shape = new ShapeGroup();

		// Each rectangle of the region becomes its own figure. The given pen and brush are used
		// instead of the state's.
		for (int i = 0; i < region.getRectangles().size(); i++)
			shape.addChild(PathFigure.fromRectangle(((RectangleF) region.getRectangles().get(i)).copy()));

		addShapeWithPaint(shape, lineColor, fillColor);
	}

	@Override
	void polyline(Point[] points)
	{
		// An empty point array adds nothing, in path mode and out of it.
		if (points.length > 0)
		{
			if (inGroup)
			{
				ensurePending();
				pending.addPoints(points);
			} else
				addShape(ShapeFactory.fromPoints(points, false), true, false);
		}
	}

	@Override
	void polyBezier(Point[] points)
	{
		if (points.length > 0)
		{
			if (inGroup)
			{
				ensurePending();
				pending.addBeziers(points);
			} else
				addShape(ShapeFactory.fromOpenPoints(points), true, false);
		}
	}

	@Override
	void polyPolyline(Point[][] arrays)
	{
		if (arrays.length >= 0)
		{
			if (inGroup)
			{
				// In path mode, each point set becomes a separate open figure, finished before the
				// next set starts.
				for (Point[] points : arrays)
				{
					ensurePending();
					pending.addPoints(points);
					finishFigure(false);
				}
			} else
				addShape(ShapeFactory.fromPointSets(arrays, false), true, false);
		}
	}

	@Override
	void polygon(Point[] points)
	{
		if (points.length > 0)
		{
			if (inGroup)
			{
				ensurePending();
				pending.addPoints(points);
				finishFigure(true);
			} else
				addShape(ShapeFactory.fromPoints(points, true), true, true);
		}
	}

	@Override
	void polyPolygon(Point[][] arrays)
	{
		if (arrays.length > 0)
		{
			if (inGroup)
			{
				// Each point set is closed and finished as its own figure.
				for (Point[] points : arrays)
				{
					ensurePending();
					pending.addPoints(points);
					finishFigure(true);
				}
			} else
				addShape(ShapeFactory.fromPointSets(arrays, true), true, true);
		}
	}

	@Override
	void arc(RectangleF rect, Point start, Point end)
	{
		// Arcs take only the pen; pie, chord and roundRect below also take the brush.
		addShape(ShapeFactory.fromArc(rect.copy(), start.copy(), end.copy()), true, false);
	}

	@Override
	void ellipse(RectangleF rect)
	{
		addShape(ShapeFactory.fromEllipse(rect.copy()), true, true);
	}

	@Override
	void pie(RectangleF rect, Point start, Point end)
	{
		addShape(ShapeFactory.fromClosedArc(rect.copy(), start.copy(), end.copy()), true, true);
	}

	@Override
	void chord(RectangleF rect, Point start, Point end)
	{
		addShape(ShapeFactory.fromOpenArc(rect.copy(), start.copy(), end.copy()), true, true);
	}

	@Override
	void roundRect(RectangleF rect, SizeF ellipseSize)
	{
		addShape(ShapeFactory.fromRoundedRect(rect.copy(), ellipseSize.copy()), true, true);
	}

	@Override
	void drawBitmap(RectangleF dest, RectangleF src, byte[] data)
	{
		// The image is placed at the destination rectangle's position and size inside a container
		// that carries the state transform.
		AbstractDrawable dibShape = new AbstractDrawable();

		Point pos = new Point(dest.getLeft(), dest.getTop());
		SizeF size = new SizeF(dest.getWidth(), dest.getHeight());

		dibShape.addChild(new ImageElement(pos.copy(), size.copy(), data));
		dibShape.setTransform(context.getState().getTransform().copy());

		current.addChild(dibShape);
	}

	@Override
	void drawTransformedBitmap(RectangleF dest, RectangleF src, Matrix transform, Color background, int usage, byte[] data)
	{
		AbstractDrawable dibShape = new AbstractDrawable();

		Point pos = new Point(dest.getLeft(), dest.getTop());
		SizeF size = new SizeF(dest.getWidth(), dest.getHeight());

		dibShape.addChild(new ImageElement(pos.copy(), size.copy(), data));
		dibShape.setTransform(context.getState().getTransform().copy());
		// The record's own transform is combined with a copy of the state transform, so the bitmap
		// follows both.
		dibShape.getTransform().multiply(transform, 0);

		current.addChild(dibShape);
	}

	private void addShape(ShapeGroup shape, boolean allowPen, boolean allowBrush)
	{
		addShape(shape, allowPen, allowBrush, false);
	}

	private void addShape(ShapeGroup shape, boolean allowPen, boolean allowBrush, boolean allowGradient)
	{
		RenderState rs = context.getState();
		// The pen or brush is taken from the state only when the caller allows it. A null value
		// means that paint is not used.
		Pen pen = allowPen ? rs.getPen() : null;
		Brush brush = allowBrush ? rs.getBrush() : null;

		// Replace the current brush with a solid one in the background color
		if (allowGradient && (brush != null))
			brush = new SolidBrush(rs.getBackgroundColor());

		addShapeWithPaint(shape, pen, brush);
	}

	private void addShapeWithPaint(ShapeGroup shape, Pen pen, Brush brush)
	{
		// With neither pen nor brush nothing is added, so fillRect, for example, draws nothing
		// while the state has no brush.
		if ((pen == null) && (brush == null))
			return;

		// setTransform receives the pen and setFill the brush. toNode later reads them back
		// through getTransform and getFill.
		shape.setTransform(pen);
		shape.setFill(brush);

		RenderState rs = context.getState();
		// The clip and transform are taken from the state as it is at this record.
		shape.setClip(RenderContext.createClip(rs.getClipMode()));
		shape.setTranslation(rs.getTransform().copy());
		current.addChild(toNode(shape));
	}

	@Override
	void updateClip(int mode)
	{
		// Outside path mode nothing happens. In path mode, the open group takes a clip built from
		// the state's current clip mode.
		if (inGroup)
			group.setClip(RenderContext.createClip(context.getState().getClipMode()));
	}

	private void addLayer(TextDrawCommand layer)
	{
		// A rectangle at the text's location and measured size, filled with the background color.
		// It shares the text's transform and is shifted up by the top of the aligned bounds.
		ShapeGroup shape =
				ShapeGroup.fromRectangle(
						new RectangleF(layer.getLocation().copy(), layer.getSize().copy()).copy());

		shape.setFill(new SolidBrush(context.getState().getBackgroundColor()));
		shape.setTranslation(layer.getTransform().copy());
		shape.getTranslation().translate(0.0F, -layer.getBounds().getTop(), 0);
		current.addChild(toNode(shape));
	}

	AbstractDrawable getRoot()
	{
		return root;
	}

	private void ensurePending()
	{
		// Creates the figure on first use, so consecutive records in one path add to the same
		// figure until finishFigure.
		if (pending == null)
			pending = new PathFigure();
	}

	@Override
	void closeFigure()
	{
		finishFigure(true);
	}

	@Override
	void beginPath()
	{
		// A new group replaces any group that was collected but never filled, stroked or used as a
		// clip.
		inGroup = true;
		group = new ShapeGroup();
	}

	@Override
	void endPath()
	{
		// The last figure is left open. The group stays set, so a following fill, stroke or clip
		// record can still use it.
		finishFigure(false);

		applyGroupColor();
		inGroup = false;
	}

	@Override
	void flattenPath()
	{
		applyGroupColor();
	}

	private void applyGroupColor()
	{
		// Only the first call sets the transform, so the group keeps the state transform from
		// whichever of endPath or flattenPath ran first.
		if (inGroup && group.getTranslation() == null)
			group.setTranslation(context.getState().getTransform().copy());
	}

	@Override
	public void finishFigure(boolean close)
	{
		// Without a pending figure this is a no-op, so repeated calls are harmless. Adding to
		// group relies on beginPath having created one.
		if (pending == null)
			return;

		pending.setClosed(close);

		group.addChild(pending);
		pending = null;
	}

	@Override
	void fillPath()
	{
		Brush brush = context.getState().getBrush();

		// Filling closes the last figure. After flushGroup, group is null, so a second fill
		// without a new path does nothing.
		if ((group != null) && (brush != null))
		{
			finishFigure(true);
			group.setFill(brush);
			flushGroup();
		}
	}

	@Override
	void strokePath()
	{
		Pen pen = context.getState().getPen();

		if ((group != null) && (pen != null))
		{
			// Stroking leaves the last figure open.
			finishFigure(false);
			group.setTransform(pen);
			flushGroup();
		}
	}

	@Override
	void strokeAndFillPath()
	{
		Brush brush = context.getState().getBrush();
		Pen pen = context.getState().getPen();

		// Runs when at least one of brush and pen is set; the other may be null.
		if ((group != null) && ((brush != null) || (pen != null)))
		{
			finishFigure(false);
			group.setFill(brush);
			group.setTransform(pen);
			flushGroup();
		}
	}

	private void flushGroup()
	{
		// Clears group after adding it, so each collected path is emitted at most once.
		current.addChild(toNode(group));
		group = null;
	}

	@Override
	void selectClipPath(int mode)
	{
		// The collected path, with its last figure closed, becomes the clip of the current node.
		// The mode argument is not read.
		if (group == null)
			return;

		finishFigure(true);
		appendShape(group);
		group = null;
	}

	@Override
	void saveState()
	{
		// Later content goes into a new child of the saved node. restoreState returns to the saved
		// node, so saves and restores are expected in pairs.
		stack.push(current);

		AbstractDrawable cur = new AbstractDrawable();
		current.addChild(cur);
		current = cur;
	}

	@Override
	void excludeClipRect(RectangleF rect)
	{
		// Any earlier clip region is attached to the old layer before a new layer starts. The
		// changed region itself is attached later, by the next clip change or by restoreState.
		beginClipLayer();
		context.getState().getClipRegion().exclude(rect.copy());
	}

	@Override
	void intersectClipRect(RectangleF rect)
	{
		beginClipLayer();
		context.getState().getClipRegion().intersect(rect.copy());
	}

	@Override
	void beginClipLayer()
	{
		applyPendingClip();
		pushCurrentLayer();
	}

	@Override
	void restoreState()
	{
		// The region still pending for the layer being left is attached to it before current is
		// popped.
		applyPendingClip();
		current = stack.pop();
	}

	private void appendShape(ShapeGroup groupShape)
	{
		// The translation is applied to the children directly and then cleared, so the clip shape
		// carries its coordinates without a separate transform.
		if (groupShape.getTranslation() != null)
		{
			groupShape.transformChildren(groupShape.getTranslation());
			groupShape.setTranslation((Matrix) null);
		}

		// Replaces any clip already set on current.
		current.setClip(toNode(groupShape));
	}

	private void applyPendingClip()
	{
		RenderState rs = context.getState();

		// Only a layer with no clip, or an empty one, takes the state's region, so a clip set by
		// selectClipPath is kept.
		if (rs.hasClipRegion() && ((current.getClip() == null) || (current.getClip().getChildCount() == 0)))
			appendShape(RegionConverter.toShape(rs.getClipRegion()));
	}

	private void pushCurrentLayer()
	{
		// The new layer becomes a sibling of current under the same parent and receives its
		// transform. With no parent, it is not attached to the tree. The stack is left alone, so
		// restoreState still returns to the node saved by saveState.
		AbstractDrawable layer = new AbstractDrawable();
		Node parent = current.getParent();

		layer.setTransform(current.getTransform());

		if (parent != null)
			parent.addChild(layer);

		current = layer;
	}

	/**
	 * The group as an element of the tree: a path element with the group's pen, fill, fill rule
	 * and transform, holding one path figure for each of the group's figures.
	 */
	private static Shape toNode(ShapeGroup group)
	{
		Shape shape = new Shape(group.getTransform());
		shape.setBrush(group.getFill());
		shape.setTransform(group.getTranslation());
		shape.getPath().setWindingRule(group.getClip());

		for (int i = 0; i < group.getChildCount(); i++)
		{
			// Each child gets a fresh renderer that starts with the whole group, yet only child i
			// is visited. Each figure therefore becomes a separate path in the result.
			GeometryRenderer renderer = new GeometryRenderer();
			renderer.beginShape(group);
			group.getChild(i).accept(renderer);

			PathGeometry figure = new PathGeometry();
			figure.getPath().setWindingRule(group.getClip());
			figure.getPath().append(ShapePath.toShape(renderer.getCanvas()), false);
			// Only PathFigure children can be marked closed; any other child type yields an open
			// path.
			figure.setClosed(group.getChild(i) instanceof PathFigure && ((PathFigure) group.getChild(i)).isClosed());
			shape.addChild(figure);
		}

		return shape;
	}
}
