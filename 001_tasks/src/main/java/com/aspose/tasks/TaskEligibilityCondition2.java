/*
 * Decides whether a task qualifies relative to a given parent task: inactive tasks never qualify,
 * and tasks without predecessors always do. Otherwise the predecessor links are scanned in order.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class TaskEligibilityCondition2 implements ICondition {

    private final Task parentTask;

    public TaskEligibilityCondition2(Task parentTask) {
        this.parentTask = parentTask;
    }

    public final boolean isEligibleTask(Task task) {

        if (!task.get(Tsk.IS_ACTIVE.Clone()).getValue())
            return false;
        if (!task.hasPredecessors())
            return true;

        // The scan stops with false at the first cross-project link or at the first predecessor
        // whose parent equals parentTask; if it gets through every link, the task is eligible.
        Iterator<TaskLink> it = task.getPredecessorLinks().iterator();
        try {
            TaskLink link;
            do {
                if (!it.hasNext())
                    return true;
                link = it.next();
                if (link.isCrossProject())
                    return false;
            } while (!link.getPredTask().getParentTask().equals(parentTask));
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class))
                ((ClosableIterator) (it)).dispose();
        }

        return false;
    }

    @Override
    public boolean check(Object item) {
        // check casts the item to Task, so any other object fails with a ClassCastException.
        return isEligibleTask((Task) item);
    }
}
