/*
 * Task predicate that accepts an active task only when none of its predecessor links starts at a
 * task whose parent equals the parent given at construction, and it disposes the link iterator
 * when the iterator supports that.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class HasPredecessorCondition implements ICondition {
    private final Task parentTask;

    public HasPredecessorCondition(Task task) {
        parentTask = task;
    }

    /**
     * Checks whether the task is active and none of its predecessors has the given parent task.
     */
    public final boolean matches(Task targetTask) {
        if (!targetTask.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
            return false;
        }

        Iterator iterator = targetTask.getPredecessorLinks().iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink item = (TaskLink) iterator.next();
                // A predecessor whose parent equals parentTask rejects the target at once, and the
                // finally block still disposes the iterator on this early return.
                if (item.getPredTask().getParentTask().equals(parentTask)) {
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
