package com.aspose.tasks;

class ProjectSummaryView extends ProjectView
{
	public ProjectSummaryView(Project project, DirectoryEntry de)
	{
		super(project, de);
	}

	@Override
	protected void initSinks()
	{
		addSink(getProject().getExtraSettings().getSink());
		addSink(new FieldMapBase());
		addSink(new CustomFieldDefinitionBlock(getProject()));
	}
}
