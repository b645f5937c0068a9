/*
 * Lays out the timescale header of a paged chart whose pages form a grid, getColumnCount pages per
 * row. Each grid row covers a slice of the dates between countLeadingColumns and
 * getCachedRowHeight. buildRows lays out the first row on existing pages, then keeps adding rows
 * of new pages until the finish date is reached. Each new page is seeded by appendRows with the
 * left-hand shapes of the page one row above. The TimescaleModel from resetState is built once and
 * shared by row height, date alignment and tick layout.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.Shape;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

abstract class ChartRowBuilder<TItem, TPage extends PageSection> extends TaskTableLayout<TPage> {
   /**
    * Subclass-owned items, stored by setItems and returned by shouldReduceFooterGap.
    */
   private ItemList<TItem> items4;
   /**
    * Null until resetState first builds it, then reused.
    */
   private TimescaleModel timescaleHelper;

   protected ChartRowBuilder(Project project, BarRenderer2 renderer, SaveOptions options) {
      super(project, renderer, options);
   }

   private void buildRows(boolean measureOnly) {
      if (this.getItemList().size() == 0) {
         return;
      }

      // Starts at the first page of the current scroll row: offset 1 with 3 columns gives (1 - 1)
      // * 3 = 0, and offset 2 gives 3.
      this.setPageIndex((this.getScrollOffset() - 1) * this.getColumnCount());
      DateRange dateRange = new DateRange();
      DateTimeValue start = this.countLeadingColumns().copy();
      DateTimeValue finish = this.getCachedRowHeight().copy();
      LinearScaler layout = null;

      // Only column 0 aligns its start date. Its frame is then given to the other columns, so the
      // whole row shares one scale.
      for (int i = 0; i < this.getColumnCount(); i++) {
         int pageIndex = this.getPageIndex();
         this.setPageIndex(pageIndex + 1);
         PageSection page = this.getItemList().get(pageIndex);
         DateRange rowRange
                 = this.layoutRow(start.copy(), finish.copy(), this.getCurrentX(), page, measureOnly, i == 0);
         rowRange.copyFrom(dateRange);
         if (i == 0) {
            dateRange.getStart().copyTo(start);
            layout = page.getFrame();
         } else {
            page.setFrame(layout);
         }
      }

      // Skips past the first row: offset 1 with 3 columns gives 0 + 3 = 3.
      this.setPageIndex((this.getScrollOffset() - 1) * this.getColumnCount() + this.getColumnCount());

      // Keeps adding rows of pages until the timescale reaches the finish date.
      while (DateTimeValue.lessThan(dateRange.getEnd(), finish)) {
         DateTimeValue rowStart = dateRange.getEnd().copy();

         for (int column = 0; column < this.getColumnCount(); column++) {
            boolean appended = false;
            // When the grid runs out of pages, a new page is created, appended and seeded by
            // appendRows. Its count is then taken from the page at list index column.
            if (this.getPageIndex() >= this.getItemList().size()) {
               TPage newPage = this.createNextPage();
               ItemList<PageSection> pages = (ItemList<PageSection>)this.getItemList();
               pages.addItem((PageSection)newPage);
               appended = this.appendRows(newPage);
               PageSection source = this.getItemList().get(this.getItemList().size() - 1);
               source.setCount(this.getItemList().get(column).getCount3());
            }

            PageSection current = this.getCurrentPage();
            if (column == 0) {
               // appendRows leaves currentX past the copied shapes on a seeded page, so currentX
               // is reset to the left margin only when no seeding happened.
               if (!appended) {
                  this.setCurrentX(current.getMargins().getLeft());
               }

               DateRange rowRange = this.layoutRow(rowStart.copy(), finish.copy(), this.getCurrentX(), current, measureOnly, false);
               rowRange.copyFrom(dateRange);
               layout = current.getFrame();
            } else {
               current.setFrame(layout);
               this.layoutRow(rowStart.copy(), finish.copy(), this.getCurrentX(), current, measureOnly, false);
            }

            this.setPageIndex(this.getPageIndex() + 1);
         }

         this.setScrollOffset(this.getScrollOffset() + 1);
      }
   }

   @Override
   protected void onLayoutComplete(boolean measureOnly){
       // An OutOfMemoryError during layout is rethrown as ApsLayoutBuilderOutOfMemoryException
       // with the error as its cause. Columns are laid out only in a real pass, not when
       // measuring.
       try {
           this.buildRows(measureOnly);
           if (!measureOnly) {
               this.layoutColumns();
           }
       } catch (OutOfMemoryError error) {
           throw new ApsLayoutBuilderOutOfMemoryException(StringDecoder.decode(new byte[]{}), error);
       }
   }

   protected abstract void layoutColumns();

   @Override
   protected float computeRowHeight() {
      float rowHeight = super.computeRowHeight();
      float tierSize = this.resetState().getTotalTierSize();
      return MathHelper.max(rowHeight, tierSize);
   }

   private DateRange layoutRow(DateTimeValue start, DateTimeValue finish, int left, PageSection page, boolean measureOnly, boolean alignStart) {
      // Only the first page of the first pass snaps its start with alignDate.
      if (alignStart) {
         this.resetState().alignDate(start.copy()).copyTo(start);
      }

      TimescaleGridBuilder builder = TimescaleGridBuilder.create(this.resetState(), page);
      // The one-element array lets layoutTicks also return the right edge it reached.
      int[] position = new int[]{left};
      DateTimeValue end = builder.layoutTicks(start.copy(), finish.copy(), position).copy();
      int right = position[0];
      // Measuring still lays out ticks to get the end date and right edge, but adds no grid row to
      // the header.
      if (!measureOnly) {
         ScheduleSnapshot gridRow = builder.buildGridRow(page, left, right);
         page.getHeader2().addChild(gridRow);
      }

      // The page keeps its dates in origin and anchor, and its left and right edges in index and
      // item ids.
      page.setOrigin(start.copy());
      page.setAnchor(end.copy());
      page.setIndex(left);
      page.setItemIds(new Optional<Integer>(Integer.valueOf(right)));
      return new DateRange(start.copy(), end.copy());
   }

   protected final void drawNonWorkingTime(PageSection page){
       if (this.getSaveOptions().getDrawNonWorkingTime()) {
           SolidBrush brush = new SolidBrush(this.getSaveOptions().getNonWorkingTimeColor());
           Pen pen = new Pen(brush);

           // Series points come in pairs of top-left and top-right corners. Each pair becomes a
           // filled rectangle reaching down to getCount3, and the size - 1 bound ignores an
           // unpaired last point.
           for (int i = 0; i < page.getSeries().size() - 1; i += 2) {
               Point topLeft = ((Point) page.getSeries().get(i)).copy();
               Point topRight = ((Point) page.getSeries().get(i + 1)).copy();
               // The right corner is clamped to 0.2 inside the right margin.
               if (topRight.getX() > page.getMargins().getRight()) {
                   topRight.setX(page.getMargins().getRight() - 0.2F);
               }

               Shape shape = new Shape(pen);
               PathGeometry figure = new PathGeometry();
               figure.addPoints(new Point[]{topLeft, topRight, new Point(topRight.getX(), page.getCount3()), new Point(topLeft.getX(), page.getCount3())});
               figure.setClosed(true);
               shape.addChild(figure);
               shape.setBrush(brush);
               shape.setClip(Shape.fromPoints(new Point[]{topLeft,
                       topRight, new Point(topRight.getX(), page.getCount3()), new Point(topLeft.getX(), page.getCount3())}, true));
               page.applyFormat(shape);
           }
       }
   }

   protected GanttChartView measureColumns(){
       GanttChartView defaultView = TypeUtil.as(this.getProject().getDefaultView(), GanttChartView.class);
       GanttChartView view;
       // TypeUtil.as yields null when the default view is not a GanttChartView. In that case, or
       // when addNotesRows is true, a new view is used instead.
       if (defaultView == null || this.addNotesRows()) {
           view = new GanttChartView();
       } else {
           view = defaultView;
       }

       return view;
   }

   protected final DateTimeValue getCachedRowHeight(){
       DateTimeValue result;
       // The save options' finish wins when set. Otherwise the timescale finish is used, or the
       // project finish date when that is MIN_VALUE.
       if (DateTimeValue.notEqual(this.getSaveOptions().getFinishDateTime(), DateTimeValue.MIN_VALUE)) {
           result = this.getSaveOptions().getFinishDateTime();
       } else {
           result = this.getProject()
                   .getDateValue((DateTimeValue.areEqual(this.getProject().getDateValue(Prj.TIMESCALE_FINISH.Clone()), DateTimeValue.MIN_VALUE) ? Prj.FINISH_DATE : Prj.TIMESCALE_FINISH).Clone())
                   .copy();
       }

       return result;
   }

   protected final DateTimeValue countLeadingColumns(){
       DateTimeValue start;
       // The save options' start wins when set. With no timescale start, the result is one day
       // before the project start. Otherwise it is the timescale start plus the default start
       // time's time of day: a midnight timescale start with a default start of 08:00 gives 08:00
       // that day.
       if (DateTimeValue.notEqual(this.getSaveOptions().getStartDateTime(), DateTimeValue.MIN_VALUE)) {
           start = this.getSaveOptions().getStartDateTime();
       } else if (DateTimeValue.areEqual(this.getProject().getDateValue(Prj.TIMESCALE_START.Clone()), DateTimeValue.MIN_VALUE)) {
           start = this.getProject().getDateValue(Prj.START_DATE.Clone()).addDays(-1.0).copy();
       } else {
           start = this.getProject().getDateValue(Prj.TIMESCALE_START.Clone())
                   .add(this.getProject().getDateValue(Prj.DEFAULT_START_TIME.Clone()).getTimeOfDay().copy())
                   .copy();
       }

       return start;
   }

   protected final TimescaleModel resetState(){
       if (this.timescaleHelper == null) {
           GanttChartView view = this.measureColumns();
           this.timescaleHelper = new TimescaleModel(this.getProject(), this.getGridStyles(), view, this.getSaveOptions().getTimescale());
       }

       return this.timescaleHelper;
   }

   protected final ItemList<TItem> shouldReduceFooterGap(){
       return this.items4;
   }

   protected final void setItems(ItemList<TItem> items){
       this.items4 = items;
   }

   protected boolean addNotesRows(){
       return false;
   }

   protected boolean appendRows(TPage header){
       // Pages in the first grid row have no page above to copy from, so nothing is seeded and
       // false is returned.
       if (this.getPageIndex() < this.getColumnCount()) {
           return false;
       } else {
           ViewColumnCursor cursor = this.createColumnCursor();
           this.setCurrentX(this.getCurrentPage().getMargins().getLeft());
           this.setCurrentY(header.getTotalHeight());
           // The page above sits columnCount places earlier in the list: with 3 columns, page 5
           // copies from page 2.
           PageSection previous = this.getItemList().get(this.getPageIndex() - this.getColumnCount());
           int count = cursor.getCount();

           // The first count header shapes are shared with the page above. currentX grows by each
           // width, and currentY is set to the bottom of each shape.
           for (int i = 0; i < count; i++) {
               ScheduleSnapshot shape = (ScheduleSnapshot) previous.getItems().get(i);
               header.getItems().addItem(shape);
               header.getHeader2().addChild(shape);
               this.setCurrentX(this.getCurrentX() + (int) shape.getFinish().getWidth());
               this.setCurrentY(TypeUtil.toInt(shape.getStart().getY() + shape.getFinish().getHeight(), 13));
           }

           // Each row group is copied with its first count segments. currentX ends at the
           // rightmost segment edge, and currentY grows by each group's depth.
           this.setCurrentX(this.getCurrentPage().getMargins().getLeft());
           Iterator iterator = previous.getElements().iterator();

           try {
               while (iterator.hasNext()) {
                   SortableOrderedNode group = (SortableOrderedNode) iterator.next();
                   SortableOrderedNode copy = new SortableOrderedNode(group.getIndex(), group.getDepth(), true);

                   for (int i = 0; i < count; i++) {
                       Object segment = group.getItems().get(i);
                       copy.getItems().addItem(segment);
                   }

                   header.getElements().addItem(copy);

                   for (int i = 0; i < count; i++) {
                       ScheduleSnapshot segment = (ScheduleSnapshot) group.getItems().get(i);
                       int right = TypeUtil.toInt(segment.getStart().getX() + segment.getFinish().getWidth(), 13);
                       if (right > this.getCurrentX()) {
                           this.setCurrentX(right);
                       }

                       header.applyFormat(segment);
                   }

                   this.setCurrentY(this.getCurrentY() + group.getDepth());
               }
           } finally {
               // Disposes a ClosableIterator even when copying throws.
               if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                   ((ClosableIterator) iterator).dispose();
               }
           }

           return true;
       }
   }
}
