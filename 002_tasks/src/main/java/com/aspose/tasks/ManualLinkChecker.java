/*
 * Reports whether a manually scheduled task starts or finishes earlier than a valid predecessor
 * link allows. hasViolatedLink first rules out null, non-manual and unlinked tasks. It then walks
 * the predecessor links and stops at the first violated one. isLinkViolated picks which date of
 * the task and which date of the predecessor to compare from the numeric link type.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 Checks whether a manually scheduled task violates a task link.
*/
class ManualLinkChecker 
{
    /**
     Determines whether the specified task has a violated link.
     
     @param task The task.
     @return <c>true</c> if the specified task has a violated link; otherwise, <c>false</c>.
    */
    /*package*/ final boolean hasViolatedLink(Task task)
    {
        // Tasks that are not manually scheduled are never reported, whatever their dates.
        if (task == null || NullableBool. to_Boolean(task.get(Tsk.IS_MANUAL.Clone())) == false || task. hasPredecessorLinks() == false)
            return false;
        
        final Iterator<TaskLink> iterator = task. getPredecessorLinks(). iterator();
        try {
            while (iterator.hasNext()) {
                final TaskLink link = iterator.next();
                // Invalid links are skipped rather than counted as violations.
                if (link.isValid() && isLinkViolated(task, link))
                    return true;
            }
        }
        finally {
            // Runs on the early return too, so a closable iterator is disposed either way.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        return false;
    }

    private static boolean isLinkViolated(Task task, TaskLink link)
    {
        boolean result = false;
        switch (link. getLinkType())
        {
            // Violated when the task's finish is before the predecessor's finish.
            case 0: 
                if (DateTimeValue.lessThan(task.getDateValue(Tsk.FINISH), link.getPredTask(). getDateValue(Tsk.FINISH)))
                    result = true;
                break;
            // Violated when the task's start is before the predecessor's finish.
            case 1: 
                if (DateTimeValue.lessThan(task.getDateValue(Tsk.START), link.getPredTask(). getDateValue(Tsk.FINISH)))
                    result = true;
                break;
            case 2: 
            {
                final Calendar c = task.getEffectiveCalendar();
                // A finish before the predecessor's start is tolerated when the finish falls at
                // the end of a workday and the predecessor starts at the first working time. Only
                // when that pairing fails does the date comparison decide.
                if (!(c.isEndOfWorkDay(task.getDateValue(Tsk.FINISH). copy()) && c.isFirstWorkingTimeStart(link.getPredTask(). getDateValue(Tsk.START). copy())) && DateTimeValue.lessThan(task.getDateValue(Tsk.FINISH), link.getPredTask(). getDateValue(Tsk.START)))
                    result = true;
            }
            break;
            // Violated when the task's start is before the predecessor's start.
            case 3: 
                if (DateTimeValue.lessThan(task.getDateValue(Tsk.START), link.getPredTask(). getDateValue(Tsk.START)))
                    result = true;
                break;
            // Unrecognised link types never count as violated.
            default: 
                break;
        }

        return result;
    }
}
