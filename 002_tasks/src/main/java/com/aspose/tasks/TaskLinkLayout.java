/*
 * Lays out dependency link lines on a Gantt chart grid by overriding the drawing hooks of
 * TaskLinkRouter. Each draw method builds ProjectSaveSettings endpoints with createBar at computed
 * points. It turns a pair of them into a GanttBarRenderer2 through RelationFactory.createLink and
 * attaches the result with applyFormat to the row shape that segment crosses. The forward variants
 * walk one row at a time until isSameBand, then fill intermediate rows in steps of
 * getModel().getColumnCount(); the backward variants step by the column count until
 * isSameRowGroup. Several methods record the finished link in getProcessedLinks.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * Evaluates relative to time positions on Gantt-chart area and link type for each link.
 */
class TaskLinkLayout extends TaskLinkRouter {
  TaskLinkLayout(GanttChartLayouter context, Dictionary<TaskLink, Boolean> flags) {
    super(context, flags);
  }

  // connects the stem row with the target row
  private void placeSuccessorLink(int r, TaskShape rowBars, TaskShape targetBars, ProjectSaveSettings sourceBar,
                                  ProjectSaveSettings targetBar, boolean upward) {
    TaskShape row = getRow(r);
    // The stem end sits at the source bar's X on the target band's bottom edge when upward and on
    // its top edge otherwise. The other end is the row's left edge at targetBar's Y plus 1, the
    // same offset drawIntermediateLink uses for flagged links.
    Point from = upward ? new Point(sourceBar.getX(), targetBars.getBottom())
      : new Point(sourceBar.getX(), targetBars.getTop());
    row.applyFormat(RelationFactory.createLink(rowBars.createBar(sourceBar.getTask(), from.copy()),
      targetBars.createBar(targetBar.getTask(),
        new Point(row.getBounds().getLeft(), targetBar.getY() + 1.0F)),
      upward, 9));
  }

  /**
   * Draws a stem from sourceBar to the bottom edge of its row. Unless the next row is already in
   * the target's band, it then draws drawRowLink segments row by row and joins the target band
   * with placeSuccessorLink. After that it fills the rows back towards the target in column-count
   * steps. placeAtEnd adds the arrow and the link is marked processed.
   */
  @Override
  protected void drawForwardLink(TaskShape sourceBars, TaskShape targetBars, ProjectSaveSettings sourceBar,
                                ProjectSaveSettings targetBar, TaskLink link) {
    GanttBarRenderer2 start;
    // add link begin arrow and stem
    Point pos = new Point(sourceBar.getCenterPoint().getX(), sourceBars.getBottom());

    start = createLinkShape(link, sourceBar, sourceBars
      .createBar(targetBar.getTask(), pos), 7, false);
    sourceBars.applyFormat(start);

    // draw back stem
    int r = sourceBars.getIdentity() + 1;
    if (!isSameBand(getRow(r), targetBars)) {
      TaskShape rowBars = getRow(r);
      do {
        drawRowLink(r, rowBars, targetBars, sourceBar, targetBar, link);
        r++;

        // Stops the walk past the last row when no row in the target's band is found; the message
        // is the decoded text followed by the link.
        if (r > getModel().getItems().size()) throw new TasksException(StringDecoder.decode(new byte[]{}) + link);
        rowBars = getRow(r);
      } while (!isSameBand(rowBars, targetBars));

      placeSuccessorLink(r, rowBars, targetBars, sourceBar, targetBar, false);

      //lock in upstream line
      for (int i = r - getModel().getColumnCount(); i > targetBars.getIdentity(); i -= getModel().getColumnCount()) {
        // Runs for r minus one, two, … column counts while above the target identity; for example,
        // a column count of 3, r = 10 and target identity 2 give rows 7 and 4.
        drawIntermediateLink(i, getRow(i), targetBars, sourceBar, targetBar, link);
      }
    }

    placeAtEnd(sourceBars, targetBars, sourceBar, targetBar);

    getProcessedLinks().addItem(link, true);
  }

  /**
   * Steps from the source row by the column count. The first row gets the outgoing stem at its
   * right edge, and rows outside the target's row group get a horizontal across the whole row. The
   * first row in the target's group gets a leftward segment, hands the vertical to
   * routeBetweenRows, and returns. If no row matches within the item count, the loop just ends.
   */
  @Override
  protected void drawBackwardLink(TaskShape sourceBars, TaskShape targetBars, ProjectSaveSettings sourceBar,
                                 ProjectSaveSettings targetBar, TaskLink link) {
    ProjectSaveSettings begin;
    ProjectSaveSettings start;
    ProjectSaveSettings end;
    GanttBarRenderer2 first;
    GanttBarRenderer2 midRow;

    Point pos;
    for (int r = sourceBars.getIdentity(); r <= getModel().getItems().size(); r += getModel().getColumnCount()) {
      if (r == sourceBars.getIdentity()) {
        // add link begin arrow and stem
        pos = new Point(sourceBars.getBounds().getRight(), sourceBar.getY());
        begin = sourceBars.createBar(targetBar.getTask(), pos);
        first = createLinkShape(link, sourceBar, begin, 1, true);
        sourceBars.applyFormat(first);
      } else if (isSameRowGroup(getRow(r), targetBars)) {
        TaskShape bar = getRow(r);

        //get beginning position of last vertical
        pos = new Point(bar.getBounds().getLeft(), sourceBar.getY());
        ProjectSaveSettings temp = sourceBars.createBar(sourceBar.getTask(), pos);

        pos = new Point(targetBar.getCenterPoint().getX() + 4.0F, sourceBar.getY()); // 4 to overlap vertical With arrow

        ProjectSaveSettings bbar = targetBars.createBar(targetBar.getTask(), pos);

        // leftward Arrow inLine With target task bar
        midRow = createLinkShape(link, temp, bbar, 3, true);

        bar.applyFormat(midRow);

        // Rebuilds bbar's point on sourceBars so routeBetweenRows starts exactly where the
        // leftward segment ended.
        pos = new Point(targetBar.getCenterPoint().getX() + 4.0F, sourceBar.getY());

        ProjectSaveSettings startPlaceholder = sourceBars.createBar(sourceBar.getTask(), pos);

        //draw vertical
        routeBetweenRows(bar, targetBars, startPlaceholder, targetBar, link);
        return;
      } else {
        TaskShape bar = getRow(r);

        pos = new Point(bar.getBounds().getLeft(), sourceBar.getY());
        start = sourceBars.createBar(sourceBar.getTask(), pos);

        pos = new Point(bar.getBounds().getRight(), targetBar.getY());
        end = targetBars.createBar(targetBar.getTask(), pos);

        midRow = createLinkShape(link, start, end, 3, true);

        bar.applyFormat(midRow);
      }
    }
  }

  /**
   * Draws one segment into targetBar from the target's center X on the bottom edge of the target
   * row, attached to the target row; the start point is created on sourceBars for the source task.
   */
  @Override
  protected void drawEndLink(TaskShape sourceBars, TaskShape targetBars, ProjectSaveSettings sourceBar,
                                  ProjectSaveSettings targetBar, TaskLink link) {
    ProjectSaveSettings from;
    Point pos;
    GanttBarRenderer2 start;

    pos = new Point(targetBar.getCenterPoint().getX(), targetBars.getBottom());
    from = sourceBars.createBar(sourceBar.getTask(), pos);

    start = createLinkShape(link, from, targetBar, 5, false);
    targetBars.applyFormat(start);
    getProcessedLinks().addItem(link, true);
  }

  /**
   * Links without the flag use the inherited drawing. Flagged links get one horizontal across row
   * r, from its left edge at the source Y plus 1 to its right edge at the target Y plus 1.
   */
  @Override
  protected void drawIntermediateLink(int r, TaskShape sourceRow, TaskShape targetRow, ProjectSaveSettings sourceBar,
                                ProjectSaveSettings targetBar, TaskLink link) {
    if (!link.getLinkFlag().getValue()) {
      super.drawIntermediateLink(r, sourceRow, targetRow, sourceBar, targetBar, link);
    } else {
      TaskShape rowBars = getRow(r);

      Point pos = new Point(rowBars.getBounds().getLeft(), sourceBar.getY() + 1.0F);
      ProjectSaveSettings start = sourceRow.createBar(sourceBar.getTask(), pos);

      // hook upstream to target
      pos = new Point(rowBars.getBounds().getRight(), targetBar.getY() + 1.0F);
      ProjectSaveSettings end = targetRow.createBar(targetBar.getTask(), pos);
      // go from successor in adjacent row to target row of predecessor

      GanttBarRenderer2 line = createLinkShape(link, start, end, 3, false);
      rowBars.applyFormat(line);
    }
  }

  /**
   * Draws arrows at end of stem
   */
  private void placeAtEnd(TaskShape startBars, TaskShape endBars, ProjectSaveSettings startBar,
                          ProjectSaveSettings endBar) {
    ProjectSaveSettings a1;

    // add arrow in (lower) row
    a1 = startBars.createBar(startBar.getTask(),
      new Point(endBars.getBounds().getRight(), endBar.getY()));
    // The arrow runs from the right edge of the end row, at endBar's height, into endBar, with
    // linkLineBars false.
    endBars.applyFormat(RelationFactory.createLink(a1, endBar, false, 2));
  }

  /**
   * Draws only the opening piece, from sourceBar to the top of its row at the target's center X;
   * unlike drawEndLink and drawFinalLink it does not mark the link processed.
   */
  @Override
  protected void drawLinkToRowEnd(TaskShape sourceBars, ProjectSaveSettings sourceBar, ProjectSaveSettings targetBar,
                               TaskLink link) {
    Point pos;
    ProjectSaveSettings from;
    GanttBarRenderer2 begline;

    pos = new Point(targetBar.getCenterPoint().getX(), sourceBars.getTop());
    from = sourceBars.createBar(targetBar.getTask(), pos);

    begline = createLinkShape(link, sourceBar, from, 6, true);
    sourceBars.applyFormat(begline);
  }

  /**
   * Like drawEndLink but enters from the top edge of the target row, starting at the source's
   * center X.
   */
  @Override
  protected void drawFinalLink(TaskShape sourceBars, TaskShape targetBars, ProjectSaveSettings sourceBar,
                                 ProjectSaveSettings targetBar, TaskLink link) {
    Point pos = new Point(sourceBar.getCenterPoint().getX(), targetBars.getTop());
    ProjectSaveSettings from = sourceBars.createBar(sourceBar.getTask(), pos);

    GanttBarRenderer2 start = createLinkShape(link, from, targetBar, 4, false);
    targetBars.applyFormat(start);
    getProcessedLinks().addItem(link, true);
  }

  /**
   * Upward form of drawForwardLink. The stem goes to the top of the source row, and each row above
   * it until the target band gets a vertical from bottom to top at the source's center X.
   * placeSuccessorLink is called with upward true, and rows are filled in column-count steps
   * before placeAtEnd.
   */
  @Override
  protected void drawFallbackForward(TaskShape sourceBars, TaskShape targetBars, ProjectSaveSettings sourceBar,
                                   ProjectSaveSettings targetBar, TaskLink link) {
    // add link begin arrow and stem

    ProjectSaveSettings from = sourceBars
      .createBar(targetBar.getTask(), new Point(sourceBar.getCenterPoint().getX(), sourceBars.getTop()));

    GanttBarRenderer2 line = createLinkShape(link, sourceBar, from, 7, true);
    sourceBars.applyFormat(line);

    // draw back stem
    int r = sourceBars.getIdentity() - 1;
    if (!isSameBand(getRow(r), targetBars)) {
      TaskShape rowBars = getRow(r);
      do {
        from = rowBars.createBar(sourceBar.getTask(),
          new Point(sourceBar.getCenterPoint().getX(), rowBars.getBottom()));
        ProjectSaveSettings to = targetBars.createBar(targetBar.getTask(),
          new Point(sourceBar.getCenterPoint().getX(), rowBars.getTop()));

        GanttBarRenderer2 seg = createLinkShape(link, from, to, 8, true);
        rowBars.applyFormat(seg);

        // The pre-decrement ends the walk with an exception once r drops below 1.
        if (--r < 1) throw new TasksException(StringDecoder.decode(new byte[]{}) + link);
        rowBars = getRow(r);
      } while (!isSameBand(rowBars, targetBars));

      placeSuccessorLink(r, rowBars, targetBars, sourceBar, targetBar, true);

      for (int rn = r - getModel().getColumnCount(); rn > targetBars.getIdentity(); rn -= getModel().getColumnCount()) {
        drawIntermediateLink(rn, getRow(rn), targetBars, sourceBar, targetBar, link);
      }
    }

    placeAtEnd(sourceBars, targetBars, sourceBar, targetBar);

    getProcessedLinks().addItem(link, true);
  }

  /**
   * Like drawBackwardLink, but the first stem ends at the right edge of sourceBar's own shape. The
   * target row group is finished by routeRowRange from the row's left edge, and rows in between go
   * to drawIntermediateLink instead of a spanning horizontal.
   */
  @Override
  protected void drawFallbackBackward(TaskShape sourceBars, TaskShape targetBars, ProjectSaveSettings sourceBar,
                                    ProjectSaveSettings targetBar, TaskLink link) {
    TaskShape targetRow;
    PageSection sourceRow = sourceBar.getShape();
    ProjectSaveSettings a1;
    GanttBarRenderer2 begline;

    for (int r = sourceBars.getIdentity(); r <= getModel().getItems().size(); r += getModel().getColumnCount()) {
      if (r == sourceBars.getIdentity()) {
        // add link begin arrow and stem
        a1 = sourceBars.createBar(targetBar.getTask(),
          new Point(sourceRow.getBounds().getRight(), sourceBar.getY()));
        begline = createLinkShape(link, sourceBar, a1, 1, true);

        sourceBars.applyFormat(begline);
      } else if (isSameRowGroup(getRow(r), targetBars)) {
        // draw back stem
        targetRow = getRow(r);
        routeRowRange(targetRow, targetBars,
          sourceBars.createBar(sourceBar.getTask(),
            new Point(targetRow.getLeft(), sourceBar.getY())),
          targetBar, link);
        return;
      } else {
        drawIntermediateLink(r, sourceBars, targetBars, sourceBar, targetBar, link);
      }
    }
  }

  /**
   * Draws parts for emergence between rows
   */
  @Override
  protected void drawRowLink(int r, TaskShape sourceRow, TaskShape targetRow, ProjectSaveSettings sourceBar,
                             ProjectSaveSettings targetBar, TaskLink link) {
    float locx;
    float upper;
    Point pos;
    ProjectSaveSettings start;
    ProjectSaveSettings end;
    GanttBarRenderer2 seg;

    // vertical left of last task bar
    locx = sourceBar.getCenterPoint().getX() < targetBar.getCenterPoint().getX() ? targetBar
      .getCenterPoint().getX() + 4.0F : sourceBar.getCenterPoint().getX();

    // locx is the target center plus 4 when the source lies left of the target, otherwise the
    // source center: a source at 50 and target at 120 give 124, a source at 150 gives 150. The +4
    // matches the end X used in drawBackwardLink, and the vertical spans row r from top to bottom.
    TaskShape rowBars = getRow(r);

    upper = rowBars.getTop();

    pos = new Point(locx, upper);
    start = sourceRow.createBar(sourceBar.getTask(), pos);

    upper = rowBars.getBottom();
    pos = new Point(locx, upper);
    end = targetRow.createBar(targetBar.getTask(), pos);

    seg = createLinkShape(link, start, end, 8, true);
    rowBars.applyFormat(seg);
  }

  /**
   * Forwards to RelationFactory.createLink, whose order puts the int j after linkLineBars.
   */
  @Override
  protected GanttBarRenderer2 createLinkShape(TaskLink link, ProjectSaveSettings sourceBar, ProjectSaveSettings targetBar, int j,
                                 boolean linkLineBars) {
    return RelationFactory.createLink(sourceBar, targetBar, linkLineBars, j);
  }
}
