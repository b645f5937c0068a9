/*
 * Matches a task against the constructor's task. Both tasks need parents, the two parents must
 * differ, and their OUTLINE_LEVEL values must compare equal with ==. A task with no parent never
 * matches.
 */
package com.aspose.tasks;

class SameOutlineLevelCondition implements ICondition
{
	public SameOutlineLevelCondition(com.aspose.tasks.Task task)
	{
		this.task = task;
	}

	public final boolean matches(com.aspose.tasks.Task value)
	{
		// both parents must be set
		if ((task.getParentTask() != null && value.getParentTask() != null))
		{
			return !(task.getParentTask().equals(value.getParentTask())) &&
					task.get(com.aspose.tasks.Tsk.OUTLINE_LEVEL.Clone()) == value.get(com.aspose.tasks.Tsk.OUTLINE_LEVEL.Clone());
		}
		return false;
	}

	private final com.aspose.tasks.Task task;
	
	@Override
	public boolean check(Object value) {
		return this.matches((com.aspose.tasks.Task)value);
	}
}
