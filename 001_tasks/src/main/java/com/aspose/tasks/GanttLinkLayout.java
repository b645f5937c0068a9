/*
 * Draws the connector shapes for task links across the rows of a Gantt chart layout. Each
 * overridden hook builds points from row bounds and bar positions, turns them into a shape through
 * RelationFactory.createLink, and attaches that shape to a row with applyFormat. The forward and
 * fallback-forward hooks walk single rows, downward and upward respectively, until they reach the
 * destination's band. They then place a run, step back through intermediate rows by the model's
 * column count, and close with a horizontal piece into the destination. The backward hooks step
 * through rows by column count. The forward, fallback-forward, end and final hooks record the link
 * as done in the processed-links dictionary they share with the base router.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.collections.Dictionary;

class GanttLinkLayout extends TaskLinkRouter {
	GanttLinkLayout(GanttChartLayouter model, Dictionary<TaskLink, Boolean> processedLinks) {
		super(model, processedLinks);
	}

	/**
	 * Builds the segment on the row where a walk stops. The source point keeps s's x and sits on
	 * dst's top edge for a forward walk, or its bottom edge for a backward one. The destination
	 * point starts at that row's left edge, one unit below d's y. It uses 9 segments, with
	 * `backward` passed as the direction flag.
	 */
	private void placeLinkRun(int row, TaskShape src, TaskShape dst, ProjectSaveSettings s, ProjectSaveSettings d, boolean backward) {
		TaskShape outage = getRow(row);
		Point srcOutPoint = new Point(s.getX(), backward ? dst.getBottom() : dst.getTop());
		ProjectSaveSettings srcOut = src.createBar(s.getTask(), srcOutPoint.copy());
		ProjectSaveSettings dstOut = dst.createBar(d.getTask(),
				new Point(outage.getBounds().getLeft(), d.getY() + 1));
		outage.applyFormat(RelationFactory.createLink(srcOut, dstOut, backward, 9));
	}

	@Override
	protected void drawForwardLink(TaskShape sr, TaskShape dr, ProjectSaveSettings s, ProjectSaveSettings d, TaskLink link) {
		// The walk starts at the row just after the source row's identity, so rows are addressed
		// by identity number.
		int row = sr.getIdentity() + 1;
		TaskShape topOatRow = null;

		// The first piece drops from the centre of the source bar to the bottom of the source row.
		Point p = new Point(s.getCenterPoint().getX(), sr.getBottom());
		GanttBarRenderer2 lnk = createLinkShape(link, s, sr.createBar(d.getTask(), p), 7, false);
		sr.applyFormat(lnk);

		// If the next row already shares the destination's band, the walk is skipped and only
		// finishLink runs.
		if (!isSameBand(getRow(row), dr)) {
			topOatRow = getRow(row);

			do {
				drawRowLink(row, topOatRow, dr, s, d, link);

				row++;

				// Passing the model's item count means no row in the destination's band was found,
				// so the method throws with the link appended to the message.
				if (row > getModel().getItems().size()) {
					throw new TasksException(StringDecoder.decode(new byte[] {})
							+ link);
				}

				topOatRow = getRow(row);
			} while (!isSameBand(topOatRow, dr));

			placeLinkRun(row, topOatRow, dr, s, d, false);

			// The walk steps back one column-count stride at a time and stops above the
			// destination row. For example, with row 10, column count 3 and destination identity
			// 4, only row 7 gets an intermediate piece.
			int oatRow = row - getModel().getColumnCount();

			while (oatRow > dr.getIdentity()) {
				drawIntermediateLink(oatRow, getRow(oatRow), dr, s, d, link);

				oatRow -= getModel().getColumnCount();
			}
		}

		finishLink(sr, dr, s, d);

		getProcessedLinks().addItem(link, true);
	}

	@Override
	protected void drawBackwardLink(TaskShape sr, TaskShape dr, ProjectSaveSettings s, ProjectSaveSettings d, TaskLink link) {
		// The loop visits the source row and then every column-count-th row after it, up to the
		// item count. If no row in the destination's row group is met, the method ends without
		// marking the link processed.
		for (int ir = sr.getIdentity(); ir <= getModel().getItems().size(); ir += getModel().getColumnCount()) {
			if (ir == sr.getIdentity()) {
				Point p = new Point(sr.getBounds().getRight(), s.getY());
				TaskShape row = sr;
				sr.applyFormat(createLinkShape(link, s, row.createBar(d.getTask(), p), 1, true));
			} else {
				// The first row in the destination's group gets a horizontal piece ending 4 units
				// right of the destination centre. routeBetweenRows then finishes the route, and
				// the walk stops there.
				if (isSameRowGroup(getRow(ir), dr)) {
					TaskShape horizontalRow = getRow(ir);
					Point src = new Point(horizontalRow.getBounds().getLeft(),
							s.getY());
					Point dst = new Point(d.getCenterPoint().getX() + 4, s.getY());
					horizontalRow.applyFormat(createLinkShape(link, sr.createBar(s.getTask(), src), dr.createBar(d.getTask(), dst), 3, true));

					dst = new Point(d.getCenterPoint().getX() + 4, s.getY());
					routeBetweenRows(horizontalRow, dr, sr.createBar(s.getTask(), dst), d, link);

					return;
				}

				// Rows that are not in the destination's group get a piece from the left edge at
				// the source's y to the right edge at the destination's y.
				TaskShape n = getRow(ir);
				Point src = new Point(n.getBounds().getLeft(),
						s.getY());
				Point dst = new Point(n.getBounds().getRight(),
						d.getY());
				n.applyFormat(createLinkShape(link, sr.createBar(s.getTask(), src), dr.createBar(d.getTask(), dst), 3, true));
			}
		}
	}

	@Override
	protected void drawEndLink(TaskShape sr, TaskShape dr, ProjectSaveSettings s, ProjectSaveSettings d, TaskLink link) {
		// Vertical piece from the bottom of the destination row up into the centre of the
		// destination bar.
		Point p = new Point(d.getCenterPoint().getX(), dr.getBottom());
		GanttBarRenderer2 lnk = createLinkShape(link, sr.createBar(s.getTask(), p), d, 5, false);
		dr.applyFormat(lnk);

		getProcessedLinks().addItem(link, true);
	}

	@Override
	protected void drawIntermediateLink(int row, TaskShape srcRow, TaskShape dstRow, ProjectSaveSettings s, ProjectSaveSettings d,
			TaskLink link) {
		// Links whose flag is false fall back to the base routing. Flagged links get a piece
		// across the whole row, offset one unit below both bar heights.
		if (!link.getLinkFlag().getValue()) {
			super.drawIntermediateLink(row, srcRow, dstRow, s, d, link);
			return;
		}

		TaskShape n = getRow(row);
		Point src = new Point(n.getBounds().getLeft(), s.getY() + 1);
		Point dst = new Point(n.getBounds().getRight(), d.getY() + 1);
		n.applyFormat(createLinkShape(link, srcRow.createBar(s.getTask(), src), dstRow.createBar(d.getTask(), dst), 3, false));
	}

	/**
	 * Closing horizontal piece from the destination row's right edge, at d's height, into d.
	 */
	private void finishLink(TaskShape srcRow, TaskShape dstRow, ProjectSaveSettings s, ProjectSaveSettings d) {
		dstRow.applyFormat(RelationFactory.createLink(srcRow.createBar(s.getTask(),
				new Point(dstRow.getBounds().getRight(), d.getY())), d, false, 2));
	}

	@Override
	protected void drawLinkToRowEnd(TaskShape sr, ProjectSaveSettings s, ProjectSaveSettings d, TaskLink link) {
		// Runs from the source bar up to the top of its row, at the destination bar's centre x.
		Point p = new Point(d.getCenterPoint().getX(), sr.getTop());
		sr.applyFormat(createLinkShape(link, s, sr.createBar(d.getTask(), p), 6, true));
	}

	@Override
	protected void drawFinalLink(TaskShape sr, TaskShape dr, ProjectSaveSettings s, ProjectSaveSettings d, TaskLink link) {
		// Final vertical piece from the top of the destination row down into d.
		Point p = new Point(s.getCenterPoint().getX(), dr.getTop());
		dr.applyFormat(createLinkShape(link, sr.createBar(s.getTask(), p), d, 4, false));
		getProcessedLinks().addItem(link, true);
	}

	@Override
	protected void drawFallbackForward(TaskShape sr, TaskShape dr, ProjectSaveSettings s, ProjectSaveSettings d, TaskLink link) {
		// Mirrors drawForwardLink, but walks upward from the row before the source. It throws once
		// the row number drops below 1.
		int row = sr.getIdentity() - 1;
		TaskShape topOatRow = null;

		Point p = new Point(s.getCenterPoint().getX(), sr.getTop());
		sr.applyFormat(createLinkShape(link, s, sr.createBar(d.getTask(), p), 7, true));

		if (!isSameBand(getRow(row), dr)) {
			topOatRow = getRow(row);

			do {
				// Each crossed row gets a vertical piece at the source's centre x, spanning the
				// row from bottom to top.
				Point from = new Point(s.getCenterPoint().getX(), topOatRow.getBottom());
				Point to = new Point(s.getCenterPoint().getX(), topOatRow.getTop());
				topOatRow.applyFormat(createLinkShape(link, topOatRow.createBar(s.getTask(), from), dr.createBar(d.getTask(), to), 8, true));

				row--;

				if (row < 1) {
					throw new TasksException(StringDecoder.decode(new byte[] {})
							+ link);
				}

				topOatRow = getRow(row);
			} while (!isSameBand(topOatRow, dr));

			placeLinkRun(row, topOatRow, dr, s, d, true);

			int oatRow = row - getModel().getColumnCount();

			while (oatRow > dr.getIdentity()) {
				drawIntermediateLink(oatRow, getRow(oatRow), dr, s, d, link);

				oatRow -= getModel().getColumnCount();
			}
		}

		finishLink(sr, dr, s, d);

		getProcessedLinks().addItem(link, true);
	}

	@Override
	protected void drawFallbackBackward(TaskShape sr, TaskShape dr, ProjectSaveSettings s, ProjectSaveSettings d, TaskLink link) {
		// The first piece ends at the right edge of the source bar's own page section, not at the
		// row's edge.
		PageSection sourceSrcRow = s.getShape();

		for (int ir = sr.getIdentity(); ir <= getModel().getItems().size(); ir += getModel().getColumnCount()) {
			if (ir == sr.getIdentity()) {
				Point p = new Point(sourceSrcRow.getBounds().getRight(), s.getY());
				sr.applyFormat(createLinkShape(link, s, sr.createBar(d.getTask(), p), 1, true));
			} else {
				if (isSameRowGroup(getRow(ir), dr)) {
					TaskShape horizontalRow = getRow(ir);
					Point src = new Point(horizontalRow.getLeft(), s.getY());
					routeRowRange(horizontalRow, dr, sr.createBar(s.getTask(), src), d, link);

					return;
				}

				// Rows outside the destination's group are drawn through drawIntermediateLink with
				// the source and destination rows.
				drawIntermediateLink(ir, sr, dr, s, d, link);
			}
		}
	}

	@Override
	protected void drawRowLink(int row, TaskShape r, TaskShape dr, ProjectSaveSettings srcBar, ProjectSaveSettings dstBar,
			TaskLink link) {
		// If the source centre lies left of the destination centre, the vertical line sits 4 units
		// right of the destination centre; otherwise it sits on the source centre. For example,
		// source 50 and destination 80 give 84, while source 90 and destination 80 give 90.
		float indentX = srcBar.getCenterPoint().getX() < dstBar.getCenterPoint().getX() ? dstBar.getCenterPoint().getX() + 4 : srcBar.getCenterPoint().getX();

		TaskShape n = getRow(row);
		Point src = new Point(indentX, n.getTop());
		Point dst = new Point(indentX, n.getBottom());

		GanttBarRenderer2 shape = createLinkShape(link, r.createBar(srcBar.getTask(), src), dr.createBar(dstBar.getTask(), dst), 8, true);

		n.applyFormat(shape);
	}

	@Override
	protected GanttBarRenderer2 createLinkShape(TaskLink link, ProjectSaveSettings source, ProjectSaveSettings dest, int segments,
			boolean forward) {
		// Passes the segment count and direction straight to RelationFactory, which takes them in
		// the reverse order.
		return RelationFactory.createLink(source, dest, forward, segments);
	}
}
