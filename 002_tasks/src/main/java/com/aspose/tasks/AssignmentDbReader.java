/*
 * Loads resource assignments from a project database and connects them to tasks and resources that
 * the caller has already loaded. loadAssignments first pulls link rows that carry assignment, task
 * and resource keys. It then reads assignment records through selectWhere, and readRow hands each
 * result-set row to readRows. readRows keeps a row only when its identifier matches a link row,
 * and it attaches the task that link row names. Afterwards the assignments are numbered and each
 * one gets the resource named by its link rows. The link rows are shared state, so they must be
 * loaded before any assignment row is read.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;

/**
 * Supplies the table name and the per-row conversion to MspDbReaderBase. Both collection fields
 * are reassigned on each loadAssignments call, so a second call replaces the previous results
 * instead of adding to them.
 */
class AssignmentDbReader extends MspDbReaderBase {
    /**
     * Decoded once when the class initializes; getTableName combines it with the schema name on
     * every call.
     */
    private static final String assignmentQuery =
            StringDecoder.decode(new byte[]{});
    /**
     * Link rows holding the assignment, task and resource keys. readRows searches them for every
     * assignment and linkResources walks them. They stay null until loadAssignments runs.
     */
    private Collection2<TaskBaselineIndex> assignmentRows;
    /**
     * Assignments built by readRows through selectWhere. They are then numbered and linked in
     * place, and the same collection is returned to the caller.
     */
    private Collection2<ResourceAssignment> assignments;
    /**
     * Supplied by the caller and used here only as a lookup source in linkResources.
     */
    private final Collection2<Resource> resources;
    /**
     * Supplied by the caller and used only to resolve each link row's task key in readRows.
     */
    private final Collection2<Task> tasks;

    public AssignmentDbReader(MspDbSettings settings, Collection2<Task> tasks,
                              Collection2<Resource> resources) {
        super(settings);
        this.tasks = tasks;
        this.resources = resources;
    }

    /**
     * Order matters here: the link rows must be assigned before selectWhere runs, because readRows
     * looks each row up in them. Both queries use the same filter from buildLinkQuery. If the
     * second query throws SQLException, assignmentRows is already replaced while assignments keeps
     * its earlier value.
     */
    public final Collection2<ResourceAssignment> loadAssignments() throws SQLException {
        // Link rows come from a separate DocumentPropertyLoader built from this reader's settings.
        assignmentRows = new DocumentPropertyLoader((MspDbSettings) settings).selectWhere(buildLinkQuery());
        assignments = selectWhere(buildLinkQuery());
        numberAssignments();
        linkResources();
        return assignments;
    }

    @Override
    protected String getTableName() {
        // Builds the table name by formatting a decoded pattern with the query fragment and the
        // current schema name.
        return StringUtil.format(StringDecoder.decode(new byte[]{}),
                new Object[]{assignmentQuery, getSchemaName()});
    }

    private String buildLinkQuery() {
        // Builds the filter by putting one settings property, passed through StringUtil.normalize,
        // into a decoded pattern. The property is read again on every call.
        return StringUtil.format(StringDecoder.decode(new byte[]{}),
                new Object[]{StringUtil.normalize(((MspDbSettings) settings).getProperties().get(
                StringDecoder.decode(new byte[]{})))});
    }

    /**
     * Maps one result-set row to an assignment. Each column is fetched by name, converted by the
     * data source's converter with a type code, and stored under its Asn key. Dates and costs go
     * through setDateAttribute and setCostAttribute, and everything else goes through set.
     */
    protected ResourceAssignment readRows(ResultSet reader) throws SQLException {
        ValueConverterBase valueConverter = getDataSource();
        // Each assignment is created against its own new Project instance.
        Project project = new Project();
        ResourceAssignment resourceAssignment = new ResourceAssignment(project);
        Object result =
                reader.getObject(StringDecoder.decode(new byte[]{}));
        // The identifier is converted before any other column because the link-row lookup below
        // needs it.
        final CalendarUid guid = valueConverter.convertTo(CalendarUid.class, 25, result).copy();
        resourceAssignment.setGuidHolder(com.aspose.tasks.private_.runtime.Optional.of(guid));
        TaskBaselineIndex assignmentRow = EntityLookup.findEntry(resourceAssignment.getGuidHolder().getValue(),
                assignmentRows);
        // If no link row was loaded for this identifier, null is returned at once and none of the
        // remaining columns are read.
        if (assignmentRow == null) {
            return null;
        }

        Task task = EntityLookup.findTask(assignmentRow.getValueInternal(AssignmentKeys.taskKey), tasks);
        // A missing task is tolerated; the TASK field is simply left unset and reading continues.
        if (task != null) {
            resourceAssignment.set(Asn.TASK.Clone(), task);
        }

        result =
                reader.getObject(StringDecoder.decode(new byte[]{}));
        // All date columns use conversion code 2 and go through setDateAttribute.
        resourceAssignment.setDateAttribute(Asn.ACTUAL_START.Clone(),
                valueConverter.convertTo(DateTimeValue.class, 2, result).copy());
        result = reader
                .getObject(StringDecoder.decode(new byte[]{}));
        resourceAssignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(),
                valueConverter.convertTo(DateTimeValue.class, 2, result).copy());

        result = reader.getObject(StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.ACWP.Clone(),
                valueConverter.convertTo(Double.class, 5, result));
        result = reader.getObject(StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.BCWP.Clone(),
                valueConverter.convertTo(Double.class, 5, result));
        result = reader.getObject(StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.BCWS.Clone(),
                valueConverter.convertTo(Double.class, 5, result));
        result = reader.getObject(StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.OVERALLOCATED.Clone(),
                valueConverter.convertTo(Boolean.class, 4, result));
        result = reader.getObject(StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.WORK_CONTOUR.Clone(),
                valueConverter.convertTo(Integer.class, 45, result));
        result = reader.getObject(
                StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.LINKED_FIELDS.Clone(),
                valueConverter.convertTo(Boolean.class, 4, result));

        result = reader.getObject(
                StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.UPDATE_NEEDED.Clone(),
                valueConverter.convertTo(Boolean.class, 4, result));
        result = reader.getObject(StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.CONFIRMED.Clone(),
                valueConverter.convertTo(Boolean.class, 4, result));
        result = reader.getObject(StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.RESPONSE_PENDING.Clone(),
                valueConverter.convertTo(Boolean.class, 4, result));

        result = reader.getObject(StringDecoder.decode(new byte[]{}));
        resourceAssignment.setDateAttribute(Asn.START.Clone(),
                valueConverter.convertTo(DateTimeValue.class, 2, result).copy());
        result = reader.getObject(StringDecoder.decode(new byte[]{}));
        resourceAssignment.setDateAttribute(Asn.FINISH.Clone(),
                valueConverter.convertTo(DateTimeValue.class, 2, result).copy());
        result = reader.getObject(StringDecoder.decode(new byte[]{}));
        // Delay and start/finish variance durations convert with code 6, while work amounts
        // further down use 44. A new duration column should follow the code of its group.
        resourceAssignment.set(Asn.DELAY.Clone(),
                valueConverter.convertTo(Duration.class, 6, result).Clone());

        result = reader.getObject(
                StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.LEVELING_DELAY.Clone(),
                valueConverter.convertTo(Duration.class, 6, result).Clone());
        result = reader.getObject(StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.LEVELING_DELAY_FORMAT.Clone(),
                valueConverter.convertTo(Integer.class, 43, result));

        result = reader.getObject(StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.COST_RATE_TABLE_TYPE.Clone(),
                valueConverter.convertTo(Integer.class, 33, result));

        result = reader.getObject(StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.UNITS.Clone(),
                valueConverter.convertTo(Double.class, 7, result));

        result = reader.getObject(StringDecoder.decode(new byte[]{}));
        // Work, actual, remaining, regular, overtime, variance and budget work all convert with
        // code 44.
        resourceAssignment.set(Asn.WORK.Clone(),
                valueConverter.convertTo(Duration.class, 44, result).Clone());
        result = reader.getObject(StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.ACTUAL_WORK.Clone(),
                valueConverter.convertTo(Duration.class, 44, result).Clone());
        result = reader.getObject(
                StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.REMAINING_WORK.Clone(),
                valueConverter.convertTo(Duration.class, 44, result).Clone());
        result = reader.getObject(
                StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.REGULAR_WORK.Clone(),
                valueConverter.convertTo(Duration.class, 44, result).Clone());
        result = reader.getObject(StringDecoder.decode(new byte[]{}));
        // Every cost column converts to CostValue with code 39 and is stored through
        // setCostAttribute rather than set.
        resourceAssignment
                .setCostAttribute(Asn.COST.Clone(),
                        valueConverter.convertTo(CostValue.class, 39, result).copy());

        result = reader
                .getObject(StringDecoder.decode(new byte[]{}));
        resourceAssignment
                .setCostAttribute(Asn.ACTUAL_COST.Clone(),
                        valueConverter.convertTo(CostValue.class, 39, result).copy());
        result = reader.getObject(
                StringDecoder.decode(new byte[]{}));
        resourceAssignment.setCostAttribute(Asn.REMAINING_COST.Clone(),
                valueConverter.convertTo(CostValue.class, 39, result).copy());

        result = reader.getObject(
                StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.ACTUAL_OVERTIME_WORK.Clone(),
                valueConverter.convertTo(Duration.class, 44, result).Clone());
        result = reader.getObject(StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.REMAINING_OVERTIME_WORK.Clone(),
                valueConverter.convertTo(Duration.class, 44, result).Clone());
        result = reader.getObject(StringDecoder.decode(new byte[]{}));
        resourceAssignment
                .setCostAttribute(Asn.ACTUAL_OVERTIME_COST.Clone(),
                        valueConverter.convertTo(CostValue.class, 39, result).copy());

        result = reader.getObject(StringDecoder.decode(new byte[]{}));
        resourceAssignment.setCostAttribute(Asn.REMAINING_OVERTIME_COST.Clone(),
                valueConverter.convertTo(CostValue.class, 39, result).copy());

        result = reader.getObject(StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.NOTES.Clone(),
                valueConverter.convertTo(String.class, 1, result));
        result = reader.getObject(StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.BOOKING_TYPE.Clone(),
                valueConverter.convertTo(Integer.class, 42, result));
        result = reader.getObject(
                StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(),
                valueConverter.convertTo(Integer.class, 8, result));
        result = reader.getObject(
                StringDecoder.decode(new byte[]{}));
        resourceAssignment
                .setCostAttribute(Asn.OVERTIME_COST.Clone(),
                        valueConverter.convertTo(CostValue.class, 39, result).copy());
        result = reader.getObject(
                StringDecoder.decode(new byte[]{}));
        resourceAssignment.setDateAttribute(Asn.RESUME.Clone(),
                valueConverter.convertTo(DateTimeValue.class, 2, result).copy());
        result = reader.getObject(StringDecoder.decode(new byte[]{}));
        resourceAssignment.setDateAttribute(Asn.STOP.Clone(),
                valueConverter.convertTo(DateTimeValue.class, 2, result).copy());
        result = reader.getObject(StringDecoder.decode(new byte[]{}));
        // CV, VAC, SV and COST_VARIANCE convert as Double with code 40, unlike ACWP, BCWP and
        // BCWS, which use code 5.
        resourceAssignment.set(Asn.CV.Clone(),
                valueConverter.convertTo(Double.class, 40, result));
        result = reader.getObject(StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.VAC.Clone(),
                valueConverter.convertTo(Double.class, 40, result));
        result = reader.getObject(StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.SV.Clone(),
                valueConverter.convertTo(Double.class, 40, result));
        result = reader.getObject(
                StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.COST_VARIANCE.Clone(),
                valueConverter.convertTo(Double.class, 40, result));
        result = reader.getObject(
                StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.WORK_VARIANCE.Clone(),
                valueConverter.convertTo(Duration.class, 44, result).Clone());
        result = reader.getObject(
                StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.BUDGET_WORK.Clone(),
                valueConverter.convertTo(Duration.class, 44, result).Clone());
        result = reader.getObject(
                StringDecoder.decode(new byte[]{}));
        resourceAssignment.setCostAttribute(Asn.BUDGET_COST.Clone(),
                valueConverter.convertTo(CostValue.class, 39, result).copy());
        result = reader.getObject(StringDecoder.decode(new byte[]{}));
        resourceAssignment.setDateAttribute(Asn.CREATED.Clone(),
                valueConverter.convertTo(DateTimeValue.class, 2, result).copy());
        result = reader.getObject(StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.START_VARIANCE.Clone(),
                valueConverter.convertTo(Duration.class, 6, result).Clone());
        result = reader
                .getObject(StringDecoder.decode(new byte[]{}));
        resourceAssignment.set(Asn.FINISH_VARIANCE.Clone(),
                valueConverter.convertTo(Duration.class, 6, result).Clone());

        // This point is reached only when a link row matched. UID and RESOURCE are still unset
        // here; loadAssignments fills them in afterwards.
        return resourceAssignment;
    }

    // Attaches each assignment to its resource; rows without a matching assignment are skipped.
    private void linkResources() {
        // This loop walks the link rows rather than the assignments. An assignment with no link
        // row gets no resource, and one named by several rows is set once for each matching row,
        // in row order.
        Iterator<TaskBaselineIndex> iterator = assignmentRows.iterator();

        try {
            while (true) {
                if (!iterator.hasNext()) {
                    return;
                }

                TaskBaselineIndex assignmentRow = iterator.next();
                ResourceAssignment assignment = EntityLookup.findAssignment(
                        new CalendarUid(assignmentRow.getValueInternal(AssignmentKeys.assignmentKey)), assignments);
                if (assignment == null) {
                    continue;
                }

                final Resource resource =
                        EntityLookup.findResource(assignmentRow.getValueInternal(AssignmentKeys.resourceKey), resources);

                // A row whose resource is not found is skipped too, leaving that assignment's
                // RESOURCE as it was.
                if (resource == null) {
                    continue;
                }

                assignment.set(Asn.RESOURCE.Clone(), resource);
            }
        } finally {
            // The finally block disposes the iterator even when a lookup throws, but only if it is
            // a ClosableIterator.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }

        }

    }

    // Gives the assignments sequential UIDs starting at 1.
    private void numberAssignments() {
        // Numbering starts at 1 and follows iteration order, so three assignments get UIDs 1, 2
        // and 3. Each reload renumbers from 1 again.
        int assignmentId = 1;
        Iterator<ResourceAssignment> iterator = assignments.iterator();

        try {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = iterator.next();
                assignment.set(Asn.UID.Clone(), assignmentId);
                assignmentId++;
            }

        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }

        }
    }

    @Override
    protected Object readRow(ResultSet reader) throws SQLException {
        // Overrides the base row method by delegating to readRows, so rows that readRows rejects
        // come back as null.
        return this.readRows(reader);
    }
}
