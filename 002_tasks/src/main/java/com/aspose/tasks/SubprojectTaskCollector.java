/*
 * Tree-traversal callback that files each visited task into a SubprojectTaskIndex it owns. Tasks
 * are grouped by external project name or by subproject name, and each group is keyed by UID. The
 * traversal drives it through alg, which calls collect, while the pre- and post-visit hooks do
 * nothing. Results are read afterwards through getIndex.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

class SubprojectTaskCollector implements ITreeAlgorithm
{
    private final SubprojectTaskIndex index;

    public SubprojectTaskCollector()
    {
        this.index = new SubprojectTaskIndex();
    }

    /**
     * Only the first task seen for a UID within a group is kept; later tasks with that UID in the
     * same group are ignored, though the same UID may appear in other groups.
     */
    public final void collect(Task task, int level)
    {
        int uid = task.getTypedAttribute(Integer.class, Tsk.UID.Clone());

        SortedList<Integer, Task> projectTasks = this.getTargetList(task);
        if (!projectTasks.containsKey(uid))
        {
            projectTasks.addItem(uid, task);
        }
    }

    /**
     * Pairs the raw name with its upper-case form, so "Alpha" gives the key ("Alpha", "ALPHA").
     */
    private NamePairKey createKey(String name)
    {
        String normalized = StringUtil.toUpper(name);
        return new NamePairKey(name, normalized);
    }

    public final SubprojectTaskIndex getIndex()
    {
        return index;
    }

    /**
     * External tasks with a non-empty project name go to the external map, and other tasks with a
     * non-empty subproject name go to the subproject map; in both cases the group list is created
     * on first use. Any other task gets a fresh list that nothing else holds, so it is not
     * indexed. A task flagged external but with an empty project name falls through to the
     * subproject check.
     */
    private SortedList<Integer, Task> getTargetList(Task task)
    {
        SortedList<Integer, Task> targetList;

        String externalProject = task.getStringValue(Tsk.EXTERNAL_TASK_PROJECT.Clone());

        if (task.getTypedAttribute(Boolean.class, Tsk.IS_EXTERNAL_TASK.Clone()) && !StringUtil.isNullOrEmpty(externalProject))
        {
            NamePairKey key = createKey(externalProject);
            Dictionary<NamePairKey, SortedList<Integer, Task>> tasks = getIndex().getExternalTasks();

            // The one-element array serves as the out parameter of tryGetValue.
            SortedList<Integer, Task>[] found = new SortedList[] {null};
            boolean missing = !tasks.tryGetValue(key, found);
            targetList = found[0];

            if (missing)
            {
                targetList = new SortedList();

                tasks.set_Item(key, targetList);
            }
        }
        else {
            String subprojectName = task.get(Tsk.SUBPROJECT_NAME.Clone());

            if (!StringUtil.isNullOrEmpty(subprojectName))
            {
                NamePairKey key = createKey(subprojectName);
                Dictionary<NamePairKey, SortedList<Integer, Task>> tasks = getIndex().getSubprojectTasks();

                SortedList<Integer, Task>[] found = new SortedList[] {null};
                boolean missing = !tasks.tryGetValue(key, found);
                targetList = found[0];

                if (missing)
                {
                    targetList = new SortedList();

                    tasks.set_Item(key, targetList);
                }
            }
            else
            {
                targetList = new SortedList();
            }
        }

        return targetList;
    }

    public final void postVisit(Task obj, int level)
    {
    }

    public final void preVisit(Task obj, int level)
    {
    }

    @Override
    public void preAlg(Object obj, int level)
    {
        preVisit((Task) obj, level);
    }

    @Override
    public void postAlg(Object obj, int level)
    {
        postVisit((Task) obj, level);
    }

    @Override
    public void alg(Object obj, int level)
    {
        collect((Task) obj, level);
    }
}
