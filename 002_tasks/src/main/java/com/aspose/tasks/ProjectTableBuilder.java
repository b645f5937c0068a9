package com.aspose.tasks;

class ProjectTableBuilder extends ResourceDataWriter
{
	public ProjectTableBuilder(Project project)
	{
		super(project);
	}

	@Override
	protected void applyDefaults()
	{
		setFieldTable(new TaskFieldOffsets());
	}
}
