/*
 * Draws a data series as straight segments between consecutive items, with optional point markers,
 * and draws its legend sample through measure. Both paths read the shared gridline settings: the
 * interval sets line offsets, marker size and pen width, and the color sets the marker pen.
 * Markers are drawn only when dashed is set, with style choosing a diamond for 1 and a circle
 * otherwise.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.ArcShape;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.runtime.TypeUtil;

class GridlineRenderer extends ChartSeriesBase {
	public GridlineRenderer() {
		super();
		// Defaults are interval 2 and the default color, so markers start 2 units across.
		setGridline(Gridline.createDefault());
		getGridline().setInterval(2f);
		getGridline().setColor(Color.toColor(Color.getDefault()));
	}

	@Override
	public float measure(AbstractGridLayout layout, RectangleF rect) {
		// The legend sample is a line across the first sixth of the row, raised one interval above
		// its top, with the label 2 units to its right in the remaining five sixths. For x 0 and
		// width 60 the line runs from 0 to 10 and the text starts at 12.
		float y = rect.getY() - getGridline().getInterval();
		float width = rect.getWidth();
		float x = rect.getX();
		AbstractDrawable text = new AbstractDrawable();
		layout.getOwner().drawGridline(text, new Point(x, y), new Point(x + width / 6f, y), getGridline());
		if (!StringUtil.isNullOrEmpty(getLabel())) {
			text.addChild(layout.getOwner().createText(new Point(rect.getX() + rect.getWidth() / 6f + 2, rect.getY()),
					new SizeF(rect.getWidth() * 5 / 6, rect.getHeight()), getLabel(), layout.getStyle().getRowTextStyle(),
					0));
		}
		if (isDashed()) {
			// The marker box is anchored at the horizontal middle of the sample line and half an
			// interval above it.
			drawMarker(layout, new Point(x + width / 6f / 2, y - getGridline().getInterval() / 2));
		}
		layout.addChild(text);
		return rect.getX() + rect.getWidth();
	}

	private void drawMarker(AbstractGridLayout layout, Point point) {
		switch (getStyle()) {
		case 0:
			layout.addChild(createCircle(point.copy()));
			break;
		case 1:
			layout.addChild(createDiamond(point.copy()));
			break;
		default:
			layout.addChild(createCircle(point.copy()));
		}
	}

	@Override
	public void apply(AbstractGridLayout layout) {
		// Iterates pairs (i, i+1), so n items give n-1 segments; an empty list draws nothing and a
		// single item draws no line.
		for (int i = 0; i < getItems().size() - 1; i++) {
			PairedValue first = TypeUtil.cast(getItems().get(i), PairedValue.class);
			PairedValue second = TypeUtil.cast(getItems().get(i + 1), PairedValue.class);
			com.aspose.tasks.private_.drawing.Point start = layout.computePosition(first, isEnabled()).copy();
			com.aspose.tasks.private_.drawing.Point end = layout.computePosition(second, isEnabled()).copy();
			// Each marker position is shifted up and left by half the interval so its
			// interval-wide box is centred on the point; inner points are marked twice, once as an
			// end and once as a start.
			if (isDashed()) {
				drawMarker(layout, new com.aspose.tasks.private_.drawing.Point(
						start.getX() - getGridline().getInterval() / 2, start.getY() - getGridline().getInterval() / 2));
				drawMarker(layout, new com.aspose.tasks.private_.drawing.Point(
						end.getX() - getGridline().getInterval() / 2, end.getY() - getGridline().getInterval() / 2));
			}
			layout.getOwner().drawGridline(layout, start.copy(), end.copy(), getGridline());
		}
		// A lone item still gets its marker, positioned through the one-argument computePosition.
		if (getItems().size() == 1 && isDashed()) {
			com.aspose.tasks.private_.drawing.Point point = layout
					.computePosition(TypeUtil.cast(getItems().get(0), PairedValue.class)).copy();
			drawMarker(layout, new com.aspose.tasks.private_.drawing.Point(
					point.getX() - getGridline().getInterval() / 2, point.getY() - getGridline().getInterval() / 2));
		}
	}

	/**
	 * Create circle mark.
	 * 
	 * @param point
	 *            Top-left corner of the circle bounds.
	 * @return Group holding the circle path.
	 */
	private Shape createCircle(Point point) {
		// Two half arcs, 0 to 180 and 180 to 360 degrees, in the same r by r box close the
		// outline; the pen is twice r wide.
		float r = getGridline().getInterval();
		PathGeometry circle = new PathGeometry();
		ArcShape path;
		path = new ArcShape(new RectangleF(point.copy(), new SizeF(r, r)));
		path.setStartAngle(0.0);
		path.setEndAngle(180.0);
		circle.addArc(path);
		path = new ArcShape(new RectangleF(point.copy(), new SizeF(r, r)));
		path.setStartAngle(180.0);
		path.setEndAngle(360.0);
		circle.addArc(path);
		Shape path1 = new Shape(new Pen(getGridline().getColorValue(), r * 2));
		path1.addChild(circle);
		return path1;
	}

	private Shape createDiamond(Point point) {
		PathGeometry path = new PathGeometry();
		// Vertices sit on the edge midpoints of a square one interval wide at point; with interval
		// 2 and point (10,10) they are (11,10), (10,11), (11,12) and (12,11).
		float s = getGridline().getInterval() / 2;
		path.addPoints(new Point[] { new Point(point.getX() + s, point.getY()),
				new Point(point.getX(), point.getY() + s), new Point(point.getX() + s, point.getY() + 2 * s),
				new Point(point.getX() + 2 * s, point.getY() + s) });
		path.setClosed(true);
		Shape p = new Shape(new Pen(getGridline().getColorValue(), getGridline().getInterval() * 2));
		p.addChild(path);
		return p;
	}

	private int style;

	public final int getStyle() {
		return style;
	}

	public final void setStyle(int value) {
		style = value;
	}

	public final Gridline getGridline() {
		return gridline;
	}

	void setGridline(Gridline value) {
		gridline = value;
	}

	private Gridline gridline;

	private boolean dashed;

	public final boolean isDashed() {
		return dashed;
	}

	public final void setDashed(boolean value) {
		dashed = value;
	}
}
