/*
 * Draws a start-to-start dependency link as lines, arcs and a polyline through the
 * GanttBarRenderer2 shape methods. Every drawing hook except drawBaseline routes to drawLink.
 * drawLink leaves the primary start to the left, turns through one arc into a vertical run and
 * through a second arc toward the secondary start. The hooks where the secondary bar stands in end
 * at the secondary bar's X without an arrow; the others end with an arrowhead. drawBaseline draws
 * at most one horizontal line across the page, and only when the two tasks start on opposite sides
 * of it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.ArcShape;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 * Start-to-start link: from the primary (predecessor) bar start out to the left, down or up to the
 * secondary (successor) row, and right into the secondary bar start.
 */
class LagRelation extends GanttBarRenderer2
{
	public LagRelation(ProjectSaveSettings sourceTask, ProjectSaveSettings destTask, boolean compactBar, int linkId)
	{
		super(sourceTask, destTask, compactBar, linkId);
	}

	@Override
	protected void drawContent()
	{
		drawLink(true);
	}

	@Override
	protected void drawBody()
	{
		drawLink(true);
	}

	/**
	 * The secondary bar stands in at the page edge: the run stops there, with no arrow.
	 */
	@Override
	protected void drawOverlay()
	{
		drawLink(false);
	}

	@Override
	protected void drawCompactBody()
	{
		drawLink(false);
	}

	/**
	 * The primary bar stands in at the page edge: the run starts there.
	 */
	@Override
	protected void drawFooter()
	{
		drawLink(true);
	}

	@Override
	protected void drawExpandedBody()
	{
		drawLink(true);
	}

	/**
	 * Both bars stand in: the run into the secondary start crosses the page only when the primary
	 * task starts before the page and the secondary task starts after it.
	 */
	@Override
	protected void drawBaseline()
	{
		PageSection page = getPrimary().getShape();
		if (DateTimeValue.lessThan(getPrimary().getTask().getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()), page.getOrigin())
			&& DateTimeValue.greaterThan(getSecondary().getTask().getTypedAttribute(DateTimeValue.class, Tsk.START.Clone()), page.getAnchorValue()))
		{
			// Uses the same 1 px offset below the secondary start as drawLink uses for endY.
			float y = getSecondary().getStartPoint().getY() + 1F;
			addLine(new Point(page.getLeft(), y), new Point(page.getBounds().getRight(), y));
		}
	}

	private void drawLink(boolean withArrow)
	{
		// Down when the secondary row is below the primary one (expanded), up otherwise.
		final float direction = isExpanded() ? 1F : -1F;
		// Both Y values sit 1 px below the bars' start points.
		float startX = getPrimary().getStartPoint().getX();
		float startY = getPrimary().getStartPoint().getY() + 1F;
		float endX = getSecondary().getStartPoint().getX();
		float endY = getSecondary().getStartPoint().getY() + 1F;
		// The vertical run stands 6 px left of the leftmost of both starts.
		float runX = Math.min(startX, endX) - 6F;

		// The first run goes left to 2 px right of runX, where arc1 begins; for example, startX
		// 100 and endX 80 give runX 74 and a run ending at 76.
		addLine(new Point(startX, startY), new Point(runX + 2F, startY));

		// Going down, arc1's box starts at startY and sweeps -90 degrees from 270; going up, the
		// box sits 4 px higher and sweeps +90 from 90.
		ArcShape arc1 = addBar(new RectangleF(new Point(runX, direction > 0 ? startY : startY - 4F), getIconSize()),
			direction > 0 ? 270F : 90F, -90F * direction);
		Point arc1End = arc1.getEndPoint().copy();
		// The vertical run stops 2 px short of endY on the side it approaches from.
		Point arc1EndLineEnd = new Point(arc1End.getX(), endY - 2F * direction);
		addLine(arc1End.copy(), arc1EndLineEnd.copy());

		// arc2's box sits 4 px above endY when going down and at endY when going up, and it always
		// starts at 180 degrees.
		ArcShape arc2 = addBar(new RectangleF(new Point(runX, direction > 0 ? endY - 4F : endY), getIconSize()),
			180F, -90F * direction);
		Point arc2End = arc2.getEndPoint().copy();

		if (!withArrow)
		{
			// Without an arrow, the last run ends at the secondary's getX() at the arc's height.
			addLine(arc2End.copy(), new Point(getSecondary().getX(), arc2End.getY()));
			return;
		}

		// The run stops 4 px before the secondary start; the arrowhead points right into it.
		Point lineEnd = new Point(endX - 4F, arc2End.getY());
		addLine(arc2End.copy(), lineEnd.copy());
		addPolyline(buildArrowheadPoints(lineEnd.copy()));
	}

	/**
	 * The three points of a right-pointing arrowhead whose base middle is the given point.
	 */
	private Point[] buildArrowheadPoints(Point point)
	{
		// For the point (50, 10), the arrowhead points are (50, 8), (52, 10) and (50, 12).
		return new Point[]
		{
			new Point(point.getX(), point.getY() - 2F), new Point(point.getX() + 2F, point.getY()),
			new Point(point.getX(), point.getY() + 2F)
		};
	}
}
