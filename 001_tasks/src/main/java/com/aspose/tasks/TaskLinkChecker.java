/*
 * Checks whether a manually scheduled task's dates break any of its non-ignored predecessor links.
 * Each of the four link types compares one date of the task with one date of the predecessor,
 * using the task's effective calendar for start-to-finish.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class TaskLinkChecker {

    /**
     * Stops and returns true at the first violated link. It returns false for a null or non-manual
     * task, or one without links or predecessors. The finally block disposes a closable iterator
     * even after that early return.
     */
    static boolean isLinkConstrained(Task task) {
        if ((task != null) && (NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone()))) &&
                task.hasLinks() && task.hasPredecessors()) {

            Iterator iterator = task.getPredecessorLinks().iterator();
            try {
                while (iterator.hasNext()) {
                    TaskLink link = (TaskLink) iterator.next();
                    if (!link.isIgnored() && isLinkViolated(task, link))
                        return true;
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        }

        return false;
    }

    /**
     * lessThan is strict, so equal dates satisfy a link: a finish-to-start successor starting
     * exactly at the predecessor's finish is not a violation. In start-to-finish, a task finishing
     * at the end of a work day is accepted when the predecessor starts at the first working time.
     * Unknown link types are never violations.
     */
    private static boolean isLinkViolated(Task task, TaskLink link) {
        switch (link.getLinkType()) {
        case 0: // finish-to-finish
            if (DateTimeValue.lessThan(task.getValueInternal(Tsk.FINISH), link.getPredTask()
                    .getValueInternal(Tsk.FINISH)))
                return true;
            break;
        case 1: // finish-to-start
            if (DateTimeValue.lessThan(task.getValueInternal(Tsk.START), link.getPredTask()
                    .getValueInternal(Tsk.FINISH)))
                return true;
            break;
        case 2: // start-to-finish
            Calendar calendar = task.getEffectiveCalendar();
            if ((calendar.isEndOfWorkDay(task.getDateValue(Tsk.FINISH).copy())) &&
                    (calendar.isFirstWorkingTimeStart(link.getPredTask().getValueInternal(Tsk
                            .START).copy())))
                return false;
            if (DateTimeValue.lessThan(task.getValueInternal(Tsk.FINISH), link.getPredTask()
                    .getValueInternal(Tsk.START)))
                return true;
            break;
        case 3: // start-to-start
            if (DateTimeValue.lessThan(task.getValueInternal(Tsk.START), link.getPredTask()
                    .getValueInternal(Tsk.START)))
                return true;
            break;
        }
        return false;
    }
}
