package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.collections.ItemIterable;
import com.aspose.tasks.private_.lang.TypeUtil;

import java.util.Iterator;

class TaskLinkSelector
{
    static TaskLink selectLink(ItemIterable<TaskLink> links)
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

                if (DateValue.isGreater(best.getSuccTask().getFieldValue(DateValue.class, Tsk.EARLY_START.Clone()),
                        taskLink.getSuccTask().getFieldValue(DateValue.class, Tsk.EARLY_START.Clone())) &&
                        DateValue.notEquals(taskLink.getSuccTask().getFieldValue(DateValue.class, Tsk.EARLY_START.Clone()),
                                DateValue.MIN_VALUE))
                {
                    best = taskLink;
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, CloseableIterator.class))
            {
                ((CloseableIterator) iterator).dispose();
            }
        }

        if (best != null && DateValue.notEquals(best.getSuccTask().getFieldValue(DateValue.class, Tsk.EARLY_START.Clone()),
                DateValue.MIN_VALUE))
        {
            return best;
        }

        return null;
    }
}
