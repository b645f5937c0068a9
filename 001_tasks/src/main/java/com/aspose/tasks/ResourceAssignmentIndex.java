/*
 * Builds, once in the constructor, a map from each resource to the assignments that reference it
 * by walking every list in the id-keyed dictionary it is given. Assignments are appended in
 * iteration order. Assignments with no resource, or whose resource has the IS_NULL flag set, are
 * left out. Later changes to the source dictionary are not reflected, because the lists in the map
 * are new.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class ResourceAssignmentIndex {

    private Dictionary<Resource, ItemList<ResourceAssignment>> resourceAssignments;
    private final Dictionary<Integer, ItemList<ResourceAssignment>> assignmentsById;

    public ResourceAssignmentIndex(
                                   final Dictionary<Integer, ItemList<ResourceAssignment>> assignmentsById) {
        this.assignmentsById = assignmentsById;
        indexAssignments();
    }

    private void indexAssignments() {
        Dictionary<Resource, ItemList<ResourceAssignment>> idx = new Dictionary<Resource, ItemList<ResourceAssignment>>();

        Iterator iterator = assignmentsById.iterator();
        try {
            while (iterator.hasNext()) {
                final KeyValuePair pair = (KeyValuePair) iterator.next();
                Iterator assignments = ((ItemList) pair.getValue()).iterator();
                try {
                    while (assignments.hasNext()) {
                        final ResourceAssignment assignment = (ResourceAssignment) assignments.next();
                        Resource resource = assignment.getResource();
                        if ((resource != null) && (!((NullableBool) resource.get(com.aspose.tasks.NullableBool.class, Rsc.IS_NULL.Clone())).getValue())) {
                            boolean containsKey = false;
                            // tryGetValue reports its result through a one-element array. The
                            // first time a resource is seen, an empty list is created and stored
                            // before the assignment is added.
                            ItemList[] refList = {null};
                            if (idx.tryGetValue(resource, refList)) containsKey = true;
                            ItemList<ResourceAssignment> list = refList[0];
                            if (!containsKey) {
                                list = new ItemList<ResourceAssignment>();
                                idx.set_Item(resource, list);
                            }
                            list.addItem(assignment);
                        }
                    }
                } finally {
                    // The inner and outer iterators are each disposed in their own finally block,
                    // so an exception thrown mid-way still releases both.
                    if (TypeUtil.isInstance(assignments, ClosableIterator.class)) ((ClosableIterator) assignments).dispose();
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) ((ClosableIterator) iterator).dispose();
        }

        resourceAssignments = (idx);
    }

    /**
     * Looks the resource up in the prebuilt map; resources with no kept assignments were never
     * added as keys.
     */
    public final AssignmentList<ResourceAssignment> getAssignments(final Resource resource) {
        return DictionaryHelper.get(resourceAssignments, resource);
    }

}
