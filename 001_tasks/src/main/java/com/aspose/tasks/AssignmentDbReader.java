/*
 * Reads resource assignments from the database in two passes and links them to tasks and resources
 * that were loaded earlier. openConnection first reads the filtered records through an
 * MspDbRecordReader and indexes them by the GUID in textFieldTwo. It then runs its own select,
 * where readRow builds a ResourceAssignment only for rows whose GUID is in that index. Afterwards
 * the assignments are numbered from 1, and each indexed record's resource GUID is resolved to a
 * Resource. The rowsByKey and assignments fields carry state between these steps, so
 * openConnection is the entry point and its order has to be kept.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;

class AssignmentDbReader extends MspDbReaderBase {

    private static final String baseQuery = StringDecoder.decode(new byte[]{});

    /**
     * Built by openConnection and read by readAll and assignResources; it is null before
     * openConnection runs.
     */
    private Dictionary<CalendarUid, IntegerFieldAdapter> rowsByKey;
    private Collection2<ResourceAssignment> assignments;
    private final Collection2<Resource> resources;
    /**
     * Keyed by the text in each record's textFieldOne, which readAll uses to find an assignment's
     * task.
     */
    private final Dictionary<String, Task> tasks;

    public AssignmentDbReader(MspDbSettings mspDbSettings, Dictionary<String, Task> tasks, Collection2<Resource> resources) {
        super(mspDbSettings);
        this.tasks = tasks;
        this.resources = resources;
    }

    public final Collection2<ResourceAssignment> openConnection() throws SQLException {
        // Both selects use the same filter text, so the index and the assignment rows come from
        // the same filtered records.
        Collection2 assignedRows = new MspDbRecordReader((MspDbSettings) settings).selectWhere(buildFilterQuery());
        this.rowsByKey = new Dictionary<>(assignedRows.size());
        Iterator iterator = assignedRows.iterator();
        try {
            while (iterator.hasNext()) {
                IntegerFieldAdapter row = (IntegerFieldAdapter) iterator.next();
                // textFieldTwo carries the assignment GUID, and assignResources matches the same
                // field again later.
                CalendarUid key = new CalendarUid(row.getValue(TextFieldKeys.textFieldTwo));
                this.rowsByKey.addItem(key.copy(), row);
            }
        } finally {
            // release the iterator if it holds resources
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // selectWhere feeds every row through readRow and readAll, which look the row up in
        // rowsByKey, so the index has to be built above first.
        assignments = selectWhere(buildFilterQuery());
        // Numbering runs over the collection in the order selectWhere returned it.
        assignUids();
        assignResources();
        return assignments;
    }

    @Override
    protected String getTableName() {
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{baseQuery, this.getSchemaName()});
    }

    private String buildFilterQuery() {
        // A single settings property, escaped with StringUtil.escape, is formatted into the filter
        // text.
        String sourceQuery = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{StringUtil.escape(((MspDbSettings) settings).getProperties().get(StringDecoder.decode(new byte[]{})))});
        return sourceQuery;
    }

    /**
     * Builds one assignment from the current row. The GUID column is read first; if rowsByKey has
     * no record for it, the method returns null without reading any other column. Otherwise every
     * field is read by column label and converted through the data source's converter to its
     * target type before it is set on the assignment.
     */
    protected ResourceAssignment readAll(ResultSet objects) throws SQLException {
        ResourceAssignment assignment;
        ValueConverterBase converter = getDataSource();
        CalendarUid K = converter.convertTo(CalendarUid.class, 25, objects.getObject(StringDecoder.decode(new byte[]{}))).copy();
        IntegerFieldAdapter[] rowHolder = new IntegerFieldAdapter[]{null};
        boolean failed = !this.rowsByKey.tryGetValue(K.copy(), rowHolder);
        IntegerFieldAdapter row = rowHolder[0];
        if (failed) {
            assignment = null;
        } else {
            assignment = new ResourceAssignment(((MspDbSettings) settings).getProject());
            // The row's GUID, which is also the rowsByKey key, becomes the assignment's id.
            assignment.setGuidHolder(new Optional<CalendarUid>(K.copy()));
            // be sure the task actually exists.
            Task ta = DictionaryHelper.get(tasks, row.getValue(TextFieldKeys.textFieldOne));
            // A task id that is not in the dictionary leaves the task unset instead of failing.
            if (ta != null) {
                assignment.setTask(ta);
            }
            assignment.setDateAttribute(Asn.ACTUAL_START.Clone(), converter.convertTo(DateTimeValue.class, 2, objects.getObject(StringDecoder.decode(new byte[]{}))));
            assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), converter.convertTo(DateTimeValue.class, 2, objects.getObject(StringDecoder.decode(new byte[]{}))));
            assignment.set(Asn.ACWP.Clone(), converter.convertTo(Double.class, 5, objects.getObject(StringDecoder.decode(new byte[]{}))));
            assignment.set(Asn.BCWP.Clone(), converter.convertTo(Double.class, 5, objects.getObject(StringDecoder.decode(new byte[]{}))));
            assignment.set(Asn.BCWS.Clone(), converter.convertTo(Double.class, 5, objects.getObject(StringDecoder.decode(new byte[]{}))));
            assignment.set(Asn.OVERALLOCATED.Clone(), converter.convertTo(Boolean.class, 4, objects.getObject(StringDecoder.decode(new byte[]{}))));
            assignment.set(Asn.WORK_CONTOUR.Clone(), converter.convertTo(Integer.class, 45, objects.getObject(StringDecoder.decode(new byte[]{}))));
            // The dirty flag is reset at this point, after WORK_CONTOUR and before LINKED_FIELDS,
            // so only the sets below come after the reset.
            assignment.setDirty(false);
            assignment.set(Asn.LINKED_FIELDS.Clone(), converter.convertTo(Boolean.class, 4, objects.getObject(StringDecoder.decode(new byte[]{}))));
            assignment.set(Asn.UPDATE_NEEDED.Clone(), converter.convertTo(Boolean.class, 4, objects.getObject(StringDecoder.decode(new byte[]{}))));
            assignment.set(Asn.CONFIRMED.Clone(), converter.convertTo(Boolean.class, 4, objects.getObject(StringDecoder.decode(new byte[]{}))));
            assignment.set(Asn.RESPONSE_PENDING.Clone(), converter.convertTo(Boolean.class, 4, objects.getObject(StringDecoder.decode(new byte[]{}))));
            assignment.setDateAttribute(Asn.START.Clone(), converter.convertTo(DateTimeValue.class, 2, objects.getObject(StringDecoder.decode(new byte[]{}))));
            assignment.setDateAttribute(Asn.FINISH.Clone(), converter.convertTo(DateTimeValue.class, 2, objects.getObject(StringDecoder.decode(new byte[]{}))));
            assignment.set(Asn.DELAY.Clone(), converter.convertTo(Duration.class, 6, objects.getObject(StringDecoder.decode(new byte[]{}))).Clone());
            // Leveling delay is read as a duration, then rebuilt with the time unit from a
            // separate format column. CloneTo writes the result back into levelingDelay before it
            // is stored.
            Duration levelingDelay = converter.convertTo(Duration.class, 6, objects.getObject(StringDecoder.decode(new byte[]{}))).Clone();
            // byteValue() requires the converter to return a non-null Byte.
            byte durationFormat = converter.convertTo(Byte.class, 43, objects.getObject(StringDecoder.decode(new byte[]{}))).byteValue();
            Duration.withTimeUnit(levelingDelay.Clone(), durationFormat).CloneTo(levelingDelay);
            assignment.set(Asn.LEVELING_DELAY.Clone(), levelingDelay.Clone());

            assignment.set(Asn.COST_RATE_TABLE_TYPE.Clone(), converter.convertTo(Integer.class, 33, objects.getObject(StringDecoder.decode(new byte[]{}))));

            assignment.set(Asn.UNITS.Clone(), converter.convertTo(Double.class, 7, objects.getObject(StringDecoder.decode(new byte[]{}))));
            assignment.set(Asn.WORK.Clone(), converter.convertTo(Duration.class, 44, objects.getObject(StringDecoder.decode(new byte[]{}))).Clone());
            assignment.set(Asn.ACTUAL_WORK.Clone(), converter.convertTo(Duration.class, 44, objects.getObject(StringDecoder.decode(new byte[]{}))).Clone());
            assignment.set(Asn.REMAINING_WORK.Clone(), converter.convertTo(Duration.class, 44, objects.getObject(StringDecoder.decode(new byte[]{}))).Clone());
            assignment.set(Asn.REGULAR_WORK.Clone(), converter.convertTo(Duration.class, 44, objects.getObject(StringDecoder.decode(new byte[]{}))).Clone());

            assignment.setCostAttribute(Asn.COST.Clone(), converter.convertTo(CostValue.class, 39, objects.getObject(StringDecoder.decode(new byte[]{}))));
            assignment.setCostAttribute(Asn.ACTUAL_COST.Clone(), converter.convertTo(CostValue.class, 39, objects.getObject(StringDecoder.decode(new byte[]{}))));
            assignment.setCostAttribute(Asn.REMAINING_COST.Clone(), converter.convertTo(CostValue.class, 39, objects.getObject(StringDecoder.decode(new byte[]{}))));
            assignment.set(Asn.ACTUAL_OVERTIME_WORK.Clone(), converter.convertTo(Duration.class, 44, objects.getObject(StringDecoder.decode(new byte[]{}))).Clone());
            assignment.set(Asn.REMAINING_OVERTIME_WORK.Clone(), converter.convertTo(Duration.class, 44, objects.getObject(StringDecoder.decode(new byte[]{}))).Clone());
            assignment.setCostAttribute(Asn.ACTUAL_OVERTIME_COST.Clone(), converter.convertTo(CostValue.class, 39, objects.getObject(StringDecoder.decode(new byte[]{}))));
            assignment.setCostAttribute(Asn.REMAINING_OVERTIME_COST.Clone(), converter.convertTo(CostValue.class, 39, objects.getObject(StringDecoder.decode(new byte[]{}))));

            // Notes go through setNotesRTF rather than a field key.
            assignment.setNotesRTF(converter.convertTo(String.class, 1, objects.getObject(StringDecoder.decode(new byte[]{}))));

            assignment.set(Asn.BOOKING_TYPE.Clone(), converter.convertTo(Integer.class, 42, objects.getObject(StringDecoder.decode(new byte[]{}))));
            assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), converter.convertTo(Integer.class, 8, objects.getObject(StringDecoder.decode(new byte[]{}))));
            assignment.setCostAttribute(Asn.OVERTIME_COST.Clone(), converter.convertTo(CostValue.class, 39, objects.getObject(StringDecoder.decode(new byte[]{}))));

            assignment.setDateAttribute(Asn.RESUME.Clone(), converter.convertTo(DateTimeValue.class, 2, objects.getObject(StringDecoder.decode(new byte[]{}))));
            assignment.setDateAttribute(Asn.STOP.Clone(), converter.convertTo(DateTimeValue.class, 2, objects.getObject(StringDecoder.decode(new byte[]{}))));

            assignment.set(Asn.CV.Clone(), converter.convertTo(Double.class, 40, objects.getObject(StringDecoder.decode(new byte[]{}))));
            assignment.set(Asn.VAC.Clone(), converter.convertTo(Double.class, 40, objects.getObject(StringDecoder.decode(new byte[]{}))));
            assignment.set(Asn.SV.Clone(), converter.convertTo(Double.class, 40, objects.getObject(StringDecoder.decode(new byte[]{}))));
            assignment.set(Asn.COST_VARIANCE.Clone(), converter.convertTo(Double.class, 40, objects.getObject(StringDecoder.decode(new byte[]{}))));
            assignment.set(Asn.BUDGET_WORK.Clone(), converter.convertTo(Duration.class, 44, objects.getObject(StringDecoder.decode(new byte[]{}))).Clone());
            assignment.setCostAttribute(Asn.BUDGET_COST.Clone(), converter.convertTo(CostValue.class, 39, objects.getObject(StringDecoder.decode(new byte[]{}))));
            assignment.setDateAttribute(Asn.CREATED.Clone(), converter.convertTo(DateTimeValue.class, 2, objects.getObject(StringDecoder.decode(new byte[]{}))));

            assignment.set(Asn.START_VARIANCE.Clone(), converter.convertTo(Duration.class, 6, objects.getObject(StringDecoder.decode(new byte[]{}))).Clone());
            assignment.set(Asn.FINISH_VARIANCE.Clone(), converter.convertTo(Duration.class, 6, objects.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        }

        return assignment;
    }

    // From resource side map assignments to resources.
    private void assignResources() {
        // Walks the indexed records rather than the assignments, and each record finds its
        // assignment by the GUID in textFieldTwo.
        Iterator iterator = this.rowsByKey.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                IntegerFieldAdapter record = (IntegerFieldAdapter) iterator.next();
                ResourceAssignment assignment = ItemFinders.findAssignmentByResource(new CalendarUid(record.getValue(TextFieldKeys.textFieldTwo)), this.assignments);
                // A record whose GUID produced no assignment, because readAll found no match, is
                // skipped here.
                if (assignment == null) {
                    continue;
                }

                // textFieldZero holds the resource GUID. An unknown GUID leaves the assignment
                // without a resource.
                Resource resource = ItemFinders.findResourceByGuid(record.getValue(TextFieldKeys.textFieldZero), resources);
                if (resource != null) {
                    assignment.setResource(resource);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private void assignUids() {
        // Example: three assignments get UIDs 1, 2 and 3 in iteration order, which overwrites any
        // UID they had before.
        int uid = 1;
        Iterator iterator = assignments.iterator();
        try {
            while (iterator.hasNext()) {
                ((ResourceAssignment) iterator.next()).set(Asn.UID.Clone(), uid);
                ++uid;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    @Override
    protected Object readRow(ResultSet objects) throws SQLException {
        // The base class's select calls this once per row.
        return readAll(objects);
    }
}
