package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * Evaluates relative to time positions on Gantt-chart area and link type for each link.
 */
class TaskLinkLayout extends TaskLinkLayouter {
  TaskLinkLayout(LayoutContext context, Dictionary<TaskLink, Boolean> flags) {
    super(context, flags);
  }

  // connects the stem row with the target row
  private void placeSuccessorLink(int r, GanttChartBars rowBars, GanttChartBars targetBars, ChartBarSource sourceBar,
                                  ChartBarSource targetBar, boolean upward) {
    GanttChartBars row = getRow(r);
    Point from = upward ? new Point(sourceBar.getStartX(), targetBars.getBarTop())
      : new Point(sourceBar.getStartX(), targetBars.getBottom());
    row.addBar(IndicatorFactory.createMilestone(rowBars.createPlaceholderBar(sourceBar.getTask(), from.copy()),
      targetBars.createPlaceholderBar(targetBar.getTask(),
        new Point(row.getPosition().getX(), targetBar.getHeight() + 1.0F)),
      upward, 9));
  }

  @Override
  protected void drawDirectLink(GanttChartBars sourceBars, GanttChartBars targetBars, ChartBarSource sourceBar,
                                ChartBarSource targetBar, TaskLink link) {
    LinkShape start;
    // add link begin arrow and stem
    Point pos = new Point(sourceBar.getOrigin().getX(), sourceBars.getBarTop());

    start = createLink(link, sourceBar, sourceBars
      .createPlaceholderBar(targetBar.getTask(), pos), 7, false);
    sourceBars.addBar(start);

    // draw back stem
    int r = sourceBars.getRowIndex() + 1;
    if (!isSameColumn(getRow(r), targetBars)) {
      GanttChartBars rowBars = getRow(r);
      do {
        drawRowSpan(r, rowBars, targetBars, sourceBar, targetBar, link);
        r++;

        if (r > getProject().getRows().size()) throw new TasksException(StringDecoder.decode(new byte[]{}) + link);
        rowBars = getRow(r);
      } while (!isSameColumn(rowBars, targetBars));

      placeSuccessorLink(r, rowBars, targetBars, sourceBar, targetBar, false);

      //lock in upstream line
      for (int i = r - getProject().getRowStep(); i > targetBars.getRowIndex(); i -= getProject().getRowStep()) {
        linkRowSegment(i, getRow(i), targetBars, sourceBar, targetBar, link);
      }
    }

    placeAtEnd(sourceBars, targetBars, sourceBar, targetBar);

    getLinkFlags().addItem(link, true);
  }

  @Override
  protected void drawReverseLink(GanttChartBars sourceBars, GanttChartBars targetBars, ChartBarSource sourceBar,
                                 ChartBarSource targetBar, TaskLink link) {
    ChartBarSource begin;
    ChartBarSource start;
    ChartBarSource end;
    LinkShape first;
    LinkShape midRow;

    Point pos;
    for (int r = sourceBars.getRowIndex(); r <= getProject().getRows().size(); r += getProject().getRowStep()) {
      if (r == sourceBars.getRowIndex()) {
        // add link begin arrow and stem
        pos = new Point(sourceBars.getPosition().getY(), sourceBar.getHeight());
        begin = sourceBars.createPlaceholderBar(targetBar.getTask(), pos);
        first = createLink(link, sourceBar, begin, 1, true);
        sourceBars.addBar(first);
      } else if (isSameRow(getRow(r), targetBars)) {
        GanttChartBars bar = getRow(r);

        //get beginning position of last vertical
        pos = new Point(bar.getPosition().getX(), sourceBar.getHeight());
        ChartBarSource temp = sourceBars.createPlaceholderBar(sourceBar.getTask(), pos);

        pos = new Point(targetBar.getOrigin().getX() + 4.0F, sourceBar.getHeight()); // 4 to overlap vertical With arrow

        ChartBarSource bbar = targetBars.createPlaceholderBar(targetBar.getTask(), pos);

        // leftward Arrow inLine With target task bar
        midRow = createLink(link, temp, bbar, 3, true);

        bar.addBar(midRow);

        pos = new Point(targetBar.getOrigin().getX() + 4.0F, sourceBar.getHeight());

        ChartBarSource startPlaceholder = sourceBars.createPlaceholderBar(sourceBar.getTask(), pos);

        //draw vertical
        linkSpan(bar, targetBars, startPlaceholder, targetBar, link);
        return;
      } else {
        GanttChartBars bar = getRow(r);

        pos = new Point(bar.getPosition().getX(), sourceBar.getHeight());
        start = sourceBars.createPlaceholderBar(sourceBar.getTask(), pos);

        pos = new Point(bar.getPosition().getY(), targetBar.getHeight());
        end = targetBars.createPlaceholderBar(targetBar.getTask(), pos);

        midRow = createLink(link, start, end, 3, true);

        bar.addBar(midRow);
      }
    }
  }

  @Override
  protected void createFinishLink(GanttChartBars sourceBars, GanttChartBars targetBars, ChartBarSource sourceBar,
                                  ChartBarSource targetBar, TaskLink link) {
    ChartBarSource from;
    Point pos;
    LinkShape start;

    pos = new Point(targetBar.getOrigin().getX(), targetBars.getBarTop());
    from = sourceBars.createPlaceholderBar(sourceBar.getTask(), pos);

    start = createLink(link, from, targetBar, 5, false);
    targetBars.addBar(start);
    getLinkFlags().addItem(link, true);
  }

  @Override
  protected void linkRowSegment(int r, GanttChartBars sourceRow, GanttChartBars targetRow, ChartBarSource sourceBar,
                                ChartBarSource targetBar, TaskLink link) {
    if (!link.isHidden()) {
      super.linkRowSegment(r, sourceRow, targetRow, sourceBar, targetBar, link);
    } else {
      GanttChartBars rowBars = getRow(r);

      Point pos = new Point(rowBars.getPosition().getX(), sourceBar.getHeight() + 1.0F);
      ChartBarSource start = sourceRow.createPlaceholderBar(sourceBar.getTask(), pos);

      // hook upstream to target
      pos = new Point(rowBars.getPosition().getY(), targetBar.getHeight() + 1.0F);
      ChartBarSource end = targetRow.createPlaceholderBar(targetBar.getTask(), pos);
      // go from successor in adjacent row to target row of predecessor

      LinkShape line = createLink(link, start, end, 3, false);
      rowBars.addBar(line);
    }
  }

  /**
   * Draws arrows at end of stem
   */
  private void placeAtEnd(GanttChartBars startBars, GanttChartBars endBars, ChartBarSource startBar,
                          ChartBarSource endBar) {
    ChartBarSource a1;

    // add arrow in (lower) row
    a1 = startBars.createPlaceholderBar(startBar.getTask(),
      new Point(endBars.getPosition().getY(), endBar.getHeight()));
    endBars.addBar(IndicatorFactory.createMilestone(a1, endBar, false, 2));
  }

  @Override
  protected void createRowLink(GanttChartBars sourceBars, ChartBarSource sourceBar, ChartBarSource targetBar,
                               TaskLink link) {
    Point pos;
    ChartBarSource from;
    LinkShape begline;

    pos = new Point(targetBar.getOrigin().getX(), sourceBars.getBottom());
    from = sourceBars.createPlaceholderBar(targetBar.getTask(), pos);

    begline = createLink(link, sourceBar, from, 6, true);
    sourceBars.addBar(begline);
  }

  @Override
  protected void createStartLink(GanttChartBars sourceBars, GanttChartBars targetBars, ChartBarSource sourceBar,
                                 ChartBarSource targetBar, TaskLink link) {
    Point pos = new Point(sourceBar.getOrigin().getX(), targetBars.getBottom());
    ChartBarSource from = sourceBars.createPlaceholderBar(sourceBar.getTask(), pos);

    LinkShape start = createLink(link, from, targetBar, 4, false);
    targetBars.addBar(start);
    getLinkFlags().addItem(link, true);
  }

  @Override
  protected void drawUnlinkedStart(GanttChartBars sourceBars, GanttChartBars targetBars, ChartBarSource sourceBar,
                                   ChartBarSource targetBar, TaskLink link) {
    // add link begin arrow and stem

    ChartBarSource from = sourceBars
      .createPlaceholderBar(targetBar.getTask(), new Point(sourceBar.getOrigin().getX(), sourceBars.getBottom()));

    LinkShape line = createLink(link, sourceBar, from, 7, true);
    sourceBars.addBar(line);

    // draw back stem
    int r = sourceBars.getRowIndex() - 1;
    if (!isSameColumn(getRow(r), targetBars)) {
      GanttChartBars rowBars = getRow(r);
      do {
        from = rowBars.createPlaceholderBar(sourceBar.getTask(),
          new Point(sourceBar.getOrigin().getX(), rowBars.getBarTop()));
        ChartBarSource to = targetBars.createPlaceholderBar(targetBar.getTask(),
          new Point(sourceBar.getOrigin().getX(), rowBars.getBottom()));

        LinkShape seg = createLink(link, from, to, 8, true);
        rowBars.addBar(seg);

        if (--r < 1) throw new TasksException(StringDecoder.decode(new byte[]{}) + link);
        rowBars = getRow(r);
      } while (!isSameColumn(rowBars, targetBars));

      placeSuccessorLink(r, rowBars, targetBars, sourceBar, targetBar, true);

      for (int rn = r - getProject().getRowStep(); rn > targetBars.getRowIndex(); rn -= getProject().getRowStep()) {
        linkRowSegment(rn, getRow(rn), targetBars, sourceBar, targetBar, link);
      }
    }

    placeAtEnd(sourceBars, targetBars, sourceBar, targetBar);

    getLinkFlags().addItem(link, true);
  }

  @Override
  protected void drawUnlinkedFinish(GanttChartBars sourceBars, GanttChartBars targetBars, ChartBarSource sourceBar,
                                    ChartBarSource targetBar, TaskLink link) {
    GanttChartBars targetRow;
    GanttChartBars sourceRow = sourceBar.getSegment();
    ChartBarSource a1;
    LinkShape begline;

    for (int r = sourceBars.getRowIndex(); r <= getProject().getRows().size(); r += getProject().getRowStep()) {
      if (r == sourceBars.getRowIndex()) {
        // add link begin arrow and stem
        a1 = sourceBars.createPlaceholderBar(targetBar.getTask(),
          new Point(sourceRow.getPosition().getY(), sourceBar.getHeight()));
        begline = createLink(link, sourceBar, a1, 1, true);

        sourceBars.addBar(begline);
      } else if (isSameRow(getRow(r), targetBars)) {
        // draw back stem
        targetRow = getRow(r);
        linkSpanReverse(targetRow, targetBars,
          sourceBars.createPlaceholderBar(sourceBar.getTask(),
            new Point(targetRow.getLeft(), sourceBar.getHeight())),
          targetBar, link);
        return;
      } else {
        linkRowSegment(r, sourceBars, targetBars, sourceBar, targetBar, link);
      }
    }
  }

  /**
   * Draws parts for emergence between rows
   */
  @Override
  protected void drawRowSpan(int r, GanttChartBars sourceRow, GanttChartBars targetRow, ChartBarSource sourceBar,
                             ChartBarSource targetBar, TaskLink link) {
    float locx;
    float upper;
    Point pos;
    ChartBarSource start;
    ChartBarSource end;
    LinkShape seg;

    // vertical left of last task bar
    locx = sourceBar.getOrigin().getX() < targetBar.getOrigin().getX() ? targetBar
      .getOrigin().getX() + 4.0F : sourceBar.getOrigin().getX();

    GanttChartBars rowBars = getRow(r);

    upper = rowBars.getBottom();

    pos = new Point(locx, upper);
    start = sourceRow.createPlaceholderBar(sourceBar.getTask(), pos);

    upper = rowBars.getBarTop();
    pos = new Point(locx, upper);
    end = targetRow.createPlaceholderBar(targetBar.getTask(), pos);

    seg = createLink(link, start, end, 8, true);
    rowBars.addBar(seg);
  }

  @Override
  protected LinkShape createLink(TaskLink link, ChartBarSource sourceBar, ChartBarSource targetBar, int j,
                                 boolean linkLineBars) {
    return IndicatorFactory.createMilestone(sourceBar, targetBar, linkLineBars, j);
  }
}
