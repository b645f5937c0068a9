/*
 * Builds the task tree from tasks keyed by number, with key 0 as the project root. The root is set
 * first, with no parent. The other tasks are then handled in id order: each gets the project, has
 * its parent found when it lacks an outline index, and is attached to that parent.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;

class TaskHierarchyBuilder extends TaskOutlineBuilder{

	public TaskHierarchyBuilder(Project project, GenericDictionary<Integer, Task> taskMap) {
		super(project, taskMap);
	}

	@Override
	public void build() {
		// Without a task under key 0, nothing is linked.
		if (!getTaskMap().containsKey(0))
			return;

		// process root task
		getProject().setRootTask(getTaskMap().get_Item(0));
		getProject().getRootTask().setProject(getProject());
		getProject().getRootTask().setParentTask((Task) null);

		ItemList<Task> tasks = new ItemList<Task>(getTaskMap().getValues());

		// Parent lookup scans this sorted list. The loop starts at index 1, so the first task in
		// sorted order is not processed by it.
		tasks.sort(new TaskIdComparator());
	
		for (int index = 1; index < tasks.size(); ++index) {

			Task task = tasks.get(index);
			task.setProject(getProject());

			if (!task.hasOutlineIndex())
				findParent(task, tasks, index);

			attachToParent(task);
		}
	}

}
