/*
 * Reads resource assignments from the Primavera database through the base reader, turning each row
 * into a ResourceAssignment that links a task and a resource looked up by UID in the collections
 * given at construction. getProject selects the rows for the configured project and then, in that
 * order, collects and removes duplicates. The seen map and the duplicate UID list are instance
 * fields that keep their entries across getProject calls on the same reader.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/// <summary>
/// Reads project resource assignments (tasks linked to resources) with work / cost data.
/// </summary>
class ResourceAssignmentReader3 extends AbstractDbReader {
    /**
     * Base query text that getTableName substitutes into its format string.
     */
    private static final String sql = StringDecoder.decode(new byte[]{});
    /**
     * Keyed by the assignment itself, so ResourceAssignment's equality decides what counts as
     * seen; the first occurrence is stored.
     */
    private final Dictionary<ResourceAssignment, ResourceAssignment> seenAssignments = new Dictionary<ResourceAssignment, ResourceAssignment>();
    private final Collection2<Resource> resources;
    private final Collection2<Task> tasks;
    /**
     * Stays null until getProject assigns it; both duplicate passes read this list.
     */
    private Collection2<ResourceAssignment> assignments;
    /**
     * UIDs of every assignment judged equal to an earlier one, in reading order.
     */
    private final ItemList<Integer> duplicateUids = new ItemList<Integer>();

    public ResourceAssignmentReader3(PrimaveraDbSettings settings, Collection2<Task> tasks, Collection2<Resource> resources) {
        super(settings);
        this.tasks = tasks;
        this.resources = resources;
    }

    /// <summary>
    /// Removes the duplicate ResourceAssignment entries collected during reading.
    /// </summary>
    private void removeDuplicateAssignments() {
        // For each recorded UID, the assignment with that UID is looked up in the current list and
        // removed from it.
        Iterator iterator = duplicateUids.iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = ConstantMapper.findAssignmentByUid(TypeUtil.cast(iterator.next(), int.class).intValue(), this.assignments);
                assignments.removeItem(assignment);
            }
        } finally {
            // The finally block disposes the iterator when it is closable, even if a lookup or
            // removal throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /// <summary>
    /// Builds the query text.
    /// </summary>
    @Override
    protected String getTableName() {
        // The query text is built by inserting the base query into the decoded format string.
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{sql});
    }

    /// <summary>
    /// Build a Resource Assignment object from the given database row.
    /// </summary>
    /// <returns>Result object.</returns>
    protected ResourceAssignment readAll(ResultSet resultSet) throws SQLException {
        // One converter serves every column; the numeric second argument passed to convertTo
        // differs by target type and is kept as given.
        ValueConverterBase valueConverter2 = getDataSource();

        int taskId = valueConverter2.convertTo(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[]{}))).intValue();
        int resourceId = valueConverter2.convertTo(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[]{}))).intValue();
        // The task and resource IDs read from the row are resolved against the collections passed
        // to the constructor before the assignment is created.
        Task task = ConstantMapper.findTaskByUid(taskId, (Iterable) tasks);
        Resource resource = ConstantMapper.findResourceByUid(resourceId, resources);
        ResourceAssignment result = new ResourceAssignment(task, resource);

        // The UID, work, units, delay and work totals are set first, then cost and the date fields
        // through their typed setters.
        result.set(Asn.UID.Clone(), valueConverter2.convertTo(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        result.set(Asn.WORK.Clone(), valueConverter2.convertTo(Duration.class, 6, resultSet.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        result.set(Asn.UNITS.Clone(), valueConverter2.convertTo(Double.class, 5, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        result.set(Asn.DELAY.Clone(), valueConverter2.convertTo(Duration.class, 22, resultSet.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        result.set(Asn.ACTUAL_OVERTIME_WORK.Clone(), valueConverter2.convertTo(Duration.class, 6, resultSet.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        result.set(Asn.ACTUAL_WORK.Clone(), valueConverter2.convertTo(Duration.class, 6, resultSet.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        result.setCostAttribute(Asn.COST.Clone(), valueConverter2.convertTo(CostValue.class, 3, resultSet.getObject(StringDecoder.decode(new byte[]{}))).copy());
        result.setDateAttribute(Asn.ACTUAL_START.Clone(), valueConverter2.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[]{}))).copy());
        result.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), valueConverter2.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[]{}))).copy());
        result.setDateAttribute(Asn.START.Clone(), valueConverter2.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[]{}))).copy());
        result.setDateAttribute(Asn.FINISH.Clone(), valueConverter2.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[]{}))).copy());
        result.setDateAttribute(Asn.CREATED.Clone(), valueConverter2.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[]{}))).copy());
        return result;
    }

    /// <summary>
    /// Reads resource assignments of the project whose id is given in the settings and drops duplicates.
    /// Throws SQLException if any problem occurs during the reading.
    /// </summary>
    /// <returns>Collection of ResourceAssignment objects.</returns>
    public final AssignmentList<ResourceAssignment> getProject() throws SQLException {
        // The select condition is the decoded format filled with the project ID; this cast
        // requires settings to be a PrimaveraDbSettings.
        assignments = selectWhere(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(((PrimaveraDbSettings) settings).getProjectId())}));
        // Duplicates must be collected before removal, because removeDuplicateAssignments only
        // walks the UIDs gathered here.
        collectDuplicates();
        removeDuplicateAssignments();

        return assignments;
    }

    /// <summary>
    /// Collects the UIDs of assignments that are equal to an earlier assignment,
    /// judged by ResourceAssignment's own equality.
    /// </summary>
    private void collectDuplicates() {
        // Example: for rows A, B and C where B equals A, A is stored as seen, B's UID is added to
        // duplicateUids and C is stored as seen.
        Iterator iterator = assignments.iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                if (!seenAssignments.containsKey(assignment)) {
                    seenAssignments.addItem(assignment, assignment);
                } else {
                    duplicateUids.addItem(assignment.get(Asn.UID.Clone()));
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /* <inheritdoc /> */
    @Override
    protected Object readRow(ResultSet rs) throws SQLException {
        // Each row handed over by the base reader is turned into an assignment by readAll.
        return readAll(rs);
    }
}
