/*
 * Draws a cost report page: a bar chart of each task's actual and remaining cost next to its
 * baseline cost, plus four tables of project and task cost fields. The base class calls copyItems
 * to paint the chart and buildBody to lay out the tables. All of them draw into the view's shared
 * item list through getItems and getHost. The chart's category axis and its actual-cost series are
 * both built from getActiveTasks, so their positions match. The baseline series and the task table
 * are built from getDefaultTasks. createSettings supplies the header, which shows the project's
 * start and finish dates.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class GanttCostReportBuilder extends ProjectReportView2 {
   public GanttCostReportBuilder(Project project, BarRenderer2 gridlineRenderer) {
      super(project, gridlineRenderer);
      // The title holds the project's currency pattern and later becomes the Y-axis label in
      // buildCostChart.
      this.setTitle(project.getCurrencyPattern());
      // The rows of the task table in buildTaskColumnsTable come from this filtered list.
      this.setFilteredTasks(this.getDefaultTasks());
   }

   @Override
   protected void copyItems() {
      this.buildCostChart();
   }

   private void buildCostChart() {
      BarSeries chart = new BarSeries(this.getHost(), new RectangleF(390.0F, 70.0F, 430.0F, 270.0F));
      chart.setTitle(new DiagramShape(StringDecoder.decode(new byte[0])));
      chart.getTitle().setName(StringDecoder.decode(new byte[0]));
      chart.getStyle().setHighlighted(true);
      chart.setXAxis(new CategoryAxisLabels(Range.defaultOf(Long.class).copy(), 1));
      chart.getXAxis().setNames(this.buildTaskNameList());
      // The category range runs from 0 to the task count. With three names it is 0..3, and the
      // series place their points at 1, 2 and 3.
      chart.getXAxis().setValueRange(new Range<Long>(0L, (long)chart.getXAxis().getNames().size()));
      chart.getItems().addItem(this.buildActualCostChart());
      chart.getItems().addItem(this.buildBaselineCostChart());
      // The scale starts as 0..largest task cost, and computeNiceRange then adjusts it.
      chart.setYAxis(new ScaleLabelAxis(this.computeMaxCost().copy(), 0));
      chart.getYAxis().computeNiceRange();
      // fall back to a fixed scale when auto-scaling yields no range
      if (chart.getYAxis().getRange().isDefault()) {
         chart.getYAxis().setRange(new Range<Double>(0.0, 1000.0));
         chart.getYAxis().setRatio(200.0);
      }
      chart.getYAxis().setLabel(this.getTitle());
      // The painter turns the finished chart into drawable items. The axes and series must all be
      // set before this call.
      TimelineBarPainter painter = new TimelineBarPainter(this.getItems(), 0, chart);
      painter.paintBar();
   }

   private void buildTaskColumnsTable() {
      TimelineBarPainter2 painter = new TimelineBarPainter2(this.getHost());
      painter.setLabelFormat(new DiagramShape(StringDecoder.decode(new byte[0])));
      painter.getLabelFormat().setLabel(StringDecoder.decode(new byte[0]));
      painter.setOptions(this.createGridBlock());
      GridViewLayout layout = new GridViewLayout(this.getItems(), 0, painter, new Point(50.0F, 320.0F));
      layout.setColumns(new ItemList<ViewColumn>());
      layout.getColumns().addItem(this.createGanttNameColumn(100));
      layout.getColumns().addItem(this.createGanttActualCostColumn(70));
      layout.getColumns().addItem(this.createGanttRemainingCostColumn(70));
      layout.getColumns().addItem(this.createGanttBaselineCostColumn(70));
      layout.getColumns().addItem(this.createGanttCostColumn(70));
      layout.getColumns().addItem(this.createGanttBaselineVarianceColumn(70));
      // The converter returns each task unchanged and only widens the element type to Object, as
      // the row list requires.
      layout.setRowValues(this.getFilteredTasks().convertAll(new Converter<Task, Object>() {
         @Override
         public Object convert(Task task) {
            return task;
         }
      }));
      layout.layout();
   }

   private void buildNameTable() {
      TimelineBarPainter2 painter = new TimelineBarPainter2(this.getHost());
      painter.setOptions(this.createTitleBlock());
      GridViewLayout layout = new GridViewLayout(this.getItems(), 0, painter, new Point(50.0F, 90.0F));
      layout.setColumns(new ItemList<ViewColumn>());
      layout.getColumns().addItem(this.createGanttCostColumn(300));
      // Each single-field table has exactly one row, the project's root task, so it shows a
      // project-level value.
      layout.getRowValues().addItem(this.getProject().getRootTask());
      layout.layout();
   }

   private void buildDurationTable() {
      TimelineBarPainter2 painter = new TimelineBarPainter2(this.getHost());
      painter.setOptions(this.createSubtitleBlock());
      GridViewLayout layout = new GridViewLayout(this.getItems(), 0, painter, new Point(50.0F, 230.0F));
      layout.setColumns(new ItemList<ViewColumn>());
      layout.getColumns().addItem(this.createGanttPercentCompleteColumn(200));
      layout.getRowValues().addItem(this.getProject().getRootTask());
      layout.layout();
   }

   private void buildCalendarTable() {
      TimelineBarPainter2 painter = new TimelineBarPainter2(this.getHost());
      painter.setOptions(this.createTitleBlock());
      GridViewLayout layout = new GridViewLayout(this.getItems(), 0, painter, new Point(50.0F, 160.0F));
      layout.setColumns(new ItemList<ViewColumn>());
      layout.getColumns().addItem(this.createGanttRemainingCostColumn(300));
      layout.getRowValues().addItem(this.getProject().getRootTask());
      layout.layout();
   }

   @Override
   protected void buildBody() {
      // The tables stack down the page at y = 90, 160, 230 and 320. The chart painted by copyItems
      // sits to the right of the upper three.
      this.buildNameTable();
      this.buildCalendarTable();
      this.buildDurationTable();
      this.buildTaskColumnsTable();
   }

   private ChartSeriesBase buildBaselineCostChart() {
      LinkArrowRenderer series = new LinkArrowRenderer();
      series.setArrowEnabled(true);
      series.setLabel(StringDecoder.decode(new byte[0]));
      series.getBarStyle().setBarColorData(Color.getBaselineColor());
      int index = 0;
      Iterator iterator = this.getDefaultTasks().iterator();

      try {
         while(iterator.hasNext()) {
            Task task = (Task)iterator.next();
            // The series uses the first baseline numbered 0. A task without one is plotted at zero
            // cost rather than skipped, so the point indices stay in step with the task order.
            Baseline baseline = TaskHelper2.findFirst(TaskBaseline.class, task.getBaselines(), new BaselineNumberCondition(0));
            double cost = TypeUtil.toDouble(baseline != null ? baseline.copyCostValue() : TypeUtil.toDecimal(0, 9), 15);
            // Pre-incrementing makes the first point x = 1, which matches the category range that
            // starts at 0.
            series.getItems().addItem(new PairedValue(++index, cost));
         }
      } finally {
         // The iterator is disposed in a finally block, so it is released even when reading a
         // task's baseline throws.
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator)iterator).dispose();
         }

      }

      return series;
   }

   private Range<Double> computeMaxCost() {
      // The maximum starts at zero, so negative costs never lower it and an empty task list gives
      // the range 0..0.
      CostValue maxCost = CostValue.fromDouble(0).copy();
      Iterator iterator = this.getActiveTasks().iterator();

      while(iterator.hasNext()) {
         Task task = (Task)iterator.next();
         // The comparison is strict, so equal costs leave the running maximum unchanged. copyTo
         // writes the larger value into the same maxCost object.
         if (CostValue.greaterThan(task.getTypedAttribute(CostValue.class, Tsk.COST.Clone()), maxCost)) {
            task.getTypedAttribute(CostValue.class, Tsk.COST.Clone()).copyTo(maxCost);
         }
      }

      return new Range<>(0.0, maxCost.toDouble());
   }

   private ChartSeriesBase buildActualCostChart() {
      ReportBarSeries series = new ReportBarSeries();
      series.setLabel(StringDecoder.decode(new byte[0]));
      series.setText(StringDecoder.decode(new byte[0]));
      series.getBarStyle().setBarColorData(Color.getActualColor());
      series.barStyleHolder().setBarColorData(Color.getRemainingColor());
      int index = 0;
      Iterator iterator = this.getActiveTasks().iterator();

      while(iterator.hasNext()) {
         Task task = (Task)iterator.next();
         // Each task adds its actual cost to the main list. It also adds its remaining cost to the
         // enabled() list under the same index, so both values for a task share one x position.
         series.getItems().addItem(new PairedValue(++index, TypeUtil.toDouble(task.getTypedAttribute(CostValue.class, Tsk.ACTUAL_COST.Clone()), 15)));
         series.enabled().addItem(new PairedValue(index, TypeUtil.toDouble(task.getTypedAttribute(CostValue.class, Tsk.REMAINING_COST.Clone()), 15)));
      }

      return series;
   }

   private ItemList<String> buildTaskNameList() {
      ItemList names = new ItemList();
      Iterator iterator = this.getActiveTasks().iterator();

      while(iterator.hasNext()) {
         Task task = (Task)iterator.next();
         String name = task.get(Tsk.NAME);
         // A missing name becomes the empty string rather than being dropped. This keeps one name
         // per task, so the axis range set from the name count stays correct.
         if (name == null) {
            name = StringUtil.EMPTY;
         }

         names.addItem(name);
      }

      return names;
   }

   @Override
   protected DiagramShape createSettings() {
      DiagramShape header = new DiagramShape(StringDecoder.decode(new byte[0]), new Point(50.0F, 50.0F));
      // Both dates are formatted with the current culture before being placed into the header
      // template.
      header.setLabel(StringUtil.format(StringDecoder.decode(new byte[0]), this.getProject().getDateValue(Prj.START_DATE).toString(StringDecoder.decode(new byte[0]), CultureInfo.getCurrentCulture()), this.getProject().getDateValue(Prj.FINISH_DATE).toString(StringDecoder.decode(new byte[0]), CultureInfo.getCurrentCulture())));
      return header;
   }
}
