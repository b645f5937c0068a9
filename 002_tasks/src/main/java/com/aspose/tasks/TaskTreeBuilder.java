/*
 * Links tasks into a tree. The task keyed 0 becomes the project root with no parent; without key 0
 * nothing happens. All tasks after the first in TaskIdComparator order get the project and, if
 * unset, an outline level. Each such task is appended to its parent's children when its parent id
 * is a key in the map.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;

class TaskTreeBuilder extends TaskProcessor {
    public TaskTreeBuilder(Project project, GenericDictionary<Integer, Task> k) {
        super(project, k);
    }

    @Override
    public void process() {
        if (!getTasks().containsKey(0)) {
            return;
        }

        getProject().setRootTask(getTasks().get_Item((0)));
        getProject().getRootTask().setParentProject(getProject());
        getProject().getRootTask().setParentTask((Task)(null));
        ItemList<Task> list = new ItemList<>(getTasks().getValues());

        list.sort(new TaskIdComparator());

        for (int i = 1; i < list.size(); i++) {
            Task t = list.itemAt(i);
            t.setParentProject(getProject());
            if (!t.isOutlineLevelSet()) {
                assignOutlineLevel(t, list, i);
            }

            int uid = t.getParentId();
            if (getTasks().containsKey(uid)) {
                Task parent = getTasks().get_Item(uid);
                parent.getChildren().append(t);
            }
        }
    }

}
