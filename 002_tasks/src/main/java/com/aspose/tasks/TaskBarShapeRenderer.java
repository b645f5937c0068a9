/*
 * Draws connector paths from a primary bar to a secondary bar by overriding the base renderer's
 * drawing hooks. drawBar and drawSummaryBar each stroke one path made of a line, a quarter arc and
 * a line, using a 0.25-wide pen. Other hooks add plain lines. buildArrowPoints caps a line with an
 * arrowhead whose tip sits 2 units beyond the secondary bar's top or bottom edge. Most remaining
 * hooks just delegate to these helpers or to drawDefault.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.ArcShape;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.Shape;

class TaskBarShapeRenderer extends GanttBarRenderer2 {
	public TaskBarShapeRenderer(ProjectSaveSettings start, ProjectSaveSettings end, boolean isExpanded, int shapeType) {
		super(start, end, isExpanded, shapeType);
	}

	private void drawBar(boolean includeArrow) {
		final Shape shapeGroup = new Shape(new Pen(new SolidBrush(getStroke()), 0.25F));
		final PathGeometry figure = new PathGeometry();
		final float y = getPrimary().getCenterPoint().getY() + 1F;
		// Non-milestone tasks start the line at their center x; milestones start it 3 units right
		// of their start point.
		final Point barStartPt = (!getPrimary().getTask().getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())
				.getValue())
						? new Point(getPrimary().getCenterPoint().getX(), y)
						: new Point(getPrimary().getStartPoint().getX() + 3F, y);
		figure.addLine(barStartPt.copy(), new Point(getSecondary().getStartPoint().getX(), y));
		final ArcShape arc = new ArcShape(
				new RectangleF(new Point(getSecondary().getStartPoint().getX(), y), getIconSize()), 270, 90);
		figure.addArc(arc);
		final Point arcEnd = new Point(arc.getEndPoint().getX(), arc.getEndPoint().getY());
		// With an arrow, the line stops 4 units short of the secondary bar's y, which leaves room
		// for the arrowhead.
		final Point lineEnd = new Point(arc.getEndPoint().getX(),
				includeArrow ? getSecondary().getY() - 4F : getSecondary().getY());
		figure.addLine(arcEnd.copy(), lineEnd.copy());
		if (includeArrow)
			addPolyline(buildArrowPoints(arc.getEndPoint().getX(), lineEnd.copy(), false));
		shapeGroup.addChild(figure);
		addChild(shapeGroup);
	}

	@Override
	protected void drawContent() {
		drawBar(true);
	}

	@Override
	protected void drawOverlay() {
		final PageSection region = getPrimary().getShape();
		final float y = getPrimary().getCenterPoint().getY() + 1F;
		final Point ptStart = (!getPrimary().getTask().getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())
				.getValue())
						? new Point(getPrimary().getCenterPoint().getX(), y)
						: new Point(getPrimary().getStartPoint().getX() + 3F, y);
		addLine(ptStart.copy(), new Point(region.getBounds().getRight(), y));
	}

	@Override
	protected void drawFooter() {
		drawDefault();
	}

	@Override
	protected void drawStart() {
		drawBar(false);
	}

	@Override
	protected void drawFinish() {
		PageSection segment = getSecondary().getShape();
		final float x = getPrimary().getX() + 8F;
		final float y2 = getSecondary().getY() + getSecondary().getHeight();
		// Vertical line at the primary bar's x plus 8, running from the section's total height to
		// the secondary bar's bottom plus 4, where the extended arrowhead's base sits with its tip
		// at bottom plus 2.
		addLine(new Point(x, segment.getTotalHeight()).copy(), new Point(x, y2 + 4F).copy());
		addPolyline(buildArrowPoints(x, new Point(x, y2 + 4F), true));
	}

	@Override
	protected void drawBaseline() {
		PageSection segment = getPrimary().getShape();
		// Skips drawing when the primary segment's origin is after the secondary task's finish, or
		// when its anchor value is before the primary task's finish; otherwise the base drawing
		// runs.
		if (DateTimeValue.greaterThan(segment.getOrigin(),
				getSecondary().getTask().getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()))
				|| DateTimeValue.lessThan(segment.getAnchorValue(),
						getPrimary().getTask().getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone())))
			return;
		super.drawBaseline();
	}

	@Override
	protected void drawSummary() {
		drawSummaryBar(false);
	}

	@Override
	protected void drawMilestone() {
		final float x = getPrimary().getX() + 4F;
		final Point start = new Point(x, getPrimary().getEndPoint().getY());
		final Point end = new Point(x, getSecondary().getEndPoint().getY() - 4F);
		addLine(start.copy(), end.copy());
		addPolyline(buildArrowPoints(x, end.copy(), false));
	}

	private void drawSummaryBar(boolean includeArrow) {
		Shape shapeGroup = new Shape(new Pen(new SolidBrush(getStroke()), 0.25F));
		PathGeometry figure = new PathGeometry();
		// The arc is placed 4 units right of the secondary bar's start, at the primary center y
		// minus 2.5, and sweeps 90 degrees from 0.
		ArcShape arc = new ArcShape(
				new RectangleF(new Point(getSecondary().getStartPoint().getX() + 4F,
						getPrimary().getCenterPoint().getY() - 4F + 1.5F),
						getIconSize()),
				0, 90);
		// Milestones offset the start by the bar height instead of using the center; in both cases
		// the horizontal segment runs at the arc's end y.
		final Point barStart = ((!getPrimary().getTask().getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone())
				.getValue())
						? new Point(getPrimary().getCenterPoint().getX(), arc.getEndPoint().getY())
						: new Point(getPrimary().getStartPoint().getX() + getPrimary().getHeight(),
								arc.getEndPoint().getY())).copy();
		final Point barEnd = new Point(arc.getStartPoint().getX(),
				includeArrow ? getSecondary().getY() + getSecondary().getHeight() + 4F : getSecondary().getY());
		figure.addLine(arc.getStartPoint().copy(), barEnd.copy());
		figure.addArc(arc);
		figure.addLine(barStart.copy(), arc.getEndPoint().copy());

		if (includeArrow)
			addPolyline(buildArrowPoints(arc.getStartPoint().getX(), barEnd.copy(), true));

		shapeGroup.addChild(figure);
		addChild(shapeGroup);
	}

	@Override
	protected void drawBody() {
		drawSummaryBar(true);
	}

	@Override
	protected void drawCompactBody() {
		drawOverlay();
	}

	@Override
	protected void drawExpandedBody() {
		drawDefault();
	}

	@Override
	protected void drawDeferred() {
		final Point from = new Point(isExpanded() ? (getSecondary().getX() + 4F)
				: (getSecondary().getX() + 8F), getPrimary().getY());
		final Point to = new Point(from.getX(), getSecondary().getY());
		addLine(from.copy(), to.copy());
	}

	private Point[] buildArrowPoints(float startX, Point y, boolean extended) {
		float tipY;
		if (extended) {
			float finishY = getSecondary().getY() + getSecondary().getHeight();
			tipY = finishY + 2F;
		} else {
			tipY = getSecondary().getY() - 2F;
		}
		// The tip point is listed twice, so the polyline runs base, tip, tip, base; e.g. startX
		// 100, base y 46 and secondary y 50 give (98,46), (100,48), (100,48), (102,46).
		return new Point[] { new Point(startX - 2F, y.getY()), new Point(startX, tipY),
				new Point(startX, tipY), new Point(startX + 2F, y.getY()) };

	}
}
