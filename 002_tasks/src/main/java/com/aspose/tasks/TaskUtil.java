/*
 * Decides whether a task can be scheduled. An inactive task cannot, and an active task with no
 * successor links can. Any other active task qualifies only if none of its successors has the same
 * parent task.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class TaskUtil {

    public static boolean isSchedulable(Task task) {
        if (!task.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
            return false;
        }
        if (!task.hasSuccessorLinks()) {
            return true;
        }
        Task parentTask = task.getParentTask();
        Iterator iterator = task.getSuccessorLinks().iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink taskLink = (TaskLink) iterator.next();
                // The first successor that shares the parent returns false, and the finally block
                // still disposes the iterator.
                if (taskLink.getSuccTask().getParentTask().equals(parentTask)) {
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
