/*
 * Loads resource assignments and their baselines from extended attribute stores. loadItems takes
 * the stores of entity kind 4 and builds an assignment from each store's task and resource
 * references. It fills the assignment through an AssignmentBitmask, indexes the store under the
 * assignment's uid in attributeStores, and replaces the project's assignment collection.
 * Afterwards, createEntity looks up an existing assignment by the uid in a store, and readInto
 * appends one baseline for each entry of that store's attribute map.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.budget.ItemPredicate;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class ResourceAssignmentReader6 extends ExtendedAttributeLoader {
    public ResourceAssignmentReader6(Dictionary<CalendarUid, ExtendedAttributeStore> stores) {
        super(ResourceAssignment.class, stores);
    }

    /**
     * A linear scan that returns the first assignment whose uid is set and equal to uid. It
     * returns null when nothing matches, and with duplicate uids the earliest one wins.
     */
    private static ResourceAssignment findAssignmentByUid(final CalendarUid uid, ResourceAssignmentCollection collection) {
        for (int i = 0; i < collection.size(); ++i) {
            ResourceAssignment assignment = collection.get(i);
            if (assignment.getUid().hasValue()
                    && CalendarUid.areEqual(((CalendarUid) assignment.getUid().getValue(CalendarUid.class)), uid)) {
                return assignment;
            }
        }
        return null;
    }

    @Override
    protected int getEntityType() {
        // Kind 4 is the same value the loadItems filter matches on.
        return 4;
    }

    protected ResourceAssignment readAssignment(Project project, ExtendedAttributeStore store) {
        // Property 255853180 is read as the assignment's uid. A store without it gives null and no
        // scan is done.
        Optional uidValue = PropertyValues.getReference(store, 255853180).getOptional();
        return (uidValue.hasValue() ? findAssignmentByUid(((CalendarUid) uidValue.getValue()).copy(), project.getResourceAssignments()) : null);
    }

    @Override
    protected CalendarUid getAttributeKey(ExtendedAttributeStore store) {
        // Reads the same property, but without the hasValue check that readAssignment makes.
        return (CalendarUid) PropertyValues.getReference(store, 255853180).getValue(CalendarUid.class);
    }

    private static void readBaselineFields(AssignmentBaseline baseline,
                                           Dictionary<Integer, Object> fields) {
        Iterator iterator = fields.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair entry = (KeyValuePair) iterator.next();
                Object o = entry.getValue();
                // The field key chooses the baseline setter, and unknown keys are skipped. The
                // direct Optional and CostValue casts throw ClassCastException if the stored value
                // has another type.
                switch ((Integer) entry.getKey()) {
                    case 255852560:
                        baseline.setWork(TypeUtil.cast(o, Duration.class).Clone());
                        break;
                    case 255852576:
                        baseline.setCost(TypeUtil.cast(o, CostValue.class).toBigDecimal());
                        break;
                    case 255852690:
                        baseline.setStartValue((Optional) o);
                        break;
                    case 255852691:
                        baseline.setFinishValue((Optional) o);
                        break;
                    case 255852811:
                        baseline.setBudgetCost(TypeUtil.toDouble((CostValue) o, 15));
                        break;
                    default:
                        break;
                }
            }
        } finally {
            // The iterator is disposed even if a cast throws partway through.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    protected void readBaselines(ResourceAssignment assignment,
                                 ExtendedAttributeStore store) {
        Iterator iterator = store.getAttributeMap().iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair entry = (KeyValuePair) iterator.next();
                AssignmentBaseline baseline = new AssignmentBaseline();
                // Each map entry becomes a new baseline: the Short key is its number and the value
                // is a map from field key to field value.
                baseline.setBaselineNumber((Short) entry.getKey());
                readBaselineFields(baseline, (Dictionary<Integer, Object>) entry.getValue());
                // Baselines are appended to the assignment's existing list.
                assignment.getBaselines().add(baseline);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    @Override
    protected void loadItems(final Project project, ItemList items) throws Exception {
        AssignmentBitmask bitmask = new AssignmentBitmask();
        // Only stores whose entity kind is 4 are turned into assignments.
        ItemList assignmentStores = items.filter(
                new ItemPredicate<ExtendedAttributeStore>() {
                    @Override
                    public boolean test(ExtendedAttributeStore store) {
                        return store.getEntityKind() == 4;
                    }
                });
        ItemList assignments = new ItemList();
        Iterator iterator = assignmentStores.iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttributeStore store = (ExtendedAttributeStore) iterator.next();
                Optional taskUid = PropertyValues.getReference(store, 255853181)
                        .getOptional();
                Optional resourceUid = PropertyValues.getReference(store, 255853182)
                        .getOptional();
                // An absent task or resource reference becomes a null GUID string, and that null
                // is handed to the matching condition.
                String taskGuid = (taskUid.hasValue() ? GuidUtil
                        .formatGuid(((CalendarUid) taskUid.getValue()).copy())
                        : null);
                String resourceGuid = (resourceUid.hasValue() ? GuidUtil.formatGuid(((CalendarUid) resourceUid.getValue())
                        .copy()) : null);
                // The task is searched from the root task and the resource among the project's
                // resources. Whatever those searches return, a miss included, goes into the new
                // assignment.
                Task task = TaskHelper2.findTask(project.getRootTask(), new TaskGuidCondition(taskGuid));
                Resource resource = TaskHelper2.findFirstMatch(Resource.class, project.getResources(),
                        new ResourceNameCondition(resourceGuid));
                ResourceAssignment assignment = new ResourceAssignment(task, resource);
                bitmask.load(ResourceAssignment.class, assignment, store);
                assignments.addItem(assignment);
                // The uid is read only after bitmask.load has filled the assignment from the
                // store.
                Optional uidValue = assignment.getUid().getOptional();
                if (uidValue.hasValue()) {
                    // An assignment without a uid still joins the list but gets no attributeStores
                    // entry.
                    attributeStores.addItem(((CalendarUid) uidValue.getValue()).copy(), store);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        // The project's collection is replaced in one step, only after every store has been read.
        project.setResourceAssignments(new ResourceAssignmentCollection(assignments, project));
    }

    @Override
    protected void readInto(ProjectNode entity, ExtendedAttributeStore store) {
        // The cast throws if the entity is not a ResourceAssignment.
        readBaselines((ResourceAssignment) entity, store);
    }

    @Override
    protected ProjectNode createEntity(Project project, ExtendedAttributeStore store) {
        // Returns null when the store has no uid or no assignment matches it.
        return readAssignment(project, store);
    }

}
