package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.drawing.Fill;
import com.aspose.tasks.private_.drawing.Stroke;
import com.aspose.tasks.private_.geometry.Circle;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.shapes.ArcSegment;
import com.aspose.tasks.private_.geometry.PathFigure;
import com.aspose.tasks.private_.geometry.ShapeGroup;

class TaskBarShapeRenderer extends IndicatorShape {
	public TaskBarShapeRenderer(ChartBarSource start, ChartBarSource end, boolean isNormal, int shapeType) {
		super(start, end, isNormal, shapeType);
	}

	private void drawBar(boolean includeArrow) {
		final ShapeGroup shapeGroup = new ShapeGroup(new Stroke(new Fill(getColor()), 0.25F));
		final PathFigure figure = new PathFigure();
		final float y = getStart().getOrigin().getY() + 1F;
		final Point barStartPt = (!getStart().getTask().getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())
				.getValue())
						? new Point(getStart().getOrigin().getX(), y)
						: new Point(getStart().getStartPoint().getX() + 3F, y);
		figure.addLine(barStartPt.copy(), new Point(getEnd().getStartPoint().getX(), y));
		final ArcSegment arc = new ArcSegment(
				new Circle(new Point(getEnd().getStartPoint().getX(), y), getLayout().getDefaultSize()), 270, 90);
		figure.addArcs(arc);
		final Point arcEnd = new Point(arc.getEndPoint().getX(), arc.getEndPoint().getY());
		final Point lineEnd = new Point(arc.getEndPoint().getX(),
				includeArrow ? getEnd().getTop() - 4F : getEnd().getTop());
		figure.addLine(arcEnd.copy(), lineEnd.copy());
		if (includeArrow)
			drawPolyline(buildArrowPoints(arc.getEndPoint().getX(), lineEnd.copy(), false));
		shapeGroup.addFigure(figure);
		drawShape(shapeGroup);
	}

	@Override
	protected void drawFilled() {
		drawBar(true);
	}

	@Override
	protected void drawBarStart() {
		final AbstractRegion region = getStart().getSegment();
		final float y = getStart().getOrigin().getY() + 1F;
		final Point ptStart = (!getStart().getTask().getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())
				.getValue())
						? new Point(getStart().getOrigin().getX(), y)
						: new Point(getStart().getStartPoint().getX() + 3F, y);
		drawLine(ptStart.copy(), new Point(region.getSegmentEnd().getRight(), y));
	}

	@Override
	protected void drawBarEnd() {
		drawMainShape();
	}

	@Override
	protected void onTypeFive() {
		drawBar(false);
	}

	@Override
	protected void onTypeSix() {
		AbstractRegion segment = getEnd().getSegment();
		final float x = getStart().getLeft() + 8F;
		final float y2 = getEnd().getTop() + getEnd().getSize().getHeight();
		drawLine(new Point(x, segment.getBottom()).copy(), new Point(x, y2 + 4F).copy());
		drawPolyline(buildArrowPoints(x, new Point(x, y2 + 4F), true));
	}

	@Override
	protected void drawConnector() {
		AbstractRegion segment = getStart().getSegment();
		if (DateTimeValue.greaterThan(segment.getFinish(),
				getEnd().getTask().readFieldValue(DateTimeValue.class, Tsk.FINISH.Clone()))
				|| DateTimeValue.lessThan(segment.getStart(),
						getStart().getTask().readFieldValue(DateTimeValue.class, Tsk.FINISH.Clone())))
			return;
		super.drawConnector();
	}

	@Override
	protected void onTypeSeven() {
		drawSummaryBar(false);
	}

	@Override
	protected void onTypeEight() {
		final float x = getStart().getLeft() + 4F;
		final Point start = new Point(x, getStart().getEndPoint().getY());
		final Point end = new Point(x, getEnd().getEndPoint().getY() - 4F);
		drawLine(start.copy(), end.copy());
		drawPolyline(buildArrowPoints(x, end.copy(), false));
	}

	private void drawSummaryBar(boolean includeArrow) {
		ShapeGroup shapeGroup = new ShapeGroup(new Stroke(new Fill(getColor()), 0.25F));
		PathFigure figure = new PathFigure();
		ArcSegment arc = new ArcSegment(
				new Circle(new Point(getEnd().getStartPoint().getX() + 4F,
						getStart().getOrigin().getY() - 4F + 1.5F),
						getLayout().getDefaultSize()),
				0, 90);
		final Point barStart = ((!getStart().getTask().getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())
				.getValue())
						? new Point(getStart().getOrigin().getX(), arc.getEndPoint().getY())
						: new Point(getStart().getStartPoint().getX() + getStart().getSize().getHeight(),
								arc.getEndPoint().getY())).copy();
		final Point barEnd = new Point(arc.getStartPoint().getX(),
				includeArrow ? getEnd().getTop() + getEnd().getSize().getHeight() + 4F : getEnd().getTop());
		figure.addLine(arc.getStartPoint().copy(), barEnd.copy());
		figure.addArcs(arc);
		figure.addLine(barStart.copy(), arc.getEndPoint().copy());

		if (includeArrow)
			drawPolyline(buildArrowPoints(arc.getStartPoint().getX(), barEnd.copy(), true));

		shapeGroup.addFigure(figure);
		drawShape(shapeGroup);
	}

	@Override
	protected void onTypeTen() {
		drawSummaryBar(true);
	}

	@Override
	protected void onFlippedStart() {
		drawBarStart();
	}

	@Override
	protected void onFlippedEnd() {
		drawMainShape();
	}

	@Override
	protected void onTypeNine() {
		final Point from = new Point(isNormal() ? (getEnd().getLeft() + 4F)
				: (getEnd().getLeft() + 8F), getStart().getTop());
		final Point to = new Point(from.getX(), getEnd().getTop());
		drawLine(from.copy(), to.copy());
	}

	private Point[] buildArrowPoints(float startX, Point y, boolean extended) {
		float tipY;
		if (extended) {
			float finishY = getEnd().getTop() + getEnd().getSize().getHeight();
			tipY = finishY + 2F;
		} else {
			tipY = getEnd().getTop() - 2F;
		}
		return new Point[] { new Point(startX - 2F, y.getY()), new Point(startX, tipY),
				new Point(startX, tipY), new Point(startX + 2F, y.getY()) };

	}
}
