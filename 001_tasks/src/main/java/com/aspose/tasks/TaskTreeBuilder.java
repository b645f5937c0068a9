/*
 * Builds the task hierarchy from a map of tasks keyed by integer. The task under key 0 becomes the
 * project's root with no parent. The remaining tasks are sorted with TaskComparator2, each gets
 * the project set, and each is attached to a parent. A parent is searched for first when the task
 * has no index.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;

class TaskTreeBuilder extends TaskOutlineBuilder {
    public TaskTreeBuilder(final Project project, final GenericDictionary<Integer, Task> tasks) {
        super(project, tasks);
    }

    @Override
    public void build() {
        // Without a task under key 0, no root is set and no task is linked.
        if (!this.getTaskMap().containsKey(0)) {
            return;
        }
        this.getProject().setRootTask(this.getTaskMap().get_Item(0));
        this.getProject().getRootTask().setParentProject(this.getProject());
        this.getProject().getRootTask().setParentTask((Task) null);
        final ItemList<Task> list = new ItemList<Task>(this.getTaskMap().getValues());
        list.sort(new TaskComparator2());
        // The loop starts at 1, so the first task in sorted order is not attached to any parent
        // here.
        for (int i = 1; i < list.size(); ++i) {
            final Task task = list.get(i);
            task.setParentProject(this.getProject());
            if (!task.hasIndex()) {
                this.findParent(task, list, i);
            }
            this.attachToParent(task);
        }
    }
}
