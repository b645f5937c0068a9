package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.ir.BitOps;

import java.util.Iterator;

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
                if (link.getSuccTask().getParentTask().equals(parentTask)) {
                    return false;
                }
            }

            return true;
        } finally {
            if (BitOps.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    @Override
    public boolean check(Object input) {
        return matches((Task) input);
    }
}
