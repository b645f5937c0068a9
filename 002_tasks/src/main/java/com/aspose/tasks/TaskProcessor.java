package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.List;

abstract class TaskProcessor {
	private final Project project;

	protected TaskProcessor(Project currentProject, IGenericDictionary<Integer, Task> currentTasks) {
		this.project = currentProject;
		this.tasks = currentTasks;
	}

	public abstract void process();

	protected final void assignOutlineLevel(Task current, List<Task> tasks, int i) {
		int j = i;
		while (j > 0) {
			Task previous = tasks.getItemAt(--j);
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
		current.setParentTask(tasks.getItemAt(0).getParentTask());
		current.set(Tsk.OUTLINE_LEVEL.Clone(), tasks.getItemAt(0).get(Tsk.OUTLINE_LEVEL.Clone()));
	}

	protected final Project getProject() {
		return project;
	}

	protected final IGenericDictionary<Integer, Task> getTasks() {
		return tasks;
	}

	private final IGenericDictionary<Integer, Task> tasks;
}
