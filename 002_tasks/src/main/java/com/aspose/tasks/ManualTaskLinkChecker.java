package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.util.TypeUtil;

import java.util.Iterator;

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
                if (plink.isInactive())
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
            if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class))
            {
                ((CloseableIterator) iterator).dispose();
            }
        }
    }

    private static boolean isLinkSatisfied(Task task, TaskLink link)
    {
        switch (link.getLinkType())
        {
            case 0:
                if (DateValue.equalsDate(task.getDateValue(Tsk.FINISH), (link.getPredTask()).getDateValue(Tsk.FINISH)))
                {
                    return true;
                }

                break;
            case 1:
                if (DateValue.equalsDate(task.getDateValue(Tsk.START), link.getPredTask().getDateValue(Tsk.FINISH)))
                {
                    return true;
                }

                break;
            case 2:
                Calendar calendar = task.getCalendarOrDefault();
                if (calendar.isLastWorkingMoment(task.getDateValue(Tsk.FINISH).copy()) && calendar.startsWorkingTimeAt(link.getPredTask().getDateValue(Tsk.START).copy()))
                {
                    break;
                }

                if (DateValue.equalsDate(task.getDateValue(Tsk.FINISH), link.getPredTask().getDateValue(Tsk.START)))
                {
                    return true;
                }

                break;
            case 3:
                if (DateValue.equalsDate(task.getDateValue(Tsk.START), (link.getPredTask()).getDateValue(Tsk.START)))
                {
                    return true;
                }

                break;
        }

        return false;
    }
}
