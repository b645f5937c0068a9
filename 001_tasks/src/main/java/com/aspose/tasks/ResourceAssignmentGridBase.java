/*
 * Fills a grid of text cells, laid out by row and column, from the timephased data of resource
 * assignments, then renders those cells and the gridlines onto the page content.
 * updateAssignmentGrid maps each timescale name to a row inside an assignment's block of rows. It
 * looks that name up in SERIES_NAMES and routes to a helper that picks a timephased data type code
 * and a mode. addTimephasedToCells turns each data item into a column through countTimephasedUnits
 * and stores it in a summary cell for mode 0 or an accumulator for mode 1. drawGridlines later
 * walks the same array to add labels and gridlines. Both entry points create the array lazily
 * through initCells, so setTimeScale must be called first.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.drawing.Node;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

abstract class ResourceAssignmentGridBase extends com.aspose.tasks.PageSection {

    /**
     * Starts empty from the constructor. An assignment absent from this list never gets its
     * start-row cells filled, because updateAssignmentGrid folds list membership into the flag
     * that guards the start row.
     */
    private ItemList<ResourceAssignment> assignments;
    private UsageViewColumn timeScale;
    /**
     * The row count is elements times timescale names, and each row holds columnCount entries;
     * entries stay null until data lands in them.
     */
    private NamedText[][] cells;

    /**
     * Upper row bound used to drop out-of-range row indices; setCells keeps it in step with cells.
     */
    private int lastRowIndex;
    /**
     * Number of base-width columns between initParagraph and the item-id limit; a data item whose
     * column reaches this count is dropped.
     */
    private int columnCount;
    private final TimescaleModel timeUnit;

    /**
     * A timescale name's position in this table selects the branch in drawSeries, so the order
     * matters: each index is wired to one helper.
     */
    private static final NameTable SERIES_NAMES = new NameTable(
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{})
    );

    /**
     * Keeps renderContext as the timescale model that supplies the base column width and the
     * primary tier stepping.
     */
    protected ResourceAssignmentGridBase(int index, RenderSettings viewSettings, TimescaleModel renderContext) {
        super(index, viewSettings);
        timeUnit = renderContext;
        setAssignments(new ItemList<ResourceAssignment>());
    }

    /**
     * Each one-line helper here and below fixes a timephased data type code and a mode. Helpers
     * calling drawSeriesOfType use mode 0, those calling drawSeriesOfTypeSecondary use mode 1, and
     * most codes appear once in each mode.
     */
    private void drawPrimarySeries(ResourceAssignment assignment, int i, int j, boolean z) {
        drawSeriesOfType(assignment, i, j, z, (byte) 2);
    }

    private void drawSecondarySeries(ResourceAssignment assignment, int i, int j, boolean z) {
        drawSeriesOfTypeSecondary(assignment, i, j, z, (byte) 3);
    }

    private void drawTertiarySeries(ResourceAssignment assignment, int i, int j, boolean z) {
        drawSeriesOfTypeSecondary(assignment, i, j, z, (byte) 2);
    }

    /**
     * Skips assignments that are not costed or whose work duration is zero. startIndex and
     * finishIndex are 1-based blocks of rows: with 3 timescale names, startIndex 2, finishIndex 4
     * and the second name (i = 1), the rows are 1*3+1 = 4 and 3*3+1 = 10.
     */
    public final void updateAssignmentGrid(ResourceAssignment resourceAssignment, int startIndex, int finishIndex) {
        if (!resourceAssignment.isCostedResource() || ValueAccumulator.areEqual(((Duration) resourceAssignment.getTypedAttribute(Duration.class, Asn.WORK.Clone())).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            return;
        }
        if (getCells() == null) {
            initCells();
        }
        // The start row is written only when the assignment falls inside the window from origin to
        // getAssignmentScale and is also in getAssignments; the finish row is written regardless.
        boolean assignmentInRequiredRange = AssignmentWindowCondition.inRange(resourceAssignment, getOrigin().copy(), getAssignmentScale(resourceAssignment).copy()) && getAssignments().containsItem(resourceAssignment);
        int i = 0;
        Iterator iterator = getTimeScale().getNames().iterator();
        try {
            while (iterator.hasNext()) {
                String str = (String) iterator.next();
                drawSeries(resourceAssignment, str, ((startIndex - 1) * getTimeScale().getNames().size()) + i, ((finishIndex - 1) * getTimeScale().getNames().size()) + i, assignmentInRequiredRange);
                i++;
            }
        } finally {
            // A ClosableIterator is disposed even when a draw call throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private void drawQuaternarySeries(ResourceAssignment assignment, int i, int j, boolean z) {
        drawSeriesOfType(assignment, i, j, z, (byte) 70);
    }

    private void drawQuinarySeries(ResourceAssignment assignment, int i, int j, boolean z) {
        drawSeriesOfTypeSecondary(assignment, i, j, z, (byte) 70);
    }

    private void drawSenarySeries(ResourceAssignment assignment, int i, int j, boolean z) {
        drawSeriesOfType(assignment, i, j, z, (byte) 16);
    }

    private void drawSeptenarySeries(ResourceAssignment assignment, int i, int j, boolean z) {
        drawSeriesOfTypeSecondary(assignment, i, j, z, (byte) 16);
    }

    private void drawOctonarySeries(ResourceAssignment assignment, int i, int j, boolean z) {
        drawSeriesOfType(assignment, i, j, z, (byte) 22);
    }

    private void drawNonarySeries(ResourceAssignment assignment, int i, int j, boolean z) {
        drawSeriesOfTypeSecondary(assignment, i, j, z, (byte) 22);
    }

    private void drawDenarySeries(ResourceAssignment assignment, int i, int j, boolean z) {
        drawSeriesOfType(assignment, i, j, z, (byte) 28);
    }

    private void drawUndenarySeries(ResourceAssignment assignment, int i, int j, boolean z) {
        drawSeriesOfTypeSecondary(assignment, i, j, z, (byte) 28);
    }

    private void drawDuodenarySeries(ResourceAssignment assignment, int i, int j, boolean z) {
        drawSeriesOfType(assignment, i, j, z, (byte) 34);
    }

    private void drawTredenarySeries(ResourceAssignment assignment, int i, int j, boolean z) {
        drawSeriesOfTypeSecondary(assignment, i, j, z, (byte) 34);
    }

    private void drawQuattuordenarySeries(ResourceAssignment assignment, int i, int j, boolean z) {
        drawSeriesOfType(assignment, i, j, z, (byte) 40);
    }

    private void drawQuindenarySeries(ResourceAssignment assignment, int i, int j, boolean z) {
        drawSeriesOfTypeSecondary(assignment, i, j, z, (byte) 40);
    }

    private void drawSexdenarySeries(ResourceAssignment assignment, int i, int j, boolean z) {
        drawSeriesOfType(assignment, i, j, z, (byte) 46);
    }

    private void drawSeptendenarySeries(ResourceAssignment assignment, int i, int j, boolean z) {
        drawSeriesOfTypeSecondary(assignment, i, j, z, (byte) 46);
    }

    private void drawOctodenarySeries(ResourceAssignment assignment, int i, int j, boolean z) {
        drawSeriesOfType(assignment, i, j, z, (byte) 52);
    }

    private void drawNovendenarySeries(ResourceAssignment assignment, int i, int j, boolean z) {
        drawSeriesOfTypeSecondary(assignment, i, j, z, (byte) 52);
    }

    private void drawVigenarySeries(ResourceAssignment assignment, int i, int j, boolean z) {
        drawSeriesOfType(assignment, i, j, z, (byte) 58);
    }

    private void drawUnvigenarySeries(ResourceAssignment assignment, int i, int j, boolean z) {
        drawSeriesOfTypeSecondary(assignment, i, j, z, (byte) 58);
    }

    private void drawDuovigenarySeries(ResourceAssignment assignment, int i, int j, boolean z) {
        drawSeriesOfType(assignment, i, j, z, (byte) 64);
    }

    private void drawTrevigenarySeries(ResourceAssignment assignment, int i, int j, boolean z) {
        drawSeriesOfTypeSecondary(assignment, i, j, z, (byte) 64);
    }

    private void drawQuattuorvigenarySeries(ResourceAssignment resourceAssignment, int startIndex, int finishIndex, boolean isPrimarySeries) {
        drawSeriesOfType(resourceAssignment, startIndex, finishIndex, isPrimarySeries, (byte) 4);
    }

    private void drawQuinvigenarySeries(ResourceAssignment assignment, int i, int j, boolean z) {
        drawSeriesOfTypeSecondary(assignment, i, j, z, (byte) 4);
    }

    /**
     * Merges type codes 1, 2 and 3 into the same rows in mode 0.
     */
    private void drawCombinedSeries(ResourceAssignment resourceAssignment, int startIndex, int finishIndex, boolean isPrimarySeries) {
        Collection2<TimephasedData> timephasedData = getTimephasedSeries(resourceAssignment, (byte) 1);
        Collection2<TimephasedData> assignmentList2 = getTimephasedSeries(resourceAssignment, (byte) 2);
        Collection2<TimephasedData> assignmentList3 = getTimephasedSeries(resourceAssignment, (byte) 3);
        addTimephasedSeries(timephasedData, startIndex, finishIndex, isPrimarySeries, 0, resourceAssignment);
        addTimephasedSeries(assignmentList2, startIndex, finishIndex, isPrimarySeries, 0, resourceAssignment);
        addTimephasedSeries(assignmentList3, startIndex, finishIndex, isPrimarySeries, 0, resourceAssignment);
    }

    private void drawSeriesOfType(ResourceAssignment assignment, int i, int j, boolean z, byte b) {
        addTimephasedSeries(getTimephasedSeries(assignment, b), i, j, z, 0, assignment);
    }

    /**
     * Dispatches by the name's position in SERIES_NAMES. Every position from 0 to 26 has a branch,
     * and a name at any other index adds nothing.
     */
    private void drawSeries(ResourceAssignment assignment, String str, int i, int j, boolean z) {
        switch (SERIES_NAMES.indexOf(str)) {
            case 0:
                drawPrimaryCombined(assignment, i, j, z);
                return;
            case 1:
                drawTertiarySeries(assignment, i, j, z);
                return;
            case 10:
                drawNovendenarySeries(assignment, i, j, z);
                return;
            case 12:
                drawTrevigenarySeries(assignment, i, j, z);
                return;
            case 13:
                drawQuinarySeries(assignment, i, j, z);
                return;
            case 14:
                drawCombinedSeries(assignment, i, j, z);
                return;
            case 15:
                drawPrimarySeries(assignment, i, j, z);
                return;
            case 16:
                drawQuattuorvigenarySeries(assignment, i, j, z);
                return;
            case 17:
                drawSenarySeries(assignment, i, j, z);
                return;
            case 18:
                drawOctonarySeries(assignment, i, j, z);
                return;
            case 19:
                drawDenarySeries(assignment, i, j, z);
                return;
            case 2:
                drawSecondarySeries(assignment, i, j, z);
                return;
            case 20:
                drawDuodenarySeries(assignment, i, j, z);
                return;
            case 21:
                drawQuattuordenarySeries(assignment, i, j, z);
                return;
            case 22:
                drawSexdenarySeries(assignment, i, j, z);
                return;
            case 23:
                drawOctodenarySeries(assignment, i, j, z);
                return;
            case 24:
                drawVigenarySeries(assignment, i, j, z);
                return;
            case 25:
                drawDuovigenarySeries(assignment, i, j, z);
                return;
            case 26:
                drawQuaternarySeries(assignment, i, j, z);
                return;
            case 3:
                drawQuinvigenarySeries(assignment, i, j, z);
                return;
            case 4:
                drawSeptenarySeries(assignment, i, j, z);
                return;
            case 5:
                drawNonarySeries(assignment, i, j, z);
                return;
            case 6:
                drawUndenarySeries(assignment, i, j, z);
                return;
            case 7:
                drawTredenarySeries(assignment, i, j, z);
                return;
            case 8:
                drawQuindenarySeries(assignment, i, j, z);
                return;
            case 9:
                drawSeptendenarySeries(assignment, i, j, z);
                return;
            case 11:
                drawUnvigenarySeries(assignment, i, j, z);
                return;
            default:
                return;
        }
    }

    /**
     * Draws one line fewer than the number of timescale names, splitting an element's band into
     * sub-rows. With 3 names, row height 15 and y 100, lines go at 115 and 130, each from
     * initParagraph to x.
     */
    private void drawHorizontalGridline(int x, int y, Gridline gridline) {
        int lineY = y + getTimeScale().getIndex();
        int index = 0;
        while (index < getTimeScale().getNames().size() - 1) {
            getCanvas().drawGridline(getContent(), new Point(initParagraph(), lineY), new Point(x, lineY), gridline);
            lineY += getTimeScale().getIndex();
            index++;
        }
    }

    /**
     * Vertical lines use gridline kind 6 and horizontal ones kind 5, each falling back to
     * Gridline.createDefault when absent. getItemIds must hold a value, or this method throws.
     */
    private void drawGridlineSet(ItemList<Gridline> gridlineSet) {
        int xCoord;
        int yCoord;
        Gridline resolvedGridline;
        Gridline verticalGridline1 = Gridline.findGridline(gridlineSet, 6);
        if (verticalGridline1 == null) {
            verticalGridline1 = Gridline.createDefault();
        }
        Gridline verticalGridline2 = verticalGridline1;
        if (!getItemIds().hasValue()) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        // Starts one base width past initParagraph, so no line is drawn at the left edge, and each
        // step also draws a segment along getCount3 to the next column. Example: initParagraph 20,
        // width 60 and limit 200 give lines at 80, 140 and 200.
        for (xCoord = initParagraph() + timeUnit.getBaseWidth(); xCoord <= ((Integer) getItemIds().getValue()).intValue(); xCoord += timeUnit.getBaseWidth()) {
            getCanvas().drawGridline(getContent(), new Point(xCoord, getTotalHeight()), new Point(xCoord, getCount3()), verticalGridline2);
            getCanvas().drawGridline(getContent(), new Point(xCoord, getCount3()), new Point(xCoord + timeUnit.getBaseWidth(), getCount3()), verticalGridline2);
        }
        xCoord = ((Integer) getItemIds().getValue()).intValue();
        yCoord = 0;
        Gridline verticalGridline = Gridline.findGridline(gridlineSet, 5);
        if (verticalGridline == null) {
            resolvedGridline = Gridline.createDefault();
        } else {
            resolvedGridline = verticalGridline;
        }
        Gridline horizontalGridline = resolvedGridline;
        // A pattern of 0 skips every horizontal line, including the sub-row lines.
        if (horizontalGridline.getPattern() != 0) {
            int rowIndex;
            yCoord = getTotalHeight();
            rowIndex = 0;
            // Each element advances y by its own depth, so rows can differ in height. The loop
            // stops at getCount3 or after the last element, whichever comes first.
            while (yCoord < getCount3() && rowIndex < getElements().size()) {
                drawHorizontalGridline(xCoord, yCoord, horizontalGridline);
                int nextRowIndex = rowIndex + 1;
                yCoord += ((SortableOrderedNode) getElements().get(rowIndex)).getDepth();
                getCanvas().drawGridline(getContent(), new Point(initParagraph(), yCoord), new Point(xCoord, yCoord), horizontalGridline);
                rowIndex = nextRowIndex;
            }
        }
    }

    /**
     * Feeds every data item of one series into the cells, using the same rows and mode for all of
     * them.
     */
    private void addTimephasedSeries(Collection2<TimephasedData> timephasedData, int startIndex, int finishIndex, boolean isPrimarySeries, int mode, ResourceAssignment resourceAssignment) {
        Iterator iterator = timephasedData.iterator();
        try {
            while (iterator.hasNext()) {
                addTimephasedToCells((TimephasedData) iterator.next(), startIndex, finishIndex, isPrimarySeries, timeUnit, mode, resourceAssignment);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Uses the same three type codes as drawCombinedSeries, but stores them in mode 1.
     */
    private void drawPrimaryCombined(ResourceAssignment assignment, int i, int j, boolean z) {
        Collection2<TimephasedData> timephasedData = getTimephasedSeries(assignment, (byte) 1);
        Collection2<TimephasedData> assignmentList2 = getTimephasedSeries(assignment, (byte) 2);
        Collection2<TimephasedData> assignmentList3 = getTimephasedSeries(assignment, (byte) 3);
        addTimephasedSeries(timephasedData, i, j, z, 1, assignment);
        addTimephasedSeries(assignmentList2, i, j, z, 1, assignment);
        addTimephasedSeries(assignmentList3, i, j, z, 1, assignment);
    }

    private void drawSeriesOfTypeSecondary(ResourceAssignment assignment, int i, int j, boolean z, byte b) {
        addTimephasedSeries(getTimephasedSeries(assignment, b), i, j, z, 1, assignment);
    }

    public final void addShape(Node shape) {
        getContent().addChild(shape);
    }

    // Returns the timescale column in which the timephased data starts.
    private int countTimephasedUnits(TimephasedData data, TimescaleModel renderContext) {
        // For primary tier unit 2, the column is the whole days since origin divided by the tier
        // count, floored: a start 10 days after origin with count 7 gives 1. Otherwise the date
        // steps from origin by the tier until it reaches the data finish, counting steps that land
        // at or before the start. With weekly steps, start 15 and finish 17 days in, 7 and 14 are
        // counted but 21 is not, giving 2.
        int i = 0;
        DateTimeValue dateTime;
        if (renderContext.getPrimaryTier().getUnit() == 2) {
            i = TypeUtil.toInt(Double.valueOf(MathHelper.floor(DateTimeValue.subtract(data.getStartRaw().getDate(), getOrigin().getDate()).getTotalDays() / renderContext.getPrimaryTier().getCount())), 14);
        } else {
            dateTime = getOrigin().copy();
            // If the finish is not after the origin, the loop never runs and the column is 0.
            while (DateTimeValue.lessThan(dateTime, data.getFinishRaw())) {
                renderContext.getPrimaryTier().advanceDate(dateTime.copy()).copyTo(dateTime);
                if (DateTimeValue.lessOrEqual(dateTime, data.getStartRaw())) {
                    i++;
                }
            }
        }
        return i;
    }

    public final void drawGridlines(ItemList<Gridline> gridlineSet) {
        // Nothing is drawn when the origin is at or after the anchor.
        if (DateTimeValue.greaterOrEqual(getOrigin(), getAnchorValue())) {
            return;
        }
        if (getCells() == null) {
            initCells();
        }
        int columnWidth = timeUnit.getBaseWidth();
        int yCoord = getTotalHeight();
        int rowIndex = 0;
        // Cell (r, c) is placed at x = initParagraph + c * base width and y = getTotalHeight + r *
        // row height, where the row height comes from getTimeScale().getIndex().
        while (rowIndex <= ArrayHelper.wrap(getCells()).getUpperBound(0)) {
            NamedText[] row = getCells()[rowIndex];
            int columnIndex = 0;
            while (columnIndex < columnCount) {
                NamedText cell = row[columnIndex];
                if (cell != null) {
                    String displayText = cell.getText();
                    Point startPoint = new Point(initParagraph() + (columnWidth * columnIndex), yCoord);
                    SizeF blockSize = new SizeF(this.timeUnit.getBaseWidth(), getTimeScale().getIndex());
                    addShape(getCanvas().createLabelWithLines(startPoint.copy(), blockSize.copy(), displayText, getTextStyle(), TypeUtil.toInt(Float.valueOf(startPoint.getY() + getTimeScale().getIndex()), 13), getTimeScale().getUsageView().getAlignDetailsData()));
                }
                columnIndex++;
            }
            yCoord += getTimeScale().getIndex();
            rowIndex++;
        }
        // Gridlines are added to the content after all the labels.
        drawGridlineSet(gridlineSet);
    }

    public final ItemList<ResourceAssignment> getAssignments() {
        return assignments;
    }

    public final void setAssignments(ItemList<ResourceAssignment> assignments) {
        this.assignments = assignments;
    }

    protected final NamedText[][] getCells() {
        return cells;
    }

    /**
     * lastRowIndex follows the array's upper row bound and falls back to 0 when cells is null.
     */
    private void setCells(NamedText[][] cells) {
        this.cells = cells;
        lastRowIndex = this.cells != null ? ArrayHelper.wrap(this.cells).getUpperBound(0) : 0;
    }

    /**
     * A cell is cast to the type its mode expects. A row's name is fixed by its offset inside each
     * block, so while the timescale names keep their order, the same row is always reached in the
     * same mode.
     */
    private ResourceAssignmentSummary getOrCreateCell(int row, int column) {
        ResourceAssignmentSummary summary = (ResourceAssignmentSummary) getCells()[row][column];
        if (summary == null) {
            summary = new ResourceAssignmentSummary();
            getCells()[row][column] = summary;
        }
        return summary;
    }

    final UsageViewColumn getTimeScale() {
        return timeScale;
    }

    final void setTimeScale(UsageViewColumn usageColumn) {
        timeScale = usageColumn;
    }

    /**
     * Marks the end of the data window: the anchor, moved one day later when the assignment's
     * calendar has working time at the anchor. With no calendar, the anchor itself is used.
     */
    private DateTimeValue getAssignmentScale(ResourceAssignment resourceAssignment) {
        if (resourceAssignment.getCalendarOrDefault() == null) {
            return getAnchorValue();
        }
        return resourceAssignment.getCalendarOrDefault().containsWorkingTime(getAnchorValue().copy()) ? getAnchorValue().addDays(1.0d) : getAnchorValue();
    }

    /**
     * Selects the items of type code b between origin and the window end returned by
     * getAssignmentScale.
     */
    private Collection2<TimephasedData> getTimephasedSeries(ResourceAssignment resourceAssignment, byte b) {
        return resourceAssignment.getTimephasedData().selectRange(b, getOrigin().copy(), getAssignmentScale(resourceAssignment).copy());
    }

    /**
     * Mode 1 counterpart of getOrCreateCell; it creates a TimephasedDataAccumulator on first use.
     */
    private TimephasedDataAccumulator getOrCreateSummaryCell(int row, int column) {
        TimephasedDataAccumulator summary = (TimephasedDataAccumulator) getCells()[row][column];
        if (summary == null) {
            summary = new TimephasedDataAccumulator();
            getCells()[row][column] = summary;
        }
        return summary;
    }

    // Mode 0 collects assignment details per cell, mode 1 accumulates the data into summary cells.
    private void addTimephasedToCells(TimephasedData data, int startIndex, int finishIndex, boolean isPrimarySeries, TimescaleModel renderContext, int mode, ResourceAssignment resourceAssignment) {
        int units = countTimephasedUnits(data, renderContext);
        // Columns at or past columnCount are dropped, so with columnCount 0 every item is dropped.
        if (units >= columnCount) {
            return;
        }
        switch (mode) {
            case 0:
                // Rows outside 0..lastRowIndex are skipped without writing anything.
                if (isPrimarySeries && startIndex >= 0 && startIndex <= lastRowIndex) {
                    getOrCreateCell(startIndex, units).add(resourceAssignment, data);
                }
                if (finishIndex >= 0 && finishIndex <= lastRowIndex) {
                    getOrCreateCell(finishIndex, units).add(resourceAssignment, data);
                    return;
                }
                return;
            case 1:
                if (isPrimarySeries && startIndex >= 0 && startIndex <= lastRowIndex) {
                    getOrCreateSummaryCell(startIndex, units).accumulate(data);
                }
                if (finishIndex >= 0 && finishIndex <= lastRowIndex) {
                    getOrCreateSummaryCell(finishIndex, units).accumulate(data);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Example: limit 620, initParagraph 20 and base width 60 give (620 - 20) / 60 = 10 columns. A
     * grid that is not framed, or has no item-id limit, gets 0 columns.
     */
    protected final void initCells() {
        int height = getElements().size() * getTimeScale().getNames().size();
        columnCount = isFramed() && getItemIds().hasValue() ? (((Integer) getItemIds().getValue()).intValue() - initParagraph()) / timeUnit.getBaseWidth() : 0;
        setCells(new NamedText[height][]);
        int index = 0;
        while (index < height) {
            getCells()[index] = new NamedText[columnCount];
            index++;
        }
    }
}
