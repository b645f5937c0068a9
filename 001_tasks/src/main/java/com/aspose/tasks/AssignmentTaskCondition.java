/*
 * Matches a resource assignment only when it is material-costed and belongs to the task given at
 * construction.
 */
package com.aspose.tasks;

class AssignmentTaskCondition implements ICondition
{
    private final Task task;
	public AssignmentTaskCondition(Task task)
	{
		this.task = task;
	}

	public final boolean matches(ResourceAssignment assignment)
	{
	        return assignment.isMaterialCosted() && task.equals(assignment.getTask());
	}

    @Override
    public boolean check(Object assignmentObj) {
        return matches((ResourceAssignment) assignmentObj);
    }
}
