/*
 * Gives a child task a parent, fills the parent's cached child durations, then sets the calculated
 * IS_SUMMARY field on the child and checks the dirty flag afterwards.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/** A key hands its caller's flag to its mapping: setting a calculated field clears the parent's summary sums. */
class KeyTest {
    @Test
    void calculatedFieldClearsTheParentsCachedSums() {
        Task parent = new Task();
        Task child = new Task();
        child.setParentTask(parent);
        // getDurations runs first so that the chain helper already holds computed sums before the
        // child's field changes.
        parent.getChildren().chainHelper.getDurations();

        child.set(Tsk.IS_SUMMARY, true);

        assertFalse(parent.getChildren().chainHelper.consumeDirtyFlag());
    }
}
