/*
 * Turns a flat task list into a tree by outline level. buildHierarchy sorts the list with
 * TaskComparator2, picks or creates the root and calls nestChildren. nestChildren walks the list
 * once and recurses for each task whose next non-null task is deeper, while hasChildren and
 * isWithinOutlineLevel decide where a level starts and ends.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

class TaskOutlineNester {

    public final void buildHierarchy(Project project, ItemList<Task> tasks) {
        if (tasks.size() <= 0) {
            return;
        }
        tasks.sort(new TaskComparator2());
        project.setRootTask(tasks.get(0));
        project.getRootTask().setParentProject(project);
        project.getRootTask().setParentTask((Task) null);
        // When the first task's UID is above zero, a new root is created and inserted at index 0,
        // so nesting still starts at index 1; the new root's start, finish, schedule and durations
        // are then computed. A first task with UID 0 or below is kept as the root.
        if (((Integer) project.getRootTask().getTypedAttribute(Integer.class, Tsk.UID.Clone())) > 0) {
            project.setRootTask(new Task(project, (Task) null));
            project.initRootTask();
            project.getRootTask().setParentProject(project);
            tasks.insertItem(0, project.getRootTask());
            nestChildren(tasks, project.getRootTask(), 1, 1);
            SummaryScheduler.rollUpStartFinish(project.getRootTask());
            TaskScheduler.scheduleTask(project.getRootTask());
            project.getRootTask().expandChildren(true);
            project.getRootTask().recalculateDurations();
        } else {
            nestChildren(tasks, project.getRootTask(), 1, 1);
            project.getRootTask().expandChildren(true);
        }
        project.eventDispatcher.setIdFromTasks(tasks);
    }

    /**
     * Returns the index of the first task it did not consume, which is where the caller resumes.
     * For example, with A at level 1, B at level 2 and C at level 1 starting at index 1, A goes
     * under the parent, a recursive call at level 2 attaches B and stops at C, and C then joins
     * the parent.
     */
    private int nestChildren(Collection2<Task> tasks, Task parentTask, int index, int clevel) {
        boolean nested = false;
        int i = index;

        while (i < tasks.size() && !isWithinOutlineLevel(tasks, i, clevel)) {
            Task task = tasks.get(i);

            task.setParentProject(parentTask.getParentProject());

            // Null tasks that precede the first real child are attached to the parent's parent.
            boolean isNullTask = ((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone())).getValue();

            if (!isNullTask || nested) {
                nested = true;
                parentTask.getChildren().attachTask(task);
                if (hasChildren(tasks, i)) {
                    i = nestChildren(tasks, task, i + 1, ((Integer) task.getTypedAttribute(Integer.class, Tsk.OUTLINE_LEVEL.Clone())).intValue() + 1);
                } else {
                    i++;
                }
            } else {
                // When the parent has no parent, as with the root, the null task is attached
                // nowhere but is still stepped over.
                if (parentTask.getParentTask() != null) {
                    parentTask.getParentTask().getChildren().attachTask(task);
                }
                i++;
            }
        }
        return i;
    }

    private boolean hasChildren(Collection2<Task> tasks, int index) {
        Task firstTask = tasks.get(index);
        boolean isNullTask = ((NullableBool) firstTask.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone())).getValue();

        if (isNullTask) {
            return false;
        }
        // Null tasks between this task and the next real one are skipped; when no real task
        // follows, the task has no children.
        for (int nextIndex = index; (nextIndex + 1 < tasks.size()); nextIndex++) {
            Task nextTask = tasks.get(nextIndex + 1);
            isNullTask = ((NullableBool) nextTask.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone())).getValue();
            if (!isNullTask) {
                return ((Integer) firstTask.getTypedAttribute(Integer.class, Tsk.OUTLINE_LEVEL.Clone())) < ((Integer) nextTask.getTypedAttribute(Integer.class, Tsk.OUTLINE_LEVEL.Clone()));
            }
        }
        return false;
    }

    private boolean isWithinOutlineLevel(Collection2<Task> tasks, int index, int clevel) {
        // Null tasks and indexes outside the list never end a level; only a real task shallower
        // than clevel does.
        if (index >= tasks.size() || index <= -1) {
            return false;
        }
        Task firstTask = tasks.get(index);
        boolean isNullTask = ((NullableBool) firstTask.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone())).getValue();
        if (isNullTask) {
            return false;
        }
        return ((Integer) firstTask.getTypedAttribute(Integer.class, Tsk.OUTLINE_LEVEL.Clone())) < clevel;
    }
}
