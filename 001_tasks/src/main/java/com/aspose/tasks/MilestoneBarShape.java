/*
 * Draws the connector between a primary and a secondary Gantt bar by overriding drawing hooks of
 * GanttBarRenderer2, using straight lines, quarter arcs and small arrowheads. Several hooks only
 * delegate: drawContent and drawStart use drawBracket, drawSummary and drawBody use
 * drawMilestoneBar, drawCompactBody reuses drawOverlay, and drawFooter and drawExpandedBody call
 * drawDefault. Arc paths go into a child Shape stroked with a 0.25 pen in the stroke colour. The
 * primary task's IS_MILESTONE flag decides where horizontal segments begin.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.ArcShape;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class MilestoneBarShape extends GanttBarRenderer2
{
	public MilestoneBarShape(ProjectSaveSettings primary, ProjectSaveSettings secondary, boolean entryPoint, int groupId)
	{
		super(primary, secondary, entryPoint, groupId);
	}

	/**
	 * Builds one path: a horizontal line one unit below the primary centre reaching the secondary
	 * start, then a quarter arc (start 270, sweep 90) of icon size, then a vertical line to the
	 * secondary bar's Y. With an arrowhead, the vertical line stops 4 units short so the arrowhead
	 * fills the gap.
	 */
	private void drawBracket(boolean drawArrowhead)
	{
		Shape diagram =
			new Shape(new Pen(new SolidBrush(this.getStroke()),
									  0.25F));
		PathGeometry path = new PathGeometry();
		float y = getPrimary().getCenterPoint().getY() + 1;

		Point start;
		// Non-milestone primaries start at their centre; milestones start 3 units right of their
		// start point.
		if (!((NullableBool) getPrimary().getTask().getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone()))
				 .getValue())
		{
			start = new Point(getPrimary().getCenterPoint().getX(), y);
		}
		else
		{
			start = new Point(getPrimary().getStartPoint().getX() + 3, y);
		}

		Point end  = new Point(getSecondary().getStartPoint().getX(), y);
		path.addLine(start.copy(), end.copy());
		ArcShape arc = new ArcShape(new RectangleF(new Point(getSecondary().getStartPoint().getX(), y), getIconSize().copy()),
										270, 90);
		path.addArc(arc);

		// create line from arc end to the bar
		start = new Point(arc.getEndPoint().getX(), arc.getEndPoint().getY());
		end = new Point(arc.getEndPoint().getX(),
							 (drawArrowhead) ? getSecondary().getY() - 4 : getSecondary().getY());

		path.addLine(start.copy(), end.copy());
		if (drawArrowhead)
		{
			addPolyline(createArrowhead(arc.getEndPoint().getX(), end.copy(), false));
		}

		diagram.addChild(path);
		addChild(diagram);
	}

	@Override
	protected void drawContent()
	{
		drawBracket(true);
	}

	@Override
	protected void drawOverlay()
	{
		PageSection view = getPrimary().getShape();
		float y = getPrimary().getCenterPoint().getY() + 1;

		Point start;
		if (!((NullableBool) getPrimary().getTask().getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone()))
				 .getValue())
		{
			start = new Point(getPrimary().getCenterPoint().getX(), y);
		}
		else
		{
			start = new Point(getPrimary().getStartPoint().getX() + 3, y);
		}

		// Unlike drawBracket, the line runs to the right edge of the primary's page section and
		// has no arc or arrowhead.
		Point end = new Point(view.getBounds().getRight(), y);
		addLine(start.copy(), end.copy());
	}

	@Override
	protected void drawFooter()
	{
		drawDefault();
	}

	@Override
	protected void drawStart()
	{
		drawBracket(false);
	}

	@Override
	protected void drawFinish()
	{
		PageSection view = getSecondary().getShape();
		final float offset = 8.0F;
		// The arrow's x is 8 units right of the primary's X. For example, secondary Y 100 and
		// height 10 give a line ending at 114 and an arrowhead whose tip is at 112.
		float barWidth = getPrimary().getX() + offset;
		float barTop = getSecondary().getY() + getSecondary().getHeight();

		// create arrow
		Point start = new Point(barWidth, view.getTotalHeight());
		Point end = new Point(barWidth, barTop + 4.0F);
		addLine(start.copy(), end.copy());
		addPolyline(createArrowhead(barWidth, new Point(end.getX(), barTop + 4.0F), true));
	}

	@Override
	protected void drawBaseline()
	{
		PageSection view = getPrimary().getShape();
		// The baseline is skipped when the view origin is later than the secondary task's finish,
		// or when its anchor is earlier than the primary task's finish.
		if ((DateTimeValue.greaterThan(view.getOrigin(),
								   getSecondary().getTask().getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone())))
			|| DateTimeValue.lessThan(view.getAnchorValue(),
										  getPrimary().getTask().getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone())))
		{
			return;
		}

		super.drawBaseline();
	}

	@Override
	protected void drawSummary()
	{
		drawMilestoneBar(false);
	}

	@Override
	protected void drawMilestone()
	{
		final float offset = 4.0F;
		float barWidth = getPrimary().getX() + offset;
		Point start = new Point(barWidth, getPrimary().getEndPoint().getY());
		Point end = new Point(barWidth, getSecondary().getEndPoint().getY() - 4.0F);
		addLine(start.copy(), end.copy());
		addPolyline(createArrowhead(barWidth, end.copy(), false));
	}

	private void drawMilestoneBar(boolean drawArrowhead)
	{
		Shape diagram =
			new Shape(new Pen(new SolidBrush(this.getStroke()),
									  0.25F));
		PathGeometry path = new PathGeometry();

		final float offset = 4.0F;
		// A quarter arc (start 0, sweep 90) is placed 4 units right of the secondary start and 2.5
		// above the primary centre. For example, centre Y 50 gives a top of 47.5.
		ArcShape arc = new ArcShape(
			new RectangleF(new Point(getSecondary().getStartPoint().getX() + offset,
										 getPrimary().getCenterPoint().getY() - offset + 1.5F),
								 getIconSize().copy()),
			0, 90);

		// create line from arc end to finish of the bar
		Point start, arcStart, barEnd;
		// The horizontal segment runs at the arc's end height. It starts at the primary centre,
		// or, for a milestone, one bar height right of its start.
		if (!((NullableBool) getPrimary().getTask().getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone()))

				 .getValue())
		{
			start = new Point(getPrimary().getCenterPoint().getX(), arc.getEndPoint().getY());
		}
		else
		{
			start = new Point(
				getPrimary().getStartPoint().getX() + getPrimary().getHeight(),
				arc.getEndPoint().getY());
		}

		arcStart = new Point(arc.getStartPoint().getX(), arc.getStartPoint().getY());
		// With an arrowhead, the vertical segment ends 4 below the secondary bar's bottom;
		// otherwise it stops at the bar's Y.
		barEnd = new Point(
			arc.getStartPoint().getX(),
			(drawArrowhead)
				? getSecondary().getY() + getSecondary().getHeight() + offset
				: getSecondary().getY());

		path.addLine(arcStart.copy(), barEnd.copy());
		path.addArc(arc);
		path.addLine(start.copy(), arc.getEndPoint().copy());
		if (drawArrowhead)
		{
			addPolyline(createArrowhead(arc.getStartPoint().getX(), barEnd.copy(), true));
		}

		diagram.addChild(path);
		addChild(diagram);
	}

	@Override
	protected void drawBody()
	{
		drawMilestoneBar(true);
	}

	@Override
	protected void drawCompactBody()
	{
		drawOverlay();
	}

	@Override
	protected void drawExpandedBody()
	{
		drawDefault();
	}

	@Override
	protected void drawDeferred()
	{
		final float offset = 4.0f;
		Point start, end;
		// The vertical line sits 4 units right of the secondary's X when expanded and 8 when
		// collapsed, and runs from the primary's Y to the secondary's Y.
		start = new Point((isExpanded()) ? getSecondary().getX() + offset
												: getSecondary().getX() + offset + 4, getPrimary().getY());
		end = new Point(start.getX(), getSecondary().getY());
		addLine(start.copy(), end.copy());
	}

	// arrowhead points around x; "full" places the tip below the secondary bar, otherwise above it
	private Point[] createArrowhead(float x, Point tip, boolean full)
	{
		// Returns four points with the tip repeated: wings at x-2 and x+2 on the tip's y, and the
		// tip 2 past the secondary bar's bottom (full) or 2 before its Y.
		if (full)
		{
			float barBottom = getSecondary().getY() + getSecondary().getHeight();
			return new Point[]{new Point(x - 2, tip.getY()),
								   new Point(x, barBottom + 2),
								   new Point(x, barBottom + 2),
								   new Point(x + 2, tip.getY())};
		}

		float barTop = getSecondary().getY();
		return new Point[]{new Point(x - 2, tip.getY()),
							   new Point(x, barTop - 2),
							   new Point(x, barTop - 2),
							   new Point(x + 2, tip.getY())};
	}
}
