/*
 * Turns one row of field values into a ResourceAssignment. readAssignment filters the row by its
 * uid and walks every named column, and readField maps each column's position in a fixed name
 * table to the matching property. The assignment is then finished with a resource fallback and
 * corrections to the start date and overtime. The task and resource maps given at construction
 * resolve the row's ids, and resourceRefs serves rows whose resource is not in the map. Column
 * order matters: readWork, readRemainingWork and readActualValues can only set costs once the
 * resource column has been read.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

final class ResourceAssignmentReader5
{
    private final Project project;
    private final Dictionary<Integer, Task> tasksById;
    private final Dictionary<Integer, Resource> resourcesById;
    private final ItemList<ResourceTemplate> resourceRefs;
    private final String[] fieldNames;
    private final int filterId;
    private final int uidFieldIndex;

    /**
     * The order of these names defines the case numbers in readField; inserting or moving one
     * renumbers every later case.
     */
    private static final NameTable fieldNameIndex = new NameTable(
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}));

    /**
     * Carries the secondary resource uid, and whether it was present, out of readField so
     * readAssignment can use it after all columns are read.
     */
    private static final class LookupResult
    {
        private int index;
        private boolean found;

        final int getIndex()
        {
            return this.index;
        }

        final void setIndex(int value)
        {
            this.index = value;
        }

        final boolean getFound()
        {
            return this.found;
        }

        final void setFound(boolean value)
        {
            this.found = value;
        }
	}

    ResourceAssignmentReader5(Project project, Dictionary<Integer, Task> tasksById, Dictionary<Integer, Resource> resourcesById, ItemList<ResourceTemplate> resourceRefs, String[] fieldNames, int id)
    {
        this.project = project;
        this.tasksById = tasksById;
        this.resourcesById = resourcesById;
        this.resourceRefs = resourceRefs;
        this.fieldNames = fieldNames;
        this.filterId = id;
        // Position of the uid column in fieldNames; it is read before any other field so rows can
        // be filtered without building an assignment.
        this.uidFieldIndex = ArrayHelper.indexOf(this.fieldNames, StringDecoder.decode(new byte[] {}));
    }

    final ResourceAssignment readAssignment(ValueList fieldValues)
    {
        int idValue = fieldValues.getCountValue(this.uidFieldIndex);
        // A filter of 0 accepts every row; with a filter of 7, a row whose uid is 5 yields null.
        if (this.filterId != 0 && idValue != this.filterId)
        {
            return null;
        }

        ResourceAssignment resourceAssignment = new ResourceAssignment(this.project);
        IndexedFieldAccessor fieldAccessor = new IndexedFieldAccessor(fieldValues);
        LookupResult lookupResult = new LookupResult();
        // Starts at 1, so the column at index 0 is never passed to readField.
        for (int i = 1; i < this.fieldNames.length; i++)
        {
            fieldAccessor.setIndex(i);
            readField(resourceAssignment, this.fieldNames[i], fieldAccessor, lookupResult);
        }

        // The fallback resource from resourceRefs is used only when no resource from the map was
        // set and the other uid column was present.
        if (resourceAssignment.getResource() == null && lookupResult.getFound())
        {
            ResourceTemplate link = ResourceTemplate.findByUid(lookupResult.getIndex(), this.resourceRefs);
            if (link != null)
            {
                resourceAssignment.setResource(link.createResource(this.project));
            }
        }

        // A nonzero delay with no actual start moves the start, through adjustStart, from the
        // task's start date; the task must already be set by the task column.
        if (!resourceAssignment.getDelay().isZero() && DateTimeValue.areEqual(resourceAssignment.getActualStartValue(), DateTimeValue.MIN_VALUE))
        {
            resourceAssignment.setStartValue(resourceAssignment.adjustStart(resourceAssignment.getTask().getStartDate().copyValue()).copyValue());
        }
        
        Calendar calendar = resourceAssignment.getCalendarOrDefault();
        // A start that falls outside working time is pushed to the calendar's next working start.
        if (calendar.isOffHours(resourceAssignment.getStartValue().copyValue()))
        {
            resourceAssignment.setStartValue(calendar.getNextWorkingStart(resourceAssignment.getStartValue().copyValue()).copyValue());
        }

        CostValue actOt = resourceAssignment.getActualOvertimeCostValue();
        // Actual overtime cost above the comparison value is added onto the actual cost, and the
        // actual overtime work below is added onto the actual work in the same way, so the actual
        // totals include overtime.
        if (CostValue.greaterThan(actOt, new CostValue(StringDecoder.decode(new byte[] {})).copy()))
        {
            resourceAssignment.setActualCostValue(CostValue.add(resourceAssignment.getActualCostValue(), actOt.copy()));
        }

        Duration aot = resourceAssignment.getActualOvertimeWork();
        if (ValueAccumulator.greaterThan(aot.getRawValue(), ValueAccumulator.ZERO.snapshot()))
        {
            resourceAssignment.setActualWork(Duration.add(resourceAssignment.getActualWork(), aot.getRawValue()));
        }
        return resourceAssignment;
    }

    private void readActualValues(ResourceAssignment resourceAssignment, IndexedFieldAccessor fieldAccessor)
    {
        // Actual work is read with getRemaining, the same reader used for work and remaining work;
        // the actual cost is taken from the rate only for resources of type 2.
        resourceAssignment.set(Asn.ACTUAL_WORK.Clone(), fieldAccessor.getRemaining(this.project).Clone());

        Resource r = resourceAssignment.getResource();
        if (r != null && r.getType() == 2)
        {
            resourceAssignment.setCost(Asn.ACTUAL_COST.Clone(), fieldAccessor.getRate().copy());
        }
    }

    /**
     * Dispatches on the column's position in fieldNameIndex; unknown names fall through to
     * default, and then only the cost application below runs.
     */
    private void readField(ResourceAssignment resourceAssignment, String fieldName, IndexedFieldAccessor fieldAccessor, LookupResult lookupResult)
    {
        // Both values are made fresh on each call, and only cases 12 and 13 overwrite them, so for
        // every other column applyResourceCosts receives the initial values.
        CostValue costValue = new CostValue(StringDecoder.decode(new byte[] {})).copy();
        CostValue actualCostValue = new CostValue(StringDecoder.decode(new byte[] {})).copy();
        switch (fieldNameIndex.indexOf(fieldName))
        {
            case 0:
                {
                    resourceAssignment.set(Asn.UID.Clone(), fieldAccessor.getCount());
                    break;
                }
            case 1:
                {
                    Task t = DictionaryHelper.get(this.tasksById, fieldAccessor.getCount());
                    if (t != null)
                    {
                        resourceAssignment.setTask(t);
                    }
                    break;
                }
            case 2:
                {
                    int uid = 0;
                    // The one-element array acts as an out parameter for the uid read by
                    // matchesAny.
                    int[] uidRef = new int[]{uid};
					boolean r = fieldAccessor.matchesAny(uidRef);
					uid = uidRef[0];
                    // A uid that is not in resourcesById leaves the resource unset, which lets the
                    // lookupResult fallback apply later.
                    if (r)
                    {
                        Resource resource = DictionaryHelper.get(this.resourcesById, uid);
                        if (resource != null)
                        {
                            resourceAssignment.setResource(resource);
                        }
                    }

                    break;
                }
            case 3:
                {
                    int uid = 0;
                    int[] uidRef2 = new int[]{uid};
					// Only records the uid; the resource is resolved after the loop, once it is
					// known whether case 2 already set one.
					lookupResult.setFound(fieldAccessor.matchesAny(uidRef2));
					lookupResult.setIndex(uidRef2[0]);
                    break;
                }
            case 4:
                {
                    readWork(resourceAssignment, fieldAccessor);
                    break;
                }
            case 5:
                {
                    resourceAssignment.set(Asn.UNITS.Clone(), fieldAccessor.getPercent());
                    break;
                }
            case 6:
                {
                    readRemainingWork(resourceAssignment, fieldAccessor);
                    break;
                }
            case 7:
                {
                    resourceAssignment.set(Asn.DELAY.Clone(), fieldAccessor.getDuration(this.project).Clone());
                    break;
                }
            case 8:
                {
                    resourceAssignment.set(Asn.ACTUAL_OVERTIME_WORK.Clone(), fieldAccessor.getWork(this.project).Clone());
                    break;
                }
            case 9:
                {
                    readActualValues(resourceAssignment, fieldAccessor);
                    break;
                }
            case 11:
                {
                    resourceAssignment.setCost(Asn.REMAINING_COST.Clone(), fieldAccessor.getRate().copy());
                    break;
                }
            case 12:
                {
                    // copyTo writes the rate into costValue, so the same amount is stored as COST
                    // and also passed to applyResourceCosts below.
                    fieldAccessor.getRate().copyTo(costValue);
                    resourceAssignment.setCost(Asn.COST.Clone(), costValue.copy());
                    break;
                }
            case 13:
                {
                    fieldAccessor.getRate().copyTo(actualCostValue);
                    resourceAssignment.setCost(Asn.ACTUAL_COST.Clone(), actualCostValue.copy());
                    break;
                }
            case 14:
                {
                    resourceAssignment.setCost(Asn.ACTUAL_OVERTIME_COST.Clone(), fieldAccessor.getRate().copy());
                    break;
                }
            case 15:
                {
                    resourceAssignment.setDate(Asn.ACTUAL_START.Clone(), fieldAccessor.getAmount().copyValue());
                    break;
                }
            case 16:
                {
                    resourceAssignment.setDate(Asn.ACTUAL_FINISH.Clone(), fieldAccessor.getAmount().copyValue());
                    break;
                }
            case 17:
                {
                    resourceAssignment.setDate(Asn.START.Clone(), fieldAccessor.getAmount().copyValue());
                    break;
                }
            case 18:
                {
                    resourceAssignment.setDate(Asn.FINISH.Clone(), fieldAccessor.getAmount().copyValue());
                    break;
                }
            case 19:
                {
                    // Wraps the uid read through getFlags in an Optional before storing it.
                    resourceAssignment.setGuidHolder(new Optional<CalendarUid>(fieldAccessor.getFlags().copyUid()));
                    break;
                }
            case 20:
                {
                    resourceAssignment.setDate(Asn.CREATED.Clone(), fieldAccessor.getAmount().copyValue());
                    break;
                }
            default:
                break;
        }

        // Runs after every column, not only after the cost columns.
        FieldTextTables.applyResourceCosts(resourceAssignment, actualCostValue.copy(), costValue.copy());
    }

    private void readRemainingWork(ResourceAssignment resourceAssignment, IndexedFieldAccessor fieldAccessor)
    {
        // Remaining cost is set only for type-2 resources, and only if the resource column came
        // before this one in fieldNames.
        resourceAssignment.set(Asn.REMAINING_WORK.Clone(), fieldAccessor.getRemaining(this.project).Clone());

        Resource r = resourceAssignment.getResource();
        if (r != null && r.getType() == 2)
        {
            resourceAssignment.setCost(Asn.REMAINING_COST.Clone(), fieldAccessor.getRate().copy());
        }
    }

    private void readWork(ResourceAssignment resourceAssignment, IndexedFieldAccessor fieldAccessor)
    {
        // COST is set from the rate only for a type-2 resource that is already known when this
        // column is read.
        resourceAssignment.set(Asn.WORK.Clone(), fieldAccessor.getRemaining(this.project).Clone());

        Resource r = resourceAssignment.getResource();
        if (r != null && r.getType() == 2)
        {
            resourceAssignment.setCost(Asn.COST.Clone(), fieldAccessor.getRate().copy());
        }
    }
}
