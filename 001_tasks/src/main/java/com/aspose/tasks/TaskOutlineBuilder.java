/*
 * Base for classes that assemble a task hierarchy, holding a project and a map from integer keys
 * to tasks. Subclasses implement build. attachToParent adds a task under the mapped task at its
 * index, and findParent sets a task's parent and outline level from the tasks before it in a list.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class TaskOutlineBuilder {
    private final Project project;
    private final GenericDictionary<Integer, Task> taskMap;

    protected TaskOutlineBuilder(Project project, GenericDictionary<Integer, Task> taskMap) {
        this.project = project;
        this.taskMap = taskMap;
    }

    protected final void attachToParent(Task task) {
        // A negative index is treated as 0. If no task is mapped to the index, the task is left
        // unattached.
        int index = (task.getIndex() < 0) ? 0 : task.getIndex();

        Task[] found = new Task[] { null };
        boolean missing = !getTaskMap().tryGetValue(index, found);

        Task parent = found[0];
        if (missing) {
            return;
        }

        // adding a child may change the parent's manual flag, so it is restored afterwards
        NullableBool isManual = parent.get(Tsk.IS_MANUAL.Clone()).Clone();
        parent.getChildren().add(task);
        parent.set(Tsk.IS_MANUAL.Clone(), isManual.Clone());
    }

    public abstract void build();

    /**
     * Walks backward from index and stops at the first earlier task with a smaller ID. If that
     * task's UID is positive, the new task becomes its sibling at the same outline level;
     * otherwise it becomes its child, one level deeper. If no earlier task qualifies, the task
     * takes the parent and level of the list's first entry.
     */
    protected final void findParent(Task task, ItemList<Task> tasks, int index) {
        while (index > 0) {
            index--;

            Task previous = tasks.get(index);
            if (previous.get(Tsk.ID.Clone()) < task.get(Tsk.ID.Clone())) {
                if (previous.get(Tsk.UID.Clone()) > 0) {
                    task.setParentTask(previous.getParentTask());
                    task.set(Tsk.OUTLINE_LEVEL.Clone(), previous.get(Tsk.OUTLINE_LEVEL.Clone()));
                } else {
                    task.setParentTask(previous);
                    task.set(Tsk.OUTLINE_LEVEL.Clone(), previous.get(Tsk.OUTLINE_LEVEL.Clone()) + 1);
                }

                return;
            }
        }

        task.setParentTask(tasks.get(0).getParentTask());
        task.set(Tsk.OUTLINE_LEVEL.Clone(), tasks.get(0).get(Tsk.OUTLINE_LEVEL.Clone()));
    }

    protected final Project getProject() { return project; }
    protected final GenericDictionary<Integer, Task> getTaskMap() { return taskMap; }
}
