/*
 * Walks a task tree depth-first in pre-order using a stack of child iterators. Each successful
 * hasNext call takes the next task from the top iterator, stores it through setValue, and pushes
 * that task's child iterator. Children are therefore visited before the remaining siblings. A root
 * A with children B (which has child C) and D gives A, B, C, D, or B, C, D without includeSelf.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.IteratorStack;

import java.util.Iterator;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

final class TaskTreeIterator extends SingleValueIterator<Task> {
    private final IteratorStack<Iterator<Task>> pendingIterators = new IteratorStack<Iterator<Task>>();

    public TaskTreeIterator(Task source) {
        this(source, true);
    }

    public TaskTreeIterator(Task source, boolean includeSelf) {
        // With includeSelf the walk starts at the source. Otherwise it starts at the source's
        // children.
        Iterable<Task> roots = includeSelf ? ArrayHelper.asList(new Task[]{source}) : source.getChildren();
        pendingIterators.push(roots.iterator());
    }

    /**
     * Each call that returns true consumes one task, so hasNext must be called exactly once before
     * each value is read.
     */
    @Override
    public boolean hasNext() {
        while (pendingIterators.size() > 0) {
            Iterator<Task> it = pendingIterators.peek();

            if (it.hasNext()) {
                setValue(it.next());
                Task task = next();
                if (task != null && task.getChildren().size() > 0)
                    pendingIterators.push(task.getChildren().iterator());
                return true;
            } else {
                // An exhausted iterator is popped, and the loop resumes with its parent's next
                // sibling.
                pendingIterators.pop();
            }
        }

        return false;
    }
}
