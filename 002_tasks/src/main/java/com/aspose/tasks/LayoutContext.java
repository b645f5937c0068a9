/*
 * Lays out a Gantt chart as pages for rendering. The constructor resolves the Gantt chart view and
 * fills a bar style map keyed by item type code, preferring save-option styles, then named view
 * styles, then built-in defaults. beginLayout measures each task row, splits the rows over pages
 * and registers each row's info under the task GUID. buildContent then walks the view columns,
 * writing each task's cell onto the pages and reading that row info back. layoutColumns draws
 * gridlines, task bars, summary bars and deadline markers on each page, passes framed pages to a
 * link layouter and copies legend labels onto later pages. With single-page rendering,
 * onLayoutComplete replaces all pages once with one page sized to the measured content.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.IntPoint;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 Render context.
 */
class LayoutContext extends ChartRowBuilder {
   /**
    * Item type codes checked by appendBar: a chart view bar style is kept only if both its From
    * and To values appear in this array.
    */
   private static final int[] barStyleRanges = new int[] {};
   /**
    * Bar styles keyed by item type code, filled once by initBarStyles and passed to every page
    * built by createRow and initFirstPage, so all pages share the same style objects.
    */
   private final Dictionary<Integer, BarStyle> barStyleMap = new Dictionary<Integer, BarStyle>();
   /**
    * Measures a task's row, giving the row height (read through getLevel) and the per-column cell
    * styles that buildContent uses.
    */
   private final GanttColumnText columnText = new GanttColumnText();
   /**
    * Null when the save options carry no project; findStyle, findStyleByName and appendBar then
    * return nothing and the built-in defaults apply.
    */
   private final GanttChartView chartView;
   /**
    * Set on the first single-page pass so initFirstPage runs at most once for this context.
    */
   private boolean stylesApplied;

   /**
    * The order of steps matters: chartView must be set before initBarStyles, because the style
    * fallbacks search chartView's bar style list through findStyle and findStyleByName.
    */
   public LayoutContext(Project project, BarRenderer2 textRenderer, SaveOptions options) {
      super(project, textRenderer, options);
      chartView = (getSaveOptions().getProject() != null) ? (GanttChartView) findView(GanttChartView.class) : null;
      initBarStyles();
      // The filtered tasks become the items that layout iterates over.
      setItems(getFilteredTasks());
      setView2(chartView);
   }

   /**
    * Fills task cells column by column. For each view column, the page index starts at pageIndex *
    * getColumnCount() and Y starts below the page header (getTotalHeight). Each task's row height
    * comes from the row info that beginLayout stored under its GUID. A row that would pass the
    * page's available height moves the layout to the next page and is retried there.
    * advanceRowGroup can change pageIndex for the next column through a one-element array.
    */
   @Override
   protected void buildContent() {
      int pageIndex = 0;
      int pageColumnId = 1;
      setCurrentX(((GanttChartBars) getCurrentPage()).getMargins().getLeft());
      ViewColumnCursor cursor = createColumnCursor();

      // Loop through view columns
      ViewColumn viewColumn = null;
      while ((viewColumn = cursor.next()) != null) {
         // Each column starts at the first page of its group: with 3 columns per group and
         // pageIndex 1, layout starts at page 3.
         setPageIndex(pageIndex * getColumnCount());
         setCurrentY(((GanttChartBars) getItemList().get(getPageIndex())).getTotalHeight());
         // Counts the rows placed on the current page. It is incremented before use, so the first
         // row on a page gets segment 1.
         int segmentOffset = 0;

         // Loop through tasks
         for (int i = 0; i < shouldReduceFooterGap().size(); i++) {
            GanttChartBars page = (GanttChartBars) getItemList().get(getPageIndex());
            if (!fitsInPage(page, viewColumn.getWidth())) {
               // The column does not fit on this page.
               cursor.reset();
               // Leaving the task loop skips the remaining tasks for this column. The cursor was
               // reset just before, and X still advances by the column width below.
               break;
            } else {
               Task task = (Task) shouldReduceFooterGap().get(i);
               String guid = task.get(Tsk.GUID.Clone());
               // This lookup needs beginLayout to have registered a row info for this GUID.
               // beginLayout also gives tasks with a nil GUID a new one, so the key matches.
               ViewColumnStyleSet rowInfo = (ViewColumnStyleSet) getNamedResources().get_Item(guid);

               // Example: available height 500, current Y 480 and a row height of 30 give 510 >
               // 500, so the same task is placed again on the next page.
               if (getCurrentY() + rowInfo.getLevel() > page.getAvailableHeight()) {
                  // Task does not fit on this page; move to the next page.
                  setPageIndex(getPageIndex() + 1);
                  // Decrementing i makes the loop retry this task on the new page instead of
                  // skipping it.
                  i--;
                  setCurrentY(((GanttChartBars) getCurrentPage()).getTotalHeight());
                  // A new page starts its row numbering again from zero.
                  segmentOffset = 0;
               } else {
                  segmentOffset++;

                  // The page may already hold a segment at this offset from an earlier column, and
                  // that segment is reused. A new one is created only when none exists.
                  SortableOrderedNode segment = page.getElement(segmentOffset);
                  if (segment == null) {
                     segment = new SortableOrderedNode(segmentOffset);
                  }

                  segment.setDepth(rowInfo.getLevel());
                  segment.setUserData(task);
                  ColumnTextStyle cellInfo = (ColumnTextStyle) rowInfo.getColumnStyles().get_Item(viewColumn);
                  // Java has no reference parameters, so the one-element array lets renderTaskCell
                  // hand back an updated segment offset.
                  int[] segmentOffsetRef = new int[] { segmentOffset };
                  renderTaskCell(page, segment, viewColumn, cellInfo, task, segmentOffsetRef);
                  segmentOffset = segmentOffsetRef[0];

                  // Tasks are added to the page list only during the first column pass, so each
                  // task is listed once per page rather than once per column.
                  if (pageColumnId == 1)
                     page.getTasks().addItem(task);
               }
            }
         }

         setCurrentX(getCurrentX() + viewColumn.getWidth());
         // The same one-element array pattern lets advanceRowGroup return a changed page index for
         // the next column.
         int[] pageIndexRef = new int[1];
         pageIndexRef[0] = pageIndex;
         advanceRowGroup(getCurrentPage(), pageIndexRef);
         pageIndex = pageIndexRef[0];
         pageColumnId++;
      }
   }

   /**
    * After the base class finishes, a single-page render rebuilds the layout on one page. The
    * stylesApplied guard stops this from repeating on later calls.
    */
   @Override
   protected void onLayoutComplete(boolean flag) {
      super.onLayoutComplete(flag);
      if (getSaveOptions().getRenderToSinglePage()) {
         if (!stylesApplied) {
            stylesApplied = true;

            initFirstPage();
         }
      }
   }

   /**
    * Replaces every page with one page that holds the whole chart. computePageSize must run before
    * getItemList().clear(), because it measures the existing pages and returns SizeF.EMPTY on an
    * empty list. The custom page size and page count of 1 are written back to the save options.
    */
   private void initFirstPage() {
      SizeF pageSize = computePageSize().copy();
      getSaveOptions().setCustomPageSize(pageSize.copy());
      setSize(pageSize.copy());

      GanttChartBars firstPage = new GanttChartBars(getRenderer(), pageSize.copy(), getSaveOptions(), getGridStyles(), barStyleMap, getView2(), getFooters());

      // Row infos keyed by GUID, pages and position state are all reset, so the rebuild starts
      // from a blank layout with only the new page.
      getNamedResources().clear();
      setScrollOffset(1);
      setZoomLevel(1);
      getItemList().clear();
      setCurrentX(0);
      setCurrentY(0);
      setPageIndex(0);

      getItemList().addItem(firstPage);

      update(false);

      setRowLevel(1);

      getSaveOptions().setPageCount(1);

      applyChanges();
   }

   /**
    * Decorates every page and then draws the links. Each page is matched to the page at the same
    * position in the first group, the topRow: identity % getColumnCount(), with 0 mapped to
    * getColumnCount(). With 3 columns, page 5 maps to index 1 and page 6 maps to index 2. A page
    * with no tasks or segments takes them from its topRow. Only framed pages get task bars, links,
    * summary bars and deadline markers, while every page gets row decorations and appendBar.
    */
   @Override
   protected void layoutColumns() {
      TaskLinkLayouter linker = new TaskLinkLayouter(this);
      Iterator iterator = getItemList().iterator();
      try {
         while (iterator.hasNext()) {
            GanttChartBars current = (GanttChartBars) iterator.next();
            int rowNumber = current.getIdentity() % getColumnCount();

            if (rowNumber == 0)
               rowNumber = getColumnCount();

            GanttChartBars topRow = (GanttChartBars) getItemList().get(rowNumber - 1);

            if (current.isFramed()) {
               // Non-working time is drawn only on framed pages, and only when the primary
               // timescale tier's unit code is 2.
               if (resetState().getPrimaryTier().getUnit() == 2) {
                  drawNonWorkingTime(current);
               }
            }

            ItemList tasks = topRow.getTasks();
            // Only the topRow's tasks that pass TaskRangeCondition for this page's origin and
            // anchor value get bars drawn on it.
            ItemList summaryTasks = CommonUtils.filterItems(tasks, new TaskRangeCondition(current.getOrigin().copy(), current.getAnchorValue().copy()));

            if (current.getTasks().size() == 0) {
               current.setTasks(tasks);
            }

            if (current.getElements().size() == 0) {
               Iterator segmentIterator = topRow.getElements().iterator();
               try {
                  while (segmentIterator.hasNext()) {
                     SortableOrderedNode sg = (SortableOrderedNode) segmentIterator.next();
                     // Each segment copy keeps the index, depth and user data (the task) of the
                     // first-group segment. The third constructor argument is passed as true.
                     SortableOrderedNode segmentCopy = new SortableOrderedNode(sg.getIndex(), sg.getDepth(), true);
                     segmentCopy.setUserData(sg.getUserData());
                     current.getElements().addItem(segmentCopy);
                  }
               } finally {
                  // The iterator is disposed in finally, so it is released even if building a copy
                  // throws.
                  if (TypeUtil.isInstance(segmentIterator, ClosableIterator.class)) {
                     ((ClosableIterator) segmentIterator).dispose();
                  }
               }
            }

            drawRowDecorations(current);

            if (current.isFramed()) {
               Iterator taskIterator = summaryTasks.iterator();
               try {
                  while (taskIterator.hasNext()) {
                     current.drawTaskBar((Task) taskIterator.next());
                  }
               } finally {
                  if (TypeUtil.isInstance(taskIterator, ClosableIterator.class)) {
                     ((ClosableIterator) taskIterator).dispose();
                  }
               }

               // Each framed page is registered with the linker, which is flushed once after every
               // page has been handled.
               linker.addPage(current);
               current.drawSummaryBars();
               current.drawDeadlineMarkers(resetState());
            }

            appendBar(current);
         }
      } finally {
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator) iterator).dispose();
         }
      }

      // flush runs only after the loop, so the linker has received every framed page first.
      linker.flush();

      // Labels are copied last, after bars and links exist on all pages.
      fillTaskBarLabels();
   }

   // Draws the bars of the view's styles that apply to the tasks of the page, as GanttChartLayouter.applyBarStyles.
   private void appendBar(GanttChartBars page) {
      // Gathers the chart view's bar styles whose From and To both appear in barStyleRanges. With
      // no chart view the list stays empty and the method returns early.
      ItemList<GanttBarStyle> matchingStyles = new ItemList<GanttBarStyle>();
      if (chartView != null) {
         Iterator iterator = chartView.getBarStyleList().iterator();
         try {
            while (iterator.hasNext()) {
               GanttBarStyle item = (GanttBarStyle) iterator.next();
               if (ArrayHelper.indexOf(ArrayHelper.wrap(barStyleRanges), item.getFrom()) >= 0
                       && ArrayHelper.indexOf(ArrayHelper.wrap(barStyleRanges), item.getTo()) >= 0) {
                  matchingStyles.addItem(item);
               }
            }
         } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
               ((ClosableIterator) iterator).dispose();
            }
         }
      }

      if (matchingStyles.size() <= 0) {
         return;
      }

      Iterator taskIterator = page.getTasks().iterator();
      try {
         while (taskIterator.hasNext()) {
            Task task = (Task) taskIterator.next();
            // The resolver picks one of the matching styles for this task. Tasks for which it
            // returns null are skipped and keep their existing bars.
            GanttBarStyle style = new GanttStyleResolver().findBarStyle(matchingStyles, task);
            if (style == null) {
               continue;
            }

            page.applyBarStyle(task, style.toBarStyle(), true);
         }
      } finally {
         if (TypeUtil.isInstance(taskIterator, ClosableIterator.class)) {
            ((ClosableIterator) taskIterator).dispose();
         }
      }
   }

   /**
    * Measures the content of all pages for the single-page size. Height is the first page's header
    * index plus its bottom margin area, plus the body heights of the first group's pages. For the
    * last page of the group, the height is getLeftOffset(), the Y reached after the last task in
    * beginLayout. Width is the sum, over each group of getColumnCount() consecutive pages, of that
    * group's widest page.
    */
   private SizeF computePageSize() {
      if (getItemList().size() == 0)
         return SizeF.EMPTY;

      float contentWidth = 0.0F;
      float contentHeight = 0.0F;

      // Header and bottom margin of the first page
      GanttChartBars firstPage = (GanttChartBars) getItemList().get(0);
      // The area below the usable body is getBottom() minus getAvailableHeight(). It is added
      // once, from the first page only.
      contentHeight += firstPage.getHeader2().getIndex() + (firstPage.getBottom() - firstPage.getAvailableHeight());

      // Add the pages of the first group
      for (int i = 0; i < getColumnCount(); i++) {
         GanttChartBars page = (GanttChartBars) getItemList().get(i);
         if (i == getColumnCount() - 1)
            contentHeight += (float) getLeftOffset();
         else
            contentHeight += page.getAvailableHeight() - page.getTotalHeight();
      }

      // Add the widest page of each group
      for (int x = 0; x < getItemList().size(); x += getColumnCount()) {
         int groupWidth = 0;
         for (int y = 0; y < getColumnCount(); y++) {
            GanttChartBars page = (GanttChartBars) getItemList().get(x + y);
            // With item ids, a page's width is the id value minus the left margin plus 10. Without
            // them, it is the right margin minus the left margin. Example: left 20, right 500 and
            // an id value of 610 give max(600, 480) = 600.
            if (page.getItemIds().hasValue())
               groupWidth = MathHelper.max(groupWidth, page.getItemIds().getValue().intValue() - page.getMargins().getLeft() + 10);
            else
               groupWidth = MathHelper.max(groupWidth, page.getMargins().getRight() - page.getMargins().getLeft());
         }
         contentWidth += (float) groupWidth;
      }

      return new SizeF(contentWidth, contentHeight);
   }

   /**
    * Builds a numbered page of the given size. Each page receives the shared barStyleMap, the view
    * and the footers.
    */
   protected GanttChartBars createRow(int pageIndex, SizeF pageSize) {
      return new GanttChartBars(getRenderer(), pageIndex, pageSize.copy(), getSaveOptions(), getGridStyles(), barStyleMap, getView2(), getFooters());
   }

   /**
    * Makes sure a Gantt-style view exists. A missing view, or a view whose first column is not a
    * GanttChartColumn, is replaced by the default project view. A view with an empty column list
    * is kept.
    */
   @Override
   protected void prepareRows() {
      boolean nonGanttView = getSaveOptions().getView() != null && getSaveOptions().getView().getColumnList().size() > 0
              && !TypeUtil.isInstance(getSaveOptions().getView().getColumnList().get(0), GanttChartColumn.class);

      if (getSaveOptions().getView() == null || nonGanttView)
         getSaveOptions().setView(ProjectView.createDefault(getSaveOptions()));
   }

   /**
    * Splits the task rows over pages by height and stores each task's row info under its GUID for
    * buildContent. At the end it records the final Y through setLeftOffset, which computePageSize
    * later uses as the last page's body height.
    */
   @Override
   protected void beginLayout() {
      setZoomLevel(1);
      setPageIndex(0);

      GanttChartBars firstPage = (GanttChartBars) createNextPage();
      getItemList().addItem(firstPage);

      int currentY = ((GanttChartBars) getCurrentPage()).getTotalHeight();
      // True while the current page has no row yet. This decides whether an oversized row moves to
      // a new page or is clamped onto the current one.
      boolean isFirst = true;

      for (int x = 0; x < shouldReduceFooterGap().size(); x++) {
         Task task = (Task) shouldReduceFooterGap().get(x);
         ViewColumnStyleSet rowInfo = lookupRowInfo(task);
         int styleHeight = rowInfo.getLevel();

         String guid = task.getStringValue(Tsk.GUID.Clone());

         // Tasks with a nil GUID get a fresh one written back to the task, so every row info has a
         // distinct key in the named resources.
         if (StringUtil.isNilGuid(guid)) {
            guid = CalendarUid.newGuid().toString();
            task.setField(String.class, Tsk.GUID.Clone(), guid);
         }

         if (currentY + styleHeight > ((GanttChartBars) getCurrentPage()).getAvailableHeight()) {
            // A row that does not fit opens a new page and is retried there through x--. This
            // happens only when the current page already holds rows.
            if (!isFirst) {
               setZoomLevel(getColumnCount() + 1);
               setPageIndex(getPageIndex() + 1);
               GanttChartBars nextPage = (GanttChartBars) createNextPage();
               getItemList().addItem(nextPage);
               isFirst = true;
               currentY = nextPage.getTotalHeight();
               x--;
               continue;
            }

            // A row taller than an empty page is clamped to the page body (available height minus
            // header height), and Y jumps to the available height. Example: available 500, header
            // 40 and a row of 600 give a row height of 460, so one oversized row cannot create
            // pages endlessly.
            rowInfo.setLevel(TypeUtil.toInt(Float.valueOf(((GanttChartBars) getCurrentPage()).getAvailableHeight() - ((GanttChartBars) getCurrentPage()).getTotalHeight()), 13));
            currentY = TypeUtil.toInt(Float.valueOf(((GanttChartBars) getCurrentPage()).getAvailableHeight()), 13);
         } else {
            currentY += styleHeight;
         }

         isFirst = false;
         // The possibly clamped row info is stored under the GUID, and buildContent reads these
         // heights when it places cells.
         getNamedResources().addItem(guid, rowInfo);
      }

      setLeftOffset(currentY);
   }

   @Override
   protected GanttChartView measureColumns() {
      return (GanttChartView) findView(GanttChartView.class);
   }

   /**
    * Always the built-in critical color; no view style is looked up for it.
    */
   private BarStyle criticalTaskStyle() {
      BarStyle result = new BarStyle();
      result.setBarColorData(Color.criticalBar().copy());
      return result;
   }

   private GanttBarStyle ganttDefaultBarStyle() {
      GanttBarStyle result = new GanttBarStyle();
      result.setStartShape(14);
      result.setStartShapeColorHolder(Color.ganttStartShape().copy());
      return result;
   }

   /**
    * A named view style takes priority. When that style's start shape is 7, both end shapes are
    * recolored with its bar color. The built-in summary bar uses start shape 7 and end shape 8,
    * both in the bar color.
    */
   private BarStyle summaryBarStyle() {
      BarStyle result = new BarStyle();

      GanttBarStyle summary = findStyle(StringDecoder.decode(new byte[] {}));

      if (summary != null) {
         BarStyle customStyle = summary.toBarStyle();
         if (customStyle.getStartShape() == 7) {
            customStyle.setStartShapeColorData(customStyle.copyBarColor().copy());
            customStyle.setEndShapeColorData(customStyle.copyBarColor().copy());
         }
         return customStyle;
      }

      result.setBarColorData(Color.summaryBar().copy());
      result.setStartShape(7);
      result.setEndShape(8);
      result.setStartShapeColorData(result.copyBarColor().copy());
      result.setEndShapeColorData(result.copyBarColor().copy());

      return result;
   }

   /**
    * Starts from taskBarStyle, which may itself come from the view, and changes only its bar color
    * when no split style is named in the view.
    */
   private BarStyle splitBarStyle() {
      BarStyle result = taskBarStyle();

      GanttBarStyle split = findStyle(StringDecoder.decode(new byte[] {}));

      if (split != null) {
         return split.toBarStyle();
      }

      result.setBarColorData(Color.baselineBar().copy());

      return result;
   }

   private BarStyle baselineStyle() {
      BarStyle result = new BarStyle();

      GanttBarStyle baseline = findStyle(StringDecoder.decode(new byte[] {}));

      if (baseline != null) {
         return baseline.toBarStyle();
      }

      result.setBarColorData(Color.baselineBar().copy());
      return result;
   }

   private BarStyle deadlineStyle() {
      GanttBarStyle deadline = findStyle(StringDecoder.decode(new byte[] {}));

      if (deadline != null) {
         return deadline.toBarStyle();
      }

      BarStyle result = new BarStyle();

      result.setBarShape(3);
      result.setStartShape(0);
      result.setEndShape(5);
      result.setEndShapeColorData(Color.summaryBar().copy());

      return result;
   }

   private BarStyle progressStyle() {
      BarStyle result = new BarStyle();

      GanttBarStyle progress = findStyle(StringDecoder.decode(new byte[] {}));

      if (progress != null) {
         return progress.toBarStyle();
      }

      result.setBarColorData(Color.getActualColor().copy());
      return result;
   }

   /**
    * The shapes set before the lookup apply only to the built-in default. A view style found by
    * findStyle is returned as converted, without them.
    */
   private BarStyle rollupStyle() {
      BarStyle result = new BarStyle();

      result.setBarShape(1);
      result.setStartShape(2);
      result.setEndShape(2);

      GanttBarStyle rollup = findStyle(StringDecoder.decode(new byte[] {}));

      if (rollup != null) {
         return rollup.toBarStyle();
      }

      result.setBarColorData(Color.defaultBar().copy());
      result.setStartShapeColorData(Color.defaultBar().copy());
      result.setEndShapeColorData(Color.defaultBar().copy());

      return result;
   }

   private BarStyle slackStyle() {
      BarStyle result = new BarStyle();

      GanttBarStyle slack = findStyle(StringDecoder.decode(new byte[] {}));

      if (slack != null) {
         return slack.toBarStyle();
      }

      result.setBarColorData(Color.slackBar().copy());
      return result;
   }

   /**
    * With no matching view style, this falls back to defaultStyle, which checks the view once more
    * before using built-in colors.
    */
   private BarStyle fallbackStyle() {
      GanttBarStyle fallback = findStyle(StringDecoder.decode(new byte[] {}));

      if (fallback != null) {
         return fallback.toBarStyle();
      }

      return defaultStyle();
   }

   /**
    * The milestone start and end shapes set here apply only when no view style matches.
    */
   private BarStyle milestoneStyle() {
      BarStyle result = new BarStyle();

      result.setStartShape(4);
      result.setEndShape(5);

      GanttBarStyle milestone = findStyle(StringDecoder.decode(new byte[] {}));

      if (milestone != null) {
         return milestone.toBarStyle();
      }

      result.setBarColorData(Color.milestoneBar().copy());

      return result;
   }

   private BarStyle taskBarStyle() {
      BarStyle result = new BarStyle();

      GanttBarStyle task = findStyle(StringDecoder.decode(new byte[] {}));

      if (task != null) {
         return task.toBarStyle();
      }

      result.setBarColorData(Color.baseBar().copy());
      return result;
   }

   private GanttBarStyle ganttMiddleStyle() {
      GanttBarStyle result = new GanttBarStyle();

      result.setMiddleShapeColorHolder(Color.baseBar().copy());
      result.setMiddleShape(3);
      result.setMiddleFillPattern(1);

      return result;
   }

   private BarStyle linkStyle() {
      BarStyle result = new BarStyle();

      result.setBarShape(1);
      result.setStartShape(2);
      result.setEndShape(2);

      GanttBarStyle link = findStyle(StringDecoder.decode(new byte[] {}));

      if (link != null) {
         return link.toBarStyle();
      }

      result.setBarColorData(Color.defaultBar().copy());
      result.setStartShapeColorData(Color.defaultBar().copy());
      result.setEndShapeColorData(Color.defaultBar().copy());

      return result;
   }

   private BarStyle summaryRollupStyle() {
      BarStyle result = new BarStyle();

      GanttBarStyle summaryRollup = findStyle(StringDecoder.decode(new byte[] {}));

      if (summaryRollup != null) {
         return summaryRollup.toBarStyle();
      }

      result.setBarColorData(Color.scheduledBar().copy());
      result.setBarShape(5);

      return result;
   }

   /**
    * The built-in style has start shape 4 in the summary color and end shape 0.
    */
   private BarStyle criticalSplitStyle() {
      BarStyle result = new BarStyle();

      GanttBarStyle criticalSplit = findStyle(StringDecoder.decode(new byte[] {}));

      if (criticalSplit != null) {
         return criticalSplit.toBarStyle();
      }

      result.setBarShape(3);
      result.setEndShape(0);
      result.setStartShape(4);
      result.setStartShapeColorData(Color.summaryBar().copy());

      return result;
   }

   private BarStyle subtaskStyle() {
      BarStyle result = new BarStyle();

      result.setBarShape(2);

      GanttBarStyle subtask = findStyle(StringDecoder.decode(new byte[] {}));

      if (subtask != null) {
         return subtask.toBarStyle();
      }

      result.setBarColorData(Color.scheduledBar().copy());

      return result;
   }

   /**
    * Also used by initBarStyles for item type 1 and by fallbackStyle. The shapes set before the
    * lookup are discarded when the view supplies a style.
    */
   private BarStyle defaultStyle() {
      BarStyle result = new BarStyle();

      result.setBarShape(1);
      result.setStartShape(2);
      result.setEndShape(2);

      GanttBarStyle defaultStyle = findStyle(StringDecoder.decode(new byte[] {}));

      if (defaultStyle != null) {
         return defaultStyle.toBarStyle();
      }

      result.setBarColorData(Color.defaultBar().copy());
      result.setStartShapeColorData(Color.defaultBar().copy());
      result.setEndShapeColorData(Color.defaultBar().copy());

      return result;
   }

   private BarStyle noneStyle() {
      BarStyle result = new BarStyle();

      GanttBarStyle noneStyle = findStyle(StringDecoder.decode(new byte[] {}));

      if (noneStyle != null) {
         return noneStyle.toBarStyle();
      }

      result.setBarColorData(Color.scheduledBar().copy());
      result.setBarShape(0);

      return result;
   }

   /**
    * Returns the first view bar style whose matchesName accepts the key, or null when there is no
    * chart view or no style matches. The iterator is disposed in finally even on an early return.
    */
   private GanttBarStyle findStyle(String key) {
      if (chartView == null) {
         return null;
      }

      Iterator iterator = chartView.getBarStyleList().iterator();
      try {
         while (iterator.hasNext()) {
            GanttBarStyle current = (GanttBarStyle) iterator.next();
            if (current.matchesName(key)) {
               return current;
            }
         }

         return null;
      } finally {
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator) iterator).dispose();
         }
      }
   }

   /**
    * Like findStyle, but compares normalized names for equality and takes the first equal match.
    */
   private GanttBarStyle findStyleByName(String type) {
      if (chartView == null) {
         return null;
      }

      String caption = StringUtil.normalize(type);

      Iterator iterator = chartView.getBarStyleList().iterator();
      try {
         while (iterator.hasNext()) {
            GanttBarStyle current = (GanttBarStyle) iterator.next();
            String currentCaption = StringUtil.normalize(current.getName());
            if (StringUtil.areEqual(currentCaption, caption))
               return current;
         }

         return null;
      } finally {
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator) iterator).dispose();
         }
      }
   }

   /**
    * Measures the row against the current view's column list, so the save options must hold a
    * view. Fit-content mode is passed through to the measurement.
    */
   private ViewColumnStyleSet lookupRowInfo(Task task) {
      return columnText.measureTask(task, getTableCache(), getSaveOptions().getView().getColumnList(), getSaveOptions().getFitContent());
   }

   @Override
   protected ItemList<TableTextStyle> getTableTextStyles() {
      return chartView.getTableTextStyleList();
   }

   @Override
   protected ItemList<TextStyle> getTextStyles() {
      return chartView.getTextStyleList();
   }

   /**
    * Fills barStyleMap with one entry for each item type code from 0 to 18. For most codes, a
    * save-options style for that code wins over the factory default. Codes 11 and 12 come only
    * from view styles matched by name, with built-in defaults when no name matches.
    */
   private void initBarStyles() {
      BarStyle nullStyle = BarStyle.findByItemType(getSaveOptions().getBarStyleList(), 0);

      if (nullStyle == null)
         nullStyle = noneStyle();

      BarStyle normalStyle = BarStyle.findByItemType(getSaveOptions().getBarStyleList(), 1);

      if (normalStyle == null)
         normalStyle = defaultStyle();

      BarStyle slackStyle = BarStyle.findByItemType(getSaveOptions().getBarStyleList(), 4);
      if (slackStyle == null) {
         slackStyle = slackStyle();
      }

      BarStyle milestoneStyle = BarStyle.findByItemType(getSaveOptions().getBarStyleList(), 3);
      if (milestoneStyle == null) {
         milestoneStyle = milestoneStyle();
      }

      BarStyle linkStyle = BarStyle.findByItemType(getSaveOptions().getBarStyleList(), 2);
      if (linkStyle == null) {
         linkStyle = linkStyle();
      }

      BarStyle taskStyle = BarStyle.findByItemType(getSaveOptions().getBarStyleList(), 6);

      if (taskStyle == null) {
         taskStyle = taskBarStyle();
      }

      // The task style's item type is forced to 6 even when it came from the save options.
      taskStyle.setItemType(6);

      // Stays null unless critical tasks are marked, and null is what gets stored under key 5.
      BarStyle critical = null;
      if (getSaveOptions().getMarkCriticalTasks()) {
         critical = BarStyle.findByItemType(getSaveOptions().getBarStyleList(), 5);
         if (critical == null) {
            critical = criticalTaskStyle();
         }
      }

      GanttBarStyle defaultStyle = findStyleByName(StringDecoder.decode(new byte[] {}));

      BarStyle ganttDefault = null;
      if (defaultStyle == null) {
         defaultStyle = ganttDefaultBarStyle();
         ganttDefault = defaultStyle.toBarStyle();
      } else {
         ganttDefault = defaultStyle.toBarStyle();
      }

      GanttBarStyle middleStyle = findStyleByName(StringDecoder.decode(new byte[] {}));

      BarStyle ganttMiddle = null;
      if (middleStyle == null) {
         middleStyle = ganttMiddleStyle();
         ganttMiddle = middleStyle.toBarStyle();
      } else {
         ganttMiddle = middleStyle.toBarStyle();
      }

      // A middle style with bar shape 0 is switched to bar shape 4.
      if (ganttMiddle.getBarShape() == 0)
         ganttMiddle.setBarShape(4);

      BarStyle baselineStyle = BarStyle.findByItemType(getSaveOptions().getBarStyleList(), 9);
      if (baselineStyle == null) {
         baselineStyle = baselineStyle();
      }

      BarStyle splitStyle = BarStyle.findByItemType(getSaveOptions().getBarStyleList(), 10);
      if (splitStyle == null) {
         splitStyle = splitBarStyle();
      }

      BarStyle criticalSplitStyle = BarStyle.findByItemType(getSaveOptions().getBarStyleList(), 13);
      if (criticalSplitStyle == null) {
         criticalSplitStyle = criticalSplitStyle();
      }

      BarStyle deadlineStyle = BarStyle.findByItemType(getSaveOptions().getBarStyleList(), 14);
      if (deadlineStyle == null) {
         deadlineStyle = deadlineStyle();
      }

      BarStyle summaryStyle = BarStyle.findByItemType(getSaveOptions().getBarStyleList(), 15);
      if (summaryStyle == null) {
         summaryStyle = summaryBarStyle();
      }

      BarStyle summaryRollupStyle = BarStyle.findByItemType(getSaveOptions().getBarStyleList(), 8);
      if (summaryRollupStyle == null) {
         summaryRollupStyle = summaryRollupStyle();
      }

      BarStyle summaryRollupSplitStyle = BarStyle.findByItemType(getSaveOptions().getBarStyleList(), 7);
      if (summaryRollupSplitStyle == null) {
         summaryRollupSplitStyle = fallbackStyle();
      }

      BarStyle projectSummaryStyle = BarStyle.findByItemType(getSaveOptions().getBarStyleList(), 16);
      if (projectSummaryStyle == null) {
         projectSummaryStyle = progressStyle();
      }

      BarStyle externalTasksStyle = BarStyle.findByItemType(getSaveOptions().getBarStyleList(), 1);
      if (externalTasksStyle == null) {
         externalTasksStyle = rollupStyle();
      }

      BarStyle externalMilestonesStyle = BarStyle.findByItemType(getSaveOptions().getBarStyleList(), 18);
      if (externalMilestonesStyle == null) {
         externalMilestonesStyle = subtaskStyle();
      }

      // Each code is added exactly once. Pages read their bar styles from this map by item type
      // code.
      barStyleMap.addItem(0, nullStyle);
      barStyleMap.addItem(1, normalStyle);
      barStyleMap.addItem(4, slackStyle);
      barStyleMap.addItem(3, milestoneStyle);
      barStyleMap.addItem(2, linkStyle);
      barStyleMap.addItem(6, taskStyle);
      barStyleMap.addItem(5, critical);

      barStyleMap.addItem(11, ganttDefault);
      barStyleMap.addItem(12, ganttMiddle);

      barStyleMap.addItem(9, baselineStyle);
      barStyleMap.addItem(10, splitStyle);
      barStyleMap.addItem(13, criticalSplitStyle);
      barStyleMap.addItem(14, deadlineStyle);
      barStyleMap.addItem(15, summaryStyle);
      barStyleMap.addItem(8, summaryRollupStyle);
      barStyleMap.addItem(7, summaryRollupSplitStyle);
      barStyleMap.addItem(16, projectSummaryStyle);
      barStyleMap.addItem(17, externalTasksStyle);
      barStyleMap.addItem(18, externalMilestonesStyle);
   }

   /**
    * Draws horizontal row lines from the left to the right margin when gridline kind 0 has a
    * non-zero pattern. Y starts at the header height and grows by each segment's depth. It stops
    * at the row height or before the last segment: with a header of 40 and depths of 20 and 25,
    * lines are drawn at 60 and 85.
    */
   private void drawRowGridlines(PageSection row) {
      Gridline item = Gridline.findGridline(getSaveOptions().getGridlineList(), 0);
      if (item != null && item.getPattern() != 0) {
         int groupIndex = 0;

         int y = row.getTotalHeight();
         int x = row.getMargins().getRight();

         while (y < row.getHeight() && groupIndex < row.getElements().size() - 1) {
            y += ((SortableOrderedNode) row.getElements().get(groupIndex++)).getDepth();
            getRenderer().drawGridline(row, IntPoint.toFloatPoint(new IntPoint(row.getMargins().getLeft(), y)).copy(),
                    IntPoint.toFloatPoint(new IntPoint(x, y)).copy(), item);
         }
      }
   }

   /**
    * Vertical gridlines for kinds 2, 15 and 1 come first, then row borders, then the horizontal
    * row lines.
    */
   private void drawRowDecorations(PageSection row) {
      drawGridlinesForKind(row, 2);
      drawGridlinesForKind(row, 15);
      drawGridlinesForKind(row, 1);
      drawRowBorders(row);
      drawRowGridlines(row);
   }

   /**
    * For each page with legend items, draws those labels onto the page getColumnCount() - 1
    * positions after its identity. With identity 2 and 3 columns, that is page 4. An out-of-range
    * target returns from the whole method, so later pages get no labels copied.
    */
   private void fillTaskBarLabels() {
      Iterator iterator = getItemList().iterator();
      try {
         while (iterator.hasNext()) {
            GanttChartBars current = (GanttChartBars) iterator.next();
            if (current.getLegendItems().size() == 0)
               continue;

            int offsetIndex = current.getIdentity() + getColumnCount() - 1;

            if (offsetIndex >= getItemList().size()) {
               return;
            }

            GanttChartBars targetPage = (GanttChartBars) getItemList().get(offsetIndex);

            Iterator labelIterator = current.getLegendItems().iterator();
            try {
               while (labelIterator.hasNext()) {
                  targetPage.addToCanvas(((TextLabelSpec) labelIterator.next()).drawLabel(getRenderer(), targetPage));
               }
            } finally {
               if (TypeUtil.isInstance(labelIterator, ClosableIterator.class)) {
                  ((ClosableIterator) labelIterator).dispose();
               }
            }
         }
      } finally {
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator) iterator).dispose();
         }
      }
   }

   /**
    * Draws vertical lines from the bottom of the header (getTotalHeight) to the row height at each
    * X in the list chosen by kind. Kinds other than 1, 2 and 15 get an empty list, so nothing is
    * drawn for them. The gridline comes from the save options, or is converted from the chart
    * view's list, and a missing gridline or pattern 0 draws nothing.
    */
   private void drawGridlinesForKind(PageSection row, int kind) {
      Gridline item = Gridline.findGridlineOrConvert(getSaveOptions().getGridlineList(), chartView.getGridlineList(), kind);

      ItemList list;
      switch (kind) {
         case 1:
            list = row.getSpacingValues();
            break;

         case 2:
            list = row.createContent();
            break;

         case 15:
            list = row.getScaleFactors();
            break;

         default:
            list = new ItemList<>();
            break;
      }

      if (item != null && item.getPattern() != 0) {
         Iterator iterator = list.iterator();
         try {
            while (iterator.hasNext()) {
               // The list values are cast to float X positions in page coordinates.
               float x = TypeUtil.cast(iterator.next(), float.class).floatValue();

               Point pt1 = new Point(x, row.getTotalHeight());
               Point pt2 = new Point(x, row.getHeight());

               getRenderer().drawGridline(row, pt1.copy(), pt2.copy(), item);
            }
         } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
               ((ClosableIterator) iterator).dispose();
            }
         }
      }
   }

   /**
    * Page creation delegates to createRow, so base-class pages also receive the shared bar style
    * map.
    */
   @Override
   protected PageSection createPage(int rowIndex, SizeF pageSize) {
      return createRow(rowIndex, pageSize);
   }
}
