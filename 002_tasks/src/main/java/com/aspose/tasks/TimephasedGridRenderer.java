/*
 * Builds a grid of cell objects from the timephased data of resource assignments, then draws it
 * with its gridlines on the section canvas. addResourceWork feeds the data: it allocates the grid
 * on the first call and turns each record-type name of the layout into a work row and a cost row.
 * It then dispatches by the name's table index to a handler that selects a timephased series by a
 * byte record type. Each item lands in the column that countPeriods gives, in a summary cell (mode
 * 0) or an accumulator cell (mode 1) created on first use. drawGridlines reads the grid back, so
 * data must be added before drawing.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Base class for renderers of timephased usage grids.
 */
abstract class TimephasedGridRenderer extends PageSection {
    /**
     * Assignments whose data may go to work rows; addResourceWork writes an assignment's work row
     * only when it is in this list and inside the time range.
     */
    private ItemList<ResourceAssignment> resources;

    public final ItemList<ResourceAssignment> getResources() {
        return resources;
    }

    public final void setResources(ItemList<ResourceAssignment> value) {
        resources = value;
    }

    // 2D array of NamedText objects that hold the text and data
    // for all the Resource or Task usage section cells
    // Row major order:  [row][column]
    private NamedText[][] cells;

    /// Gets the 2D array of NamedText objects that hold the text and data 
    /// for all the Resource or Task usage section cells.
    protected final NamedText[][] getCells() {
        return cells;
    }

    private void setCells(NamedText[][] value) {
        cells = value;
        
        // lastRow follows each new array so the row checks in applyTimephased stay within its
        // bounds; a null array resets it to 0.
        lastRow = (cells != null) ? ArrayHelper.wrap(cells).getUpperBound(0) : 0;
    }

    // Upper bound of the cell rows
    private int lastRow;

    /**
     * Supplies the column width and the primary tier used to map a record's dates to a column.
     */
    private final TimescaleModel timescale;

    // Row layout of the usage view: record types, row height and text style
    private UsageViewColumn layout;

    /// Gets the row layout of the usage view.
    final UsageViewColumn getLayout() {
        return layout;
    }

    final void setLayout(UsageViewColumn value) {
        layout = value;
    }

    // Number of date/time columns in the grid body
    private int columnCount;

    // Maps record type names to their handler index.
    private static final NameTable fieldIndex = new NameTable(StringDecoder.decode(new byte[]{}),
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
            StringDecoder.decode(new byte[]{}));

    /**
     * The resource list starts empty and the grid stays null until the first call that allocates
     * it.
     */
    protected TimephasedGridRenderer(int index, RenderSettings context, TimescaleModel timescale) {
        super(index, context);
        this.timescale = timescale;
        setResources(new ItemList<ResourceAssignment>());
    }
                    
    /**
     * workRow and costRow are 1-based numbers of row groups. An assignment that is not a costed
     * resource, or that has zero work, adds nothing and returns before the grid is allocated.
     */
    public final void addResourceWork(ResourceAssignment assignment, int workRow, int costRow) {
        if (!assignment.isCostedResource()) {
            return;
        }
        if (ValueAccumulator.areEqual(((Duration)assignment.getTypedAttribute(Duration.class, Asn.WORK.Clone())).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            return;
        }
        // The grid is sized from the elements and the layout, so both must be set before the first
        // assignment is added.
        if (getCells() == null) {
            allocateCells();
        }
        // The flag is true only when the assignment matches the range from origin to resolveStart
        // and is in getResources. It gates only the work-row writes, so cost rows fill either way.
        boolean matches =
            AssignmentTimeFilter.matchesRange(
                    assignment, getOrigin().copy(), resolveStart(assignment).copy()) &&
            getResources().containsItem(assignment);
        
        int idx = 0;  // Position of the record type within the row group
        {
        	// Names are visited in layout order, and idx gives each name a fixed offset inside
        	// every group.
        	Iterator iterator = getLayout().getNames().iterator();
        	try
        	{
            	while (iterator.hasNext()) {
                    String type = (String) iterator.next();
                    // Each group holds one row per layout name: with 3 names, workRow 2 and the
                    // second name (idx 1) give row (2-1)*3+1 = 4. A costRow of 0 gives negative
                    // rows, which applyTimephased skips.
                    int row = (workRow - 1) * getLayout().getNames().size() + idx;
                    int row2 = (costRow - 1) * getLayout().getNames().size() + idx;
                    dispatchRecordType(assignment, type, row, row2, matches);
                    idx++;
                } 
        	}
        	finally
        	{
        		// Runs even if a handler throws, so a closable iterator is always disposed.
        		if(TypeUtil.isInstance( iterator, ClosableIterator.class))
        		{
        			((ClosableIterator)iterator).dispose() ;
        		}
        	}
        }
    }    
    

    /**
     * Sizes the grid with one row per element and layout name, and one column per timescale base
     * width between initParagraph and the ItemIds right edge.
     */
    protected final void allocateCells() {
        int numRows = getElements().size() * getLayout().getNames().size();

        if (isFramed() && getItemIds().hasValue()) {
            // For example, a right edge of 500, initParagraph 100 and base width 40 give 400 / 40
            // = 10 columns.
            columnCount =
                TypeUtil.toInt(Float.valueOf((((Integer)getItemIds().getValue()).intValue() - initParagraph()) / timescale.getBaseWidth()), 13);
        } else {
            // Without a frame and a right edge, every row gets zero columns, so applyTimephased
            // drops all data and drawGridlines draws no cells.
            columnCount = 0;
        }
        // Rows are built one by one, so each has exactly columnCount slots, all null until a cell
        // is created.
        setCells(new NamedText[numRows][]);
        for (int r = 0; r < numRows; r++) {
            getCells()[r] = new NamedText[columnCount];
        }
    }

    private void dispatchRecordType(ResourceAssignment assignment,
            String type, int workRecordRow, int costRecordRow,
            boolean showTotal) {
        // The index that fieldIndex gives for the name picks the handler. Indices 0 to 13 go to
        // handlers that build accumulator cells (mode 1), and 14 to 26 to handlers that build
        // summary cells (mode 0). An index matching no case writes nothing for that row.
        switch (fieldIndex.indexOf(type)) {
            case 0:
                addAllTypesBaseline(assignment, workRecordRow, costRecordRow,
                    showTotal);
                break;
            case 1:
                addScheduledWork(assignment, workRecordRow, costRecordRow,
                    showTotal);
                break;
            case 2:
                addBaselineWork(assignment, workRecordRow, costRecordRow,
                    showTotal);
                break;
            case 3:
                addUnitsBaseline(assignment, workRecordRow, costRecordRow,
                    showTotal);
                break;
            case 4:
                addCostBaseline(assignment, workRecordRow, costRecordRow,
                    showTotal);
                break;
            case 5:
                addCostAccruedBaseline(assignment, workRecordRow,
                    costRecordRow, showTotal);
                break;
            case 6:
                addRemainingBaseline(assignment, workRecordRow, costRecordRow,
                    showTotal);
                break;
            case 7:
                addWorkRateBaseline(assignment, workRecordRow, costRecordRow,
                    showTotal);
                break;
            case 8:
                addStartBaseline(assignment, workRecordRow, costRecordRow,
                    showTotal);
                break;
            case 9:
                addFinishBaseline(assignment, workRecordRow, costRecordRow,
                    showTotal);
                break;
            case 10:
                addDelayBaseline(assignment, workRecordRow, costRecordRow,
                    showTotal);
                break;
            case 13:
                addOvertimeBaseline(assignment, workRecordRow, costRecordRow,
                    showTotal);
                break;
            case 11:
                addCostRateBaseline(assignment, workRecordRow, costRecordRow,
                    showTotal);
                break;
            case 12:
                addOvertimeRateBaseline(assignment, workRecordRow,
                    costRecordRow, showTotal);
                break;
            case 14:
                addAllTypes(assignment, workRecordRow, costRecordRow,
                    showTotal);
                break;
            case 15:
                addAllWorkTypes(assignment, workRecordRow, costRecordRow,
                    showTotal);
                break;
            case 17:
                addCostActual(assignment, workRecordRow, costRecordRow,
                    showTotal);
                break;
            case 16:
                addUnitsRecords(assignment, workRecordRow, costRecordRow,
                    showTotal);
                break;
            case 18:
                addCostAccrued(assignment, workRecordRow, costRecordRow,
                    showTotal);
                break;
            case 19:
                addRemainingWork(assignment, workRecordRow, costRecordRow,
                    showTotal);
                break;
            case 20:
                addWorkRate(assignment, workRecordRow, costRecordRow,
                    showTotal);
                break;
            case 21:
                addStartRecords(assignment, workRecordRow, costRecordRow,
                    showTotal);
                break;
            case 22:
                addFinishRecords(assignment, workRecordRow, costRecordRow,
                    showTotal);
                break;
            case 23:
                addDelayRecords(assignment, workRecordRow, costRecordRow,
                    showTotal);
                break;
            case 24:
                addCostRate(assignment, workRecordRow, costRecordRow,
                    showTotal);
                break;
            case 25:
                addOvertimeRate(assignment, workRecordRow, costRecordRow,
                    showTotal);
                break;
            case 26:
                addOvertimeWork(assignment, workRecordRow, costRecordRow,
                    showTotal);
                break;
        }
    }

    /**
     * Gives the end of the date range used to select data. It returns the anchor, or the anchor
     * plus one day when the assignment's stop value is later than the anchor: a stop three days
     * after the anchor extends the end by one day, and a null stop gives the anchor.
     */
    private DateTimeValue resolveStart(ResourceAssignment assignment) {
        if (assignment.getStopValue() == null)
            return getAnchorValue();
        else if (DateTimeValue.greaterThan(assignment.getStopValue(), getAnchorValue().copy()))
            return getAnchorValue().addDays(1.0d);
        else
            return getAnchorValue();
    }

    private AssignmentList<TimephasedData> getTimephasedSeries(ResourceAssignment assignment, byte recordType) {
        // Returns only records of recordType from origin to the resolved end, so data outside that
        // range never reaches the grid.
        return assignment.getTimephasedData().selectRange(recordType, getOrigin().copy(), resolveStart(assignment).copy());
    }

    /**
     * Uses record type 2 as addScheduledWork does, but puts the items into summary cells (mode 0)
     * instead of accumulators.
     */
    private void addAllWorkTypes(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal) {
        addTimephasedOfType(assignment, workRecordRow, costRecordRow,
                showTotal, (byte) 2);
    }

    private void addBaselineWork(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal) {
        addTimephasedBaselineOfType(assignment, workRecordRow, costRecordRow,
                showTotal, (byte) 3);
    }

    private void addScheduledWork(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal) {
        addTimephasedBaselineOfType(assignment, workRecordRow, costRecordRow,
                showTotal, (byte) 2);
    }

    private void addOvertimeWork(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal) {
        addTimephasedOfType(assignment, workRecordRow, costRecordRow,
                showTotal, (byte) 70);
    }

    private void addOvertimeBaseline(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal) {
        addTimephasedBaselineOfType(assignment, workRecordRow, costRecordRow,
                showTotal, (byte) 70);
    }

    /**
     * Uses the same record type 16 as addCostBaseline; the two differ only in cell mode, as does
     * every plain and Baseline handler pair here.
     */
    private void addCostActual(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal) {
        addTimephasedOfType(assignment, workRecordRow, costRecordRow,
                showTotal, (byte) 16);
    }

    private void addCostBaseline(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal) {
        addTimephasedBaselineOfType(assignment, workRecordRow, costRecordRow,
                showTotal, (byte) 16);
    }

    private void addCostAccrued(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal) {
        addTimephasedOfType(assignment, workRecordRow, costRecordRow,
                showTotal, (byte) 22);
    }

    private void addCostAccruedBaseline(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal) {
        addTimephasedBaselineOfType(assignment, workRecordRow, costRecordRow,
                showTotal, (byte) 22);
    }

    private void addRemainingWork(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal) {
        addTimephasedOfType(assignment, workRecordRow, costRecordRow,
                showTotal, (byte) 28);
    }

    private void addRemainingBaseline(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal) {
        addTimephasedBaselineOfType(assignment, workRecordRow, costRecordRow,
                showTotal, (byte) 28);
    }

    private void addWorkRate(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal) {
        addTimephasedOfType(assignment, workRecordRow, costRecordRow,
                showTotal, (byte) 34);
    }

    private void addWorkRateBaseline(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal) {
        addTimephasedBaselineOfType(assignment, workRecordRow, costRecordRow,
                showTotal, (byte) 34);
    }

    private void addStartRecords(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal) {
        addTimephasedOfType(assignment, workRecordRow, costRecordRow,
                showTotal, (byte) 40);
    }

    private void addStartBaseline(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal) {
        addTimephasedBaselineOfType(assignment, workRecordRow, costRecordRow,
                showTotal, (byte) 40);
    }

    private void addFinishRecords(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal) {
        addTimephasedOfType(assignment, workRecordRow, costRecordRow,
                showTotal, (byte) 46);
    }

    private void addFinishBaseline(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal) {
        addTimephasedBaselineOfType(assignment, workRecordRow, costRecordRow,
                showTotal, (byte) 46);
    }

    private void addDelayRecords(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal) {
        addTimephasedOfType(assignment, workRecordRow, costRecordRow,
                showTotal, (byte) 52);
    }

    private void addDelayBaseline(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal) {
        addTimephasedBaselineOfType(assignment, workRecordRow, costRecordRow,
                showTotal, (byte) 52);
    }

    private void addCostRate(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal) {
        addTimephasedOfType(assignment, workRecordRow, costRecordRow,
                showTotal, (byte) 58);
    }

    private void addCostRateBaseline(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal) {
        addTimephasedBaselineOfType(assignment, workRecordRow, costRecordRow,
                showTotal, (byte) 58);
    }

    private void addOvertimeRate(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal) {
        addTimephasedOfType(assignment, workRecordRow, costRecordRow,
                showTotal, (byte) 64);
    }

    private void addOvertimeRateBaseline(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal) {
        addTimephasedBaselineOfType(assignment, workRecordRow, costRecordRow,
                showTotal, (byte) 64);
    }

    /**
     * Uses record type 4 into summary cells; addUnitsBaseline below uses the same type into
     * accumulators.
     */
    private void addUnitsRecords(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal) {
        addTimephasedOfType(assignment, workRecordRow, costRecordRow,
                showTotal, (byte) 4);
    }

    private void addUnitsBaseline(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal) {
        addTimephasedBaselineOfType(assignment, workRecordRow, costRecordRow,
                showTotal, (byte) 4);
    }

    /**
     * Selects series 1, 2 and 3 and feeds all three into the same work and cost rows, so each
     * summary cell collects items of every type that fall in its column.
     */
    private void addAllTypes(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal) {
        AssignmentList<TimephasedData> currentSubset =
            getTimephasedSeries(assignment, (byte) 1);

        AssignmentList<TimephasedData> actualSubset =
            getTimephasedSeries(assignment, (byte) 2);

        AssignmentList<TimephasedData> baselineSubset =
            getTimephasedSeries(assignment, (byte) 3);

        addTimephasedRecords(currentSubset, workRecordRow, costRecordRow,
                showTotal, 0, assignment);

        addTimephasedRecords(actualSubset, workRecordRow, costRecordRow,
                showTotal, 0, assignment);

        addTimephasedRecords(baselineSubset, workRecordRow, costRecordRow,
                showTotal, 0, assignment);
    }

    /**
     * Uses the same three series as addAllTypes, but each cell accumulates them (mode 1).
     */
    private void addAllTypesBaseline(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal) {
        AssignmentList<TimephasedData> currentSubset =
            getTimephasedSeries(assignment, (byte) 1);

        AssignmentList<TimephasedData> actualSubset =
            getTimephasedSeries(assignment, (byte) 2);

        AssignmentList<TimephasedData> baselineSubset =
            getTimephasedSeries(assignment, (byte) 3);

        addTimephasedRecords(currentSubset, workRecordRow, costRecordRow,
                showTotal, 1, assignment);

        addTimephasedRecords(actualSubset, workRecordRow, costRecordRow,
                showTotal, 1, assignment);

        addTimephasedRecords(baselineSubset, workRecordRow, costRecordRow,
                showTotal, 1, assignment);
    }

    private void addTimephasedOfType(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal, byte recordType) {
        addTimephasedRecords(getTimephasedSeries(assignment, recordType),
                workRecordRow, costRecordRow, showTotal, 0, assignment);
    }

    /**
     * Walks the series in order and hands each item to applyTimephased with the same rows and
     * mode; the iterator is disposed as in addResourceWork.
     */
    private void addTimephasedRecords(AssignmentList<TimephasedData> data, int workRecordRow, int costRecordRow, boolean showTotal, int mode, ResourceAssignment assignment) {

    	Iterator iterator = data.iterator();
    	try
    	{
        	while (iterator.hasNext()) {
                applyTimephased((TimephasedData) iterator.next(), workRecordRow, costRecordRow, showTotal,
                        timescale, mode, assignment);
            } 
    	}
    	finally
    	{
    		if(TypeUtil.isInstance( iterator, ClosableIterator.class))
    		{
    			((ClosableIterator)iterator).dispose() ;
    		}
    	}      
    }

    private void applyTimephased(TimephasedData tpd, int workRecordRow, int costRecordRow, boolean showTotal, TimescaleModel timescale,
            int cellType, ResourceAssignment assignment) {
        // Items whose column is at or past columnCount are dropped, so with 0 columns nothing is
        // written.
        int tsIndex = countPeriods(tpd, timescale);
        if (tsIndex >= this.columnCount) {
            return;
        }

        // Mode 0 adds the item with its assignment to a summary cell, and mode 1 accumulates it;
        // other values write nothing. The work row is written only when showTotal is set, the cost
        // row always, and rows outside 0..lastRow are skipped. When both rows are equal, the same
        // cell receives the item twice.
        switch (cellType) {
            case 0: {
                //ResourceAssignmentSummary
                if (showTotal && workRecordRow >= 0 && workRecordRow <= lastRow) {
                    ensureTimephasedCell(workRecordRow, tsIndex).add(assignment, tpd);
                }
                if (costRecordRow >= 0 && costRecordRow <= lastRow) {
                    ensureTimephasedCell(costRecordRow, tsIndex).add(assignment, tpd);
                }
                break;
            }
            case 1: {
                //TimephasedDataAccumulator
                if (showTotal && workRecordRow >= 0 && workRecordRow <= lastRow) {
                    ensureCell(workRecordRow, tsIndex).accumulate(tpd);
                }
                if (costRecordRow >= 0 && costRecordRow <= lastRow) {
                    ensureCell(costRecordRow, tsIndex).accumulate(tpd);
                }
                break;
            }
        }
    }

    private void addTimephasedBaselineOfType(ResourceAssignment assignment, int workRecordRow, int costRecordRow, boolean showTotal, byte recordType) {
        addTimephasedRecords(getTimephasedSeries(assignment, recordType),
                workRecordRow, costRecordRow, showTotal, 1, assignment);
    }

    /**
     * Creates the accumulator on first use of a cell. The cast needs the cell not to hold a
     * summary already, so each cell must be filled in one mode only.
     */
    private TimephasedDataAccumulator ensureCell(int row, int col) {
        TimephasedDataAccumulator descr = (TimephasedDataAccumulator)
            getCells()[row][col];
        if (descr == null) {
            descr = new TimephasedDataAccumulator();
            getCells()[row][col] = descr;
        }
        return descr;
    }

    /**
     * Summary-cell counterpart of ensureCell, with the same one-mode-per-cell rule.
     */
    private ResourceAssignmentSummary ensureTimephasedCell(int row, int col) {
        ResourceAssignmentSummary tv = (ResourceAssignmentSummary) getCells()[row][col];
        if (tv == null) {
            tv = new ResourceAssignmentSummary();
            getCells()[row][col] = tv;
        }
        return tv;
    }

    private int countPeriods(TimephasedData tpd, TimescaleModel timescale) {
        int result = 0;
        // When the primary tier's unit is 2, the column is the whole days from origin to the
        // record's finish, divided by the tier count and floored: 10 days with a count of 3 gives
        // floor(3.33) = 3.
        if (timescale.getPrimaryTier().getUnit() ==
            2) {
            result = TypeUtil.toInt(Double.valueOf(MathHelper.floor(
                    DateTimeValue.subtract(tpd.getFinishRaw().getDate(), getOrigin().getDate()).getTotalDays() /
                    timescale.getPrimaryTier().getCount())), 14);
        } else {
            // Otherwise s steps from origin one tier period at a time while it is before the
            // record's start, and each step that does not pass the finish is counted. With a start
            // 2.5 periods after origin and a later finish, s moves to 1, 2 and 3 periods and the
            // result is 3. A start at or before origin gives 0.
            DateTimeValue s = getOrigin().copy();
            while (DateTimeValue.lessThan(s, tpd.getStartRaw())) {
                // advanceDate receives a copy, and its result is written back into s in place.
                timescale.getPrimaryTier().advanceDate(s.copy()).copyTo(s);
                if (DateTimeValue.lessOrEqual(s, tpd.getFinishRaw())) {
                    ++result;
                }
            }
        }
        return result;
    }

    public final void addDrawable(Node drawable) {
        getContent().addChild(drawable);
    }

    public final void drawGridlines(ItemList<Gridline> verticalGridlines) {
        // Nothing is drawn when origin is at or after the anchor, because the time range is empty.
        if (DateTimeValue.greaterOrEqual(getOrigin(),
                               getAnchorValue()))
            return;

        // Allocating here lets gridlines be drawn even when no assignment was added.
        if (getCells() == null) {
            allocateCells();
        }

        float cellWidth = timescale.getBaseWidth();
        float top = getTotalHeight();
        // Cell c of row r is placed at x = initParagraph + c * width and y = total height + r *
        // row height; with total height 50 and row height 20, row 2 starts at 90.
        int lastRow = ArrayHelper.wrap(getCells()).getUpperBound(0);
        for (int r = 0; r <= lastRow; r++) {
            NamedText[] row = getCells()[r];
            // Write the cell values
            for (int c = 0; c < columnCount ; c++) {
                NamedText cellValue = row[c];
                if (cellValue != null) {
                    String value = cellValue.getText();
                    Point topLeft =
                        new Point(initParagraph() + c * cellWidth, top);
                    SizeF cellSize =
                        new SizeF(this.timescale.getBaseWidth(), getLayout().getIndex());
                    // The label spans one column and one row, and its bottom edge, topLeft.y plus
                    // the row height, is passed as an int.
                    addDrawable(getCanvas().createLabelWithLines(topLeft.copy(), cellSize.copy(), value, getTextStyle(),
                            TypeUtil.toInt( (Float.valueOf((
                                                                            topLeft.getY() + getLayout().getIndex()))),13),
											getLayout().getUsageView().getAlignDetailsData()));
                }
            }
            // top advances for every row, even an empty one, so later rows stay aligned with their
            // groups.
            top += getLayout().getIndex();
        }

        // Vertical and row lines are drawn after the cells.
        drawVerticalGridlines(verticalGridlines);
    }

    /**
     * Draws column separators, the bottom border and the row lines. The ItemIds value is the right
     * edge and must be present, or an InvalidOperationException is thrown.
     */
    private void drawVerticalGridlines(ItemList<Gridline> verticalGridlines) {
        Gridline gridlineDescr;
        // Gridline kind 6 styles the column lines and kind 5 the row lines; each falls back to a
        // default style when missing from the list.
        gridlineDescr =
                Gridline.findGridline(verticalGridlines, 6);
        if (gridlineDescr == null)
            gridlineDescr = Gridline.createDefault();
        if (!this.getItemIds().hasValue()) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        // Lines start one base width past initParagraph, at each column's right edge. With
        // initParagraph 100, width 40 and a right edge of 500, lines fall at 140, 180, ... 460,
        // and the loop ends with x at 500.
        float x = initParagraph() + this.timescale.getBaseWidth();
        while (x < (int)this.getItemIds().getValue()) {
            getCanvas().drawGridline(getContent(),
                             new Point(x, getTotalHeight()),
                             new Point(x, getCount3()),
                             gridlineDescr);
            x += this.timescale.getBaseWidth();
        }
        // A last line is drawn at x only when x passes the right edge by less than half a unit.
        // For an edge of 500 the difference is 0 and the line is drawn; for an edge of 490 it is
        // -10 and no line is added.
        if ((float) ((int)this.getItemIds().getValue() - x) > -0.5f) {
            getCanvas().drawGridline(getContent(),
                             new Point(x, getTotalHeight()),
                             new Point(x, getCount3()),
                             gridlineDescr);
        }
        // Bottom border of the grid
        getCanvas().drawGridline(getContent(),
                         new Point(initParagraph() + this.timescale.getBaseWidth(), getCount3()),
                         new Point((int)this.getItemIds().getValue(), getCount3()),
                         gridlineDescr);
        float right;
        int top;
        right = (int)this.getItemIds().getValue();
        int i = 0;
        
        gridlineDescr = Gridline.findGridline(verticalGridlines, 5);
        if (gridlineDescr == null)
        {
          gridlineDescr = Gridline.createDefault() ;
        }
        
        // Row lines are skipped entirely when the row-line pattern is 0.
        if (gridlineDescr.getPattern() != 0) {
          top = getTotalHeight();
          // For each element group, lines between its records are drawn first; then top moves down
          // by the group node's depth and a line closes the group. Drawing stops at getCount3, the
          // bottom border's height, or after the last element.
          while (top < getCount3() && i < this.getElements().size()) {
            drawHorizontalGridline(right, top, gridlineDescr);
            top += ((SortableOrderedNode) this.getElements().get(i++)).getDepth();
            // Line under each row group
            getCanvas().drawGridline(getContent(),
                             new Point(initParagraph(), top),
                             new Point(right, top),
                             gridlineDescr);
          }
        }
    }

    /**
     * Draws one line below each record row of a group except the last, whose line the caller
     * draws: with 3 names, row height 20 and top 50, lines fall at 70 and 90.
     */
    private void drawHorizontalGridline(float right, float top, Gridline lineDescr) {
        int r;
        float y = top + this.getLayout().getIndex();
        r = 0;
        while (r < this.getLayout().getNames().size() - 1) {
            getCanvas().drawGridline(getContent(),
                             new Point(initParagraph(), y),
                             new Point(right, y),
                             lineDescr);
            r++;
            y += (float) this.getLayout().getIndex();
        }
    }
}
