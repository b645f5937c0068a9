/*
 * Abstract base for paged task and resource reports drawn through a renderer, with helpers its
 * subclasses use to fill those reports. The constructor fixes the page size and the status date.
 * update runs a fixed pipeline: buildItems lays out the header from the subclass's createHeader,
 * then the abstract configure and copyItems run, then the base update. The rest are helpers: style
 * presets, day-by-day date labels and work series, and column factories whose converters read one
 * task or resource attribute and format it, many wrapping the text in getTitle() as a format
 * pattern. getActiveTasks and getVisibleResources supply filtered source lists.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * The type parameter binds the inherited item list to TaskPanelView pages, which is why buildItems
 * can cast getItemList().get(0) to TaskPanelView.
 */
abstract class TaskReportBase extends ItemViewBase<TaskPanelView> {
    /**
     * Task, filtered-task and resource lists are stored by reference; their setters assign the
     * given list without copying it.
     */
    private ItemList<Task> tasks;
    /**
     * Starts as a new DateTimeValue and is replaced in the constructor; getter and setter both
     * pass the value through copy().
     */
    private DateTimeValue statusDate = new DateTimeValue();
    /**
     * Read lazily by the cost and rate converters as the format pattern around their value, so it
     * must be set before rows are rendered, not before columns are created.
     */
    private String title;
    private LabelBlock header;
    private TextStyle captionStyle;
    private ItemList<Task> filteredTasks;
    private ItemList<Resource> resources;

    /**
     * The page size comes from entry 6 of PageSizeTable. The status date is the project's
     * STATUS_DATE, and when that equals DateTimeValue.MIN_VALUE it is replaced by the current
     * time, so later code never sees the minimum value here.
     */
    protected TaskReportBase(Project proj, BarRenderer2 renderer) {
        super(proj, renderer);
        this.setSize(PageSizeTable.getPageSize(6));
        this.setStatusDate(proj.getDateValue(Prj.STATUS_DATE).copy());
        if (DateTimeValue.areEqual(this.getStatusDate(), DateTimeValue.MIN_VALUE)) {
            this.setStatusDate(DateTimeValue.now().copy());
        }
    }

    /**
     * Third step of update, run after buildItems and configure, so header, caption style and any
     * configured settings already exist when it runs.
     */
    protected abstract void copyItems();

    /**
     * The order matters: configure may rely on the header and caption style that buildItems sets,
     * and copyItems on what configure prepared; only then does the base update run with
     * onlyChanged.
     */
    @Override
    public final void update(boolean onlyChanged) {
        this.buildItems();
        this.configure();
        this.copyItems();
        super.update(onlyChanged);
    }

    /**
     * Second step of update; runs after the first page and header entries exist.
     */
    protected abstract void configure();

    /**
     * Adds a first TaskPanelView page only when the item list is empty, so existing pages are kept
     * across calls. The header is re-created on every call. A null header aborts with
     * InvalidOperationException before any entry is added. The caption is created at the position
     * returned by getHeader().getFont(), which the subtitle's Point is also built from.
     */
    protected final void buildItems() {
        if (this.getItemList().size() == 0) {
            this.getItemList().addItem(new TaskPanelView(this.getRenderer(), this.getPageSettings2()));
        }

        this.setHeader(this.createHeader());
        if (this.getHeader() == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        } else {
            // The title style is created before use and stored, so subclasses can read the same
            // instance later through getCaptionStyle.
            this.setCaptionStyle(this.createTitleStyle());
            ((TaskPanelView) this.getItemList().get(0)).addEntry(this.getRenderer().createText(this.getHeader().getFont(), this.getHeader().getSize(), this.getHeader().getTag(), this.getCaptionStyle(), 0));
            // the optional second line is placed 5 points below the caption
            if (!StringUtil.isNullOrEmpty(this.getHeader().getText())) {
                ((TaskPanelView) this.getItemList().get(0)).addEntry(this.getRenderer().createText(new Point(this.getHeader().getFont().getX(), this.getHeader().getFont().getY() + this.getHeader().getSize().getHeight() + 5.0F), this.getHeader().getSize(), this.getHeader().getText(), this.createSubtitleStyle(), 0));
            }

        }
    }

    protected final ItemList<Task> getTasks() {
        return this.tasks;
    }

    protected final void setTasks(ItemList<Task> value) {
        this.tasks = value;
    }

    /**
     * Hidden, non-scaling preset: 10-point header text, 22-point labels, white lines. The
     * secondary color is set to the very object returned by getLineColor, so both share one color
     * value.
     */
    protected final GridStyleSettings createSummaryStyle() {
        GridStyleSettings result = new GridStyleSettings();
        result.setVisible(false);
        result.setAutoScale(false);
        result.setHeaderStyle(new TextStyle());
        result.getHeaderStyle().setColorValue(Color.getTextColor());
        result.getHeaderStyle().setSizeInPoints(10.0F);
        result.setLineColor(Color.getWhite());
        result.setLabelStyle(new TextStyle());
        result.getLabelStyle().setColorValue(Color.getTextColor());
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

    /**
     * Same layout as createSummaryStyle but with gray lines and a 14-point footer style; the date
     * style is the same TextStyle object as the footer style, so changing one changes the other.
     */
    protected final GridStyleSettings createHeaderStyle() {
        GridStyleSettings result = new GridStyleSettings();
        result.setVisible(false);
        result.setFooterStyle(new TextStyle());
        result.getFooterStyle().setColorValue(Color.getHeaderColor());
        result.getFooterStyle().setSizeInPoints(14.0F);
        result.setDateStyle(result.getFooterStyle());
        result.setAutoScale(false);
        result.setHeaderStyle(new TextStyle());
        result.getHeaderStyle().setColorValue(Color.getTextColor());
        result.getHeaderStyle().setSizeInPoints(10.0F);
        result.setLineColor(Color.getGray());
        result.setLabelStyle(new TextStyle());
        result.getLabelStyle().setColorValue(Color.getTextColor());
        result.getLabelStyle().setSizeInPoints(22.0F);
        result.setSecondaryColor(result.getLineColor());
        return result;
    }

    /**
     * Produces one label per day from min to max inclusive, formatted with the current culture.
     * Example: min on day 1 and max on day 3 at the same time of day gives three labels. When min
     * is later than max, including a later time on the same day, the list is empty. The range's
     * ends are copied, so the range itself is not changed.
     */
    protected final ItemList<String> formatDateRange(Range<DateTimeValue> range, String dtFormat) {
        ItemList<String> result = new ItemList();
        DateTimeValue dt = range.getMin().copy();
        DateTimeValue max = range.getMax().copy();

        while (DateTimeValue.lessOrEqual(dt, max)) {
            result.addItem(dt.toString(dtFormat, CultureInfo.getCurrentCulture()));
            // addDays returns a new value, which is copied back into dt; without copyTo the loop
            // would never advance.
            dt.addDays(1.0D).copyTo(dt);
        }

        return result;
    }

    /**
     * Copies the range and applies one fixed format string, so callers get the same day labels as
     * formatDateRange.
     */
    protected final ItemList<String> formatDates(Range<DateTimeValue> range) {
        return this.formatDateRange(range.copy(), StringDecoder.decode(new byte[]{}));
    }

    /**
     * Unlike the other presets it leaves visibility and scaling at their defaults and adds a
     * gridline with pattern 1.
     */
    protected final GridStyleSettings createColumnStyle() {
        GridStyleSettings result = new GridStyleSettings();
        result.setFooterStyle(new TextStyle());
        result.getFooterStyle().setColorValue(Color.getMutedColor());
        result.setDateStyle(new TextStyle());
        result.getDateStyle().setColorValue(Color.getFooterColor());
        Gridline gl = new Gridline();
        gl.setColorValue(Color.getSubtitleColor());
        gl.setPattern(1);
        result.setGridline(gl);
        return result;
    }

    /**
     * Runs update(true) on every call, so the count is taken after a full rebuild of the pages;
     * callers that only need the size still pay for the update.
     */
    @Override
    public int getPageCount() {
        this.update(true);
        return this.getItemList().size();
    }

    /**
     * Formats the project's START_DATE and FINISH_DATE with the current culture and inserts both,
     * start first, into a fixed pattern.
     */
    protected final String getDateRangeText() {
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getProject().getDateValue(Prj.START_DATE).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()), this.getProject().getDateValue(Prj.FINISH_DATE).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture())});
    }

    /**
     * Steps one day at a time while dt is strictly before max, so max itself gets no point. Points
     * are numbered from 1. Each value is the root task's total WORK, re-read every step, minus the
     * running sum of sumWorkAt in mode 2, in minutes, rounded. Example: total 480 minutes and 120
     * minutes per day over three steps gives points (1,360), (2,240), (3,120).
     */
    protected final LinkArrowRenderer buildWorkSeries(Range<DateTimeValue> range) {
        Gridline g = new Gridline();
        g.setColorValue(Color.getBarColor());
        LinkArrowRenderer result = new LinkArrowRenderer();
        result.setGridline(g);
        result.setLabel(StringDecoder.decode(new byte[]{}));
        DateTimeValue dt = range.getMin().copy();
        DateTimeValue max = range.getMax().copy();
        // minUnit holds the running sum and starts from a copy of ZERO, so the shared constant is
        // never changed.
        ValueAccumulator minUnit = ValueAccumulator.ZERO.copy();
        int i = 0;

        // remaining work per step: total work minus the work accumulated up to the step's date
        while (DateTimeValue.lessThan(dt, max)) {
            ValueAccumulator.add(minUnit, this.getProject().getRootTask().sumWorkAt(dt.copy(), (byte) 2)).copyTo(minUnit);
            double doubleW = MathHelper.roundToEven(ValueAccumulator.subtract(this.getProject().getRootTask().getTypedAttribute(Duration.class, Tsk.WORK.Clone()).getTimeSpanValue(), minUnit).getTotalMinutes());
            result.getItems().addItem(new PairedValue(++i, doubleW));
            dt.addDays(1.0D).copyTo(dt);
        }

        return result;
    }

    /**
     * Same stepping and numbering as buildWorkSeries, but it sums sumWorkAt in mode 81 and draws
     * with the muted gridline color.
     */
    protected final LinkArrowRenderer buildNonNegativeSeries(Range<DateTimeValue> range) {
        Gridline g = new Gridline();
        g.setColorValue(Color.getMutedColor());
        LinkArrowRenderer result = new LinkArrowRenderer();
        result.setGridline(g);
        result.setLabel(StringDecoder.decode(new byte[]{}));
        DateTimeValue dt = range.getMin().copy();
        DateTimeValue max = range.getMax().copy();
        ValueAccumulator minUnit = ValueAccumulator.ZERO.copy();
        int i = 0;

        while (DateTimeValue.lessThan(dt, max)) {
            ValueAccumulator.add(minUnit, this.getProject().getRootTask().sumWorkAt(dt.copy(), (byte) 81)).copyTo(minUnit);
            double doubleW = MathHelper.roundToEven(ValueAccumulator.subtract(this.getProject().getRootTask().getTypedAttribute(Duration.class, Tsk.WORK.Clone()).getTimeSpanValue(), minUnit).getTotalMinutes());
            // Negative remainders are clamped. Example: total 480 and a running sum of 510 would
            // give -30, which is stored as 0.
            if (doubleW < 0.0D) {
                doubleW = 0.0D;
            }

            result.getItems().addItem(new PairedValue(++i, doubleW));
            dt.addDays(1.0D).copyTo(dt);
        }

        return result;
    }

    /**
     * Each resource column pairs a fixed header text and width with a converter that is called
     * once per resource row. Actual cost is formatted with a fixed pattern, then placed into
     * getTitle().
     */
    protected final ResourceViewColumn createActualCostColumn(int width) {
        return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), width, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource r) {
                return StringUtil.format(TaskReportBase.this.getTitle(), new Object[]{r.getCostValue(CostValue.class, Rsc.ACTUAL_COST.Clone()).toString(StringDecoder.decode(new byte[]{}))});
            }
        });
    }

    /**
     * Returns the ACTUAL_WORK Duration's own toString, with no title wrapping.
     */
    protected final ResourceViewColumn createActualWorkColumn(int width) {
        return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), width, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource r) {
                return r.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK.Clone()).toString();
            }
        });
    }

    /**
     * Uses baseline number 0 from the resource's baselines. With no such baseline the value is
     * 0.0, so the column shows a zero cost instead of failing.
     */
    protected final ResourceViewColumn createBaselineCostColumn(int width) {
        return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), width, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource rsc) {
                Baseline bl = rsc.getBaselines().getByNumber(0);
                double value = bl != null ? TypeUtil.toDouble(bl.copyCostValue(), 15) : 0.0D;
                return StringUtil.format(TaskReportBase.this.getTitle(), new Object[]{DoubleUtils.format(value, StringDecoder.decode(new byte[]{}))});
            }
        });
    }

    /**
     * Shows the resource's COST formatted with a fixed pattern, then wrapped in the title pattern.
     */
    protected final ResourceViewColumn createCostColumn(int width) {
        return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), width, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource r) {
                return StringUtil.format(TaskReportBase.this.getTitle(), new Object[]{r.getCostValue(CostValue.class, Rsc.COST.Clone()).toString(StringDecoder.decode(new byte[]{}))});
            }
        });
    }

    /**
     * Variance is COST minus the cost of baseline 0. Example: cost 500 and baseline 300 give 200.
     * With no baseline the subtracted value is zero, so the column equals the plain cost, here
     * 500.
     */
    protected final ResourceViewColumn createCostVarianceColumn(int i) {
        return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), i, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource rsc) {
                Baseline bl = rsc.getBaselines().getByNumber(0);
                CostValue bcost = (bl != null ? bl.copyCostValue() : TypeUtil.toDecimal(Integer.valueOf(0), 9)).copy();
                return StringUtil.format(TaskReportBase.this.getTitle(), new Object[]{CostValue.subtract(rsc.getCostValue(CostValue.class, Rsc.COST.Clone()), bcost).toString(StringDecoder.decode(new byte[]{}))});
            }
        });
    }

    /**
     * FINISH is formatted with a fixed pattern and the current culture; createStartColumn does the
     * same with START.
     */
    protected final ResourceViewColumn createFinishColumn(int i) {
        return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), i, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource rsc) {
                return rsc.getDateValue(DateTimeValue.class, Rsc.FINISH.Clone()).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture());
            }
        });
    }

    /**
     * Returns the raw NAME string, with no formatting.
     */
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

    /**
     * Wraps the resource's formatStandardRate() text in the title pattern.
     */
    protected final ResourceViewColumn createInfoColumn(int i) {
        return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), i, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource r) {
                return StringUtil.format(TaskReportBase.this.getTitle(), new Object[]{r.formatStandardRate()});
            }
        });
    }

    protected final ResourceViewColumn createStartColumn(int i) {
        return new ResourceViewColumn(StringDecoder.decode(new byte[]{}), i, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource rsc) {
                return rsc.getDateValue(DateTimeValue.class, Rsc.START.Clone()).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture());
            }
        });
    }

    /**
     * Returns a copy, so callers that change the result leave the stored status date as it was.
     */
    protected final DateTimeValue getStatusDate() {
        return this.statusDate.copy();
    }

    protected final void setStatusDate(DateTimeValue value) {
        this.statusDate = value.copy();
    }

    /**
     * The ACWP, BCWP, BCWS and FIXED_COST columns share one shape: a Double attribute is unboxed,
     * formatted with a fixed pattern, then wrapped in the title pattern.
     */
    protected final GanttChartColumn createAcwpColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return StringUtil.format(TaskReportBase.this.getTitle(), new Object[]{DoubleUtils.format(t.getTypedAttribute(Double.class, Tsk.ACWP.Clone()).doubleValue(), StringDecoder.decode(new byte[]{}))});
            }
        });
    }

    /**
     * Task cost columns read through getCostValue and use the value's own toString with a fixed
     * pattern before the title wrapping.
     */
    protected final GanttChartColumn createTaskActualCostColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return StringUtil.format(TaskReportBase.this.getTitle(), new Object[]{t.getCostValue(Tsk.ACTUAL_COST.Clone()).toString(StringDecoder.decode(new byte[]{}))});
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
                return StringUtil.format(TaskReportBase.this.getTitle(), new Object[]{DoubleUtils.format(t.getTypedAttribute(Double.class, Tsk.BCWP.Clone()).doubleValue(), StringDecoder.decode(new byte[]{}))});
            }
        });
    }

    protected final GanttChartColumn createBcwsColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return StringUtil.format(TaskReportBase.this.getTitle(), new Object[]{DoubleUtils.format(t.getTypedAttribute(Double.class, Tsk.BCWS.Clone()).doubleValue(), StringDecoder.decode(new byte[]{}))});
            }
        });
    }

    /**
     * Delegates to createBaselineValueColumn with a fixed header, so both produce identical cell
     * text.
     */
    protected final GanttChartColumn createBaselineColumn(int width) {
        return this.createBaselineValueColumn(StringDecoder.decode(new byte[]{}), width);
    }

    /**
     * For tasks, baseline 0 is found by scanning t.getBaselines() with findFirstItem and
     * BaselineNumberCondition(0); resource columns use getByNumber(0). A missing baseline gives
     * 0.0.
     */
    protected final GanttChartColumn createBaselineValueColumn(String title, int width) {
        return new GanttChartColumn(title, width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                TaskBaseline bl = CommonUtils.findFirstItem(TaskBaseline.class, t.getBaselines(), new BaselineNumberCondition(0));
                double value = bl != null ? TypeUtil.toDouble(bl.copyCostValue(), 15) : 0.0D;
                return StringUtil.format(TaskReportBase.this.getTitle(), new Object[]{DoubleUtils.format(value, StringDecoder.decode(new byte[]{}))});
            }
        });
    }

    protected final GanttChartColumn createTaskCostColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return StringUtil.format(TaskReportBase.this.getTitle(), new Object[]{t.getCostValue(Tsk.COST.Clone()).toString(StringDecoder.decode(new byte[]{}))});
            }
        });
    }

    /**
     * Delegates with a fixed header; the cell text comes from createCostVarianceValueColumn.
     */
    protected final GanttChartColumn createTaskCostVarianceColumn(int width) {
        return this.createCostVarianceValueColumn(StringDecoder.decode(new byte[]{}), width);
    }

    /**
     * Task COST minus baseline 0 cost; without a baseline the zero default makes the variance
     * equal to the cost, as in the resource variant.
     */
    protected final GanttChartColumn createCostVarianceValueColumn(String title, int width) {
        return new GanttChartColumn(title, width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                TaskBaseline bl = CommonUtils.findFirstItem(TaskBaseline.class, t.getBaselines(), new BaselineNumberCondition(0));
                CostValue bcost = (bl != null ? bl.copyCostValue() : TypeUtil.toDecimal(Integer.valueOf(0), 9)).copy();
                return StringUtil.format(TaskReportBase.this.getTitle(), new Object[]{CostValue.subtract(t.getCostValue(Tsk.COST.Clone()), bcost).toString(StringDecoder.decode(new byte[]{}))});
            }
        });
    }

    /**
     * FINISH is formatted with a fixed pattern and the current culture; createTaskStartColumn does
     * the same with START.
     */
    protected final GanttChartColumn createTaskFinishColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return t.getDateValue(Tsk.FINISH.Clone()).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture());
            }
        });
    }

    protected final GanttChartColumn createFixedCostColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return StringUtil.format(TaskReportBase.this.getTitle(), new Object[]{DoubleUtils.format(t.getTypedAttribute(Double.class, Tsk.FIXED_COST.Clone()).doubleValue(), StringDecoder.decode(new byte[]{}))});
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

    /**
     * The integer percentage is formatted with the current culture and a fixed suffix is appended.
     * createPercentWorkCompleteColumn does the same with PERCENT_WORK_COMPLETE.
     */
    protected final GanttChartColumn createPercentCompleteColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return StringUtil.concat(new String[]{IntParser.format(t.getTypedAttribute(Integer.class, Tsk.PERCENT_COMPLETE.Clone()).intValue(), CultureInfo.getCurrentCulture()), StringDecoder.decode(new byte[]{})});
            }
        });
    }

    protected final GanttChartColumn createPercentWorkCompleteColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return StringUtil.concat(new String[]{IntParser.format(t.getTypedAttribute(Integer.class, Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue(), CultureInfo.getCurrentCulture()), StringDecoder.decode(new byte[]{})});
            }
        });
    }

    /**
     * REMAINING_COST is formatted with a fixed pattern and placed into the title pattern.
     */
    protected final GanttChartColumn createRemainingCostColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return StringUtil.format(TaskReportBase.this.getTitle(), new Object[]{t.getCostValue(Tsk.REMAINING_COST.Clone()).toString(StringDecoder.decode(new byte[]{}))});
            }
        });
    }

    /**
     * REMAINING_WORK and, in createWorkColumn, WORK are shown through Duration.toString with no
     * title wrapping.
     */
    protected final GanttChartColumn createTaskRemainingWorkColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return t.getTypedAttribute(Duration.class, Tsk.REMAINING_WORK.Clone()).toString();
            }
        });
    }

    /**
     * Names are collected in the order of first appearance, and assignments without a resource are
     * skipped. Example: assignments to A, B, then A again yield A and B joined with a fixed
     * separator. A task without assignments joins an empty array.
     */
    protected final GanttChartColumn createResourceNamesColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                ItemList<String> names = new ItemList();
                ItemList<Resource> added = new ItemList();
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
                    // The iterator is disposed in finally when it is a ClosableIterator, so it is
                    // released even if reading an assignment throws.
                    if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                        ((ClosableIterator) iterator).dispose();
                    }

                }

                return StringUtil.join(StringDecoder.decode(new byte[]{}), (String[]) names.toArray(new String[0]));
            }
        });
    }

    protected final GanttChartColumn createTaskStartColumn(int width) {
        return new GanttChartColumn(StringDecoder.decode(new byte[]{}), width, new TaskToColumnTextConverter() {
            @Override
            public String invoke(Task t) {
                return t.getDateValue(Tsk.START.Clone()).toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture());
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

    /**
     * Six columns in a fixed order (name, start, finish, percent complete, remaining work,
     * resource names), 700 units wide in all. Each call builds new column objects.
     */
    protected final ItemList<ViewColumn> createDefaultColumns() {
        ItemList<ViewColumn> result = new ItemList();
        result.addItem(this.createTaskNameColumn(150));
        result.addItem(this.createTaskStartColumn(100));
        result.addItem(this.createTaskFinishColumn(100));
        result.addItem(this.createPercentCompleteColumn(100));
        result.addItem(this.createTaskRemainingWorkColumn(100));
        result.addItem(this.createResourceNamesColumn(150));
        return result;
    }

    protected final LabelBlock getHeader() {
        return this.header;
    }

    protected final void setHeader(LabelBlock value) {
        this.header = value;
    }

    /**
     * Overridable; buildItems uses it only for the optional second header line and does not store
     * the result.
     */
    protected TextStyle createSubtitleStyle() {
        TextStyle result = new TextStyle();
        result.setColorValue(Color.getSubtitleColor());
        result.setSizeInPoints(14.0F);
        return result;
    }

    protected final TextStyle getCaptionStyle() {
        return this.captionStyle;
    }

    protected final void setCaptionStyle(TextStyle value) {
        this.captionStyle = value;
    }

    /**
     * Overridable; 24-point text with font style 1. buildItems stores the result as the caption
     * style on every build.
     */
    protected TextStyle createTitleStyle() {
        TextStyle result = new TextStyle();
        result.setColorValue(Color.getTitleColor());
        result.setSizeInPoints(24.0F);
        result.setFontStyle(1);
        return result;
    }

    /**
     * Must not return null, or buildItems throws. A non-empty getText() on the result adds the
     * second header line.
     */
    protected abstract LabelBlock createHeader();

    /**
     * Looks only at the root task's direct children, not deeper levels. A child is kept when
     * IS_NULL is false and IS_ACTIVE is true. Each call returns a new list, and the iterator is
     * disposed in finally. The inner loop consumes every child before the outer loop returns, so
     * the outer loop runs only once.
     */
    protected final ItemList<Task> getActiveTasks() {
        ItemList<Task> result = new ItemList();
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
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }

        }
    }

    protected final void setFilteredTasks(ItemList<Task> value) {
        this.filteredTasks = value;
    }

    protected final ItemList<Task> getFilteredTasks() {
        return this.filteredTasks;
    }

    /**
     * Traced cases: UID 0, ID 0 and a null name is dropped at once. UID 0, ID 0 with name X, TYPE
     * 1 and IS_NULL false is kept. Any resource whose TYPE is not 1 is dropped. The result is a
     * new list each call, and the iterator is disposed in finally.
     */
    protected final ItemList<Resource> getVisibleResources() {
        ItemList<Resource> result = new ItemList();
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
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }

        }
    }

    protected final void setResources(ItemList<Resource> value) {
        this.resources = value;
    }

    protected final ItemList<Resource> getResourceList() {
        return this.resources;
    }

    /**
     * Overridable hook that by default returns getActiveTasks(), so subclasses can change which
     * tasks a report starts from.
     */
    protected ItemList<Task> selectTasks() {
        return this.getActiveTasks();
    }
}
