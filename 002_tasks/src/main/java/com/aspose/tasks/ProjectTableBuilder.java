/*
 * Project writer that installs TaskFieldOffsets as its schedule when defaults are applied.
 */
package com.aspose.tasks;

class ProjectTableBuilder extends ResourceExtendedWriter
{
	public ProjectTableBuilder(Project project)
	{
		super(project);
	}

	@Override
	protected void applyDefaults()
	{
		setSchedule(new TaskFieldOffsets());
	}
}
