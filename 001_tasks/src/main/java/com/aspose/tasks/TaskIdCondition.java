/*
 * Matches a Task whose ID field equals the id given at construction; check casts its argument to
 * Task.
 */
package com.aspose.tasks;

class TaskIdCondition implements ICondition {
	private final int taskId;

	public TaskIdCondition(int id) {
		this.taskId = id;
	}

	public final boolean matchesTask(Task task) {
		return this.taskId == task.get(Tsk.ID.Clone());
	}

	@Override
	public boolean check(Object arg) {
		return matchesTask((Task) arg);
	}
}
