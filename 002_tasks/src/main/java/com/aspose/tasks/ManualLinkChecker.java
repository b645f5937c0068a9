package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.runtime.TypeUtils;

import java.util.Iterator;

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
        if (task == null || NullableBool. to_Boolean(task.get(Tsk.IS_MANUAL.Clone())) == false || task. hasPredecessorLinks() == false)
            return false;
        
        final Iterator<TaskLink> iterator = task. getPredecessorLinks(). iterator();
        try {
            while (iterator.hasNext()) {
                final TaskLink link = iterator.next();
                if (!link.isExcluded() && isLinkViolated(task, link))
                    return true;
            }
        }
        finally {
            if (TypeUtils.isInstanceOf(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }

        return false;
    }

    private static boolean isLinkViolated(Task task, TaskLink link)
    {
        boolean result = false;
        switch (link. getLinkType())
        {
            case 0: 
                if (DateTicks.isBefore(task.getDate(Tsk.FINISH), link.getPredTask(). getDate(Tsk.FINISH)))
                    result = true;
                break;
            case 1: 
                if (DateTicks.isBefore(task.getDate(Tsk.START), link.getPredTask(). getDate(Tsk.FINISH)))
                    result = true;
                break;
            case 2: 
            {
                final Calendar c = task.getEffectiveCalendar();
                if (!(c.isEndOfWorkingTime(task.getDate(Tsk.FINISH). copy()) && c.isStartOfWorkingTime(link.getPredTask(). getDate(Tsk.START). copy())) && DateTicks.isBefore(task.getDate(Tsk.FINISH), link.getPredTask(). getDate(Tsk.START)))
                    result = true;
            }
            break;
            case 3: 
                if (DateTicks.isBefore(task.getDate(Tsk.START), link.getPredTask(). getDate(Tsk.START)))
                    result = true;
                break;
            default: 
                break;
        }

        return result;
    }
}
