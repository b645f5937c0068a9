/*
 * Removes from a task list every descendant of summary tasks that are not expanded, leaving those
 * collapsed summary tasks in the list. The descendants are first gathered into a separate ItemList
 * and then removed in a second pass, so the list is not changed while the filter result or the
 * children are being walked.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;
import com.aspose.tasks.private_.collections.ItemList;

class TaskRemovalHelper
{
    /**
     * Depth-first: each child is added before its own children, down to any depth. With nested
     * collapsed summaries, the same task can be added once per collapsed ancestor.
     */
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
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }
    }

    final void removeCollapsedChildren(ItemList<Task> tasks)
    {
        // Keeps only tasks that are summary tasks and are not expanded.
        ItemList<Task> summaryTasks = CommonUtils.filterItems(tasks,
                new And<Task>(new SummaryTaskCondition(), new Not<Task>(new ExpandedTaskCondition())));
        IGenericCollection<Task> tasksToRemove = new ItemList<Task>();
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
            // Iterators are disposed in finally blocks even if collecting or removing throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }

        // Removal starts only after every collapsed summary's descendants have been collected.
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
            if (TypeUtil.isInstance(removeIterator, ClosableIterator.class))
            {
                ((ClosableIterator)removeIterator).dispose();
            }
        }
    }
}
