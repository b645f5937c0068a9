/*
 * Checks that building a ResourceAssignmentCollection from loaded assignments registers each
 * assignment with its task, where it can be found by UID.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.aspose.tasks.private_.collections.ItemList;
import org.junit.jupiter.api.Test;

/** The loading path of a plan's assignments: each read assignment joins its task's list. */
class ResourceAssignmentCollectionTest {
    @Test
    void loadedAssignmentIsListedOnceByItsTask() {
        Task task = new Task();
        ResourceAssignment assignment = new ResourceAssignment();
        assignment.setTask(task);
        // getByUid looks the assignment up under this UID 7.
        assignment.setField(Integer.class, Asn.UID.Clone(), 7);
        ItemList<ResourceAssignment> loaded = new ItemList<ResourceAssignment>();
        loaded.addItem(assignment);

        // The constructor does the registration by itself; this path works with a null second
        // argument.
        new ResourceAssignmentCollection(loaded, null);

        // A size of 1 shows the assignment is added once and not duplicated.
        assertEquals(1, task.getAssignments().size());
        assertSame(assignment, task.getAssignments().getByUid(7));
    }
}
