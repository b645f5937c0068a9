/*
 * Places the connector shapes for task links on a Gantt chart laid out in rows. Each route method
 * builds GanttBarShape pieces through createLinkPart or LinkShapes.create and adds each to the
 * TaskShape row it crosses, found by index through getRow. Finish-to-start routes walk down, or up
 * in the backward case, one row at a time to the row holding the target, add a joining piece
 * there, fill rows in between and close with finishRoute; start-to-start routes step by the
 * layouter's row step instead. Several routes then record the link as true in the routed-links
 * dictionary.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.collections.Dictionary;

class TaskLinkRouter extends LinkRouterBase {
  TaskLinkRouter(GanttChartLayouter root, Dictionary<TaskLink, Boolean> outputRoutedLinks) {
    super(root, outputRoutedLinks);
  }

  /**
   * Adds the style 9 piece joining the walked column to the target: it starts at the base metrics'
   * x on the main link's bottom edge when reversed, or its top edge otherwise, and ends at the
   * placeholder row's left edge one unit below the main metrics' y. Both callers pass the found
   * row as both the placeholder index and baseLink.
   */
  private void placeLinkAt(int placeholderRow, TaskShape baseLink, TaskShape mainLink,
                           ProjectSaveSettings baseChartMetrics, ProjectSaveSettings mainChartMetrics, boolean isReversed) {
    TaskShape placeholder = getRow(placeholderRow);
    int style = 9;
    GanttBarShape placeholderLayout = LinkShapes.create(baseLink.createMetrics(baseChartMetrics.getSide(),
      ((isReversed)
        ? new Point(baseChartMetrics.getX(), mainLink.getBottom())
        : new Point(baseChartMetrics.getX(), mainLink.getTop()))
      .normalize()), mainLink.createMetrics(mainChartMetrics.getSide(),
      new Point(placeholder.getBounds().getLeft(), mainChartMetrics.getY() + 1.0f)),
      isReversed, style);
    placeholder.addShape(placeholderLayout);
  }

  @Override
  protected void routeSingle(TaskShape row, ProjectSaveSettings leftTaskMetrics, ProjectSaveSettings project,
                             TaskLink link) {
    // The whole link is drawn inside one row as a single reversed style 6 piece ending at the
    // bar's right end on the row's top edge.
    float centerLineY = row.getTop();
    GanttBarShape layout = createLinkPart(link, leftTaskMetrics, row.createMetrics(project.getSide(),
      new Point(project.getBarBounds().getEndX(), centerLineY)),
      6, true);

    row.addShape(layout);
  }

  @Override
  protected void routeIntermediate(int placeholderRow, TaskShape baseLink, TaskShape mainLink,
                                   ProjectSaveSettings baseChartMetrics, ProjectSaveSettings mainChartMetrics,
                                   TaskLink link) {
    // Links not marked shifted use the base class routing unchanged; shifted ones get a style 3
    // piece across the placeholder from its left to its right edge, one unit below each side's y.
    if (!link.isShifted()) {
      super.routeIntermediate(placeholderRow, baseLink, mainLink, baseChartMetrics, mainChartMetrics, link);
      return;
    }

    TaskShape placeholder = getRow(placeholderRow);
    int linkStyle = 3;
    GanttBarShape layout = createLinkPart(link, baseLink.createMetrics(baseChartMetrics.getSide(),
      new Point(placeholder.getBounds().getLeft(), baseChartMetrics.getY() + 1.0f)),
      mainLink.createMetrics(mainChartMetrics.getSide(),
        new Point(placeholder.getBounds().getRight(), mainChartMetrics.getY() + 1.0f)),
      linkStyle, false);

    placeholder.addShape(layout);
  }

  @Override
  protected void routeFinishToStart(TaskShape baseLink, TaskShape mainLink,
                                    ProjectSaveSettings baseChartMetrics, ProjectSaveSettings mainChartMetrics,
                                    TaskLink link) {
    // The first piece, style 7, runs on the source row from the source bar's end to that row's
    // bottom edge.
    GanttBarShape regular = createLinkPart(link, baseChartMetrics, baseLink.createMetrics(mainChartMetrics.getSide(),
      new Point(baseChartMetrics.getBarBounds().getEndX(), baseLink
        .getBottom())),
      7, false);
    baseLink.addShape(regular);
    // The search starts at the row just below the source; when that row already holds the target,
    // the walk and the in-between pieces are skipped and only finishRoute closes the link.
    int startIndex = baseLink.getRowIndex() + 1;
    if (!isTarget(getRow(startIndex), mainLink)) {
      TaskShape placeholder = getRow(startIndex);
      do {
        // Each row passed on the way gets a vertical piece from routeBetween.
        routeBetween(startIndex, placeholder, mainLink, baseChartMetrics, mainChartMetrics, link);
        startIndex += 1;
        // Row indices run up to the row count, so stepping past it without finding the target
        // aborts with a TasksException whose message has the link appended.
        if (startIndex > getLayouter().getRows().size()) {
          throw new TasksException(StringDecoder.decode(new byte[] {44, (byte) 151, 59, (byte) 163, (byte) 170, 82, 11, 49, 68, 103, (byte) 225, (byte) 181, 53, (byte) 224, (byte) 244, (byte) 190, (byte) 217, (byte) 147, 61, (byte) 250, (byte) 196, (byte) 177, 74, 98, 104, (byte) 210, (byte) 250, 62, 63, 61, 99, 40})
            + link);
        }

        placeholder = getRow(startIndex);
      } while (!(isTarget(placeholder, mainLink)));

      // The stop row gets the joining piece, then routeIntermediate fills each row step back
      // toward the target, excluding the target's own row index: with row step 1, a stop at row 7
      // and the target at row 5, only row 6 is filled.
      placeLinkAt(startIndex, placeholder, mainLink, baseChartMetrics, mainChartMetrics, false);
      for (int i = startIndex - getLayouter().getRowStep(); i > mainLink.getRowIndex(); i -= getLayouter().getRowStep()) {
        routeIntermediate(i, getRow(i), mainLink, baseChartMetrics,
          mainChartMetrics, link);
      }
    }

    // finishRoute runs whether or not rows were walked, so the target row gets its closing piece
    // in both cases.
    finishRoute(baseLink, mainLink, baseChartMetrics, mainChartMetrics);
    getRoutedLinks().addItem(link, true);
  }

  @Override
  protected void routeStartToStart(TaskShape row, TaskShape linkedRow, ProjectSaveSettings leftTaskMetrics,
                                   ProjectSaveSettings taskMetrics, TaskLink link) {
    // Rows are visited by the layouter's row step from the source row. The source row gets a
    // reversed style 1 piece ending at its right edge; a row containing the target gets a style 3
    // piece ending 4 units past the target bar's end, is passed to routeIntoTarget and ends the
    // method; any other row gets a style 3 piece across its width. If no row up to the row count
    // contains the target, the loop just ends after the last row.
    int index = row.getRowIndex();
    while (index <= getLayouter().getRows().size()) {
      if (index == row.getRowIndex()) {
        GanttBarShape layout = createLinkPart(link, leftTaskMetrics, row.createMetrics(taskMetrics.getSide(),
          new Point(row.getBounds().getRight(), leftTaskMetrics.getY())), 1,
          true);
        row.addShape(layout);
      } else if (containsTarget(getRow(index), linkedRow)) {
        TaskShape placeholder = getRow(index);
        int linkStyle = 3;
        GanttBarShape layout = createLinkPart(link, row.createMetrics(leftTaskMetrics.getSide(),
          new Point(placeholder.getBounds().getLeft(), leftTaskMetrics.getY())),
          linkedRow.createMetrics(taskMetrics.getSide(),
            new Point(taskMetrics.getBarBounds().getEndX() + 4.0f, leftTaskMetrics.getY())),
          linkStyle, true);
        placeholder.addShape(layout);
        routeIntoTarget(placeholder, linkedRow,
          row.createMetrics(leftTaskMetrics.getSide(), new Point(taskMetrics.getBarBounds().getEndX() + 4.0f,
            leftTaskMetrics.getY())), taskMetrics, link);
        return;
      } else {
        TaskShape placeholder = getRow(index);
        int linkStyle = 3;
        GanttBarShape layout = createLinkPart(link, row.createMetrics(leftTaskMetrics.getSide(),
          new Point(placeholder.getBounds().getLeft(), leftTaskMetrics.getY())),
          linkedRow.createMetrics(taskMetrics.getSide(),
            new Point(placeholder.getBounds().getRight(), taskMetrics.getY())),
          linkStyle, true);
        placeholder.addShape(layout);
      }

      index += getLayouter().getRowStep();
    }
  }

  @Override
  protected void routeStartToFinish(TaskShape row, TaskShape linkedRow, ProjectSaveSettings leftTaskMetrics,
                                    ProjectSaveSettings taskMetrics, TaskLink link) {
    // A single non-reversed style 5 piece on the linked row, starting at the task bar's end on
    // that row's bottom edge; no rows are walked.
    int linkStyle = 5;
    GanttBarShape layout = createLinkPart(link,
      row.createMetrics(leftTaskMetrics.getSide(), new Point(taskMetrics.getBarBounds().getEndX(),
        linkedRow.getBottom())), taskMetrics, linkStyle, false);
    linkedRow.addShape(layout);

    getRoutedLinks().addItem(link, true);
  }

  private void finishRoute(TaskShape row, TaskShape linkedRow, ProjectSaveSettings leftTaskMetrics,
                           ProjectSaveSettings taskMetrics) {
    // Calls LinkShapes.create directly rather than createLinkPart, so a subclass overriding
    // createLinkPart leaves this closing style 2 piece unchanged; it starts at the linked row's
    // right edge at the target's y.
    GanttBarShape layout = LinkShapes.create(row.createMetrics(leftTaskMetrics.getSide(),
      new Point(linkedRow.getBounds().getRight(), taskMetrics.getY())), taskMetrics, false, 2);
    linkedRow.addShape(layout);
  }

  @Override
  protected void routeFinishToFinish(TaskShape row, TaskShape linkedRow, ProjectSaveSettings leftTaskMetrics,
                                     ProjectSaveSettings taskMetrics, TaskLink link) {
    // Like routeStartToFinish but style 4, anchored on the linked row's top edge at the left bar's
    // end.
    int linkStyle = 4;
    GanttBarShape layout = createLinkPart(link, row.createMetrics(leftTaskMetrics.getSide(),
      new Point(leftTaskMetrics.getBarBounds().getEndX(),
        linkedRow.getTop())), taskMetrics, linkStyle, false);
    linkedRow.addShape(layout);

    getRoutedLinks().addItem(link, true);
  }

  @Override
  protected void routeFinishToStartBackward(TaskShape baseLink, TaskShape mainLink, ProjectSaveSettings baseChartMetrics,
                                            ProjectSaveSettings mainChartMetrics, TaskLink link) {
    // Mirror of routeFinishToStart for a target above the source: the style 7 piece is reversed
    // and anchored on the source row's top edge, and the walk moves upward one row at a time.
    GanttBarShape regular = createLinkPart(link, baseChartMetrics, baseLink.createMetrics(mainChartMetrics.getSide(),
      new Point(baseChartMetrics.getBarBounds().getEndX(), baseLink
        .getTop())),
      7, true);
    baseLink.addShape(regular);

    int index = baseLink.getRowIndex() - 1;
    if (!isTarget(getRow(index), mainLink)) {
      TaskShape placeholder = getRow(index);

      do {
        // Each passed row gets a reversed style 8 vertical piece at the source bar's end x, from
        // its bottom edge to its top edge.
        GanttBarShape layout = createLinkPart(link, placeholder
          .createMetrics(baseChartMetrics.getSide(), new Point(baseChartMetrics.getBarBounds().getEndX(),
            placeholder.getBottom())),
          mainLink.createMetrics(mainChartMetrics.getSide(),
            new Point(baseChartMetrics.getBarBounds().getEndX(),
              placeholder.getTop())), 8, true);
        placeholder.addShape(layout);

        index -= 1;
        // An index below 1 means the first row was passed without finding the target, so the route
        // aborts with the link appended to the message.
        if (index < 1) {
          throw new TasksException(StringDecoder.decode(new byte[] {44, (byte) 151, 59, (byte) 163, (byte) 170, 82, 11, (byte) 200, (byte) 129, (byte) 196, (byte) 232, (byte) 253, 77, (byte) 249, (byte) 142, 100, (byte) 140, 68, 71, (byte) 214, 18, (byte) 129, 68, 112, 32, (byte) 133, (byte) 171, 113, 86, 59, 104, 36, 58})
            + link);
        }

        placeholder = getRow(index);
      } while (!isTarget(placeholder, mainLink));

      // The joining piece is built reversed, so it starts on the main link's bottom edge; the loop
      // that follows fills rows the same way as in the forward route.
      placeLinkAt(index, placeholder, mainLink, baseChartMetrics, mainChartMetrics, true);

      for (int i = index - getLayouter().getRowStep(); i > mainLink.getRowIndex(); i -= getLayouter().getRowStep()) {
        routeIntermediate(i, getRow(i), mainLink, baseChartMetrics,
          mainChartMetrics, link);
      }
    }

    finishRoute(baseLink, mainLink, baseChartMetrics, mainChartMetrics);
    getRoutedLinks().addItem(link, true);
  }

  @Override
  protected void routeStartToStartDownward(TaskShape row, TaskShape linkedRow, ProjectSaveSettings leftTaskMetrics,
                                           ProjectSaveSettings taskMetrics, TaskLink link) {
    // Same row walk as routeStartToStart, except that the first piece ends at the right edge of
    // the shape held by the left task metrics, the target row is finished by
    // routeIntoTargetDownward at the placeholder's anchor x, and rows in between go through
    // routeIntermediate, which draws the style 3 piece only for shifted links.
    TaskShape lineShape = leftTaskMetrics.getShape();
    int index = row.getRowIndex();
    while (index <= getLayouter().getRows().size()) {
      if (index == row.getRowIndex()) {
        GanttBarShape layout = createLinkPart(link, leftTaskMetrics, row.createMetrics(taskMetrics.getSide(),
          new Point(lineShape.getBounds().getRight(), leftTaskMetrics.getY())), 1,
          true);
        row.addShape(layout);

      } else if (containsTarget(getRow(index), linkedRow)) {
        TaskShape placeholder = getRow(index);
        routeIntoTargetDownward(placeholder, linkedRow, row.createMetrics(leftTaskMetrics.getSide(), new Point(placeholder
            .getAnchorX(),
          leftTaskMetrics.getY())),
          taskMetrics, link);
        return;
      } else {
        routeIntermediate(index, row, linkedRow, leftTaskMetrics, taskMetrics, link);
      }

      index += getLayouter().getRowStep();
    }
  }

  /**
   * Adds a reversed style 8 vertical piece through the placeholder row from top to bottom at x.
   * The 4-unit gap is added only when the main bar ends later: bar ends of 100 and 120 give x =
   * 124, while 130 and 120 give x = 130.
   */
  @Override
  protected void routeBetween(int placeholderRow, TaskShape baseLink, TaskShape mainLink,
                              ProjectSaveSettings baseChartMetrics, ProjectSaveSettings mainChartMetrics, TaskLink link) {
    // vertical segment runs right of whichever bar ends later
    float x = (baseChartMetrics.getBarBounds().getEndX() < mainChartMetrics.getBarBounds().getEndX())
      ? mainChartMetrics.getBarBounds().getEndX() + 4.0f : baseChartMetrics.getBarBounds().getEndX();
    TaskShape placeholder = getRow(placeholderRow);
    GanttBarShape regular = createLinkPart(link, baseLink
      .createMetrics(baseChartMetrics.getSide(), new Point(x, placeholder
          .getTop())),
      mainLink.createMetrics(mainChartMetrics.getSide(),
        new Point(x, placeholder.getBottom()))
      , 8, true);
    placeholder.addShape(regular);
  }

  /**
   * Hands its arguments to LinkShapes.create in that method's order: from, to, reversed flag, then
   * style.
   */
  @Override
  protected GanttBarShape createLinkPart(TaskLink link, ProjectSaveSettings from, ProjectSaveSettings to, int style,
                                         boolean isReversed) {
    return LinkShapes.create(from, to, isReversed, style);

  }
}
