/*
 * Draws the connector between two Gantt bars of a task link as a path of straight lines, arcs and,
 * for most routes, an arrowhead. The draw overrides read positions from getPrimary, where the path
 * starts, and getSecondary, where it ends. They append shapes in order through addLine, addBar and
 * addPolyline, and each segment starts at the end or start point of the arc before it. The
 * overrides differ only in route: a hook to the left and down, a hook up over the bar, or a
 * straight horizontal run, and whether the path closes with points from buildArrowheadPoints.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.ArcShape;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class LagLinkRelation extends GanttBarRenderer2
{
	public LagLinkRelation(ProjectSaveSettings sourceTask, ProjectSaveSettings destTask, boolean compactBar, int linkId)
	{
		super(sourceTask, destTask, compactBar, linkId);
	}

	/**
	 * Full route with arrow: from 1 unit below the primary start point it runs 4 units left, arcs,
	 * and drops to the primary bar's Y plus height. It then arcs and runs horizontally to 5 units
	 * past the secondary centre, drops to 1 unit below the secondary top and ends in an arrowhead.
	 * For a start point (100, 20) the first line goes from (100, 21) to (96, 21), and the first
	 * arc's box sits at (94, 21).
	 */
	@Override
	protected void drawContent()
	{
		final float startFinishDistance1 = 4;
		float patternStartPointX = getPrimary().getStartPoint().getX();
		float patternStartPointY = getPrimary().getStartPoint().getY() + 1F;
		addLine(new Point(patternStartPointX, patternStartPointY),
			new Point(patternStartPointX - startFinishDistance1, patternStartPointY));

		ArcShape arc1 = addBar(
			new RectangleF(new Point(patternStartPointX - 6F, patternStartPointY),
				getIconSize()), 270F, -90F);

		Point arc1End = new Point(arc1.getEndPoint().getX(), arc1.getEndPoint().getY());
		Point arc1EndLineEnd = new Point(arc1End.getX(), getPrimary().getY() + getPrimary().getHeight());
		addLine(arc1End.copy(), arc1EndLineEnd.copy());

		ArcShape arc2 = addBar(new RectangleF(
			new Point(arc1EndLineEnd.getX(), arc1EndLineEnd.getY() - 2F),
			getIconSize()), 90F, 90F);

		Point arc2End = new Point(arc2.getStartPoint().getX(), arc2.getStartPoint().getY());
		Point lineEnd = new Point(getSecondary().getCenterPoint().getX() + startFinishDistance1 + 1, arc2End.getY());
		addLine(arc2End.copy(), lineEnd.copy());

		ArcShape arc3 = addBar(new RectangleF(
			new Point(lineEnd.getX() - 2F, lineEnd.getY()),
			getIconSize()), 0F, -90F);

		Point arc3End = new Point(arc3.getStartPoint().getX(), arc3.getStartPoint().getY());
		Point arc3EndLineEnd = new Point(arc3End.getX(), getSecondary().getY() + 1);
		addLine(arc3End.copy(), arc3EndLineEnd.copy());
			
		// arrow
		ArcShape arrow = addBar(new RectangleF(
			new Point(arc3EndLineEnd.getX() - 4F, arc3EndLineEnd.getY() - 2F),
			getIconSize()), 0F, 90F);
			
		Point[] arrowPoints = buildArrowheadPoints(arrow.getEndPoint().copy());
		addPolyline(arrowPoints);
	}

	/**
	 * Same opening hook as drawContent, but the horizontal run stops exactly at the secondary
	 * centre X with no offset, and no descent or arrowhead follows.
	 */
	@Override
	protected void drawOverlay()
	{
		float patternStartPointX = getPrimary().getStartPoint().getX();
		float patternStartPointY = getPrimary().getStartPoint().getY() + 1F;

		addLine(new Point(patternStartPointX, patternStartPointY),
			new Point(patternStartPointX - 4F, patternStartPointY));

		ArcShape arc1 = addBar(new RectangleF(new Point(patternStartPointX - 6F, patternStartPointY), getIconSize()),
			270F, -90F);
		Point arc1End = new Point(arc1.getEndPoint().getX(), arc1.getEndPoint().getY());

		Point arc1EndLineEnd = new Point(arc1End.getX(), (getPrimary().getY() + getPrimary().getHeight()));

		addLine(arc1End.copy(), arc1EndLineEnd.copy());

		ArcShape arc2 = addBar(new RectangleF(new Point(arc1EndLineEnd.getX(), arc1EndLineEnd.getY() - 2F), getIconSize()),
			90F, 90F);
		Point arc2End = new Point(arc2.getStartPoint().getX(), arc2.getStartPoint().getY());

		Point arc2Line = new Point(getSecondary().getCenterPoint().getX(), arc2End.getY());

		addLine(arc2End.copy(), arc2Line.copy());
	}

	@Override
	protected void drawFooter()
	{
		final float startFinishDistance = 4F;
		Point lineStart = new Point(getPrimary().getX(), getPrimary().getStartPoint().getY() + 6F + 1F);
		Point lineEnd = new Point(getSecondary().getCenterPoint().getX() + startFinishDistance, lineStart.getY());
		addLine(lineStart.copy(), lineEnd.copy());

		// arc3 in arrow start
		ArcShape arrowStart = addBar(new RectangleF(new Point(lineEnd.getX() - 2F, lineEnd.getY()),
			getIconSize()), 0F, -90F);

		Point arc3End = new Point(arrowStart.getStartPoint().getX(), arrowStart.getStartPoint().getY());
		Point arc3EndLineEnd = new Point(arc3End.getX(), getSecondary().getY() + 1);
		addLine(arc3End.copy(), arc3EndLineEnd.copy());
			
		// arrow
		ArcShape arrow = addBar(new RectangleF(
			new Point(arc3EndLineEnd.getX() - 4F, arc3EndLineEnd.getY() - 2F),
			getIconSize()), 0, 90);

		Point[] arrowPoints = buildArrowheadPoints(arrow.getEndPoint().copy());
		addPolyline(arrowPoints);
	}

	/**
	 * The hook is drawn only when the primary bar is hidden. A visible bar instead starts the
	 * horizontal run 4 units below the adjusted start point, so start (100, 20) gives (100, 25).
	 * The path then crosses to 4 units past the secondary centre and drops exactly to the
	 * secondary top, without an arrowhead.
	 */
	@Override
	protected void drawStart()
	{
		float patternStartPointX = getPrimary().getStartPoint().getX();
		float patternStartPointY = getPrimary().getStartPoint().getY() + 1F;
		// arc2End must hold a point on both branches, because the shared horizontal line after the
		// if starts from it.
		Point arc1End = new Point();
		Point arc2End = new Point();
		if (!getPrimary().isVisible())
		{
			addLine(new Point(patternStartPointX, patternStartPointY),
				new Point(patternStartPointX - 4F, patternStartPointY));

			ArcShape arc1 = addBar(new RectangleF(new Point(patternStartPointX - 6F, patternStartPointY), getIconSize()),
				270F, -90F);
			arc1End = new Point(arc1.getEndPoint().getX(), arc1.getEndPoint().getY());
			Point arc1EndLineEnd = new Point(arc1End.getX(), (getPrimary().getY() + getPrimary().getHeight()));
			addLine(arc1End.copy(), arc1EndLineEnd.copy());

			ArcShape arc2 = addBar(new RectangleF(new Point(arc1EndLineEnd.getX(), arc1EndLineEnd.getY() - 2F), getIconSize()),
				90F, 90F);
			arc2End = new Point(arc2.getStartPoint().getX(), arc2.getStartPoint().getY());
		}
		else
		{
			arc2End = new Point(patternStartPointX, patternStartPointY + 4F);
		}
		Point arc2EndLineEnd = new Point(getSecondary().getCenterPoint().getX() + 4F, arc2End.getY());
		addLine(arc2End.copy(), arc2EndLineEnd.copy());

		ArcShape arc3 = addBar(new RectangleF(new Point(arc2EndLineEnd.getX() - 2F, arc2EndLineEnd.getY()),
			getIconSize()), 0F, -90F);
		Point arc3End = new Point(arc3.getStartPoint().getX(), arc3.getStartPoint().getY());

		Point arc3EndLineEnd = new Point(arc3End.getX(), getSecondary().getY());
		addLine(arc3End.copy(), arc3EndLineEnd.copy());
	}

	@Override
	protected void drawFinish()
	{
		Point arc1End = new Point(getSecondary().getCenterPoint().getX() + 6F, getPrimary().getY());
		Point arc1EndLineEnd = new Point(arc1End.getX(), getSecondary().getY() + 5F);
		addLine(arc1End.copy(), arc1EndLineEnd.copy());

		ArcShape arc3 = addBar(new RectangleF(new Point(arc1EndLineEnd.getX() - 4F, arc1EndLineEnd.getY() - 2F),
			getIconSize()), 270F, 90F);

		Point arc3End = new Point(arc3.getStartPoint().getX(), arc3.getStartPoint().getY());
		Point[] arrowPoints = buildArrowheadPoints(arc3End.copy());
		addPolyline(arrowPoints);
	}

	/**
	 * Draws only when the primary shape's anchor value is not later than the secondary task's
	 * FINISH and its origin is not earlier than the primary task's START. Dates equal to those
	 * bounds still draw; otherwise nothing is added.
	 */
	@Override
	protected void drawBaseline()
	{
		PageSection dateRange = getPrimary().getShape();
		if (!DateTimeValue.greaterThan(dateRange.getAnchorValue(),
				getSecondary().getTask().getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()))
			&& !DateTimeValue.lessThan(dateRange.getOrigin(),
				getPrimary().getTask().getTypedAttribute(DateTimeValue.class, Tsk.START.Clone())))
		{
			renderPrimary();
		}
	}

	/**
	 * A visible primary bar starts the path at its end point. A hidden one gets a hook: 4 units
	 * left, an arc, a line to 2 units above the primary Y, and a second arc. Either way the path
	 * then crosses to 4 units past the secondary centre, turns through an arc and ends exactly at
	 * the secondary top.
	 */
	@Override
	protected void drawSummary()
	{
		float primaryStartPointX = getPrimary().getStartPoint().getX();
		float primaryStartPointY = getPrimary().getStartPoint().getY() + 1F;
		Point footStart = new Point();
		Point pi2 = new Point();

		// Line that connects start point with first arc
		if (getPrimary().isVisible())
		{
			// copyTo writes into footStart, and later arc end points are copied into the same
			// Point, so footStart holds the current tail of the path throughout this method.
			getPrimary().getEndPoint().copyTo(footStart);
		}
		else
		{
			addLine(new Point(primaryStartPointX, primaryStartPointY), new Point(primaryStartPointX - 4F, primaryStartPointY));

			ArcShape arc1 = addBar(new RectangleF(new Point(primaryStartPointX - 6F, primaryStartPointY - 4F), getIconSize()),
				90F, 90F);
			footStart = new Point(arc1.getEndPoint().getX(), arc1.getEndPoint().getY());

			pi2 = new Point(footStart.getX(), getPrimary().getY() - 2F);
			addLine(footStart.copy(), pi2.copy());

			// The second arc's end point overwrites footStart, so the horizontal line below starts
			// where this hook ends rather than at the first arc's end.
			addBar(new RectangleF(new Point(pi2.getX(), pi2.getY() - 2F), getIconSize()), 180F, 90F).getEndPoint().copyTo(footStart);
		}

		Point end1 = new Point(getSecondary().getCenterPoint().getX() + 4F, footStart.getY());

		addLine(footStart.copy(), end1.copy());
			
		addBar(new RectangleF(new Point(end1.getX() - 2F, end1.getY() - 4F), getIconSize()), 90F, -90F).getEndPoint().copyTo(footStart);
			
		Point end = new Point(footStart.getX(), getSecondary().getY());
		addLine(footStart.copy(), end.copy());
	}

	/**
	 * A vertical drop 6 units right of the secondary centre runs from the primary Y to 1 unit past
	 * the secondary top. An arc whose end point takes the arrowhead follows, and no hook is drawn.
	 */
	@Override
	protected void drawMilestone()
	{
		Point arc1End = new Point(getSecondary().getCenterPoint().getX() + 6F, getPrimary().getY());
		Point arc1EndLineEnd = new Point(arc1End.getX(), getSecondary().getY() + 1F);
		addLine(arc1End.copy(), arc1EndLineEnd.copy());

		// arrow
		ArcShape arrow = addBar(new RectangleF(new Point(arc1EndLineEnd.getX() - 4F, arc1EndLineEnd.getY() - 2F),
			getIconSize()), 0F, 90F);

		Point[] arrowPoints = buildArrowheadPoints(arrow.getEndPoint().copy());
		addPolyline(arrowPoints);	
	}

	/**
	 * Routes over the top of the primary bar: 4 units left from just below the start point, an arc
	 * lifted 4 units, and a line to 2 units above the primary Y. Then come an arc, a horizontal
	 * run to 4 units past the secondary centre, an arc back, and a line to 5 units past the
	 * secondary top. An arrowhead sits at the last arc's start point. arPoint1 sets both the short
	 * offsets and the 4-unit overshoot; arPoint2 places the first arc's box 6 units left.
	 */
	@Override
	protected void drawBody()
	{
		final float arPoint1 = 4;
		final float arPoint2 = 6;
		
		float bodyX = getPrimary().getStartPoint().getX();
		float bodyY = getPrimary().getStartPoint().getY() + 1F;

		// horizontal line from shrinked bar start
		addLine(new Point(bodyX, bodyY), new Point(bodyX - arPoint1, bodyY));

		// right after start horizontal line
		ArcShape arc1 = addBar(new RectangleF(new Point(bodyX - arPoint2, bodyY - arPoint1), getIconSize()), 90F, 90F);
		Point arc1End = new Point(arc1.getEndPoint().getX(), arc1.getEndPoint().getY());
		Point arc1EndLineEnd = new Point(arc1End.getX(), getPrimary().getY() - 2F);
		addLine(arc1End.copy(), arc1EndLineEnd.copy());

		// right of vertical line from source bar to destination bar
		ArcShape arc2 = addBar(new RectangleF(new Point(arc1EndLineEnd.getX(), arc1EndLineEnd.getY() - 2F), getIconSize()), 180F, 90F);
		Point arc2End = new Point(arc2.getEndPoint().getX(), arc2.getEndPoint().getY());

		Point arc2EndLineEnd = new Point(getSecondary().getCenterPoint().getX() + arPoint1, arc2End.getY());
		addLine(arc2End.copy(), arc2EndLineEnd.copy());

		// right before finish horizontal line
		ArcShape arc3 = addBar(new RectangleF(new Point(arc2EndLineEnd.getX() - 2F, arc2EndLineEnd.getY() - arPoint1), getIconSize()), 90F, -90F);
		Point arc3End = new Point(arc3.getEndPoint().getX(), arc3.getEndPoint().getY());

		Point arc3EndLineEnd = new Point(arc3End.getX(), getSecondary().getY() + 5F);
		addLine(arc3End.copy(), arc3EndLineEnd.copy());

		// arrow
		ArcShape arrow = addBar(new RectangleF(new Point(arc3EndLineEnd.getX() - 4F, arc3EndLineEnd.getY() - 2F),
			getIconSize()), 270F, 90F);

		Point arrow1 = arrow.getStartPoint().copy();

		Point[] arrowPoints = buildArrowheadPoints(arrow1);
		addPolyline(arrowPoints);
	}

	/**
	 * The first half of drawBody's route, ending on the secondary centre X with no overshoot,
	 * descent or arrowhead.
	 */
	@Override
	protected void drawCompactBody()
	{
		final float arPoint1 = 4;
		final float arPoint2 = 6;
		
		float patternStartPointX = getPrimary().getStartPoint().getX();
		float patternStartPointY = getPrimary().getStartPoint().getY() + 1F;

		addLine(new Point(patternStartPointX, patternStartPointY),
			new Point(patternStartPointX - arPoint1, patternStartPointY));

		ArcShape arc1 = addBar(new RectangleF(new Point(patternStartPointX - arPoint2, patternStartPointY - arPoint1), getIconSize()),
			90F, 90F);
		Point arc1End = new Point(arc1.getEndPoint().getX(), arc1.getEndPoint().getY());

		Point arc1EndLineEnd = new Point(arc1End.getX(), getPrimary().getY() - 2F);

		addLine(arc1End.copy(), arc1EndLineEnd.copy());

		ArcShape arc2 = addBar(new RectangleF(new Point(arc1EndLineEnd.getX(), arc1EndLineEnd.getY() - 2F), getIconSize()),
			180F, 90F);
		Point arc2End = new Point(arc2.getEndPoint().getX(), arc2.getEndPoint().getY());

		Point arc2EndLineEnd = new Point(getSecondary().getCenterPoint().getX(), arc2End.getY());

		addLine(arc2End.copy(), arc2EndLineEnd.copy());
	}

	/**
	 * A straight horizontal line at the primary start Y plus 1 minus arPoint2, 4 units above the
	 * start point, runs from the primary X to 4 units past the secondary centre. An arc, a line to
	 * 5 units past the secondary top and an arrowhead follow. For start Y 20 the line sits at y
	 * 16.
	 */
	@Override
	protected void drawExpandedBody()
	{
		final float arPoint1 = 4;
		final float arPoint2 = 5;
		
		// horizontal line
		Point lineStart = new Point(getPrimary().getX(), getPrimary().getStartPoint().getY() + 1F - arPoint2);
		Point lineEnd = new Point(getSecondary().getCenterPoint().getX() + arPoint1, lineStart.getY());
		addLine(lineStart.copy(), lineEnd.copy());

		// right before finish horizontal line
		ArcShape arrow0 = addBar(new RectangleF(new Point(lineEnd.getX() - 2F, lineEnd.getY() - arPoint1 ), getIconSize()), 90F, -90F);
		Point arrowEnd0 = new Point(arrow0.getEndPoint().getX(), arrow0.getEndPoint().getY());
		Point arrowEndLineEnd0 = new Point(arrowEnd0.getX(), getSecondary().getY() + arPoint2);
		addLine(arrowEnd0.copy(), arrowEndLineEnd0.copy());

		// arrow
		ArcShape arrow = addBar(new RectangleF(new Point(arrowEndLineEnd0.getX() - 4F, arrowEndLineEnd0.getY() - 2F),
			getIconSize()), 270F, 90F);

		Point arrow1 = arrow.getStartPoint().copy();

		Point[] arrowPoints = buildArrowheadPoints(arrow1);
		addPolyline(arrowPoints);
	}

	/**
	 * One vertical line only, 6 units right of the secondary centre, from the primary Y to the
	 * secondary top, with no arc or arrow.
	 */
	@Override
	protected void drawDeferred()
	{
		Point arc1End = new Point(getSecondary().getCenterPoint().getX() + 6F, getPrimary().getY());
		Point arc1EndLineEnd = new Point(arc1End.getX(), getSecondary().getY());
		addLine(arc1End.copy(), arc1EndLineEnd.copy());
	}

	/** 
	 Make points for arrowhead.
	 
	 @param point 
	 middle of the arrowhead base.
	 @return 
	 the three points of the arrowhead.
	*/
	protected final Point[] buildArrowheadPoints(Point point)
	{
		// The top and bottom points lie 2 units above and below the given point, and the middle
		// one 2 units to its left. Point (50, 30) yields (50, 28), (48, 30), (50, 32) for
		// addPolyline.
		return new Point[]
		{
			new Point(point.getX(), point.getY() - 2F), new Point(point.getX() - 2F, point.getY()),
			new Point(point.getX(), point.getY() + 2F)
		};
	}

	// Horizontal line between both bars; its height depends on the expanded state.
	private void renderPrimary() {
		float y;
		if (this.isExpanded()) {
			y = this.getPrimary().getStartPoint().getY() + 6.0F + 1.0F;
		} else {
			y = this.getPrimary().getStartPoint().getY() + 1.0F - 8.0F;
		}
		// Unlike the other routes, this line runs between the two bars' X positions rather than to
		// the secondary centre.
		this.addLine(new Point(this.getPrimary().getX(), y), new Point(this.getSecondary().getX(), y));
	}
}
