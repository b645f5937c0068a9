/*
 * Decides from its active flag and predecessor links whether a task counts as active locally.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class TaskLinkChecker {
    /**
     * An active task with no predecessors is local. Otherwise the first cross-project link, or the
     * first predecessor whose parent equals this task's parent, returns false.
     */
    public static boolean isActiveLocal(Task task) {
        if (!task.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
            return false;
        } else if (!task.hasPredecessorLinks()) {
            return true;
        } else {
            Iterator iterator = task.getPredecessorLinks().iterator();

            try {
                TaskLink link;
                do {
                    if (!iterator.hasNext()) {
                        return true;
                    }

                    link = (TaskLink)iterator.next();
                    if (link.isCrossProject()) {
                        return false;
                    }
                } while(!link.getPredTask().getParentTask().equals(task.getParentTask()));

                return false;
            } finally {
                // Runs on every return from the loop, early ones included.
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator)iterator).dispose();
                }
            }
        }
    }
}
