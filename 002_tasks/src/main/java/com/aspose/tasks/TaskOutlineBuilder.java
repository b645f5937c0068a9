/*
 * Turns a flat task list into the project's task tree. buildOutline sorts the tasks, picks or
 * creates the root, and calls nestTasks. nestTasks walks the list once, recursing wherever
 * hasSubtasks sees a deeper outline level next and returning when isAboveLevel finds a shallower
 * one. Tasks flagged as null are placed or skipped but never close a level.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

class TaskOutlineBuilder {
	public final void buildOutline(Project parentProject, ItemList<Task> tasks) {
		// An empty list leaves the project untouched and sends no loaded notification.
		if (tasks.size() <= 0) {
			return;
		}
		tasks.sort(new TaskIdComparator());
		parentProject.setRootTask(tasks.getItem(0));
		parentProject.getRootTask().setParentProject(parentProject);
		parentProject.getRootTask().setParentTask((Task) null);

		// a first task with a UID above zero is an ordinary task, so a new root task is put in front of it
		if (((Integer) parentProject.getRootTask().getAs(Integer.class, Tsk.UID.Clone())).intValue() > 0) {
			// The new root is inserted at index 0, so nesting still starts at index 1; the
			// roll-up, scheduling and duration steps run only in this branch.
			parentProject.setRootTask(new Task(parentProject, (Task) null));
			parentProject.initRootTask();
			parentProject.getRootTask().setParentProject(parentProject);
			tasks.insertItem(0, parentProject.getRootTask());

			nestTasks(tasks, parentProject.getRootTask(), 1, 1);

			ScheduleRollup.rollUpStartFinish(parentProject.getRootTask());

			TaskScheduler.scheduleTask(parentProject.getRootTask());

			parentProject.getRootTask().refreshHierarchy(true);
			parentProject.getRootTask().updateDurationFromTypes();
		} else {

			nestTasks(tasks, parentProject.getRootTask(), 1, 1);

			parentProject.getRootTask().refreshHierarchy(true);
		}
		parentProject.eventDispatcher.notifyLoaded(tasks);
	}

	/**
	 * Returns the index of the first task not consumed, where the caller resumes. For levels
	 * [root,1,2,2,1], index 1 joins the root, the recursion at level 2 takes indexes 2 and 3 and
	 * returns 4, and index 4 joins the root.
	 */
	private int nestTasks(Collection2<Task> tasks, Task inParent, int nestStart, int nestLevel) {
		boolean added = false;

		int nestEnd = nestStart;
		while (nestEnd < tasks.size() && !isAboveLevel(tasks, nestEnd, nestLevel)) {
			Task child = tasks.getItem(nestEnd);
			child.setParentProject(inParent.getParentProject());
			
			// null tasks met before the first real child go to the parent's parent
			if (((NullableBool) child.getAs(NullableBool.class, Tsk.IS_NULL.Clone())).getValue() && !added) {
				// Under the root there is no parent's parent, so such a task is passed over
				// without being attached.
				if (inParent.getParentTask() != null) {
					inParent.getParentTask().getChildren().addChild(child);
				}
				nestEnd++;
				continue;
			}
			inParent.getChildren().addChild(child);
			added = true;

			if (hasSubtasks(tasks, nestEnd)) {
				// dive down
				nestEnd = nestTasks(tasks, child, nestEnd + 1,
						((Integer) child.getAs(Integer.class, Tsk.OUTLINE_LEVEL.Clone())).intValue() + 1);
			} else {
				nestEnd++;
			}
		}

		return nestEnd;
	}

	/**
	 * A null task never has subtasks; otherwise following null tasks are skipped and the first
	 * real one decides by having a deeper outline level.
	 */
	private boolean hasSubtasks(Collection2<Task> tasks, int inIndex) {
		Task task = tasks.getItem(inIndex);
		if (((NullableBool) task.getAs(NullableBool.class, Tsk.IS_NULL.Clone())).getValue()) {
			return false;
		}
		for (; inIndex + 1 < tasks.size(); inIndex++) {
			Task next = tasks.getItem(inIndex + 1);
			if (!((NullableBool) next.getAs(NullableBool.class, Tsk.IS_NULL.Clone())).getValue()) {
				return ((Integer) task.getAs(Integer.class, Tsk.OUTLINE_LEVEL.Clone())).intValue() < ((Integer) next
						.getAs(Integer.class, Tsk.OUTLINE_LEVEL.Clone())).intValue();
			}
		}
		return false;
	}

	/**
	 * Out-of-range indexes and null tasks never end a level.
	 */
	private boolean isAboveLevel(Collection2<Task> tasks, int inIndex, int inLevel) {
		if (inIndex >= tasks.size() || inIndex <= -1) {
			return false;
		}
		Task task = tasks.getItem(inIndex);

		if (((NullableBool) task.getAs(NullableBool.class, Tsk.IS_NULL.Clone())).getValue()) {
			return false;
		}

		return ((Integer) task.getAs(Integer.class, Tsk.OUTLINE_LEVEL.Clone())).intValue() < inLevel;
	}
}
