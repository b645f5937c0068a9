/*
 * Writer variant whose defaults hook installs a TaskFieldOffsets schedule.
 */
package com.aspose.tasks;

class ResourceFieldLoader extends ResourceExtendedWriter
{
	public ResourceFieldLoader(Project project)
	{
		super(project);
	}

	@Override
	protected void applyDefaults()
	{
		setSchedule(new TaskFieldOffsets());
	}
}
