/*
 * Decides whether an item, cast to Task, is active and has no successor link whose successor's
 * parent equals the task given at construction. Inactive tasks fail at once, and the successor
 * iterator is disposed in finally whenever it is a ClosableIterator.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;

/**
 * Holds for an active task that has no successor among the children of the given task.
 */
class ActiveIndependentTaskCondition implements ICondition {
    private final Task parentTask;

    public ActiveIndependentTaskCondition(Task parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public boolean check(Object item) {
        Task task = (Task) item;
        if (!task.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
            return false;
        }
        Iterator iterator = task.getSuccessorLinks().iterator();
        try {
            while (iterator.hasNext()) {
                // A single successor under the given parent, compared with equals, is enough to
                // reject the task.
                if (((TaskLink) iterator.next()).getSuccTask().getParentTask().equals(parentTask)) {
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
}
