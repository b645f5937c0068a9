/*
 * Decides whether a manually scheduled task's dates line up with one of its predecessors.
 * isDrivenByPredecessor rejects null, non-manual and unlinked tasks, then walks the enabled
 * predecessor links. For each link it asks isLinkSatisfied, which compares the task and
 * predecessor dates chosen by the link type. The first match returns true.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class ManualTaskLinkChecker
{
    static boolean isDrivenByPredecessor(Task task)
    {
        if (task == null)
        {
            return false;
        }

        if (!NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone())))
        {
            return false;
        }

        if (!task.hasAnyLinks())
        {
            return false;
        }

        if (!task.hasPredecessorLinks())
        {
            return false;
        }

        Iterator iterator = task.getPredecessorLinks().iterator();
        try
        {
            while (iterator.hasNext())
            {
                TaskLink plink = (TaskLink) iterator.next();
                if (!plink.isEnabled())
                {
                    continue;
                }

                if (isLinkSatisfied(task, plink))
                {
                    return true;
                }
            }

            return false;
        }
        finally
        {
            // the enumerator may hold resources that must be released
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Link type 0 compares the two finish dates, type 1 the task start with the predecessor
     * finish, type 2 the task finish with the predecessor start, and type 3 the two start dates.
     * Any other type returns false.
     */
    private static boolean isLinkSatisfied(Task task, TaskLink link)
    {
        switch (link.getLinkType())
        {
            case 0:
                if (DateTimeValue.sameDate(task.getDateValue(Tsk.FINISH), (link.getPredTask()).getDateValue(Tsk.FINISH)))
                {
                    return true;
                }

                break;
            case 1:
                if (DateTimeValue.sameDate(task.getDateValue(Tsk.START), link.getPredTask().getDateValue(Tsk.FINISH)))
                {
                    return true;
                }

                break;
            case 2:
                Calendar calendar = task.getEffectiveCalendar();
                // For type 2, suppose the task finish falls on the calendar's last working moment
                // and the predecessor start begins working time. That pair is treated as no match,
                // without the date comparison below.
                if (calendar.isLastWorkingMoment(task.getDateValue(Tsk.FINISH).copy()) && calendar.startsWorkingTimeAt(link.getPredTask().getDateValue(Tsk.START).copy()))
                {
                    break;
                }

                if (DateTimeValue.sameDate(task.getDateValue(Tsk.FINISH), link.getPredTask().getDateValue(Tsk.START)))
                {
                    return true;
                }

                break;
            case 3:
                if (DateTimeValue.sameDate(task.getDateValue(Tsk.START), (link.getPredTask()).getDateValue(Tsk.START)))
                {
                    return true;
                }

                break;
        }

        return false;
    }
}
