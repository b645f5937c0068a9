package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.collections.Dictionary;

class GanttLinkLayout extends TaskLinkRouter {
	GanttLinkLayout(GanttChartLayouter model, Dictionary<TaskLink, Boolean> processedLinks) {
		super(model, processedLinks);
	}

	private void placeLinkRun(int row, TaskShape src, TaskShape dst, ProjectSaveSettings s, ProjectSaveSettings d, boolean backward) {
		TaskShape outage = getRow(row);
		Point srcOutPoint = new Point(s.getBarHeight(), backward ? dst.getBottom() : dst.getTop());
		ProjectSaveSettings srcOut = src.barAt(s.getTask(), srcOutPoint.copy());
		ProjectSaveSettings dstOut = dst.barAt(d.getTask(),
				new Point(outage.getBounds().getLeft(), d.getBarTop() + 1));
		outage.addShape(RelationFactory.createLink(srcOut, dstOut, backward, 9));
	}

	@Override
	protected void drawForwardLink(TaskShape sr, TaskShape dr, ProjectSaveSettings s, ProjectSaveSettings d, TaskLink link) {
		int row = sr.getRowIndex() + 1;
		TaskShape topOatRow = null;

		Point p = new Point(s.getAnchor().getX(), sr.getBottom());
		GanttBarRenderer2 lnk = createLinkShape(link, s, sr.barAt(d.getTask(), p), 7, false);
		sr.addShape(lnk);

		if (!isSameBand(getRow(row), dr)) {
			topOatRow = getRow(row);

			do {
				drawRowLink(row, topOatRow, dr, s, d, link);

				row++;

				if (row > getModel().getRows().size()) {
					throw new TasksException(StringDecoder.decode(new byte[] {})
							+ link);
				}

				topOatRow = getRow(row);
			} while (!isSameBand(topOatRow, dr));

			placeLinkRun(row, topOatRow, dr, s, d, false);

			int oatRow = row - getModel().getRowStep();

			while (oatRow > dr.getRowIndex()) {
				drawIntermediateLink(oatRow, getRow(oatRow), dr, s, d, link);

				oatRow -= getModel().getRowStep();
			}
		}

		finishLink(sr, dr, s, d);

		getProcessedLinks().addItem(link, true);
	}

	@Override
	protected void drawBackwardLink(TaskShape sr, TaskShape dr, ProjectSaveSettings s, ProjectSaveSettings d, TaskLink link) {
		for (int ir = sr.getRowIndex(); ir <= getModel().getRows().size(); ir += getModel().getRowStep()) {
			if (ir == sr.getRowIndex()) {
				Point p = new Point(sr.getBounds().getRight(), s.getBarTop());
				TaskShape row = sr;
				sr.addShape(createLinkShape(link, s, row.barAt(d.getTask(), p), 1, true));
			} else {
				if (isSameRowGroup(getRow(ir), dr)) {
					TaskShape horizontalRow = getRow(ir);
					Point src = new Point(horizontalRow.getBounds().getLeft(),
							s.getBarTop());
					Point dst = new Point(d.getAnchor().getX() + 4, s.getBarTop());
					horizontalRow.addShape(createLinkShape(link, sr.barAt(s.getTask(), src), dr.barAt(d.getTask(), dst), 3, true));

					dst = new Point(d.getAnchor().getX() + 4, s.getBarTop());
					routeBetweenRows(horizontalRow, dr, sr.barAt(s.getTask(), dst), d, link);

					return;
				}

				TaskShape n = getRow(ir);
				Point src = new Point(n.getBounds().getLeft(),
						s.getBarTop());
				Point dst = new Point(n.getBounds().getRight(),
						d.getBarTop());
				n.addShape(createLinkShape(link, sr.barAt(s.getTask(), src), dr.barAt(d.getTask(), dst), 3, true));
			}
		}
	}

	@Override
	protected void drawEndLink(TaskShape sr, TaskShape dr, ProjectSaveSettings s, ProjectSaveSettings d, TaskLink link) {
		Point p = new Point(d.getAnchor().getX(), dr.getBottom());
		GanttBarRenderer2 lnk = createLinkShape(link, sr.barAt(s.getTask(), p), d, 5, false);
		dr.addShape(lnk);

		getProcessedLinks().addItem(link, true);
	}

	@Override
	protected void drawIntermediateLink(int row, TaskShape srcRow, TaskShape dstRow, ProjectSaveSettings s, ProjectSaveSettings d,
			TaskLink link) {
		if (!link.hasRowOffset()) {
			super.drawIntermediateLink(row, srcRow, dstRow, s, d, link);
			return;
		}

		TaskShape n = getRow(row);
		Point src = new Point(n.getBounds().getLeft(), s.getBarTop() + 1);
		Point dst = new Point(n.getBounds().getRight(), d.getBarTop() + 1);
		n.addShape(createLinkShape(link, srcRow.barAt(s.getTask(), src), dstRow.barAt(d.getTask(), dst), 3, false));
	}

	private void finishLink(TaskShape srcRow, TaskShape dstRow, ProjectSaveSettings s, ProjectSaveSettings d) {
		dstRow.addShape(RelationFactory.createLink(srcRow.barAt(s.getTask(),
				new Point(dstRow.getBounds().getRight(), d.getBarTop())), d, false, 2));
	}

	@Override
	protected void drawLinkToRowEnd(TaskShape sr, ProjectSaveSettings s, ProjectSaveSettings d, TaskLink link) {
		Point p = new Point(d.getAnchor().getX(), sr.getTop());
		sr.addShape(createLinkShape(link, s, sr.barAt(d.getTask(), p), 6, true));
	}

	@Override
	protected void drawFinalLink(TaskShape sr, TaskShape dr, ProjectSaveSettings s, ProjectSaveSettings d, TaskLink link) {
		Point p = new Point(s.getAnchor().getX(), dr.getTop());
		dr.addShape(createLinkShape(link, sr.barAt(s.getTask(), p), d, 4, false));
		getProcessedLinks().addItem(link, true);
	}

	@Override
	protected void drawFallbackForward(TaskShape sr, TaskShape dr, ProjectSaveSettings s, ProjectSaveSettings d, TaskLink link) {
		int row = sr.getRowIndex() - 1;
		TaskShape topOatRow = null;

		Point p = new Point(s.getAnchor().getX(), sr.getTop());
		sr.addShape(createLinkShape(link, s, sr.barAt(d.getTask(), p), 7, true));

		if (!isSameBand(getRow(row), dr)) {
			topOatRow = getRow(row);

			do {
				Point from = new Point(s.getAnchor().getX(), topOatRow.getBottom());
				Point to = new Point(s.getAnchor().getX(), topOatRow.getTop());
				topOatRow.addShape(createLinkShape(link, topOatRow.barAt(s.getTask(), from), dr.barAt(d.getTask(), to), 8, true));

				row--;

				if (row < 1) {
					throw new TasksException(StringDecoder.decode(new byte[] {})
							+ link);
				}

				topOatRow = getRow(row);
			} while (!isSameBand(topOatRow, dr));

			placeLinkRun(row, topOatRow, dr, s, d, true);

			int oatRow = row - getModel().getRowStep();

			while (oatRow > dr.getRowIndex()) {
				drawIntermediateLink(oatRow, getRow(oatRow), dr, s, d, link);

				oatRow -= getModel().getRowStep();
			}
		}

		finishLink(sr, dr, s, d);

		getProcessedLinks().addItem(link, true);
	}

	@Override
	protected void drawFallbackBackward(TaskShape sr, TaskShape dr, ProjectSaveSettings s, ProjectSaveSettings d, TaskLink link) {
		TaskShape sourceSrcRow = s.getOwnerRow();

		for (int ir = sr.getRowIndex(); ir <= getModel().getRows().size(); ir += getModel().getRowStep()) {
			if (ir == sr.getRowIndex()) {
				Point p = new Point(sourceSrcRow.getBounds().getRight(), s.getBarTop());
				sr.addShape(createLinkShape(link, s, sr.barAt(d.getTask(), p), 1, true));
			} else {
				if (isSameRowGroup(getRow(ir), dr)) {
					TaskShape horizontalRow = getRow(ir);
					Point src = new Point(horizontalRow.getOriginX(), s.getBarTop());
					routeRowRange(horizontalRow, dr, sr.barAt(s.getTask(), src), d, link);

					return;
				}

				drawIntermediateLink(ir, sr, dr, s, d, link);
			}
		}
	}

	@Override
	protected void drawRowLink(int row, TaskShape r, TaskShape dr, ProjectSaveSettings srcBar, ProjectSaveSettings dstBar,
			TaskLink link) {
		float indentX = srcBar.getAnchor().getX() < dstBar.getAnchor().getX() ? dstBar.getAnchor().getX() + 4 : srcBar.getAnchor().getX();

		TaskShape n = getRow(row);
		Point src = new Point(indentX, n.getTop());
		Point dst = new Point(indentX, n.getBottom());

		GanttBarRenderer2 shape = createLinkShape(link, r.barAt(srcBar.getTask(), src), dr.barAt(dstBar.getTask(), dst), 8, true);

		n.addShape(shape);
	}

	@Override
	protected GanttBarRenderer2 createLinkShape(TaskLink link, ProjectSaveSettings source, ProjectSaveSettings dest, int segments,
			boolean forward) {
		return RelationFactory.createLink(source, dest, forward, segments);
	}
}
