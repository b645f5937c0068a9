package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Iterator;

class TaskRemovalHelper
{
    private void collectDescendants(Task task, IGenericCollection<Task> targetCollection)
    {
        Iterator iterator = task.getChildren().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task child = (Task)iterator.next();
                targetCollection.addItem(child);
                collectDescendants(child, targetCollection);
            }
        }
        finally
        {
            if (BitOps.is(iterator, Disposable.class))
            {
                ((Disposable)iterator).dispose();
            }
        }
    }

    final void removeCollapsedChildren(List<Task> tasks)
    {
        List<Task> summaryTasks = CommonUtils.filterItems(tasks,
                new And<Task>(new SummaryTaskCondition(), new Not<Task>(new ExpandedTaskCondition())));
        IGenericCollection<Task> tasksToRemove = new List<Task>();
        Iterator iterator = summaryTasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                collectDescendants((Task)iterator.next(), tasksToRemove);
            }
        }
        finally
        {
            if (BitOps.is(iterator, Disposable.class))
            {
                ((Disposable)iterator).dispose();
            }
        }

        Iterator removeIterator = tasksToRemove.iterator();
        try
        {
            while (removeIterator.hasNext())
            {
                tasks.removeItem((Task)removeIterator.next());
            }
        }
        finally
        {
            if (BitOps.is(removeIterator, Disposable.class))
            {
                ((Disposable)removeIterator).dispose();
            }
        }
    }
}
