/*
 * Task predicate that accepts an active task only when none of its successor links ends at a task
 * whose parent equals the parent given at construction, and it disposes the link iterator when the
 * iterator supports that.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class HasSuccessorCondition implements ICondition {
    private final Task parentTask;

    public HasSuccessorCondition(Task task) {
        parentTask = task;
    }

    /**
     * Checks whether the task is active and none of its successors has the given parent task.
     */
    public final boolean matches(Task targetTask) {
        if (!targetTask.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
            return false;
        }

        Iterator iterator = targetTask.getSuccessorLinks().iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink link = (TaskLink) iterator.next();
                // A successor whose parent equals parentTask rejects the target at once, and the
                // finally block still disposes the iterator on this early return.
                if (link.getSuccTask().getParentTask().equals(parentTask)) {
                    return false;
                }
            }

            return true;
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    @Override
    public boolean check(Object input) {
        // An input that is not a Task raises ClassCastException.
        return matches((Task) input);
    }
}
