/*
 * Assignment handler for one task that schedules through a WorkScaledAssignment2 built on the same
 * task. Setting units goes to updateUnits, work units go to scheduleByUnits, and registering an
 * assignment also refreshes the task's schedule.
 */
package com.aspose.tasks;

class ResourceAssignmentAdapter extends AssignmentBase
{
	private final WorkScaledAssignment2 resourceHelper;

	public ResourceAssignmentAdapter(Task task)
	{
		super(task);
		this.resourceHelper = new WorkScaledAssignment2(task);
	}

	@Override
	protected void assignUnits(ResourceAssignment assignment, double value)
	{
		this.updateUnits(assignment, value);
	}

	@Override
	protected AssignmentWorkUpdater getScheduler()
	{
		return resourceHelper;
	}

	@Override
	void registerAssignment(ResourceAssignment assignment)
	{
		super.registerAssignment(assignment);
		// The refresh runs after the base registration has handled the assignment.
		getTask().refreshSchedule();
	}

	@Override
	void setWorkUnits(ResourceAssignment assignment, double value)
	{
		this.scheduleByUnits(assignment, value);
	}
}
