/*
 * A resource layout whose defaults are replaced by a TaskTypeLayout schedule.
 */
package com.aspose.tasks;

class ColumnBuilder
		extends DefaultResourceLayout
{
	public ColumnBuilder(Project project)
	{
		super(project);
	}

	@Override
	protected void applyDefaults()
	{
		setSchedule(new TaskTypeLayout());
	}
}
