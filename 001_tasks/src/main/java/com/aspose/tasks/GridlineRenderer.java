package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.ArcShape;
import com.aspose.tasks.private_.render.PathShape;
import com.aspose.tasks.private_.render.ShapeGroup;
import com.aspose.tasks.private_.runtime.TypeUtil;

class GridlineRenderer extends BarRenderer {
	public GridlineRenderer() {
		super();
		setGridline(Gridline.createDefault());
		getGridline().setWidth(2f);
		getGridline().setDrawingColor(Color.getDefault().getValue());
	}

	@Override
	public float measure(AbstractGridLayout layout, RectangleF rect) {
		float y = rect.getY() - getGridline().getWidth();
		float width = rect.getWidth();
		float x = rect.getX();
		ShapeGroup text = new ShapeGroup();
		layout.getOwner().drawGridline(text, new Point(x, y), new Point(x + width / 6f, y), getGridline());
		if (!StringUtil.isNullOrEmpty(getName())) {
			text.add(layout.getOwner().createText(new Point(rect.getX() + rect.getWidth() / 6f + 2, rect.getY()),
					new SizeF(rect.getWidth() * 5 / 6, rect.getHeight()), getName(), layout.getFormat().getTextStyle(),
					0));
		}
		if (isDashed()) {
			drawMarker(layout, new Point(x + width / 6f / 2, y - getGridline().getWidth() / 2));
		}
		layout.draw(text);
		return rect.getX() + rect.getWidth();
	}

	private void drawMarker(AbstractGridLayout layout, Point point) {
		switch (getStyle()) {
		case 0:
			layout.draw(createCircle(point.copy()));
			break;
		case 1:
			layout.draw(createDiamond(point.copy()));
			break;
		default:
			layout.draw(createCircle(point.copy()));
		}
	}

	@Override
	public void render(AbstractGridLayout layout) {
		for (int i = 0; i < getItems().size() - 1; i++) {
			ScaledValue first = TypeUtil.cast(getItems().get(i), ScaledValue.class);
			ScaledValue second = TypeUtil.cast(getItems().get(i + 1), ScaledValue.class);
			com.aspose.tasks.private_.drawing.Point start = layout.resolvePoint(first, isVisible()).toPoint();
			com.aspose.tasks.private_.drawing.Point end = layout.resolvePoint(second, isVisible()).toPoint();
			if (isDashed()) {
				drawMarker(layout, new com.aspose.tasks.private_.drawing.Point(
						start.getX() - getGridline().getWidth() / 2, start.getY() - getGridline().getWidth() / 2));
				drawMarker(layout, new com.aspose.tasks.private_.drawing.Point(
						end.getX() - getGridline().getWidth() / 2, end.getY() - getGridline().getWidth() / 2));
			}
			layout.getOwner().drawGridline(layout, start.copy(), end.copy(), getGridline());
		}
		if (getItems().size() == 1 && isDashed()) {
			com.aspose.tasks.private_.drawing.Point point = layout
					.resolvePoint(TypeUtil.cast(getItems().get(0), ScaledValue.class)).toPoint();
			drawMarker(layout, new com.aspose.tasks.private_.drawing.Point(
					point.getX() - getGridline().getWidth() / 2, point.getY() - getGridline().getWidth() / 2));
		}
	}

	/**
	 * Create circle mark.
	 * 
	 * @param point
	 *            Top-left corner of the circle bounds.
	 * @return Group holding the circle path.
	 */
	private ShapeGroup createCircle(Point point) {
		float r = getGridline().getWidth();
		PathShape circle = new PathShape();
		ArcShape path;
		path = new ArcShape(new RectangleF(point.copy(), new SizeF(r, r)));
		path.setStartAngle(0.0);
		path.setEndAngle(180.0);
		circle.add(path);
		path = new ArcShape(new RectangleF(point.copy(), new SizeF(r, r)));
		path.setStartAngle(180.0);
		path.setEndAngle(360.0);
		circle.add(path);
		ShapeGroup path1 = new ShapeGroup(new Pen(getGridline().getColorValue(), r * 2));
		path1.add(circle);
		return path1;
	}

	private ShapeGroup createDiamond(Point point) {
		PathShape path = new PathShape();
		float s = getGridline().getWidth() / 2;
		path.setPoints(new Point[] { new Point(point.getX() + s, point.getY()),
				new Point(point.getX(), point.getY() + s), new Point(point.getX() + s, point.getY() + 2 * s),
				new Point(point.getX() + 2 * s, point.getY() + s) });
		path.setClosed(true);
		ShapeGroup p = new ShapeGroup(new Pen(getGridline().getColorValue(), getGridline().getWidth() * 2));
		p.add(path);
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
