/*
 * Abstract base for passes over a project and an integer-keyed task dictionary; subclasses
 * implement process and can use assignOutlineLevel to place a task in the hierarchy.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class TaskProcessor {
	private final Project project;

	protected TaskProcessor(Project currentProject, GenericDictionary<Integer, Task> currentTasks) {
		this.project = currentProject;
		this.tasks = currentTasks;
	}

	public abstract void process();

	/**
	 * Walks back from index i to the nearest earlier task with a smaller ID. If that task's UID is
	 * above 0, current becomes its sibling; otherwise it becomes current's parent, one level up.
	 * With no such task, or i = 0, parent and level come from the first task, so the list must be
	 * non-empty.
	 */
	protected final void assignOutlineLevel(Task current, ItemList<Task> tasks, int i) {
		int j = i;
		while (j > 0) {
			Task previous = tasks.get(--j);
			if (previous.get(Tsk.ID.Clone()) < current.get(Tsk.ID.Clone())) {
				if (previous.get(Tsk.UID.Clone()) > 0) {
					current.setParentTask(previous.getParentTask());
					current.set(Tsk.OUTLINE_LEVEL.Clone(), previous.get(Tsk.OUTLINE_LEVEL.Clone()));
				} else {
					current.setParentTask(previous);
					current.set(Tsk.OUTLINE_LEVEL.Clone(), previous.get(Tsk.OUTLINE_LEVEL.Clone()) + 1);
				}
				return;
			}
		}
		current.setParentTask(tasks.get(0).getParentTask());
		current.set(Tsk.OUTLINE_LEVEL.Clone(), tasks.get(0).get(Tsk.OUTLINE_LEVEL.Clone()));
	}

	protected final Project getProject() {
		return project;
	}

	protected final GenericDictionary<Integer, Task> getTasks() {
		return tasks;
	}

	private final GenericDictionary<Integer, Task> tasks;
}
