/*
 * Reassigns task IDs in traversal order starting from 0, and sets each visited task's outline
 * level; alg is the per-node entry point and receives the node's level. The constructor first
 * indexes, by current ID, every task in the root's tree whose IS_NULL is true. When a task is
 * renumbered, such tasks holding the IDs just after its old ID take the following new IDs. Their
 * UIDs are recorded so that visiting them later does nothing.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.HashSet;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

final class TaskIdRenumberer extends TreeAlgorithmBase
{
    private int nextId;

    private final SortedList<Integer, Task> tasksById = new SortedList<Integer, Task>();

    /**
     * UIDs of IS_NULL tasks already numbered right after a preceding task; renumber returns early
     * for these.
     */
    private final HashSet<Integer> copiedUids = new HashSet<Integer>();

    public TaskIdRenumberer(Project project)
    {
        final Iterator iterator = project.getRootTask().walkTree().iterator();
        try
        {
            while (iterator.hasNext())
            {
                final Task task = (Task)iterator.next();
                boolean isNull = NullableBool.to_Boolean(task.getTypedAttribute(NullableBool.class,
                        Tsk.IS_NULL.Clone()));
                if (!isNull)
                {
                    continue;
                }

                this.tasksById.addItem(task.getTypedAttribute(Integer.class, Tsk.ID.Clone()), task);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }

        this.setNextId(0);
    }

    public void renumber(Task node, int level)
    {
        boolean isNull = ((NullableBool)node.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone()))
                .getValue();
        if (isNull
                && copiedUids.contains(node.getTypedAttribute(Integer.class, Tsk.UID.Clone())))
        {
            // already numbered as an inner virtual task
            return;
        }

        // The old ID is read before it is overwritten, because the inner loop looks up the IDs
        // that follow it.
        int nodeId = (int)node.getTypedAttribute(Integer.class, Tsk.ID.Clone());
        final int id = getNextId();

        node.setValueTyped(Integer.class, Tsk.ID.Clone(), id);
        setNextId(getNextId() + 1);
        node.setValueTyped(Integer.class, Tsk.OUTLINE_LEVEL.Clone(), level);

        // process inner virtual tasks
        final Task[] out = new Task[] { null };
        // Example: a task with old ID 5 that becomes 3, followed by IS_NULL tasks with old IDs 6
        // and 7, gives those tasks 4 and 5; the loop stops at the first following old ID with no
        // such task, and these tasks keep their outline level.
        while (tasksById.tryGetValue(nodeId + 1, out))
        {
            nodeId++;
            final int nextId = getNextId();
            setNextId(nextId + 1);
            out[0].setValueTyped(Integer.class, Tsk.ID.Clone(), nextId);
            this.copiedUids.add(
                    out[0].getTypedAttribute(Integer.class, Tsk.UID.Clone()));
        }
    }

    public final int getNextId()
    {
        return nextId;
    }

    private void setNextId(int value)
    {
        nextId = value;
    }

    /**
     * <p>Applies the given algorithm to a single node.</p>
     *
     * @param node  The node to process.
     * @param level The current level.
     */
    @Override
    public void alg(Object node, int level)
    {
        renumber((Task)node, level);
    }
}
