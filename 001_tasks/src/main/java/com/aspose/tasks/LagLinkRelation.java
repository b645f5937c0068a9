package com.aspose.tasks;

import com.aspose.tasks.private_.dmo.ArcSegment;
import com.aspose.tasks.private_.u2l.PointF;
import com.aspose.tasks.private_.u2l.RectF;
import com.aspose.tasks.private_.ylb.DateTimeValue;

class LagLinkRelation extends GanttBarRenderer2
{
	public LagLinkRelation(GanttBarAccessor sourceTask, GanttBarAccessor destTask, boolean compactBar, int linkId)
	{
		super(sourceTask, destTask, compactBar, linkId);
	}

	@Override
	protected void drawContent()
	{
		// Every path here starts 1 px below the primary start point and first runs a 4 px stub to
		// the left of it.
		final float startFinishDistance1 = 4;
		float patternStartPointX = getPrimary().getStartPoint().getX();
		float patternStartPointY = getPrimary().getStartPoint().getY() + 1F;
		addLine(new PointF(patternStartPointX, patternStartPointY),
			new PointF(patternStartPointX - startFinishDistance1, patternStartPointY));

		// The arc box sits 6 px left of the start, 2 px past the stub end. It starts at 270
		// degrees and sweeps -90 degrees; its end point becomes the top of the vertical drop.
		ArcSegment arc1 = addBar(
			new RectF(new PointF(patternStartPointX - 6F, patternStartPointY),
				getIconSize().getSize()), 270F, -90F);

		PointF arc1End = new PointF(arc1.getEndPoint().getX(), arc1.getEndPoint().getY());
		// The drop ends at the bottom edge of the primary bar, found as bar top plus paint height.
		PointF arc1EndLineEnd = new PointF(arc1End.getX(), getPrimary().getBarTop() + getPrimary().getPaint().getHeight());
		addLine(arc1End.Clone(), arc1EndLineEnd.Clone());

		ArcSegment arc2 = addBar(new RectF(
			new PointF(arc1EndLineEnd.getX(), arc1EndLineEnd.getY() - 2F),
			getIconSize().getSize()), 90F, 90F);

		PointF arc2End = new PointF(arc2.getStartPoint().getX(), arc2.getStartPoint().getY());
		// The horizontal run stops 5 px right of the secondary midpoint. The next arc box starts 2
		// px back, so with a midpoint at 100 the run ends at 105 and the box starts at 103.
		PointF lineEnd = new PointF(getSecondary().getMidPoint().getX() + startFinishDistance1 + 1, arc2End.getY());
		addLine(arc2End.Clone(), lineEnd.Clone());

		ArcSegment arc3 = addBar(new RectF(
			new PointF(lineEnd.getX() - 2F, lineEnd.getY()),
			getIconSize().getSize()), 0F, -90F);

		PointF arc3End = new PointF(arc3.getStartPoint().getX(), arc3.getStartPoint().getY());
		// Ends 1 px below the secondary bar top, where the arrow arc begins.
		PointF arc3EndLineEnd = new PointF(arc3End.getX(), getSecondary().getBarTop() + 1);
		addLine(arc3End.Clone(), arc3EndLineEnd.Clone());
			
		// arrow
		ArcSegment arrow = addBar(new RectF(
			new PointF(arc3EndLineEnd.getX() - 4F, arc3EndLineEnd.getY() - 2F),
			getIconSize().getSize()), 0F, 90F);
			
		// The arrowhead is anchored at the end point of the final arc, not at the line end.
		PointF[] arrowPoints = buildArrowheadPoints(arrow.getEndPoint().Clone());
		addPolyline(arrowPoints);
	}

	/**
	 * Same path as drawContent up to the second arc. The run then stops at the secondary midpoint
	 * itself, with no descent and no arrow.
	 */
	@Override
	protected void drawOverlay()
	{
		float patternStartPointX = getPrimary().getStartPoint().getX();
		float patternStartPointY = getPrimary().getStartPoint().getY() + 1F;

		addLine(new PointF(patternStartPointX, patternStartPointY),
			new PointF(patternStartPointX - 4F, patternStartPointY));

		ArcSegment arc1 = addBar(new RectF(new PointF(patternStartPointX - 6F, patternStartPointY), getIconSize().getSize()),
			270F, -90F);
		PointF arc1End = new PointF(arc1.getEndPoint().getX(), arc1.getEndPoint().getY());

		PointF arc1EndLineEnd = new PointF(arc1End.getX(), (getPrimary().getBarTop() + getPrimary().getPaint().getHeight()));

		addLine(arc1End.Clone(), arc1EndLineEnd.Clone());

		ArcSegment arc2 = addBar(new RectF(new PointF(arc1EndLineEnd.getX(), arc1EndLineEnd.getY() - 2F), getIconSize().getSize()),
			90F, 90F);
		PointF arc2End = new PointF(arc2.getStartPoint().getX(), arc2.getStartPoint().getY());

		PointF arc2Line = new PointF(getSecondary().getMidPoint().getX(), arc2End.getY());

		addLine(arc2End.Clone(), arc2Line.Clone());
	}

	@Override
	protected void drawFooter()
	{
		final float startFinishDistance = 4F;
		// Uses the same y offset as renderPrimary in the expanded state: start y plus 7.
		PointF lineStart = new PointF(getPrimary().getBarHeight(), getPrimary().getStartPoint().getY() + 6F + 1F);
		PointF lineEnd = new PointF(getSecondary().getMidPoint().getX() + startFinishDistance, lineStart.getY());
		addLine(lineStart.Clone(), lineEnd.Clone());

		// arc3 in arrow start
		ArcSegment arrowStart = addBar(new RectF(new PointF(lineEnd.getX() - 2F, lineEnd.getY()),
			getIconSize().getSize()), 0F, -90F);

		PointF arc3End = new PointF(arrowStart.getStartPoint().getX(), arrowStart.getStartPoint().getY());
		PointF arc3EndLineEnd = new PointF(arc3End.getX(), getSecondary().getBarTop() + 1);
		addLine(arc3End.Clone(), arc3EndLineEnd.Clone());
			
		// arrow
		ArcSegment arrow = addBar(new RectF(
			new PointF(arc3EndLineEnd.getX() - 4F, arc3EndLineEnd.getY() - 2F),
			getIconSize().getSize()), 0, 90);

		PointF[] arrowPoints = buildArrowheadPoints(arrow.getEndPoint().Clone());
		addPolyline(arrowPoints);
	}

	@Override
	protected void drawStart()
	{
		float patternStartPointX = getPrimary().getStartPoint().getX();
		float patternStartPointY = getPrimary().getStartPoint().getY() + 1F;
		PointF arc1End = new PointF();
		PointF arc2End = new PointF();
		// The stub and first two arcs are drawn only when the primary bar is hidden. Otherwise the
		// run starts 4 px below the shifted start point, that is, 5 px below the start point.
		if (!getPrimary().isVisible())
		{
			addLine(new PointF(patternStartPointX, patternStartPointY),
				new PointF(patternStartPointX - 4F, patternStartPointY));

			ArcSegment arc1 = addBar(new RectF(new PointF(patternStartPointX - 6F, patternStartPointY), getIconSize().getSize()),
				270F, -90F);
			arc1End = new PointF(arc1.getEndPoint().getX(), arc1.getEndPoint().getY());
			PointF arc1EndLineEnd = new PointF(arc1End.getX(), (getPrimary().getBarTop() + getPrimary().getPaint().getHeight()));
			addLine(arc1End.Clone(), arc1EndLineEnd.Clone());

			ArcSegment arc2 = addBar(new RectF(new PointF(arc1EndLineEnd.getX(), arc1EndLineEnd.getY() - 2F), getIconSize().getSize()),
				90F, 90F);
			arc2End = new PointF(arc2.getStartPoint().getX(), arc2.getStartPoint().getY());
		}
		else
		{
			arc2End = new PointF(patternStartPointX, patternStartPointY + 4F);
		}
		PointF arc2EndLineEnd = new PointF(getSecondary().getMidPoint().getX() + 4F, arc2End.getY());
		addLine(arc2End.Clone(), arc2EndLineEnd.Clone());

		ArcSegment arc3 = addBar(new RectF(new PointF(arc2EndLineEnd.getX() - 2F, arc2EndLineEnd.getY()),
			getIconSize().getSize()), 0F, -90F);
		PointF arc3End = new PointF(arc3.getStartPoint().getX(), arc3.getStartPoint().getY());

		// Unlike drawContent, this drop ends exactly at the secondary bar top and draws no arrow.
		PointF arc3EndLineEnd = new PointF(arc3End.getX(), getSecondary().getBarTop());
		addLine(arc3End.Clone(), arc3EndLineEnd.Clone());
	}

	@Override
	protected void drawFinish()
	{
		PointF arc1End = new PointF(getSecondary().getMidPoint().getX() + 6F, getPrimary().getBarTop());
		PointF arc1EndLineEnd = new PointF(arc1End.getX(), getSecondary().getBarTop() + 5F);
		addLine(arc1End.Clone(), arc1EndLineEnd.Clone());

		ArcSegment arc3 = addBar(new RectF(new PointF(arc1EndLineEnd.getX() - 4F, arc1EndLineEnd.getY() - 2F),
			getIconSize().getSize()), 270F, 90F);

		PointF arc3End = new PointF(arc3.getStartPoint().getX(), arc3.getStartPoint().getY());
		PointF[] arrowPoints = buildArrowheadPoints(arc3End.Clone());
		addPolyline(arrowPoints);
	}

	@Override
	protected void drawBaseline()
	{
		BarDateRange dateRange = getPrimary().getDateRange();
		// The line is drawn only when the primary range finish is not after the secondary task
		// FINISH and its start is not before the primary task START. Equal dates pass both tests.
		if (!DateTimeValue.isAfter(dateRange.getFinish(),
				getSecondary().getTask().getValue(DateTimeValue.class, Tsk.FINISH.Clone()))
			&& !DateTimeValue.isBefore(dateRange.getStart(),
				getPrimary().getTask().getValue(DateTimeValue.class, Tsk.START.Clone())))
		{
			renderPrimary();
		}
	}

	@Override
	protected void drawSummary()
	{
		float primaryStartPointX = getPrimary().getStartPoint().getX();
		float primaryStartPointY = getPrimary().getStartPoint().getY() + 1F;
		PointF footStart = new PointF();
		PointF pi2 = new PointF();

		// Line that connects start point with first arc
		if (getPrimary().isVisible())
		{
			// A visible primary bar lets the run start at its end point, skipping the stub and two
			// arcs.
			getPrimary().getEndPoint().CloneTo(footStart);
		}
		else
		{
			addLine(new PointF(primaryStartPointX, primaryStartPointY), new PointF(primaryStartPointX - 4F, primaryStartPointY));

			ArcSegment arc1 = addBar(new RectF(new PointF(primaryStartPointX - 6F, primaryStartPointY - 4F), getIconSize().getSize()),
				90F, 90F);
			footStart = new PointF(arc1.getEndPoint().getX(), arc1.getEndPoint().getY());

			pi2 = new PointF(footStart.getX(), getPrimary().getBarTop() - 2F);
			addLine(footStart.Clone(), pi2.Clone());

			// CloneTo overwrites footStart with the arc end, so the horizontal run starts where
			// this arc finishes.
			addBar(new RectF(new PointF(pi2.getX(), pi2.getY() - 2F), getIconSize().getSize()), 180F, 90F).getEndPoint().CloneTo(footStart);
		}

		PointF end1 = new PointF(getSecondary().getMidPoint().getX() + 4F, footStart.getY());

		addLine(footStart.Clone(), end1.Clone());
			
		// footStart is reused here. After this call it holds the end of the last arc, the top of
		// the final drop.
		addBar(new RectF(new PointF(end1.getX() - 2F, end1.getY() - 4F), getIconSize().getSize()), 90F, -90F).getEndPoint().CloneTo(footStart);
			
		PointF end = new PointF(footStart.getX(), getSecondary().getBarTop());
		addLine(footStart.Clone(), end.Clone());
	}

	@Override
	protected void drawMilestone()
	{
		PointF arc1End = new PointF(getSecondary().getMidPoint().getX() + 6F, getPrimary().getBarTop());
		PointF arc1EndLineEnd = new PointF(arc1End.getX(), getSecondary().getBarTop() + 1F);
		addLine(arc1End.Clone(), arc1EndLineEnd.Clone());

		// arrow
		ArcSegment arrow = addBar(new RectF(new PointF(arc1EndLineEnd.getX() - 4F, arc1EndLineEnd.getY() - 2F),
			getIconSize().getSize()), 0F, 90F);

		PointF[] arrowPoints = buildArrowheadPoints(arrow.getEndPoint().Clone());
		addPolyline(arrowPoints);	
	}

	@Override
	protected void drawBody()
	{
		final float arPoint1 = 4;
		final float arPoint2 = 6;
		
		float bodyX = getPrimary().getStartPoint().getX();
		float bodyY = getPrimary().getStartPoint().getY() + 1F;

		// horizontal line from shrinked bar start
		addLine(new PointF(bodyX, bodyY), new PointF(bodyX - arPoint1, bodyY));

		// right after start horizontal line
		ArcSegment arc1 = addBar(new RectF(new PointF(bodyX - arPoint2, bodyY - arPoint1), getIconSize().getSize()), 90F, 90F);
		PointF arc1End = new PointF(arc1.getEndPoint().getX(), arc1.getEndPoint().getY());
		PointF arc1EndLineEnd = new PointF(arc1End.getX(), getPrimary().getBarTop() - 2F);
		addLine(arc1End.Clone(), arc1EndLineEnd.Clone());

		// right of vertical line from source bar to destination bar
		ArcSegment arc2 = addBar(new RectF(new PointF(arc1EndLineEnd.getX(), arc1EndLineEnd.getY() - 2F), getIconSize().getSize()), 180F, 90F);
		PointF arc2End = new PointF(arc2.getEndPoint().getX(), arc2.getEndPoint().getY());

		PointF arc2EndLineEnd = new PointF(getSecondary().getMidPoint().getX() + arPoint1, arc2End.getY());
		addLine(arc2End.Clone(), arc2EndLineEnd.Clone());

		// right before finish horizontal line
		ArcSegment arc3 = addBar(new RectF(new PointF(arc2EndLineEnd.getX() - 2F, arc2EndLineEnd.getY() - arPoint1), getIconSize().getSize()), 90F, -90F);
		PointF arc3End = new PointF(arc3.getEndPoint().getX(), arc3.getEndPoint().getY());

		PointF arc3EndLineEnd = new PointF(arc3End.getX(), getSecondary().getBarTop() + 5F);
		addLine(arc3End.Clone(), arc3EndLineEnd.Clone());

		// arrow
		ArcSegment arrow = addBar(new RectF(new PointF(arc3EndLineEnd.getX() - 4F, arc3EndLineEnd.getY() - 2F),
			getIconSize().getSize()), 270F, 90F);

		// The arrow uses the arc start point here, whereas drawContent uses the arc end point.
		PointF arrow1 = arrow.getStartPoint().Clone();

		PointF[] arrowPoints = buildArrowheadPoints(arrow1);
		addPolyline(arrowPoints);
	}

	@Override
	protected void drawCompactBody()
	{
		final float arPoint1 = 4;
		final float arPoint2 = 6;
		
		float patternStartPointX = getPrimary().getStartPoint().getX();
		float patternStartPointY = getPrimary().getStartPoint().getY() + 1F;

		addLine(new PointF(patternStartPointX, patternStartPointY),
			new PointF(patternStartPointX - arPoint1, patternStartPointY));

		ArcSegment arc1 = addBar(new RectF(new PointF(patternStartPointX - arPoint2, patternStartPointY - arPoint1), getIconSize().getSize()),
			90F, 90F);
		PointF arc1End = new PointF(arc1.getEndPoint().getX(), arc1.getEndPoint().getY());

		PointF arc1EndLineEnd = new PointF(arc1End.getX(), getPrimary().getBarTop() - 2F);

		addLine(arc1End.Clone(), arc1EndLineEnd.Clone());

		ArcSegment arc2 = addBar(new RectF(new PointF(arc1EndLineEnd.getX(), arc1EndLineEnd.getY() - 2F), getIconSize().getSize()),
			180F, 90F);
		PointF arc2End = new PointF(arc2.getEndPoint().getX(), arc2.getEndPoint().getY());

		// Compact form stops at the secondary midpoint, with no descent and no arrow.
		PointF arc2EndLineEnd = new PointF(getSecondary().getMidPoint().getX(), arc2End.getY());

		addLine(arc2End.Clone(), arc2EndLineEnd.Clone());
	}

	@Override
	protected void drawExpandedBody()
	{
		final float arPoint1 = 4;
		final float arPoint2 = 5;
		
		// horizontal line
		PointF lineStart = new PointF(getPrimary().getBarHeight(), getPrimary().getStartPoint().getY() + 1F - arPoint2);
		PointF lineEnd = new PointF(getSecondary().getMidPoint().getX() + arPoint1, lineStart.getY());
		addLine(lineStart.Clone(), lineEnd.Clone());

		// right before finish horizontal line
		ArcSegment arrow0 = addBar(new RectF(new PointF(lineEnd.getX() - 2F, lineEnd.getY() - arPoint1 ), getIconSize().getSize()), 90F, -90F);
		PointF arrowEnd0 = new PointF(arrow0.getEndPoint().getX(), arrow0.getEndPoint().getY());
		PointF arrowEndLineEnd0 = new PointF(arrowEnd0.getX(), getSecondary().getBarTop() + arPoint2);
		addLine(arrowEnd0.Clone(), arrowEndLineEnd0.Clone());

		// arrow
		ArcSegment arrow = addBar(new RectF(new PointF(arrowEndLineEnd0.getX() - 4F, arrowEndLineEnd0.getY() - 2F),
			getIconSize().getSize()), 270F, 90F);

		PointF arrow1 = arrow.getStartPoint().Clone();

		PointF[] arrowPoints = buildArrowheadPoints(arrow1);
		addPolyline(arrowPoints);
	}

	@Override
	protected void drawDeferred()
	{
		PointF arc1End = new PointF(getSecondary().getMidPoint().getX() + 6F, getPrimary().getBarTop());
		PointF arc1EndLineEnd = new PointF(arc1End.getX(), getSecondary().getBarTop());
		addLine(arc1End.Clone(), arc1EndLineEnd.Clone());
	}

	/** 
	 Make points for arrowhead.
	 
	 @param point 
	 middle of the arrowhead base.
	 @return 
	 the three points of the arrowhead.
	*/
	protected final PointF[] buildArrowheadPoints(PointF point)
	{
		// The base midpoint (10, 20) gives (10, 18), (8, 20), (10, 22). The middle vertex is
		// always 2 px left of the base.
		return new PointF[]
		{
			new PointF(point.getX(), point.getY() - 2F), new PointF(point.getX() - 2F, point.getY()),
			new PointF(point.getX(), point.getY() + 2F)
		};
	}

	// Horizontal line between both bars; its height depends on the expanded state.
	private void renderPrimary() {
		float y;
		// Expanded gives start y plus 7 and collapsed gives start y minus 7. For example, start y
		// 20 yields 27 or 13.
		if (this.isExpanded()) {
			y = this.getPrimary().getStartPoint().getY() + 6.0F + 1.0F;
		} else {
			y = this.getPrimary().getStartPoint().getY() + 1.0F - 8.0F;
		}
		this.addLine(new PointF(this.getPrimary().getBarHeight(), y), new PointF(this.getSecondary().getBarHeight(), y));
	}
}
