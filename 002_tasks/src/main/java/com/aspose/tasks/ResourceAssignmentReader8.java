/*
 * Turns one assignment row at a time into a ResourceAssignment, using the task and resource
 * lookups, resource drafts and column names that the caller supplies. readAssignment passes every
 * column after the first to applyField, which maps the column name to a position in a fixed name
 * table and sets the matching assignment property. After all columns are applied, it resolves a
 * resource from the drafts when none was found. It then fills a missing delayed start from the
 * task, moves an off-hours start to working time, and folds overtime cost and actual overtime work
 * into the totals.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/// <summary>
/// Reads resource assignment rows.
/// </summary>
final class ResourceAssignmentReader8 {
    /// <summary>
    /// Wraps a resource id, for extracting it to the caller.
    /// </summary>
    private static final class ResourceRef
    {

        /**
         * The id read from the column at table position 3. It is only consulted when hasResourceId
         * is true.
         */
        private int resourceId;

        final int getResourceId() {
            return resourceId;
        }
        final void setResourceId(int value) {
            resourceId = value;
        }

        /**
         * Holds the result of readInto for that column. readAssignment searches the drafts only
         * when it is true.
         */
        private boolean hasResourceId;

        final boolean hasResourceIdFlag() {
            return hasResourceId;
        }
        final void setHasResourceIdFlag(boolean value) {
            hasResourceId = value;
        }

    }


    /// <summary>
    /// A reference to the host.
    /// </summary>
    private final Project project;

    /// <summary>
    /// An id filter.
    /// </summary>
    private final int uidFilter;

    /// <summary>
    /// The resources lookup, by id.
    /// </summary>
    private final Dictionary<Integer, Resource> resourcesById;

    /// <summary>
    /// The resource drafts to look up by uid.
    /// </summary>
    private final ItemList<ResourceDraft> resourceUids;

    /// <summary>
    /// The task collection.
    /// </summary>
    private final Dictionary<Integer, Task> tasksById;

    /// <summary>
    /// The field names.
    /// </summary>
    private final String[] fieldNames;

    /// <summary>
    /// The field name table.
    /// </summary>
    private static final NameTable FIELD_INDEX = new NameTable(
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

    /// <summary>
    /// The index of the filter column.
    /// </summary>
    private final int resourceFieldIndex;

    ResourceAssignmentReader8(
        Project project,
        Dictionary<Integer, Task> tasks,
        Dictionary<Integer, Resource> resourcesById,
        ItemList<ResourceDraft> resourceUids,
        String[] fieldNames,
        int uid) {
        this.project = project;
        this.tasksById = tasks;
        this.resourcesById = resourcesById;
        this.resourceUids = resourceUids;
        this.fieldNames = fieldNames;
        this.uidFilter = uid;
        // Position within fieldNames of the column whose integer is compared against uidFilter.
        this.resourceFieldIndex = ArrayHelper.indexOf(this.fieldNames, StringDecoder.decode(new byte[]{}));
    }

    /// <summary>
    /// Reads the resource assignment.
    /// </summary>
    final ResourceAssignment readAssignment(FieldValueReader reader) {
        int res_uid = reader.getInteger(this.resourceFieldIndex);

        // A uidFilter of 0 accepts every row. Otherwise a row whose filter column differs returns
        // null and builds nothing.
        if (this.uidFilter != 0 && res_uid != this.uidFilter) {
            return null;
        }

        ResourceAssignment result = new ResourceAssignment(this.project);
        CachedRowAccessor dataAccess = new CachedRowAccessor(reader);
        ResourceRef resourceIdReference = new ResourceRef();

        // Column 0 is skipped. Columns are applied in fieldNames order, and this matters: the work
        // and cost handlers only set costs when an earlier column has already assigned a resource.
        for (int i = 1; i < this.fieldNames.length; i++) {
            dataAccess.setIndex(i);

            this.applyField(result, this.fieldNames[i], dataAccess, resourceIdReference);
        }

        // The draft lookup is a fallback. It runs only when no resource came from the resource
        // lookup and position 3 supplied an id. If findByUid returns null, the assignment stays
        // without a resource.
        if (result.getResource() == null && resourceIdReference.hasResourceIdFlag()) {
            ResourceDraft draft =
                ResourceDraft.findByUid(resourceIdReference.getResourceId(), this.resourceUids);

            if (draft != null) {
                result.setResource(draft.createResource(this.project));
            }
        }

        // A non-zero delay with a start still at MIN_VALUE gets a start derived from the task's
        // start date through adjustStart. This runs before the off-hours check, so the derived
        // start is also moved into working time.
        if (!result.getDelay().isZero() &&
            DateTimeValue.areEqual(result.getStartValue(), DateTimeValue.MIN_VALUE)) {
            result.setStartValue(
                result.adjustStart(result.getTask().getStartDate().copy()).copy());
        }

        Calendar calendar = result.getEffectiveCalendar();
        // If the start falls in off hours of the effective calendar, it is moved forward to the
        // next work start.
        if (calendar.isOffHours(result.getStartValue().copy())) {
            result.setStartValue(calendar.getNextWorkStartSame(result.getStartValue().copy()).copy());
        }

        CostValue overtimeCost = result.getOvertimeCostValue();
        // Overtime cost is added into the cost whenever it differs from the reference CostValue
        // built here.
        if (CostValue.notEqual(overtimeCost, new CostValue(StringDecoder.decode(new byte[]{})).copy())) {
            result.setCostValue(CostValue.add(result.getCostValue(), overtimeCost.copy()));
        }

        Duration overtimeDuration = result.getActualOvertimeWork();
        // Actual overtime work is added only when it is greater than zero. For example, 8h of
        // actual work with 2h of overtime becomes 10h.
        if (ValueAccumulator.greaterThan(overtimeDuration.getTimeSpanValue(), ValueAccumulator.ZERO.copy())) {
            result.setActualWork(Duration.addTimeSpan(result.getActualWork(), overtimeDuration.getTimeSpanValue()));
        }

        return result;
    }

    /**
     * Actual work is always set. Actual cost is taken from the same column only when a resource is
     * already set and its type is 2.
     */
    private void applyActualWork(ResourceAssignment result, CachedRowAccessor dataAccess) {
        result.set(Asn.ACTUAL_WORK.Clone(), dataAccess.getActualDuration(this.project).Clone());
        Resource resource = result.getResource();
        if (resource != null) {
            if (resource.getType() == 2) {
                result.setCostAttribute(Asn.ACTUAL_COST.Clone(), dataAccess.getCurrencyValue().copy());
            }
        }
    }

    /// <summary>
    /// Applies one field.
    /// </summary>
    private void applyField(
        ResourceAssignment result,
        String fieldName,
        CachedRowAccessor dataAccess,
        ResourceRef resourceIdReference) {
        // Both base costs are rebuilt for every column. As a result, applyCostOverrides below sees
        // a row value only on the call for position 12 or 13, and gets these initial values on
        // every other call.
        CostValue baseCost = new CostValue(StringDecoder.decode(new byte[]{})).copy();
        CostValue baseActualCost =
            new CostValue(StringDecoder.decode(new byte[]{})).copy();
        Task neededTask;
        int[] resouceId;
        Resource neededResource;

        // A name missing from the table, and position 10, which has no case, fall to the default
        // and are ignored.
        switch(FIELD_INDEX.indexOf(fieldName)) {
        case 0:
            result.set(Asn.UID.Clone(), dataAccess.getIntValue());
            break;
        case 1:
            // Links the task found by id. An unknown id leaves the task unchanged.
            neededTask = DictionaryHelper.get(this.tasksById, (Integer)dataAccess.getIntValue());

            if (neededTask != null) {
                result.setTask(neededTask);
            }

            break;
        case 2:
            resouceId = new int[] {0};
            // readInto reports through its return value whether an id was obtained. The resource
            // is looked up only in that case, and an unknown id leaves the resource unset.
            boolean ida = dataAccess.readInto(resouceId);
            int logger = resouceId[0];

            if (ida) {
                neededResource = DictionaryHelper.get(this.resourcesById, (Integer)logger);

                if (neededResource != null) {
                    result.setResource(neededResource);
                }
            }
            break;
        case 3:
            // Only records the id and its flag. Resolution against the drafts happens in
            // readAssignment after all columns.
            resourceIdReference.setHasResourceIdFlag(dataAccess.readInto(resouceId = new int[] {0}));
            resourceIdReference.setResourceId(resouceId[0]);

            break;
        case 4:
            this.applyWork(result, dataAccess);
            break;
        case 5:
            result.set(Asn.UNITS.Clone(), dataAccess.getDoubleValue());
            break;
        case 6:
            this.applyRemainingWork(result, dataAccess);
            break;
        case 7:
            result.set(Asn.DELAY.Clone(), dataAccess.getDuration(this.project).Clone());
            break;
        case 8:
            result.set(Asn.ACTUAL_OVERTIME_WORK.Clone(), dataAccess.getBaseDuration(this.project).Clone());
            break;
        case 9:
            this.applyActualWork(result, dataAccess);
            break;
        case 11:
            result.setCostAttribute(Asn.REMAINING_COST.Clone(), dataAccess.getCurrencyValue().copy());
            break;
        case 12:
            dataAccess.getCurrencyValue().copyTo(baseCost);
            result.setCostAttribute(Asn.COST.Clone(), baseCost.copy());
            break;
        case 13:
            dataAccess.getCurrencyValue().copyTo(baseActualCost);
            result.setCostAttribute(Asn.ACTUAL_COST.Clone(), baseActualCost.copy());
            break;
        case 14:
            result.setCostAttribute(Asn.ACTUAL_OVERTIME_COST.Clone(), dataAccess.getCurrencyValue().copy());
            break;
        case 15:
            result.setDateAttribute(Asn.ACTUAL_START.Clone(), dataAccess.getPointValue().copy());
            break;
        case 16:
            result.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), dataAccess.getPointValue().copy());
            break;
        case 17:
            result.setDateAttribute(Asn.START.Clone(), dataAccess.getPointValue().copy());
            break;
        case 18:
            result.setDateAttribute(Asn.FINISH.Clone(), dataAccess.getPointValue().copy());
            break;
        case 19:
            // Stores the column's raw bytes as a CalendarUid in the assignment's guid holder.
            result.setGuidHolder(new Optional<CalendarUid>(new CalendarUid(dataAccess.getRawValue().toByteArray())));
            break;
        case 20:
            {
                result.setDateAttribute(Asn.CREATED.Clone(), dataAccess.getPointValue().copy());
                break;
            }
        default:
            break;
        }

        // Runs after every column, not only after the cost columns.
        ProjectTextHelper.applyCostOverrides(result, baseActualCost.copy(), baseCost.copy());
    }


    /**
     * Same rule as applyActualWork, applied to remaining work and remaining cost.
     */
    private void applyRemainingWork(ResourceAssignment result, CachedRowAccessor dataAccess) {
        result.set(Asn.REMAINING_WORK.Clone(), dataAccess.getActualDuration(this.project).Clone());
        Resource resource = result.getResource();
        if (resource != null) {
            if (resource.getType() == 2) {
                result.setCostAttribute(Asn.REMAINING_COST.Clone(), dataAccess.getCurrencyValue().copy());
            }
        }
    }

    /**
     * Same rule again for work and cost. A type-2 resource must already be set by an earlier
     * column.
     */
    private void applyWork(ResourceAssignment result, CachedRowAccessor dataAccess) {
        result.set(Asn.WORK.Clone(), dataAccess.getActualDuration(this.project).Clone());
        Resource resource = result.getResource();
        if (resource != null) {
            if (resource.getType() == 2) {
                result.setCostAttribute(Asn.COST.Clone(), dataAccess.getCurrencyValue().copy());
            }
        }
    }
}
