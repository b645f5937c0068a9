/*
 * Shared helpers for subclasses that rebuild the task hierarchy. One attaches a task to the parent
 * mapped at its outline index; the other infers parent and level from earlier siblings.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class OutlineLevelAssigner {
    private final Project project;
    private final GenericDictionary<Integer, Task> taskMap;

    protected OutlineLevelAssigner(Project project, GenericDictionary<Integer, Task> taskMap) {
        this.project = project;
        this.taskMap = taskMap;
    }

    public abstract void assign();

    protected final void addChild(Task task) {
        // Negative outline indexes use key 0, and if no task is mapped there the call does
        // nothing.
        int outlineIndex = task.getOutlineIndex() < 0 ? 0 : task.getOutlineIndex();
        Task[] parents = {null};
        boolean cond = !getTaskMap().tryGetValue(outlineIndex, parents);
        Task parent = parents[0];
        if (cond) return;

        // The parent's IS_MANUAL value is saved and written back after attachTask, so attaching
        // leaves it as it was.
        NullableBool saveIsManual = parent.get(Tsk.IS_MANUAL.Clone()).Clone();
        parent.getChildren().attachTask(task);
        parent.set(Tsk.IS_MANUAL.Clone(), saveIsManual.Clone());
    }

    protected final void assignLevel(Task task, ItemList<Task> siblings, int indexInSiblings) {
        // Scans back for the nearest earlier sibling with a lower ID. One with a UID above 0
        // becomes a sibling; otherwise it becomes the parent, at its level plus one.
        for (int i = indexInSiblings; i > 0; i--) {
            Task t = siblings.get(i - 1);
            if (t.get(Tsk.ID.Clone()).intValue() < task.get(Tsk.ID.Clone()).intValue()) {
                if (t.get(Tsk.UID.Clone()).intValue() > 0) {
                    task.setParentTask(t.getParentTask());
                    task.set(Tsk.OUTLINE_LEVEL.Clone(), t.get(Tsk.OUTLINE_LEVEL.Clone()));
                } else {
                    task.setParentTask(t);
                    task.set(Tsk.OUTLINE_LEVEL.Clone(),
                            t.get(Tsk.OUTLINE_LEVEL.Clone()).intValue() + 1);
                }

                return;
            }
        }

        // With no such task, the first sibling's parent and level are copied, so siblings must be
        // non-empty.
        task.setParentTask(siblings.get(0).getParentTask());
        task.set(Tsk.OUTLINE_LEVEL.Clone(), siblings.get(0).get(Tsk.OUTLINE_LEVEL.Clone()));
    }

    protected final Project getProject() {
        return project;
    }

    protected final GenericDictionary<Integer, Task> getTaskMap() {
        return taskMap;
    }
}
