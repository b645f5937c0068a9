/*
 * Picks from a list of task links the one whose successor task has the earliest early start,
 * passing over successors whose early start equals DateTimeValue.MIN_VALUE.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

class TaskLinkSelector
{
    /**
     * Returns null for an empty list or when the chosen link's successor has the minimum early
     * start. On ties the earlier link wins, since a later one replaces best only when best's date
     * is strictly greater. For successor starts on day 5, day 2 and day 2, the second link is
     * returned.
     */
    static TaskLink selectLink(AssignmentList<TaskLink> links)
    {
        TaskLink best = null;
        Iterator iterator = links.iterator();
        try
        {
            while (iterator.hasNext())
            {
                TaskLink taskLink = (TaskLink) iterator.next();
                if (best == null)
                {
                    best = taskLink;
                }

                if (DateTimeValue.greaterThan(best.getSuccTask().getTypedAttribute(DateTimeValue.class, Tsk.EARLY_START.Clone()),
                        taskLink.getSuccTask().getTypedAttribute(DateTimeValue.class, Tsk.EARLY_START.Clone())) &&
                        DateTimeValue.notEqual(taskLink.getSuccTask().getTypedAttribute(DateTimeValue.class, Tsk.EARLY_START.Clone()),
                                DateTimeValue.MIN_VALUE))
                {
                    best = taskLink;
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }

        if (best != null && DateTimeValue.notEqual(best.getSuccTask().getTypedAttribute(DateTimeValue.class, Tsk.EARLY_START.Clone()),
                DateTimeValue.MIN_VALUE))
        {
            return best;
        }

        return null;
    }
}
