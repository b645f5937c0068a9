/*
 * Removes from a task list every descendant of a collapsed summary task in that list. Descendants
 * are first gathered into a dictionary keyed by task ID and then removed in a second pass, so the
 * list never changes while it is being filtered or walked.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

/**
 helper class for removing child tasks
*/
class TaskChildRemover {
    /**
     * Walks the whole subtree depth-first. The containsKey check keeps one entry per ID when
     * nested collapsed summaries reach the same task twice, but the recursion still descends into
     * that task again.
     */
    private void collectChildren(Task task, Dictionary<Integer, Task> toRemove) {
        Iterator iterator = task.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                Task child = (Task) iterator.next();
                int id = ((Integer) child.getTypedAttribute(Integer.class, Tsk.ID.Clone()));
                if (!toRemove.containsKey(id)) {
                    toRemove.addItem(id, child);
                }
                collectChildren(child, toRemove);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Selects summary tasks that fail ExpandedTaskFilter. List members that sit under such a
     * summary are removed as well, while the selected summaries themselves stay.
     */
    final void removeChildTasks(ItemList<Task> tasks) {
        // only summary tasks delimit hierarchy.
        ItemList<Task> summaryTasks = TaskHelper2.filter(tasks, new And(new SummaryTaskCondition(), new Not<>(new ExpandedTaskFilter())));
        Dictionary<Integer, Task> toRemove = new Dictionary<Integer, Task>();
        Iterator iterator = summaryTasks.iterator();
        try {
            while (iterator.hasNext()) {
                collectChildren((Task) iterator.next(), toRemove);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        Iterator iterator1 = toRemove.iterator();
        try {
            while (iterator1.hasNext()) {
                KeyValuePair<Integer, Task> task = (KeyValuePair<Integer, Task>) iterator1.next();
                tasks.removeItem(task.getValue());
            }
        } finally {
            if (TypeUtil.isInstance(iterator1, ClosableIterator.class)) {
                ((ClosableIterator) iterator1).dispose();
            }
        }
    }
}
