/*
 * Draws an elbow-shaped connector between a primary and a secondary Gantt item, built from
 * straight lines and quarter arcs. Each overridden hook reads coordinates from getPrimary() and
 * getSecondary(). Some hooks add segments directly through the inherited addLine, addBar and
 * addPolyline helpers. Others assemble a PathGeometry inside a 0.25-wide stroked Shape and attach
 * it with addChild. Many hooks branch on getType(), which tells whether both tasks share the same
 * finish value, and several also branch on isExpanded().
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.SolidBrush;

class ElbowConnectorPainter extends GanttBarRenderer2 {
	/**
	 * All four arguments go straight to the base renderer, which supplies the primary, secondary,
	 * expanded flag and type used by every hook.
	 */
	public ElbowConnectorPainter(ProjectSaveSettings primary, ProjectSaveSettings secondary, boolean expanded, int type) {
		super(primary, secondary, expanded, type);
	}

	@Override
	protected void drawEmpty() {
		com.aspose.tasks.private_.drawing.Point from;
		com.aspose.tasks.private_.drawing.Point to;

		// The two branches mirror each other. When expanded, the vertical leg stops 2 above the
		// secondary Y and the arc sweeps +90. Otherwise it stops 2 below and sweeps -90, so the
		// bend turns the opposite way.
		if (isExpanded()) {
			// The vertical leg sits 9 units (8 + 1) right of the primary center, so a center at x
			// 100 puts the leg at x 109.
			from = new com.aspose.tasks.private_.drawing.Point(getPrimary().getCenterPoint().getX() + 8.0f + 1.0f, getPrimary().getY());
			to = new com.aspose.tasks.private_.drawing.Point(from.getX(), getSecondary().getY() - 2.0f);
			addLine(from.copy(), to.copy());

			// The arc box is anchored 4 left and 2 above the leg's end, so the quarter arc joins
			// the leg to the horizontal run.
			addBar(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(to.getX() - 4.0f, to.getY() - 2.0f), getIconSize()), 0, 90.0);

			// The horizontal leg begins 2 left of the vertical leg, at x 107 in the example above,
			// and ends at the secondary X.
			from = new com.aspose.tasks.private_.drawing.Point(to.getX() - 2f, getSecondary().getY());
			to = new com.aspose.tasks.private_.drawing.Point(getSecondary().getX(), getSecondary().getY());

			addLine(from.copy(), to.copy());
		} else {
			from = new com.aspose.tasks.private_.drawing.Point(getPrimary().getCenterPoint().getX() + 8.0f + 1.0f, getPrimary().getY());
			to = new com.aspose.tasks.private_.drawing.Point(from.getX(), getSecondary().getY() + 2.0f);
			addLine(from.copy(), to.copy());

			addBar(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(to.getX() - 4.0f, to.getY() - 2.0f), getIconSize()), 0, -90.0);

			from = new com.aspose.tasks.private_.drawing.Point(to.getX() - 2f, getSecondary().getY());
			to = new com.aspose.tasks.private_.drawing.Point(getSecondary().getX(), getSecondary().getY());

			addLine(from.copy(), to.copy());
		}
	}

	/**
	 * drawFooter and drawDeferred share this method. With equal finish values it falls back to the
	 * inherited drawDefault; otherwise it draws the straight arrowed run in renderSecondary.
	 */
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
		// Lines and arcs go into one path so they are stroked as a single 0.25-wide outline; the
		// end marker is added separately through addPolyline.
		com.aspose.tasks.private_.drawing.Shape shape = new com.aspose.tasks.private_.drawing.Shape(new Pen(new SolidBrush(getStroke()), 0.25f));
		com.aspose.tasks.private_.drawing.PathGeometry path = new com.aspose.tasks.private_.drawing.PathGeometry();
		com.aspose.tasks.private_.drawing.Point from = getPrimary().getCenterPoint().copy();
		// If the primary center is at or right of the secondary center, the first run overshoots
		// the primary center by 4. Otherwise it runs to the secondary center X. For example,
		// primary 120 with secondary 80 gives 124, and primary 50 with secondary 80 gives 80.
		com.aspose.tasks.private_.drawing.Point to = (getPrimary().getCenterPoint().getX() >= getSecondary().getCenterPoint().getX()
			? new com.aspose.tasks.private_.drawing.Point(getPrimary().getCenterPoint().getX() + 4.0f, getPrimary().getCenterPoint().getY())
			: new com.aspose.tasks.private_.drawing.Point(getSecondary().getCenterPoint().getX(), getPrimary().getCenterPoint().getY())).copy();

		path.addLine(from.copy(), to.copy());
		// This arc starts at 270 degrees with a 90-degree sweep, in a box placed 4 right of the
		// run's end, turning the run toward the secondary.
		com.aspose.tasks.private_.drawing.ArcShape arc = new com.aspose.tasks.private_.drawing.ArcShape(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(to.getX() + 4.0f, getPrimary().getCenterPoint().getY()), getIconSize()), 270, 90);
		path.addArc(arc);

		// Starting the vertical leg at the arc's end point keeps the outline continuous. The leg
		// stops 4 short of the secondary Y so the second arc can finish the bend.
		from = new com.aspose.tasks.private_.drawing.Point(arc.getEndPoint().getX(), arc.getEndPoint().getY());
		to = new com.aspose.tasks.private_.drawing.Point(arc.getEndPoint().getX(), getSecondary().getY() - 4.0f);
		path.addLine(from.copy(), to.copy());

		arc = new com.aspose.tasks.private_.drawing.ArcShape(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(to.getX() - 4.0f, to.getY()), getIconSize()), 0, 90.0);
		path.addArc(arc);

		// The last run ends 4 right of the secondary center, and the cross marker is centered
		// there.
		from = new com.aspose.tasks.private_.drawing.Point(getSecondary().getCenterPoint().getX() + 4.0f, arc.getEndPoint().getY());
		path.addLine(arc.getEndPoint().copy(), from.copy());

		addPolyline(crossPoints(from.copy()));

		shape.addChild(path);
		addChild(shape);
	}

	@Override
	protected void drawOverlay() {
		// With equal finish values the overlay is just the straight run from renderByType;
		// otherwise it is an elbow that extends to the chart edge.
		if (getType()) {
			renderByType();
		} else {
			// The right edge of the primary's page-section bounds is where the final horizontal
			// run ends.
			PageSection chart = getPrimary().getShape();
			com.aspose.tasks.private_.drawing.Shape shape = new com.aspose.tasks.private_.drawing.Shape(new Pen(new SolidBrush(getStroke()), 0.25f));
			com.aspose.tasks.private_.drawing.PathGeometry path = new com.aspose.tasks.private_.drawing.PathGeometry();

			float x = getPrimary().getCenterPoint().getX();
			// The 1-unit shift below the center matches drawStart, drawExpandedBody, renderByType
			// and drawBaseline, so these lines meet at the same height.
			float y = getPrimary().getCenterPoint().getY() + 1.0f;

			com.aspose.tasks.private_.drawing.Point from = new com.aspose.tasks.private_.drawing.Point(x, y);
			com.aspose.tasks.private_.drawing.Point to = new com.aspose.tasks.private_.drawing.Point(x + 4.0f, y);
			path.addLine(from, to);

			com.aspose.tasks.private_.drawing.ArcShape arc = new com.aspose.tasks.private_.drawing.ArcShape(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(x + 4.0f, y), getIconSize()), 270.0,
				90);
			path.addArc(arc);

			from = new com.aspose.tasks.private_.drawing.Point(arc.getEndPoint().getX(), arc.getEndPoint().getY());
			to = new com.aspose.tasks.private_.drawing.Point(arc.getEndPoint().getX(), getSecondary().getCenterPoint().getY());
			path.addLine(from.copy(), to.copy());

			arc = new com.aspose.tasks.private_.drawing.ArcShape(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(to.getX() - 4.0f, to.getY()), getIconSize()), 0, 90.0);
			path.addArc(arc);

			from = new com.aspose.tasks.private_.drawing.Point(arc.getEndPoint().getX(), arc.getEndPoint().getY());
			to = new com.aspose.tasks.private_.drawing.Point(chart.getBounds().getRight(), from.getY());
			path.addLine(from.copy(), to.copy());
			shape.addChild(path);
			addChild(shape);
		}
	}

	@Override
	protected void drawFooter() {
		renderPrimary();
	}

	/**
	 * Draws a single horizontal line at the primary center height plus 1, from the primary center
	 * to the secondary's start X.
	 */
	private void renderByType() {
		com.aspose.tasks.private_.drawing.Point from = new com.aspose.tasks.private_.drawing.Point(getPrimary().getCenterPoint().getX(), getPrimary().getCenterPoint().getY() + 1.0f);
		com.aspose.tasks.private_.drawing.Point to = new com.aspose.tasks.private_.drawing.Point(getSecondary().getStartPoint().getX(), from.getY());
		addLine(from.copy(), to.copy());
	}

	@Override
	protected void drawStart()
	{
        float x = getPrimary().getCenterPoint().getX();
        float y = getPrimary().getCenterPoint().getY() + 1.0f;

		com.aspose.tasks.private_.drawing.Point from;
		com.aspose.tasks.private_.drawing.Point to;
		com.aspose.tasks.private_.drawing.ArcShape arc;

		// Both branches start with a 2-unit stub. When expanded, the arc box sits at (x, y) and
		// the vertical leg starts from the arc's end point. When collapsed, the box is raised 4
		// and the leg starts from the arc's start point.
		if (isExpanded()) {
			from = new com.aspose.tasks.private_.drawing.Point(x, y);
			to = new com.aspose.tasks.private_.drawing.Point(x + 2.0f, y);

			addLine(from, to);

			arc = addBar(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(x, y), getIconSize()), 270, 90.0);

			from = new com.aspose.tasks.private_.drawing.Point(arc.getEndPoint().getX(), arc.getEndPoint().getY());
			to = new com.aspose.tasks.private_.drawing.Point(arc.getEndPoint().getX(), getSecondary().getCenterPoint().getY());

			addLine(from.copy(), to.copy());

		} else {
			from = new com.aspose.tasks.private_.drawing.Point(x, y);
			to = new com.aspose.tasks.private_.drawing.Point(x + 2.0f, y);

			addLine(from, to);

			// addBar returns the arc it added, and its start point is copied so the vertical leg
			// begins exactly where the arc begins.
			from = addBar(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(x, y - 4.0f), getIconSize()), 0, 90.0).getStartPoint().copy();
			to = new com.aspose.tasks.private_.drawing.Point(from.getX(), getSecondary().getCenterPoint().getY());

			addLine(from.copy(), to.copy());
		}
	}

	@Override
	protected void drawFinish() {
		// The vertical leg runs at the primary X + 8 and ends at the secondary Y + 4. The -90 arc
		// then turns it into the run toward the marker.
		com.aspose.tasks.private_.drawing.Point from = new com.aspose.tasks.private_.drawing.Point(getPrimary().getX() + 8.0f, getPrimary().getY());
		com.aspose.tasks.private_.drawing.Point to = new com.aspose.tasks.private_.drawing.Point(from.getX(), getSecondary().getY() + 4.0f);

		addLine(from.copy(), to.copy());
		com.aspose.tasks.private_.drawing.ArcShape arc = addBar(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(to.getX() - 4.0f, to.getY() - 2.0f), getIconSize()), 0.0, -90.0);
		from = new com.aspose.tasks.private_.drawing.Point(getSecondary().getCenterPoint().getX() + 4.0f, arc.getEndPoint().getY());
		addLine(arc.getEndPoint().copy(), from.copy());

		addPolyline(crossPoints(from.copy()));
	}

	@Override
	protected void drawBaseline() {
		// The origin of the primary's page section decides whether the line is drawn. With equal
		// finish values F, the method returns early if the origin is below or above F, so the line
		// appears only when the origin equals F. With unequal values, it appears only when the
		// primary finish ≤ origin ≤ the secondary finish.
		PageSection pattern = getPrimary().getShape();
		if (getType()
			&& (com.aspose.tasks.private_.runtime.DateTimeValue.lessThan(pattern.getOrigin(),
			getSecondary().getTask().getTypedAttribute(com.aspose.tasks.private_.runtime.DateTimeValue.class, Tsk.FINISH.Clone()))
			|| com.aspose.tasks.private_.runtime.DateTimeValue.greaterThan(pattern.getOrigin(),
			getPrimary().getTask().getTypedAttribute(com.aspose.tasks.private_.runtime.DateTimeValue.class, Tsk.FINISH.Clone())))) {
			return;
		}

		if (!getType()
			&& (com.aspose.tasks.private_.runtime.DateTimeValue.lessThan(pattern.getOrigin(),
			getPrimary().getTask().getTypedAttribute(com.aspose.tasks.private_.runtime.DateTimeValue.class, Tsk.FINISH.Clone()))
			|| com.aspose.tasks.private_.runtime.DateTimeValue.greaterThan(pattern.getOrigin(),
			getSecondary().getTask().getTypedAttribute(com.aspose.tasks.private_.runtime.DateTimeValue.class, Tsk.FINISH.Clone())))) {
			return;
		}

		float y = getPrimary().getCenterPoint().getY() + 1.0f;
		addLine(new com.aspose.tasks.private_.drawing.Point(getPrimary().getCenterPoint().getX(), y),
			new com.aspose.tasks.private_.drawing.Point(getSecondary().getCenterPoint().getX(), y));
	}

	/**
	 * Draws a horizontal line at the secondary center height plus 1, from the primary start X to 4
	 * right of the secondary center, and puts the cross marker at its end.
	 */
	private void renderSecondary() {
		float y = getSecondary().getCenterPoint().getY() + 1.0f;
		com.aspose.tasks.private_.drawing.Point from = new com.aspose.tasks.private_.drawing.Point(getPrimary().getStartPoint().getX(), y);
		com.aspose.tasks.private_.drawing.Point to = new com.aspose.tasks.private_.drawing.Point(getSecondary().getCenterPoint().getX() + 4.0f, y);
		addLine(from.copy(), to.copy());
		addPolyline(crossPoints(to.copy()));
	}

	@Override
	protected void drawMilestone() {
		// The horizontal run sits at the primary Y + 1 and overshoots the secondary center by 6.
		com.aspose.tasks.private_.drawing.Point from = new com.aspose.tasks.private_.drawing.Point(getPrimary().getCenterPoint().getX(), getPrimary().getY() + 1f);
		com.aspose.tasks.private_.drawing.Point to = new com.aspose.tasks.private_.drawing.Point(getSecondary().getCenterPoint().getX() + 6.0f, from.getY());
		addLine(from.copy(), to.copy());

		// copyTo writes the arc's start point into from, so the vertical leg starts where the arc
		// begins. The earlier addLine received a copy, so that line is unaffected.
		addBar(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(to.getX() - 2.0f, to.getY() - 4.0f), getIconSize()), 0.0, 90.0).getStartPoint().copyTo(from);

		to = new com.aspose.tasks.private_.drawing.Point(from.getX(), getSecondary().getCenterPoint().getY());
		addLine(from.copy(), to.copy());
	}

	@Override
	protected void drawBody() {
		// A vertical leg at the primary X + 4 stops 4 short of the secondary Y. A 0/+90 arc bends
		// it, and the last run ends 4 right of the secondary center at the marker.
		com.aspose.tasks.private_.drawing.Shape shape = new com.aspose.tasks.private_.drawing.Shape(new Pen(new SolidBrush(getStroke()), 0.25f));
		com.aspose.tasks.private_.drawing.PathGeometry path = new com.aspose.tasks.private_.drawing.PathGeometry();
		com.aspose.tasks.private_.drawing.Point from = new com.aspose.tasks.private_.drawing.Point(getPrimary().getX() + 4.0f, getPrimary().getY());
		com.aspose.tasks.private_.drawing.Point to = new com.aspose.tasks.private_.drawing.Point(from.getX(), getSecondary().getY() - 4.0f);

		path.addLine(from.copy(), to.copy());
		com.aspose.tasks.private_.drawing.ArcShape arc = new com.aspose.tasks.private_.drawing.ArcShape(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(to.getX() - 4.0f, to.getY()), getIconSize()), 0.0, 90.0);
		path.addArc(arc);

		from = new com.aspose.tasks.private_.drawing.Point(getSecondary().getCenterPoint().getX() + 4.0f, arc.getEndPoint().getY());
		path.addLine(arc.getEndPoint().copy(), from.copy());

		addPolyline(crossPoints(from.copy()));

		shape.addChild(path);
		addChild(shape);
	}

	@Override
	protected void drawCompactBody() {
		com.aspose.tasks.private_.drawing.Shape shape = new com.aspose.tasks.private_.drawing.Shape(new Pen(new SolidBrush(getStroke()), 0.25f));
		com.aspose.tasks.private_.drawing.PathGeometry path = new com.aspose.tasks.private_.drawing.PathGeometry();
		// The shape matches drawContent, except that the run starts at the primary start point and
		// both arcs sweep negatively. The vertical leg therefore ends at the secondary Y + 2
		// instead of 4 short of it.
		com.aspose.tasks.private_.drawing.Point from = getPrimary().getStartPoint().copy();
		com.aspose.tasks.private_.drawing.Point to = (getPrimary().getCenterPoint().getX() >= getSecondary().getCenterPoint().getX()
			? new com.aspose.tasks.private_.drawing.Point(getPrimary().getCenterPoint().getX() + 4.0f, getPrimary().getCenterPoint().getY())
			: new com.aspose.tasks.private_.drawing.Point(getSecondary().getCenterPoint().getX(), getPrimary().getCenterPoint().getY())).copy();

		path.addLine(from.copy(), to.copy());
		com.aspose.tasks.private_.drawing.ArcShape arc = new com.aspose.tasks.private_.drawing.ArcShape(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(to.getX() + 4.0f, getPrimary().getCenterPoint().getY() - 4f), getIconSize()), 90.0, -90.0);
		path.addArc(arc);

		from = new com.aspose.tasks.private_.drawing.Point(arc.getEndPoint().getX(), arc.getEndPoint().getY());
		to = new com.aspose.tasks.private_.drawing.Point(arc.getEndPoint().getX(), getSecondary().getY() + 2.0f);
		path.addLine(from.copy(), to.copy());

		arc = new com.aspose.tasks.private_.drawing.ArcShape(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(to.getX() - 4.0f, to.getY() - 2.0f), getIconSize()), 0.0, -90.0);
		path.addArc(arc);

		from = new com.aspose.tasks.private_.drawing.Point(getSecondary().getCenterPoint().getX() + 4.0f, arc.getEndPoint().getY());
		path.addLine(arc.getEndPoint().copy(), from.copy());

		addPolyline(crossPoints(from.copy()));

		shape.addChild(path);
		addChild(shape);
	}

	@Override
	protected void drawExpandedBody() {
		if (getType()) {
			renderByType();
		} else {
			// The run goes right 4 from the primary center and bends with a 0/+90 arc. It drops to
			// the secondary center height, bends again with a 270/+90 arc, and ends at the
			// secondary X.
			float x = getPrimary().getCenterPoint().getX();
			float y = getPrimary().getCenterPoint().getY() + 1.0f;

			com.aspose.tasks.private_.drawing.Point from = new com.aspose.tasks.private_.drawing.Point(x, y);
			com.aspose.tasks.private_.drawing.Point to = new com.aspose.tasks.private_.drawing.Point(x + 4.0f, y);
			addLine(from, to);

			com.aspose.tasks.private_.drawing.ArcShape arc = addBar(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(x + 2.0f, y - 4.0f), getIconSize()), 0.0, 90.0);

			// Each continuation starts at the returned arc's start point rather than its end
			// point, which is where the next segment joins it.
			from = new com.aspose.tasks.private_.drawing.Point(arc.getStartPoint().getX(), arc.getStartPoint().getY());
			to = new com.aspose.tasks.private_.drawing.Point(arc.getStartPoint().getX(), getSecondary().getCenterPoint().getY());
			addLine(from.copy(), to.copy());

			arc = addBar(new com.aspose.tasks.RectangleF(new com.aspose.tasks.private_.drawing.Point(to.getX() - 4.0f, to.getY() - 2.0f), getIconSize()), 270.0, 90.0);

			from = new com.aspose.tasks.private_.drawing.Point(arc.getStartPoint().getX(), arc.getStartPoint().getY());
			to = new com.aspose.tasks.private_.drawing.Point(getSecondary().getX(), from.getY());
			addLine(from.copy(), to.copy());
		}
	}

	@Override
	protected void drawDeferred() {
		renderPrimary();
	}

	@Override
	protected void drawSummary() {
		// A single vertical line at the primary X + 4, spanning from the primary Y to the
		// secondary Y.
		com.aspose.tasks.private_.drawing.Point from = new com.aspose.tasks.private_.drawing.Point(getPrimary().getX() + 4.0f, getPrimary().getY());
		com.aspose.tasks.private_.drawing.Point to = new com.aspose.tasks.private_.drawing.Point(from.getX(), getSecondary().getY());
		addLine(from.copy(), to.copy());
	}

	/**
	 * Returns a small chevron with its tip 2 units left of the center, closed back to the center.
	 * For center (50, 20) the points are (50, 18), (48, 20), (50, 22) and (50, 20).
	 */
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

	/**
	 * True when DateTimeValue.areEqual finds the primary and secondary tasks' FINISH attributes
	 * equal. Most hooks use this to choose between a straight run and an elbow.
	 */
	private boolean getType() {
		return com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(
			getPrimary().getTask().getTypedAttribute(com.aspose.tasks.private_.runtime.DateTimeValue.class, Tsk.FINISH.Clone()),
			getSecondary().getTask().getTypedAttribute(com.aspose.tasks.private_.runtime.DateTimeValue.class, Tsk.FINISH.Clone()));
	}
}
