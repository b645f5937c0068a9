/*
 * Checks that an AssignmentWrapper built from a task flagged as manually scheduled reports it as
 * manual and not as overdue, with a null second constructor argument.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AssignmentWrapperTest {
    @Test
    void manuallyScheduledTaskIsWrappedAsManualNotOverdue() {
        Task task = new Task();
        task.setField(NullableBool.class, Tsk.IS_MANUAL.Clone(), new NullableBool(true));
        ResourceAssignment assignment = new ResourceAssignment();
        // The assignment gets an empty segment builder as its timephased start data, so the
        // wrapper sees no segments.
        assignment.setStartTimephasedB(new CalendarSegmentBuilder());

        AssignmentWrapper wrapper = new AssignmentWrapper(task, null, assignment);

        assertTrue(wrapper.getManual());
        assertFalse(wrapper.getOverdue());
    }
}
