package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.SolidBrush;

class ElbowConnectorPainter extends GanttBarRenderer2 {
	public ElbowConnectorPainter(ProjectSaveSettings primary, ProjectSaveSettings secondary, boolean expanded, int type) {
		super(primary, secondary, expanded, type);
	}

	@Override
	protected void drawEmpty() {
		com.aspose.tasks.private_.drawing.Point from;
		com.aspose.tasks.private_.drawing.Point to;

		if (isExpanded()) {
			from = new com.aspose.tasks.private_.drawing.Point(getPrimary().getMidPoint().getX() + 8.0f + 1.0f, getPrimary().getBarTop());
			to = new com.aspose.tasks.private_.drawing.Point(from.getX(), getSecondary().getBarTop() - 2.0f);
			addLine(from.copy(), to.copy());

			addBar(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(to.getX() - 4.0f, to.getY() - 2.0f), getIconSize().getSize()), 0, 90.0);

			from = new com.aspose.tasks.private_.drawing.Point(to.getX() - 2f, getSecondary().getBarTop());
			to = new com.aspose.tasks.private_.drawing.Point(getSecondary().getBarHeight(), getSecondary().getBarTop());

			addLine(from.copy(), to.copy());
		} else {
			from = new com.aspose.tasks.private_.drawing.Point(getPrimary().getMidPoint().getX() + 8.0f + 1.0f, getPrimary().getBarTop());
			to = new com.aspose.tasks.private_.drawing.Point(from.getX(), getSecondary().getBarTop() + 2.0f);
			addLine(from.copy(), to.copy());

			addBar(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(to.getX() - 4.0f, to.getY() - 2.0f), getIconSize().getSize()), 0, -90.0);

			from = new com.aspose.tasks.private_.drawing.Point(to.getX() - 2f, getSecondary().getBarTop());
			to = new com.aspose.tasks.private_.drawing.Point(getSecondary().getBarHeight(), getSecondary().getBarTop());

			addLine(from.copy(), to.copy());
		}
	}

	private void renderPrimary()
	{
		if (getType()) {
			drawDefault();
		} else {
			renderSecondary();
		}
	}

	@Override
	protected void drawContent() {
		com.aspose.tasks.private_.drawing.Shape shape = new com.aspose.tasks.private_.drawing.Shape(new Pen(new SolidBrush(getStroke()), 0.25f));
		com.aspose.tasks.private_.path.ShapePath path = new com.aspose.tasks.private_.path.ShapePath();
		com.aspose.tasks.private_.drawing.Point from = getPrimary().getMidPoint().copy();
		com.aspose.tasks.private_.drawing.Point to = (getPrimary().getMidPoint().getX() >= getSecondary().getMidPoint().getX()
			? new com.aspose.tasks.private_.drawing.Point(getPrimary().getMidPoint().getX() + 4.0f, getPrimary().getMidPoint().getY())
			: new com.aspose.tasks.private_.drawing.Point(getSecondary().getMidPoint().getX(), getPrimary().getMidPoint().getY())).copy();

		path.addLine(from.copy(), to.copy());
		com.aspose.tasks.private_.shapes.Arc arc = new com.aspose.tasks.private_.shapes.Arc(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(to.getX() + 4.0f, getPrimary().getMidPoint().getY()), getIconSize().getSize()), 270, 90);
		path.addArc(arc);

		from = new com.aspose.tasks.private_.drawing.Point(arc.getEndPoint().getX(), arc.getEndPoint().getY());
		to = new com.aspose.tasks.private_.drawing.Point(arc.getEndPoint().getX(), getSecondary().getBarTop() - 4.0f);
		path.addLine(from.copy(), to.copy());

		arc = new com.aspose.tasks.private_.shapes.Arc(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(to.getX() - 4.0f, to.getY()), getIconSize().getSize()), 0, 90.0);
		path.addArc(arc);

		from = new com.aspose.tasks.private_.drawing.Point(getSecondary().getMidPoint().getX() + 4.0f, arc.getEndPoint().getY());
		path.addLine(arc.getEndPoint().copy(), from.copy());

		addPolyline(crossPoints(from.copy()));

		shape.addPath(path);
		addShape(shape);
	}

	@Override
	protected void drawOverlay() {
		if (getType()) {
			renderByType();
		} else {
			TaskShape chart = getPrimary().getPattern();
			com.aspose.tasks.private_.drawing.Shape shape = new com.aspose.tasks.private_.drawing.Shape(new Pen(new SolidBrush(getStroke()), 0.25f));
			com.aspose.tasks.private_.path.ShapePath path = new com.aspose.tasks.private_.path.ShapePath();

			float x = getPrimary().getMidPoint().getX();
			float y = getPrimary().getMidPoint().getY() + 1.0f;

			com.aspose.tasks.private_.drawing.Point from = new com.aspose.tasks.private_.drawing.Point(x, y);
			com.aspose.tasks.private_.drawing.Point to = new com.aspose.tasks.private_.drawing.Point(x + 4.0f, y);
			path.addLine(from, to);

			com.aspose.tasks.private_.shapes.Arc arc = new com.aspose.tasks.private_.shapes.Arc(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(x + 4.0f, y), getIconSize().getSize()), 270.0,
				90);
			path.addArc(arc);

			from = new com.aspose.tasks.private_.drawing.Point(arc.getEndPoint().getX(), arc.getEndPoint().getY());
			to = new com.aspose.tasks.private_.drawing.Point(arc.getEndPoint().getX(), getSecondary().getMidPoint().getY());
			path.addLine(from.copy(), to.copy());

			arc = new com.aspose.tasks.private_.shapes.Arc(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(to.getX() - 4.0f, to.getY()), getIconSize().getSize()), 0, 90.0);
			path.addArc(arc);

			from = new com.aspose.tasks.private_.drawing.Point(arc.getEndPoint().getX(), arc.getEndPoint().getY());
			to = new com.aspose.tasks.private_.drawing.Point(chart.getRightEdge(), from.getY());
			path.addLine(from.copy(), to.copy());
			shape.addPath(path);
			addShape(shape);
		}
	}

	@Override
	protected void drawFooter() {
		renderPrimary();
	}

	private void renderByType() {
		com.aspose.tasks.private_.drawing.Point from = new com.aspose.tasks.private_.drawing.Point(getPrimary().getMidPoint().getX(), getPrimary().getMidPoint().getY() + 1.0f);
		com.aspose.tasks.private_.drawing.Point to = new com.aspose.tasks.private_.drawing.Point(getSecondary().getAnchorPoint().getX(), from.getY());
		addLine(from.copy(), to.copy());
	}

	@Override
	protected void drawStart()
	{
        float x = getPrimary().getMidPoint().getX();
        float y = getPrimary().getMidPoint().getY() + 1.0f;

		com.aspose.tasks.private_.drawing.Point from;
		com.aspose.tasks.private_.drawing.Point to;
		com.aspose.tasks.private_.shapes.Arc arc;

		if (isExpanded()) {
			from = new com.aspose.tasks.private_.drawing.Point(x, y);
			to = new com.aspose.tasks.private_.drawing.Point(x + 2.0f, y);

			addLine(from, to);

			arc = addBar(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(x, y), getIconSize().getSize()), 270, 90.0);

			from = new com.aspose.tasks.private_.drawing.Point(arc.getEndPoint().getX(), arc.getEndPoint().getY());
			to = new com.aspose.tasks.private_.drawing.Point(arc.getEndPoint().getX(), getSecondary().getMidPoint().getY());

			addLine(from.copy(), to.copy());

		} else {
			from = new com.aspose.tasks.private_.drawing.Point(x, y);
			to = new com.aspose.tasks.private_.drawing.Point(x + 2.0f, y);

			addLine(from, to);

			from = addBar(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(x, y - 4.0f), getIconSize().getSize()), 0, 90.0).getStartPoint().copy();
			to = new com.aspose.tasks.private_.drawing.Point(from.getX(), getSecondary().getMidPoint().getY());

			addLine(from.copy(), to.copy());
		}
	}

	@Override
	protected void drawFinish() {
		com.aspose.tasks.private_.drawing.Point from = new com.aspose.tasks.private_.drawing.Point(getPrimary().getBarHeight() + 8.0f, getPrimary().getBarTop());
		com.aspose.tasks.private_.drawing.Point to = new com.aspose.tasks.private_.drawing.Point(from.getX(), getSecondary().getBarTop() + 4.0f);

		addLine(from.copy(), to.copy());
		com.aspose.tasks.private_.shapes.Arc arc = addBar(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(to.getX() - 4.0f, to.getY() - 2.0f), getIconSize().getSize()), 0.0, -90.0);
		from = new com.aspose.tasks.private_.drawing.Point(getSecondary().getMidPoint().getX() + 4.0f, arc.getEndPoint().getY());
		addLine(arc.getEndPoint().copy(), from.copy());

		addPolyline(crossPoints(from.copy()));
	}

	@Override
	protected void drawBaseline() {
		TaskShape pattern = getPrimary().getPattern();
		if (getType()
			&& (com.aspose.tasks.private_.runtime.DateTimeValue.lessThan(pattern.getReferenceDate(),
			getSecondary().getTask().getFieldValue(com.aspose.tasks.private_.runtime.DateTimeValue.class, Tsk.FINISH.Clone()))
			|| com.aspose.tasks.private_.runtime.DateTimeValue.greaterThan(pattern.getReferenceDate(),
			getPrimary().getTask().getFieldValue(com.aspose.tasks.private_.runtime.DateTimeValue.class, Tsk.FINISH.Clone())))) {
			return;
		}

		if (!getType()
			&& (com.aspose.tasks.private_.runtime.DateTimeValue.lessThan(pattern.getReferenceDate(),
			getPrimary().getTask().getFieldValue(com.aspose.tasks.private_.runtime.DateTimeValue.class, Tsk.FINISH.Clone()))
			|| com.aspose.tasks.private_.runtime.DateTimeValue.greaterThan(pattern.getReferenceDate(),
			getSecondary().getTask().getFieldValue(com.aspose.tasks.private_.runtime.DateTimeValue.class, Tsk.FINISH.Clone())))) {
			return;
		}

		float y = getPrimary().getMidPoint().getY() + 1.0f;
		addLine(new com.aspose.tasks.private_.drawing.Point(getPrimary().getMidPoint().getX(), y),
			new com.aspose.tasks.private_.drawing.Point(getSecondary().getMidPoint().getX(), y));
	}

	private void renderSecondary() {
		float y = getSecondary().getMidPoint().getY() + 1.0f;
		com.aspose.tasks.private_.drawing.Point from = new com.aspose.tasks.private_.drawing.Point(getPrimary().getAnchorPoint().getX(), y);
		com.aspose.tasks.private_.drawing.Point to = new com.aspose.tasks.private_.drawing.Point(getSecondary().getMidPoint().getX() + 4.0f, y);
		addLine(from.copy(), to.copy());
		addPolyline(crossPoints(to.copy()));
	}

	@Override
	protected void drawMilestone() {
		com.aspose.tasks.private_.drawing.Point from = new com.aspose.tasks.private_.drawing.Point(getPrimary().getMidPoint().getX(), getPrimary().getBarTop() + 1f);
		com.aspose.tasks.private_.drawing.Point to = new com.aspose.tasks.private_.drawing.Point(getSecondary().getMidPoint().getX() + 6.0f, from.getY());
		addLine(from.copy(), to.copy());

		addBar(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(to.getX() - 2.0f, to.getY() - 4.0f), getIconSize().getSize()), 0.0, 90.0).getStartPoint().copyTo(from);

		to = new com.aspose.tasks.private_.drawing.Point(from.getX(), getSecondary().getMidPoint().getY());
		addLine(from.copy(), to.copy());
	}

	@Override
	protected void drawBody() {
		com.aspose.tasks.private_.drawing.Shape shape = new com.aspose.tasks.private_.drawing.Shape(new Pen(new SolidBrush(getStroke()), 0.25f));
		com.aspose.tasks.private_.path.ShapePath path = new com.aspose.tasks.private_.path.ShapePath();
		com.aspose.tasks.private_.drawing.Point from = new com.aspose.tasks.private_.drawing.Point(getPrimary().getBarHeight() + 4.0f, getPrimary().getBarTop());
		com.aspose.tasks.private_.drawing.Point to = new com.aspose.tasks.private_.drawing.Point(from.getX(), getSecondary().getBarTop() - 4.0f);

		path.addLine(from.copy(), to.copy());
		com.aspose.tasks.private_.shapes.Arc arc = new com.aspose.tasks.private_.shapes.Arc(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(to.getX() - 4.0f, to.getY()), getIconSize().getSize()), 0.0, 90.0);
		path.addArc(arc);

		from = new com.aspose.tasks.private_.drawing.Point(getSecondary().getMidPoint().getX() + 4.0f, arc.getEndPoint().getY());
		path.addLine(arc.getEndPoint().copy(), from.copy());

		addPolyline(crossPoints(from.copy()));

		shape.addPath(path);
		addShape(shape);
	}

	@Override
	protected void drawCompactBody() {
		com.aspose.tasks.private_.drawing.Shape shape = new com.aspose.tasks.private_.drawing.Shape(new Pen(new SolidBrush(getStroke()), 0.25f));
		com.aspose.tasks.private_.path.ShapePath path = new com.aspose.tasks.private_.path.ShapePath();
		com.aspose.tasks.private_.drawing.Point from = getPrimary().getAnchorPoint().copy();
		com.aspose.tasks.private_.drawing.Point to = (getPrimary().getMidPoint().getX() >= getSecondary().getMidPoint().getX()
			? new com.aspose.tasks.private_.drawing.Point(getPrimary().getMidPoint().getX() + 4.0f, getPrimary().getMidPoint().getY())
			: new com.aspose.tasks.private_.drawing.Point(getSecondary().getMidPoint().getX(), getPrimary().getMidPoint().getY())).copy();

		path.addLine(from.copy(), to.copy());
		com.aspose.tasks.private_.shapes.Arc arc = new com.aspose.tasks.private_.shapes.Arc(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(to.getX() + 4.0f, getPrimary().getMidPoint().getY() - 4f), getIconSize().getSize()), 90.0, -90.0);
		path.addArc(arc);

		from = new com.aspose.tasks.private_.drawing.Point(arc.getEndPoint().getX(), arc.getEndPoint().getY());
		to = new com.aspose.tasks.private_.drawing.Point(arc.getEndPoint().getX(), getSecondary().getBarTop() + 2.0f);
		path.addLine(from.copy(), to.copy());

		arc = new com.aspose.tasks.private_.shapes.Arc(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(to.getX() - 4.0f, to.getY() - 2.0f), getIconSize().getSize()), 0.0, -90.0);
		path.addArc(arc);

		from = new com.aspose.tasks.private_.drawing.Point(getSecondary().getMidPoint().getX() + 4.0f, arc.getEndPoint().getY());
		path.addLine(arc.getEndPoint().copy(), from.copy());

		addPolyline(crossPoints(from.copy()));

		shape.addPath(path);
		addShape(shape);
	}

	@Override
	protected void drawExpandedBody() {
		if (getType()) {
			renderByType();
		} else {
			float x = getPrimary().getMidPoint().getX();
			float y = getPrimary().getMidPoint().getY() + 1.0f;

			com.aspose.tasks.private_.drawing.Point from = new com.aspose.tasks.private_.drawing.Point(x, y);
			com.aspose.tasks.private_.drawing.Point to = new com.aspose.tasks.private_.drawing.Point(x + 4.0f, y);
			addLine(from, to);

			com.aspose.tasks.private_.shapes.Arc arc = addBar(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(x + 2.0f, y - 4.0f), getIconSize().getSize()), 0.0, 90.0);

			from = new com.aspose.tasks.private_.drawing.Point(arc.getStartPoint().getX(), arc.getStartPoint().getY());
			to = new com.aspose.tasks.private_.drawing.Point(arc.getStartPoint().getX(), getSecondary().getMidPoint().getY());
			addLine(from.copy(), to.copy());

			arc = addBar(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(to.getX() - 4.0f, to.getY() - 2.0f), getIconSize().getSize()), 270.0, 90.0);

			from = new com.aspose.tasks.private_.drawing.Point(arc.getStartPoint().getX(), arc.getStartPoint().getY());
			to = new com.aspose.tasks.private_.drawing.Point(getSecondary().getBarHeight(), from.getY());
			addLine(from.copy(), to.copy());
		}
	}

	@Override
	protected void drawDeferred() {
		renderPrimary();
	}

	@Override
	protected void drawSummary() {
		com.aspose.tasks.private_.drawing.Point from = new com.aspose.tasks.private_.drawing.Point(getPrimary().getBarHeight() + 4.0f, getPrimary().getBarTop());
		com.aspose.tasks.private_.drawing.Point to = new com.aspose.tasks.private_.drawing.Point(from.getX(), getSecondary().getBarTop());
		addLine(from.copy(), to.copy());
	}

	private com.aspose.tasks.private_.drawing.Point[] crossPoints(com.aspose.tasks.private_.drawing.Point center) {
		float offset = 4.0f;
		float x = center.getX();
        float y = center.getY();

		return new com.aspose.tasks.private_.drawing.Point[] {
			new com.aspose.tasks.private_.drawing.Point(x, y - offset / 2f),
			new com.aspose.tasks.private_.drawing.Point(x - offset / 2, y),
			new com.aspose.tasks.private_.drawing.Point(x, y + offset / 2),
			new com.aspose.tasks.private_.drawing.Point(x, y)
		};
	}

	private boolean getType() {
		return com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(
			getPrimary().getTask().getFieldValue(com.aspose.tasks.private_.runtime.DateTimeValue.class, Tsk.FINISH.Clone()),
			getSecondary().getTask().getFieldValue(com.aspose.tasks.private_.runtime.DateTimeValue.class, Tsk.FINISH.Clone()));
	}
}
