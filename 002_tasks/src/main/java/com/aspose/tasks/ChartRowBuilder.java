package com.aspose.tasks;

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

abstract class ChartRowBuilder<TItem, TPage extends ReportPage> extends TaskTableLayout<TPage> {
   private ItemList<TItem> items4;
   private TimescaleModel timescaleHelper;

   protected ChartRowBuilder(Project project, TextRenderer renderer, SaveOptions options) {
      super(project, renderer, options);
   }

   private void buildRows(boolean measureOnly) {
      if (this.getPages().size() == 0) {
         return;
      }

      this.setPageIndex((this.getRowIndex() - 1) * this.getPagesPerRow());
      DateRange dateRange = new DateRange();
      DateTimeValue start = this.countLeadingColumns().copy();
      DateTimeValue finish = this.getCachedRowHeight().copy();
      LinearTransform layout = null;

      for (int i = 0; i < this.getPagesPerRow(); i++) {
         int pageIndex = this.getPageIndex();
         this.setPageIndex(pageIndex + 1);
         ReportPage page = this.getPages().getItem(pageIndex);
         DateRange rowRange
                 = this.layoutRow(start.copy(), finish.copy(), this.getCurrentX(), page, measureOnly, i == 0);
         rowRange.copyFrom(dateRange);
         if (i == 0) {
            dateRange.getStart().copyTo(start);
            layout = page.getLayout();
         } else {
            page.setLayout(layout);
         }
      }

      this.setPageIndex((this.getRowIndex() - 1) * this.getPagesPerRow() + this.getPagesPerRow());

      // Keeps adding rows of pages until the timescale reaches the finish date.
      while (DateTimeValue.lessThan(dateRange.getEnd(), finish)) {
         DateTimeValue rowStart = dateRange.getEnd().copy();

         for (int column = 0; column < this.getPagesPerRow(); column++) {
            boolean appended = false;
            if (this.getPageIndex() >= this.getPages().size()) {
               TPage newPage = this.createPage();
               ItemList<ReportPage> pages = (ItemList<ReportPage>)this.getPages();
               pages.addItem((ReportPage)newPage);
               appended = this.appendRows(newPage);
               ReportPage source = this.getPages().getItem(this.getPages().size() - 1);
               source.setBottom(this.getPages().getItem(column).getBottom());
            }

            ReportPage current = this.getCurrentPage();
            if (column == 0) {
               if (!appended) {
                  this.setCurrentX(current.getBounds().getLeft());
               }

               DateRange rowRange = this.layoutRow(rowStart.copy(), finish.copy(), this.getCurrentX(), current, measureOnly, false);
               rowRange.copyFrom(dateRange);
               layout = current.getLayout();
            } else {
               current.setLayout(layout);
               this.layoutRow(rowStart.copy(), finish.copy(), this.getCurrentX(), current, measureOnly, false);
            }

            this.setPageIndex(this.getPageIndex() + 1);
         }

         this.setRowIndex(this.getRowIndex() + 1);
      }
   }

   @Override
   protected void onLayoutComplete(boolean measureOnly){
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

   private DateRange layoutRow(DateTimeValue start, DateTimeValue finish, int left, ReportPage page, boolean measureOnly, boolean alignStart) {
      if (alignStart) {
         this.resetState().alignDate(start.copy()).copyTo(start);
      }

      TimescaleGridBuilder builder = TimescaleGridBuilder.create(this.resetState(), page);
      int[] position = new int[]{left};
      DateTimeValue end = builder.layoutTicks(start.copy(), finish.copy(), position).copy();
      int right = position[0];
      if (!measureOnly) {
         ShapeGroup gridRow = builder.buildGridRow(page, left, right);
         page.getGridShapes().append(gridRow);
      }

      page.setFooterBounds(start.copy());
      page.setFinishDate(end.copy());
      page.setDepth(left);
      page.setParentId(Integer.valueOf(right));
      return new DateRange(start.copy(), end.copy());
   }

   protected final void drawNonWorkingTime(ReportPage page){
       if (this.getOptions().getDrawNonWorkingTime()) {
           SolidBrush brush = new SolidBrush(this.getOptions().getNonWorkingTimeColor());
           Pen pen = new Pen(brush);

           for (int i = 0; i < page.getNonWorkingPoints().size() - 1; i += 2) {
               Point topLeft = ((Point) page.getNonWorkingPoints().getItem(i)).copy();
               Point topRight = ((Point) page.getNonWorkingPoints().getItem(i + 1)).copy();
               if (topRight.getX() > page.getBounds().getRight()) {
                   topRight.setX(page.getBounds().getRight() - 0.2F);
               }

               Shape shape = new Shape(pen);
               PathGeometry figure = new PathGeometry();
               figure.addPoints(new Point[]{topLeft, topRight, new Point(topRight.getX(), page.getBottom()), new Point(topLeft.getX(), page.getBottom())});
               figure.setClosed(true);
               shape.addChild(figure);
               shape.setBrush(brush);
               shape.setOutline(Shape.fromPoints(new Point[]{topLeft,
                       topRight, new Point(topRight.getX(), page.getBottom()), new Point(topLeft.getX(), page.getBottom())}, true));
               page.getShapes().append(shape);
           }
       }
   }

   protected GanttChartView measureColumns(){
       GanttChartView defaultView = TypeUtil.as(this.getProject().getDefaultView(), GanttChartView.class);
       GanttChartView view;
       if (defaultView == null || this.addNotesRows()) {
           view = new GanttChartView(true);
       } else {
           view = defaultView;
       }

       return view;
   }

   protected final DateTimeValue getCachedRowHeight(){
       DateTimeValue result;
       if (DateTimeValue.notEqual(this.getOptions().getFinishDateTime(), DateTimeValue.MIN_VALUE)) {
           result = this.getOptions().getFinishDateTime();
       } else {
           result = this.getProject()
                   .getDateValue((DateTimeValue.areEqual(this.getProject().getDateValue(Prj.TIMESCALE_FINISH.Clone()), DateTimeValue.MIN_VALUE) ? Prj.FINISH_DATE : Prj.TIMESCALE_FINISH).Clone())
                   .copy();
       }

       return result;
   }

   protected final DateTimeValue countLeadingColumns(){
       DateTimeValue start;
       if (DateTimeValue.notEqual(this.getOptions().getStartDateTime(), DateTimeValue.MIN_VALUE)) {
           start = this.getOptions().getStartDateTime();
       } else if (DateTimeValue.areEqual(this.getProject().getDateValue(Prj.TIMESCALE_START.Clone()), DateTimeValue.MIN_VALUE)) {
           start = this.getProject().getDateValue(Prj.START_DATE.Clone()).add(-1.0).copy();
       } else {
           start = this.getProject().getDateValue(Prj.TIMESCALE_START.Clone())
                   .add(this.getProject().getDateValue(Prj.DEFAULT_START_TIME.Clone()).getTimeOfDay().getTotalDays())
                   .copy();
       }

       return start;
   }

   protected final TimescaleModel resetState(){
       if (this.timescaleHelper == null) {
           GanttChartView view = this.measureColumns();
           this.timescaleHelper = new TimescaleModel(this.getProject(), this.getRenderer(), view, this.getOptions().getTimescale());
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
       if (this.getPageIndex() < this.getPagesPerRow()) {
           return false;
       } else {
           ViewColumnCursor cursor = this.getColumnCursor();
           this.setCurrentX(this.getCurrentPage().getBounds().getLeft());
           this.setCurrentY(header.getTop());
           ReportPage previous = this.getPages().getItem(this.getPageIndex() - this.getPagesPerRow());
           int count = cursor.getCount();

           for (int i = 0; i < count; i++) {
               ShapeGroup shape = (ShapeGroup) previous.getHeaderShapes().getItem(i);
               header.getHeaderShapes().addItem(shape);
               header.getGridShapes().append(shape);
               this.setCurrentX(this.getCurrentX() + (int) shape.getSize().getWidth());
               this.setCurrentY(TypeUtil.toInt(shape.getPosition().getY() + shape.getSize().getHeight(), 13));
           }

           this.setCurrentX(this.getCurrentPage().getBounds().getLeft());
           Iterator iterator = previous.getPageItems().iterator();

           try {
               while (iterator.hasNext()) {
                   SegmentGroup group = (SegmentGroup) iterator.next();
                   SegmentGroup copy = group.copy();

                   for (int i = 0; i < count; i++) {
                       Object segment = group.getSegments().getItem(i);
                       copy.getSegments().addItem(segment);
                   }

                   header.getPageItems().addItem(copy);

                   for (int i = 0; i < count; i++) {
                       ShapeGroup segment = (ShapeGroup) group.getSegments().getItem(i);
                       int right = TypeUtil.toInt(segment.getPosition().getX() + segment.getSize().getWidth(), 13);
                       if (right > this.getCurrentX()) {
                           this.setCurrentX(right);
                       }

                       header.getShapes().append(segment);
                   }

                   this.setCurrentY(this.getCurrentY() + group.getOrder());
               }
           } finally {
               if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                   ((ClosableIterator) iterator).dispose();
               }
           }

           return true;
       }
   }
}
