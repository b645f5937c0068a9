/*
 * Rebuilds a project's resource assignments from field-value containers and then attaches their
 * baselines. processItems keeps the containers whose count is 4, creates one ResourceAssignment
 * per container from its task and resource uids, fills it through ResourceAssignmentKeyProvider,
 * registers the container in tableLookup under the assignment's GUID, and finally replaces the
 * project's assignment collection. createItem and applyItem are the later hooks: createItem finds
 * an existing assignment by the uid in field 255853180, and applyItem turns each attribute group
 * of the container into an AssignmentBaseline. createItem only finds assignments once processItems
 * has installed the new collection.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.Optional;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class ResourceAssignmentReader6 extends ExtendedAttributeMapper
{
    public ResourceAssignmentReader6(Dictionary<CalendarUid, FieldValueContainer> tableLookup)
    {
        super(ResourceAssignment.class, tableLookup);
    }

    /**
     * Linear scan that returns the first assignment whose GUID holder has a value equal to
     * taskUid. Assignments without a GUID are passed over, and null is returned when nothing
     * matches or the collection is empty.
     */
    private static ResourceAssignment findAssignment(CalendarUid taskUid, ResourceAssignmentCollection assignments)
    {
        for (int i = 0; i < assignments.size(); i++)
        {
            ResourceAssignment assignment = assignments.get(i);
            if (assignment.getGuidHolder().hasValue()
                    && CalendarUid.areEqual((CalendarUid) assignment.getGuidHolder().getValue(CalendarUid.class), taskUid))
            {
                return assignment;
            }
        }

        return null;
    }

    @Override
    protected int getTypeId()
    {
        return 4;
    }

    /**
     * Returns null when the container has no value under 255853180, the same field getKey reads,
     * or when no assignment in the project carries that uid.
     */
    protected ResourceAssignment readAssignment(Project parent, FieldValueContainer container)
    {
        Optional<CalendarUid> assignmentUid = ValueMapReader
                .getOptionalSpan(container, 255853180).copy();

        if (assignmentUid.hasValue())
        {
            return findAssignment(assignmentUid.getValue().copy(), parent.getResourceAssignments());
        }

        return null;
    }

    @Override
    protected CalendarUid getKey(FieldValueContainer container)
    {
        return (CalendarUid) ValueMapReader.getOptionalSpan(container, 255853180)
                .getValue(CalendarUid.class);
    }

    /**
     * Copies the known fields of one baseline group onto the baseline. Keys not listed in the
     * switch are ignored, so a group with no known keys leaves the baseline with only its number.
     * Cost is cast to CostValue and stored as a BigDecimal, amount is converted to double with the
     * argument 15, work is cloned, and start and finish are stored as the raw Optional values.
     */
    private static void applyBaseline(AssignmentBaseline baseline, Dictionary<Integer, Object> values)
    {
        Iterator<KeyValuePair<Integer, Object>> iter = values.iterator();
        try
        {
            while (iter.hasNext())
            {
                KeyValuePair<Integer, Object> entry = iter.next();
                Object value = entry.getValue();
                switch (entry.getKey())
                {
                    case 255852576:
                        baseline.setCost(TypeUtil.cast(value, CostValue.class).toBigDecimal());
                        break;
                    case 255852691:
                        baseline.setStartValue((Optional) value);
                        break;
                    case 255852690:
                        baseline.setFinishValue((Optional) value);
                        break;
                    case 255852560:
                        baseline.setWork(TypeUtil.cast(value, Duration.class).Clone());
                        break;
                    case 255852811:
                        baseline.setAmount(TypeUtil.toDouble((CostValue) value, 15));
                        break;
                    default:
                        //ignore
                }
            }
        }
        finally
        {
            // The finally block runs even when a cast above throws, and it disposes the iterator
            // only if it is a ClosableIterator.
            if (TypeUtil.isInstance(iter, ClosableIterator.class))
            {
                ((ClosableIterator) iter).dispose();
            }
        }
    }

    /**
     * Each entry of getAttributeValues maps a baseline number to that baseline's field group. One
     * new AssignmentBaseline is built and added per entry, so nothing is added when the container
     * has no attribute values.
     */
    protected void readBaselines(ResourceAssignment assignment, FieldValueContainer container)
    {
        Iterator<KeyValuePair<Short, Dictionary<Integer, Object>>> iter = container.getAttributeValues().iterator();
        try
        {
            while (iter.hasNext())
            {
                KeyValuePair<Short, Dictionary<Integer, Object>> entry = iter.next();
                AssignmentBaseline baseline = new AssignmentBaseline();
                baseline.setBaselineNumber(entry.getKey());
                applyBaseline(baseline, entry.getValue());
                assignment.getBaselines().addBaseline(baseline);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iter, ClosableIterator.class))
            {
                ((ClosableIterator) iter).dispose();
            }
        }
    }

    @Override
    protected void processItems(Project parent, ItemList items) throws Exception
    {
        ResourceAssignmentKeyProvider kp = new ResourceAssignmentKeyProvider();
        ItemList<FieldValueContainer> assignments = items.findAll(new Predicate<FieldValueContainer>()
        {
            @Override
            public boolean test(FieldValueContainer value)
            {
                // Only containers whose count equals 4, the same value getTypeId returns, are
                // taken as assignments.
                return value.getCount() == 4;
            }
        });

        ItemList<ResourceAssignment> result = new ItemList<ResourceAssignment>();
        Iterator<FieldValueContainer> iter = assignments.iterator();
        try
        {
            while (iter.hasNext())
            {
                FieldValueContainer container = iter.next();

                Optional<CalendarUid> taskUid = ValueMapReader
                        .getOptionalSpan(container, 255853181).copy();
                Optional<CalendarUid> resourceUid = ValueMapReader
                        .getOptionalSpan(container, 255853182).copy();

                // An absent uid gives a null key, and that null is still passed on to the task and
                // resource searches below.
                String taskKey = (taskUid.hasValue()) ? GuidUtil.formatGuid(taskUid.getValue().copy()) : null;
                String resKey = (resourceUid.hasValue()) ? GuidUtil.formatGuid(resourceUid.getValue().copy()) : null;

                // The task is searched by GUID from the root task, and the resource by
                // NameMatchCondition on the formatted resource uid. Whatever these searches
                // return, including null, goes to the ResourceAssignment constructor.
                Task task = CollectionUtil
                        .findTask(parent.getRootTask(), new TaskGuidCondition(taskKey));

                Resource resource = CollectionUtil.findMatch(Resource.class, parent.getResources(),
                        new NameMatchCondition(resKey));

                ResourceAssignment assignment = new ResourceAssignment(task, resource);
                kp.dispatch(ResourceAssignment.class, assignment, container);
                result.addItem(assignment);

                // The container is registered under the GUID that dispatch left on the assignment.
                // An assignment without a GUID is still kept in result but gets no lookup entry.
                Optional<CalendarUid> uid = assignment.getGuidHolder().copy();
                if (uid.hasValue())
                {
                    tableLookup.addItem(uid.getValue().copy(), container);
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iter, ClosableIterator.class))
            {
                ((ClosableIterator) iter).dispose();
            }
        }

        // The whole assignment collection is replaced at once, after all containers are read.
        parent.setResourceAssignments(new ResourceAssignmentCollection(result, parent));
    }

    @Override
    protected void applyItem(ProjectNode currentObject, FieldValueContainer itemTable)
    {
        readBaselines((ResourceAssignment) currentObject, itemTable);
    }

    @Override
    protected ProjectNode createItem(Project parent, FieldValueContainer itemTable)
    {
        return readAssignment(parent, itemTable);
    }
}
