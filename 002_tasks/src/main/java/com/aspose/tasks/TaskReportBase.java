package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.Exceptions.NumberConverter;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.PointF;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.graphics.LineColor;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Iterator;

abstract class TaskReportBase extends ItemViewBase<TaskItemCollection> {
    private List<Task> tasks;
    private DateTicks statusDate = new DateTicks();
    private String title;
    private ReportHeader header;
    private TextStyle captionStyle;
    private List<Task> filteredTasks;
    private List<Resource> resources;

    protected TaskReportBase(Project proj, TextRenderer renderer) {
        super(proj, renderer);
        this.setTitle(PageSizeTable.getPageSize(6).getName());
        this.setStatusDate(proj.getDateProperty(Prj.STATUS_DATE).copy());
        if (DateTicks.areEqual(this.getStatusDate(), DateTicks.MIN_VALUE)) {
            this.setStatusDate(DateTicks.now().copy());
        }
    }

    protected abstract void copyItems();

    @Override
    public final void update(boolean onlyChanged) {
        this.buildItems();
        this.configure();
        this.copyItems();
        super.update(onlyChanged);
    }

    protected abstract void configure();

    protected final void buildItems() {
        if (this.getItemList().size() == 0) {
            this.getItemList().addItem(new TaskItemCollection(this.getRenderer(), this.getSize().getSize()));
        }

        this.setHeader(this.createHeader());
        if (this.getHeader() == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        } else {
            this.setCaptionStyle(this.createTitleStyle());
            ((TaskItemCollection) this.getItemList().getItem(0)).add(this.getRenderer().createTextBlock(this.getHeader().getFont().getLocation(), this.getHeader().getSize().getSize(), this.getHeader().getTag(), this.getCaptionStyle(), 0));
            // the optional second line is placed 5 points below the caption
            if (!StringHelper.isNullOrEmpty(this.getHeader().getText())) {
                ((TaskItemCollection) this.getItemList().getItem(0)).add(this.getRenderer().createTextBlock(new PointF(this.getHeader().getFont().getX(), this.getHeader().getFont().getY() + this.getHeader().getSize().getY() + 5.0F), this.getHeader().getSize().getSize(), this.getHeader().getText(), this.createSubtitleStyle(), 0));
            }

        }
    }

    protected final List<Task> getTasks() {
        return this.tasks;
    }

    protected final void setTasks(List<Task> value) {
        this.tasks = value;
    }

    protected final GridStyleSettings createSummaryStyle() {
        GridStyleSettings result = new GridStyleSettings();
        result.setVisible(false);
        result.setAutoScale(false);
        result.setHeaderStyle(new TextStyle());
        result.getHeaderStyle().setColorBrush(Color.getTextColor().getValue());
        result.getHeaderStyle().setSizeInPoints(10.0F);
        result.setLineColor(LineColor.SUMMARY);
        result.setLabelStyle(new TextStyle());
        result.getLabelStyle().setColorBrush(Color.getTextColor().getValue());
        result.getLabelStyle().setSizeInPoints(22.0F);
        result.setSecondaryColor(result.getLineColor());
        return result;
    }

    protected final String getTitle() {
        return this.title;
    }

    protected final void setTitle(String value) {
        this.title = value;
    }

    protected final GridStyleSettings createHeaderStyle() {
        GridStyleSettings result = new GridStyleSettings();
        result.setVisible(false);
        result.setFooterStyle(new TextStyle());
        result.getFooterStyle().setColorBrush(Color.getFooterTextColor().getValue());
        result.getFooterStyle().setSizeInPoints(14.0F);
        result.setDateStyle(result.getFooterStyle());
        result.setAutoScale(false);
        result.setHeaderStyle(new TextStyle());
        result.getHeaderStyle().setColorBrush(Color.getTextColor().getValue());
        result.getHeaderStyle().setSizeInPoints(10.0F);
        result.setLineColor(LineColor.HEADER);
        result.setLabelStyle(new TextStyle());
        result.getLabelStyle().setColorBrush(Color.getTextColor().getValue());
        result.getLabelStyle().setSizeInPoints(22.0F);
        result.setSecondaryColor(result.getLineColor());
        return result;
    }

    protected final List<String> formatDateRange(ComparableRange<DateTicks> range, String dtFormat) {
        List<String> result = new List();
        DateTicks dt = range.getMin().copy();
        DateTicks max = range.getMax().copy();

        while (DateTicks.lessThanOrEqual(dt, max)) {
            result.addItem(dt.format(dtFormat, CultureInfo.getDefault()));
            dt.addDays(1.0D).copyTo(dt);
        }

        return result;
    }

    protected final List<String> formatDates(ComparableRange<DateTicks> range) {
        return this.formatDateRange(range.copy(), StringDecoder.decode(new byte[]{}));
    }

    protected final GridStyleSettings createColumnStyle() {
        GridStyleSettings result = new GridStyleSettings();
        result.setFooterStyle(new TextStyle());
        result.getFooterStyle().setColorBrush(Color.getAccentColor().getValue());
        result.setDateStyle(new TextStyle());
        result.getDateStyle().setColorBrush(Color.getDateTextColor().getValue());
        Gridline gl = new Gridline();
        gl.setColorValue(Color.getGridColor().getValue());
        gl.setPattern(1);
        result.setGridline(gl);
        return result;
    }

    @Override
    public int getDepth() {
        this.update(true);
        return this.getItemList().size();
    }

    protected final String getDateRangeText() {
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getProject().getDateProperty(Prj.START_DATE).format(StringDecoder.decode(new byte[]{}), CultureInfo.getDefault()), this.getProject().getDateProperty(Prj.FINISH_DATE).format(StringDecoder.decode(new byte[]{}), CultureInfo.getDefault())});
    }

    protected final TaskLinkRenderer buildWorkSeries(ComparableRange<DateTicks> range) {
        Gridline g = new Gridline();
        g.setColorValue(Color.getWorkSeriesColor().getValue());
        TaskLinkRenderer result = new TaskLinkRenderer();
        result.setGridline(g);
        result.createArrowHead(StringDecoder.decode(new byte[]{}));
        DateTicks dt = range.getMin().copy();
        DateTicks max = range.getMax().copy();
        TimeUnits minUnit = TimeUnits.ZERO.copy();
        int i = 0;

        // remaining work per step: total work minus the work accumulated up to the step's date
        while (DateTicks.lessThan(dt, max)) {
            TimeUnits.add(minUnit, this.getProject().getRootTask().getTimephasedValue(dt.copy(), 2)).copyTo(minUnit);
            double doubleW = NumberConverter.toDouble(TimeUnits.subtract(this.getProject().getRootTask().getTypedAttribute(Duration.class, Tsk.WORK.Clone()).toTimeUnits(), minUnit).getTotalValue());
            result.getItems().addItem(new OffsetLabel(++i, doubleW));
            dt.addDays(1.0D).copyTo(dt);
        }

        return result;
    }

    protected final TaskLinkRenderer buildNonNegativeSeries(ComparableRange<DateTicks> range) {
        Gridline g = new Gridline();
        g.setColorValue(Color.getAccentColor().getValue());
        TaskLinkRenderer result = new TaskLinkRenderer();
        result.setGridline(g);
        result.createArrowHead(StringDecoder.decode(new byte[]{}));
        DateTicks dt = range.getMin().copy();
        DateTicks max = range.getMax().copy();
        TimeUnits minUnit = TimeUnits.ZERO.copy();
        int i = 0;

        while (DateTicks.lessThan(dt, max)) {
            TimeUnits.add(minUnit, this.getProject().getRootTask().getTimephasedValue(dt.copy(), 81)).copyTo(minUnit);
            double doubleW = NumberConverter.toDouble(TimeUnits.subtract(this.getProject().getRootTask().getTypedAttribute(Duration.class, Tsk.WORK.Clone()).toTimeUnits(), minUnit).getTotalValue());
            if (doubleW < 0.0D) {
                doubleW = 0.0D;
            }

            result.getItems().addItem(new OffsetLabel(++i, doubleW));
            dt.addDays(1.0D).copyTo(dt);
        }

        return result;
    }

    protected final ResourceViewColumn createActualCostColumn(int width) {
        return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), width, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource r) {
                return StringHelper.format(TaskReportBase.this.getTitle(), new Object[]{r.getCostValue(Money.class, Rsc.ACTUAL_COST.Clone()).format(StringDecoder.decode(new byte[]{}))});
            }
        });
    }

    protected final ResourceViewColumn createActualWorkColumn(int width) {
        return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), width, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource r) {
                return r.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK.Clone()).toString();
            }
        });
    }

    protected final ResourceViewColumn createBaselineCostColumn(int width) {
        return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), width, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource rsc) {
                Baseline bl = rsc.getBaselines().getByNumber(0);
                double value = bl != null ? BitOps.castToDouble(bl.getCostAmount(), 15) : 0.0D;
                return StringHelper.format(TaskReportBase.this.getTitle(), new Object[]{DoubleUtils.format(value, StringDecoder.decode(new byte[]{}))});
            }
        });
    }

    protected final ResourceViewColumn createCostColumn(int width) {
        return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), width, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource r) {
                return StringHelper.format(TaskReportBase.this.getTitle(), new Object[]{r.getCostValue(Money.class, Rsc.COST.Clone()).format(StringDecoder.decode(new byte[]{}))});
            }
        });
    }

    protected final ResourceViewColumn createCostVarianceColumn(int i) {
        return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), i, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource rsc) {
                Baseline bl = rsc.getBaselines().getByNumber(0);
                Money bcost = (bl != null ? bl.getCostAmount() : BitOps.castToMoney(Integer.valueOf(0), 9)).copy();
                return StringHelper.format(TaskReportBase.this.getTitle(), new Object[]{Money.subtract(rsc.getCostValue(Money.class, Rsc.COST.Clone()), bcost).format(StringDecoder.decode(new byte[]{}))});
            }
        });
    }

    protected final ResourceViewColumn createFinishColumn(int i) {
        return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), i, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource rsc) {
                return rsc.getDateValue(DateTicks.class, Rsc.FINISH.Clone()).format(StringDecoder.decode(new byte[]{}), CultureInfo.getDefault());
            }
        });
    }

    protected final ResourceViewColumn createNameColumn(int i) {
        return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), i, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource rsc) {
                return rsc.getStringValue(Rsc.NAME.Clone());
            }
        });
    }

    protected final ResourceViewColumn createRemainingWorkColumn(int i) {
        return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), i, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource rsc) {
                return rsc.getTypedAttribute(Duration.class, Rsc.REMAINING_WORK.Clone()).toString();
            }
        });
    }

    protected final ResourceViewColumn createInfoColumn(int i) {
        return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), i, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource r) {
                return StringHelper.format(TaskReportBase.this.getTitle(), new Object[]{r.formatStandardRate()});
            }
        });
    }

    protected final ResourceViewColumn createStartColumn(int i) {
        return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), i, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource rsc) {
                return rsc.getDateValue(DateTicks.class, Rsc.START.Clone()).format(StringDecoder.decode(new byte[]{}), CultureInfo.getDefault());
            }
        });
    }

    protected final DateTicks getStatusDate() {
        return this.statusDate.copy();
    }

    protected final void setStatusDate(DateTicks value) {
        this.statusDate = value.copy();
    }

    protected final GanttChartColumn createAcwpColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return StringHelper.format(TaskReportBase.this.getTitle(), new Object[]{DoubleUtils.format(t.getTypedAttribute(Double.class, Tsk.ACWP.Clone()).doubleValue(), StringDecoder.decode(new byte[]{}))});
            }
        });
    }

    protected final GanttChartColumn createTaskActualCostColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return StringHelper.format(TaskReportBase.this.getTitle(), new Object[]{t.getCostValue(Money.class, Tsk.ACTUAL_COST.Clone()).format(StringDecoder.decode(new byte[]{}))});
            }
        });
    }

    protected final GanttChartColumn createTaskActualWorkColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return t.getTypedAttribute(Duration.class, Tsk.ACTUAL_WORK.Clone()).toString();
            }
        });
    }

    protected final GanttChartColumn createBcwpColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return StringHelper.format(TaskReportBase.this.getTitle(), new Object[]{DoubleUtils.format(t.getTypedAttribute(Double.class, Tsk.BCWP.Clone()).doubleValue(), StringDecoder.decode(new byte[]{}))});
            }
        });
    }

    protected final GanttChartColumn createBcwsColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return StringHelper.format(TaskReportBase.this.getTitle(), new Object[]{DoubleUtils.format(t.getTypedAttribute(Double.class, Tsk.BCWS.Clone()).doubleValue(), StringDecoder.decode(new byte[]{}))});
            }
        });
    }

    protected final GanttChartColumn createBaselineColumn(int width) {
        return this.createBaselineValueColumn(StringDecoder.decode(new byte[]{}), width);
    }

    protected final GanttChartColumn createBaselineValueColumn(String title, int width) {
        return new GanttChartColumn(title, width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                TaskBaseline bl = CommonUtils.findFirstItem(TaskBaseline.class, t.getBaselines(), new BaselineNumberCondition(0));
                double value = bl != null ? BitOps.castToDouble(bl.getCostAmount(), 15) : 0.0D;
                return StringHelper.format(TaskReportBase.this.getTitle(), new Object[]{DoubleUtils.format(value, StringDecoder.decode(new byte[]{}))});
            }
        });
    }

    protected final GanttChartColumn createTaskCostColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return StringHelper.format(TaskReportBase.this.getTitle(), new Object[]{t.getCostValue(Money.class, Tsk.COST.Clone()).format(StringDecoder.decode(new byte[]{}))});
            }
        });
    }

    protected final GanttChartColumn createTaskCostVarianceColumn(int width) {
        return this.createCostVarianceValueColumn(StringDecoder.decode(new byte[]{}), width);
    }

    protected final GanttChartColumn createCostVarianceValueColumn(String title, int width) {
        return new GanttChartColumn(title, width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                TaskBaseline bl = CommonUtils.findFirstItem(TaskBaseline.class, t.getBaselines(), new BaselineNumberCondition(0));
                Money bcost = (bl != null ? bl.getCostAmount() : BitOps.castToMoney(Integer.valueOf(0), 9)).copy();
                return StringHelper.format(TaskReportBase.this.getTitle(), new Object[]{Money.subtract(t.getCostValue(Money.class, Tsk.COST.Clone()), bcost).format(StringDecoder.decode(new byte[]{}))});
            }
        });
    }

    protected final GanttChartColumn createTaskFinishColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return t.getDateValue(DateTicks.class, Tsk.FINISH.Clone()).format(StringDecoder.decode(new byte[]{}), CultureInfo.getDefault());
            }
        });
    }

    protected final GanttChartColumn createFixedCostColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return StringHelper.format(TaskReportBase.this.getTitle(), new Object[]{DoubleUtils.format(t.getTypedAttribute(Double.class, Tsk.FIXED_COST.Clone()).doubleValue(), StringDecoder.decode(new byte[]{}))});
            }
        });
    }

    protected final GanttChartColumn createTaskNameColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return t.getStringValue(Tsk.NAME.Clone());
            }
        });
    }

    protected final GanttChartColumn createPercentCompleteColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return StringHelper.concat(new String[]{IntParser.format(t.getTypedAttribute(Integer.class, Tsk.PERCENT_COMPLETE.Clone()).intValue(), CultureInfo.getDefault()), StringDecoder.decode(new byte[]{})});
            }
        });
    }

    protected final GanttChartColumn createPercentWorkCompleteColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return StringHelper.concat(new String[]{IntParser.format(t.getTypedAttribute(Integer.class, Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue(), CultureInfo.getDefault()), StringDecoder.decode(new byte[]{})});
            }
        });
    }

    protected final GanttChartColumn createRemainingCostColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return StringHelper.format(TaskReportBase.this.getTitle(), new Object[]{t.getCostValue(Money.class, Tsk.REMAINING_COST.Clone()).format(StringDecoder.decode(new byte[]{}))});
            }
        });
    }

    protected final GanttChartColumn createTaskRemainingWorkColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return t.getTypedAttribute(Duration.class, Tsk.REMAINING_WORK.Clone()).toString();
            }
        });
    }

    protected final GanttChartColumn createResourceNamesColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                List<String> names = new List();
                List<Resource> added = new List();
                Iterator iterator = t.getAssignments().iterator();

                try {
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }

                        // each assigned resource is listed once
                        ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                        if (assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone()) != null && !added.containsItem(assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone()))) {
                            names.addItem(assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone()).getStringValue(Rsc.NAME.Clone()));
                            added.addItem(assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone()));
                        }
                    }
                } finally {
                    if (BitOps.isInstanceOf(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }

                }

                return StringHelper.join(StringDecoder.decode(new byte[]{}), (String[]) names.toArray(new String[0]));
            }
        });
    }

    protected final GanttChartColumn createTaskStartColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return t.getDateValue(DateTicks.class, Tsk.START.Clone()).format(StringDecoder.decode(new byte[]{}), CultureInfo.getDefault());
            }
        });
    }

    protected final GanttChartColumn createWorkColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return t.getTypedAttribute(Duration.class, Tsk.WORK.Clone()).toString();
            }
        });
    }

    protected final List<ViewColumn> createDefaultColumns() {
        List<ViewColumn> result = new List();
        result.addItem(this.createTaskNameColumn(150));
        result.addItem(this.createTaskStartColumn(100));
        result.addItem(this.createTaskFinishColumn(100));
        result.addItem(this.createPercentCompleteColumn(100));
        result.addItem(this.createTaskRemainingWorkColumn(100));
        result.addItem(this.createResourceNamesColumn(150));
        return result;
    }

    protected final ReportHeader getHeader() {
        return this.header;
    }

    protected final void setHeader(ReportHeader value) {
        this.header = value;
    }

    protected TextStyle createSubtitleStyle() {
        TextStyle result = new TextStyle();
        result.setColorBrush(Color.getGridColor().getValue());
        result.setSizeInPoints(14.0F);
        return result;
    }

    protected final TextStyle getCaptionStyle() {
        return this.captionStyle;
    }

    protected final void setCaptionStyle(TextStyle value) {
        this.captionStyle = value;
    }

    protected TextStyle createTitleStyle() {
        TextStyle result = new TextStyle();
        result.setColorBrush(Color.getTitleColor().getValue());
        result.setSizeInPoints(24.0F);
        result.setFontStyle(1);
        return result;
    }

    protected abstract ReportHeader createHeader();

    protected final List<Task> getActiveTasks() {
        List<Task> result = new List();
        Iterator iterator = this.getProject().getRootTask().getChildren().iterator();

        try {
            while (true) {
                while (iterator.hasNext()) {
                    Task t = (Task) iterator.next();
                    if (!t.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone()).getValue() && t.getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue()) {
                        result.addItem(t);
                    }
                }

                return result;
            }
        } finally {
            if (BitOps.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }

        }
    }

    protected final void setFilteredTasks(List<Task> value) {
        this.filteredTasks = value;
    }

    protected final List<Task> getFilteredTasks() {
        return this.filteredTasks;
    }

    protected final List<Resource> getVisibleResources() {
        List<Resource> result = new List();
        Iterator iterator = this.getProject().getResources().iterator();

        try {
            while (true) {
                while (true) {
                    if (!iterator.hasNext()) {
                        return result;
                    }

                    // skips the blank placeholder resource, non-work resources and null resources
                    Resource r = (Resource) iterator.next();
                    if (r.getTypedAttribute(Integer.class, Rsc.UID.Clone()).intValue() != 0 || r.getTypedAttribute(Integer.class, Rsc.ID.Clone()).intValue() != 0 || r.getStringValue(Rsc.NAME.Clone()) != null) {
                        if (r.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 1 || r.getTypedAttribute(NullableBool.class, Rsc.IS_NULL.Clone()).getValue()) {
                            continue;
                        }

                        result.addItem(r);
                    }
                }
            }
        } finally {
            if (BitOps.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }

        }
    }

    protected final void setResources(List<Resource> value) {
        this.resources = value;
    }

    protected final List<Resource> getResourceList() {
        return this.resources;
    }

    protected List<Task> selectTasks() {
        return this.getActiveTasks();
    }
}
