/*
 * Matches ResourceAssignment objects that belong to the given task and are not finished; check
 * casts its argument, so any other type throws ClassCastException.
 */
package com.aspose.tasks;

class TaskAssignmentCondition implements ICondition
{
	public TaskAssignmentCondition(Task task)
	{
		this.task = task;
	}

	private final Task task;

	public final boolean matchesUnfinishedAssignment(ResourceAssignment assignment)
	{
		return task.equals(assignment.getTask()) && !assignment.isFinished();
	}

	@Override
	public boolean check(Object o)
	{
		return matchesUnfinishedAssignment((ResourceAssignment)o);
	}
}
