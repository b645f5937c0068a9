/*
 * Builds an export table of a project's resource assignments: the constructor sets the table name,
 * the title and 63 column headers, then fills one row of 63 text cells per assignment. Rows are
 * built through state held in the ExportTable base class: each row is set as the current row,
 * filled cell by cell through getCurrentRow(), then appended to the rows list. Cells are formatted
 * by the kind of value they hold. Costs use the table's currency format; dates and booleans go
 * through ProjectFieldFormatter; durations go through toString; enum-coded integers go through
 * EnumHelper; unit counts go through DoubleUtils with the current culture.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ResourceAssignmentTable extends ExportTable {
    /**
     * Order matters here: headers are set up before fillAssignmentRows runs, and row cells are
     * matched to headers only by index.
     */
    public ResourceAssignmentTable(Project project) {
        super(project);
        setTableName(StringDecoder.decode(new byte[]{}));
        setTitle(StringDecoder.decode(new byte[]{}));
        // A new header list is handed to the base class first, and every header is then added
        // through getHeaders() rather than through the local variable.
        ItemList<String> headers = new ItemList<String>();
        setHeaders(headers);
        // Sixty-three headers follow, one for each cell that fillAssignmentRows adds to a row;
        // cell i lines up with header i only by position, so adding, removing or reordering a
        // header needs the same change in the row code.
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));

        // Runs last in the constructor, so a new table already holds one row per assignment when
        // construction returns.
        fillAssignmentRows();
    }

    /**
     * Gives the base class a new empty rows list, walks the project's assignments in list order,
     * and for each one builds a 63-cell row through the shared current-row slot before appending
     * it. The loop runs inside try/finally, so an iterator of the ClosableIterator kind is
     * disposed even when formatting a cell throws.
     */
    final void fillAssignmentRows() {
        ItemList<ItemList<String>> rows = new ItemList<ItemList<String>>();
        setRows(rows);

        ItemList<ResourceAssignment> assignments;
        // The loop walks a list made from the project's internal assignment list; with no
        // assignments, the rows list stays empty and the table holds only its headers.
        assignments = new ItemList<ResourceAssignment>(getProject().getResourceAssignments().getInternalList());

        Iterator<ResourceAssignment> iterator = assignments.iterator();
        try {

            while (iterator.hasNext()) {
                ResourceAssignment assignment = iterator.next();
                ItemList<String> row = new ItemList<String>();
                // The row must become the base class's current row before any cell is added,
                // because every addItem below goes through getCurrentRow(); getRows() receives it
                // only at the end.
                setCurrentRow(row);
                // Task and resource are the only links checked for null here; an assignment
                // without one gets empty strings in the name and UID cells that depend on it,
                // instead of a call on null.
                boolean hasTask = assignment.getTask() != null;
                boolean hasResource = assignment.getResource() != null;
                // Cell 1 is the assignment UID; cells 2 to 5 are the task name, resource name,
                // task UID and resource UID, in that order, with empty text wherever the guarded
                // link is missing.
                getCurrentRow().addItem(NumericParser.toText((Integer) assignment.getTypedValue(Integer.class, Asn.UID.Clone())));
                getCurrentRow().addItem(hasTask ? assignment.getTask().get(Tsk.NAME.Clone()) : StringUtil.EMPTY);
                getCurrentRow().addItem(hasResource ? assignment.getResource().getTypedValue(String.class, Rsc.NAME.Clone())
                        : StringUtil.EMPTY);
                getCurrentRow().addItem(hasTask ? NumericParser.toText(assignment.getTask().get(Tsk.UID.Clone()))
                        : StringUtil.EMPTY);
                getCurrentRow().addItem(hasResource ? NumericParser.toText(
                        (Integer) assignment.getResource().getTypedValue(Integer.class, Rsc.UID.Clone())) :
                        StringUtil.EMPTY);
                // Money fields come in two shapes: this one and the other CostValue fields are
                // unwrapped with getValue(), while ACWP, COST_VARIANCE, CV, SV, VAC, BCWS and BCWP
                // are read as Double; both kinds are rendered with the same getCurrencyFormat()
                // value.
                getCurrentRow().addItem(ProjectFieldFormatter.format(assignment.getCostValue(CostValue.class, Asn.COST.Clone()).getValue(), getCurrencyFormat()));
                // Dates are read as DateTimeValue and unwrapped with getDate() before
                // ProjectFieldFormatter turns them into text; FINISH, the actual dates, STOP,
                // RESUME and CREATED follow the same pattern.
                getCurrentRow().addItem(ProjectFieldFormatter.format(assignment.getDateValue(DateTimeValue.class, Asn.START.Clone()).getDate()));
                getCurrentRow().addItem(ProjectFieldFormatter.format(assignment.getDateValue(DateTimeValue.class, Asn.FINISH.Clone()).getDate()));
                // Durations are cast from the typed value and written with Duration.toString(),
                // with no further formatting applied here.
                getCurrentRow().addItem(((Duration) assignment.getTypedValue(Duration.class, Asn.WORK.Clone())).toString());
                getCurrentRow().addItem(NumericParser.toText((Integer) assignment.getTypedValue(Integer.class, Asn.PERCENT_WORK_COMPLETE.Clone())));
                getCurrentRow().addItem(ProjectFieldFormatter.format(assignment.getCostValue(CostValue.class, Asn.ACTUAL_COST.Clone()).getValue(), getCurrencyFormat()));
                getCurrentRow().addItem(ProjectFieldFormatter.format(assignment.getDateValue(DateTimeValue.class, Asn.ACTUAL_START.Clone()).getDate()));
                getCurrentRow().addItem(ProjectFieldFormatter.format(assignment.getDateValue(DateTimeValue.class, Asn.ACTUAL_FINISH.Clone()).getDate()));
                getCurrentRow().addItem(ProjectFieldFormatter.format(assignment.getCostValue(CostValue.class, Asn.ACTUAL_OVERTIME_COST.Clone()).getValue(), getCurrencyFormat()));
                getCurrentRow().addItem(((Duration) assignment.getTypedValue(Duration.class, Asn.ACTUAL_WORK.Clone())).toString());
                getCurrentRow().addItem(ProjectFieldFormatter.format(((Double) assignment.getTypedValue(Double.class, Asn.ACWP.Clone())).doubleValue(), getCurrencyFormat()));
                // Booleans are unboxed and passed to the ProjectFieldFormatter.format overload
                // that every flag column below also uses.
                getCurrentRow().addItem(ProjectFieldFormatter.format(((Boolean) assignment.getTypedValue(Boolean.class, Asn.CONFIRMED.Clone())).booleanValue()));
                // Enum-backed fields are stored as Integer codes; EnumHelper.format maps the code
                // through the given enum type (RateType here, then WorkContourType, BookingType
                // and TimeUnitType further down) together with a format argument.
                getCurrentRow().addItem(EnumHelper.format(RateType.class, ((Integer) assignment.getTypedValue(Integer.class, Asn.COST_RATE_TABLE_TYPE.Clone())).intValue(), StringDecoder.decode(new byte[]{})));
                getCurrentRow().addItem(ProjectFieldFormatter.format(((Double) assignment.getTypedValue(Double.class, Asn.COST_VARIANCE.Clone())).doubleValue(), getCurrencyFormat()));
                getCurrentRow().addItem(ProjectFieldFormatter.format(((Double) assignment.getTypedValue(Double.class, Asn.CV.Clone())).doubleValue(), getCurrencyFormat()));
                getCurrentRow().addItem(((Duration) assignment.getTypedValue(Duration.class, Asn.DELAY.Clone())).toString());
                getCurrentRow().addItem(((Duration) assignment.getTypedValue(Duration.class, Asn.FINISH_VARIANCE.Clone())).toString());
                // The hyperlink, owner, owner GUID and notes cells take the String value exactly
                // as the assignment returns it, without any formatting.
                getCurrentRow().addItem(assignment.getTypedValue(String.class, Asn.HYPERLINK.Clone()));
                getCurrentRow().addItem(assignment.getTypedValue(String.class, Asn.HYPERLINK_ADDRESS.Clone()));
                getCurrentRow().addItem(assignment.getTypedValue(String.class, Asn.HYPERLINK_SUB_ADDRESS.Clone()));
                getCurrentRow().addItem(((Duration) assignment.getTypedValue(Duration.class, Asn.WORK_VARIANCE.Clone())).toString());
                getCurrentRow().addItem(ProjectFieldFormatter.format(((Boolean) assignment.getTypedValue(Boolean.class, Asn.HAS_FIXED_RATE_UNITS.Clone())).booleanValue()));
                getCurrentRow().addItem(ProjectFieldFormatter.format(((Boolean) assignment.getTypedValue(Boolean.class, Asn.FIXED_MATERIAL.Clone())).booleanValue()));
                // The leveling delay is read once through its own getter and kept in a local
                // because it feeds two cells: its text form, and then its time unit rendered
                // through EnumHelper as a TimeUnitType.
                Duration levelingDelay = assignment.getLevelingDelay().Clone();
                getCurrentRow().addItem(levelingDelay.toString());
                getCurrentRow().addItem(EnumHelper.format(TimeUnitType.class, levelingDelay.getTimeUnit(), StringDecoder.decode(new byte[]{})));
                getCurrentRow().addItem(ProjectFieldFormatter.format(((Boolean) assignment.getTypedValue(Boolean.class, Asn.LINKED_FIELDS.Clone())).booleanValue()));
                getCurrentRow().addItem(ProjectFieldFormatter.format(((Boolean) assignment.getTypedValue(Boolean.class, Asn.MILESTONE.Clone())).booleanValue()));
                getCurrentRow().addItem(ProjectFieldFormatter.format(((Boolean) assignment.getTypedValue(Boolean.class, Asn.OVERALLOCATED.Clone())).booleanValue()));
                getCurrentRow().addItem(ProjectFieldFormatter.format(assignment.getCostValue(CostValue.class, Asn.OVERTIME_COST.Clone()).getValue(), getCurrencyFormat()));
                getCurrentRow().addItem(((Duration) assignment.getTypedValue(Duration.class, Asn.OVERTIME_WORK.Clone())).toString());
                // Peak units, and UNITS further down, are formatted by DoubleUtils with
                // CultureInfo.getCurrentCulture(), so the text of these two cells depends on the
                // culture in effect at export time rather than on the currency format.
                getCurrentRow().addItem(DoubleUtils.format(((Double) assignment.getTypedValue(Double.class, Asn.PEAK_UNITS.Clone())).doubleValue(), StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()));
                getCurrentRow().addItem(((Duration) assignment.getTypedValue(Duration.class, Asn.REGULAR_WORK.Clone())).toString());
                getCurrentRow().addItem(ProjectFieldFormatter.format(assignment.getCostValue(CostValue.class, Asn.REMAINING_COST.Clone()).getValue(), getCurrencyFormat()));
                getCurrentRow().addItem(ProjectFieldFormatter.format(assignment.getCostValue(CostValue.class, Asn.REMAINING_OVERTIME_COST.Clone()).getValue(), getCurrencyFormat()));
                getCurrentRow().addItem(((Duration) assignment.getTypedValue(Duration.class, Asn.REMAINING_OVERTIME_WORK.Clone())).toString());
                getCurrentRow().addItem(((Duration) assignment.getTypedValue(Duration.class, Asn.REMAINING_WORK.Clone())).toString());
                getCurrentRow().addItem(ProjectFieldFormatter.format(((Boolean) assignment.getTypedValue(Boolean.class, Asn.RESPONSE_PENDING.Clone())).booleanValue()));
                getCurrentRow().addItem(ProjectFieldFormatter.format(assignment.getDateValue(DateTimeValue.class, Asn.STOP.Clone()).getDate()));
                getCurrentRow().addItem(ProjectFieldFormatter.format(assignment.getDateValue(DateTimeValue.class, Asn.RESUME.Clone()).getDate()));
                getCurrentRow().addItem(((Duration) assignment.getTypedValue(Duration.class, Asn.START_VARIANCE.Clone())).toString());
                getCurrentRow().addItem(ProjectFieldFormatter.format(((Boolean) assignment.getTypedValue(Boolean.class, Asn.SUMMARY.Clone())).booleanValue()));
                getCurrentRow().addItem(ProjectFieldFormatter.format(((Double) assignment.getTypedValue(Double.class, Asn.SV.Clone())).doubleValue(), getCurrencyFormat()));
                getCurrentRow().addItem(DoubleUtils.format(((Double) assignment.getTypedValue(Double.class, Asn.UNITS.Clone())).doubleValue(), StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()));
                getCurrentRow().addItem(ProjectFieldFormatter.format(((Boolean) assignment.getTypedValue(Boolean.class, Asn.UPDATE_NEEDED.Clone())).booleanValue()));
                getCurrentRow().addItem(ProjectFieldFormatter.format(((Double) assignment.getTypedValue(Double.class, Asn.VAC.Clone())).doubleValue(), getCurrencyFormat()));
                getCurrentRow().addItem(EnumHelper.format(WorkContourType.class, ((Integer) assignment.getTypedValue(Integer.class, Asn.WORK_CONTOUR.Clone())).intValue(), StringDecoder.decode(new byte[]{})));
                getCurrentRow().addItem(ProjectFieldFormatter.format(((Double) assignment.getTypedValue(Double.class, Asn.BCWS.Clone())).doubleValue(), getCurrencyFormat()));
                getCurrentRow().addItem(ProjectFieldFormatter.format(((Double) assignment.getTypedValue(Double.class, Asn.BCWP.Clone())).doubleValue(), getCurrencyFormat()));
                getCurrentRow().addItem(EnumHelper.format(BookingType.class, ((Integer) assignment.getTypedValue(Integer.class, Asn.BOOKING_TYPE.Clone())).intValue(), StringDecoder.decode(new byte[]{})));
                getCurrentRow().addItem(((Duration) assignment.getTypedValue(Duration.class, Asn.ACTUAL_WORK_PROTECTED.Clone())).toString());
                getCurrentRow().addItem(((Duration) assignment.getTypedValue(Duration.class, Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone())).toString());
                getCurrentRow().addItem(((Duration) assignment.getTypedValue(Duration.class, Asn.ACTUAL_OVERTIME_WORK.Clone())).toString());
                getCurrentRow().addItem(ProjectFieldFormatter.format(assignment.getDateValue(DateTimeValue.class, Asn.CREATED.Clone()).getDate()));
                getCurrentRow().addItem(assignment.getTypedValue(String.class, Asn.ASSIGNMENT_OWNER.Clone()));
                getCurrentRow().addItem(assignment.getTypedValue(String.class, Asn.ASSIGNMENT_OWNER_GUID.Clone()));
                getCurrentRow().addItem(ProjectFieldFormatter.format(assignment.getCostValue(CostValue.class, Asn.BUDGET_COST.Clone()).getValue(), getCurrencyFormat()));
                getCurrentRow().addItem(((Duration) assignment.getTypedValue(Duration.class, Asn.BUDGET_WORK.Clone())).toString());
                getCurrentRow().addItem(assignment.getTypedValue(String.class, Asn.NOTES_TEXT.Clone()));
                // The finished 63-cell row is appended only after all of its cells have been
                // built, so an exception while formatting leaves no partial row in the rows list.
                getRows().addItem(getCurrentRow());
            }

        } finally {
            // Release the iterator if it holds resources.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

    }
}
