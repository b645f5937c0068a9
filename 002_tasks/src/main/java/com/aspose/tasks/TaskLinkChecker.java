package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.util.CloseableIterator;

import java.util.Iterator;

final class TaskLinkChecker {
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
                if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                    ((CloseableIterator)iterator).dispose();
                }
            }
        }
    }
}
