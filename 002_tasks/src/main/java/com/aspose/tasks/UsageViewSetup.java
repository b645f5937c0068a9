package com.aspose.tasks;

class UsageViewSetup extends ProjectDataReader
{
	UsageViewSetup(Project project)
	{
		super(project);
	}

	@Override
	protected ViewDataReader createViewFactory()
	{
		return new GanttViewReader(getDataSource());
	}

	@Override
	protected PageSettingsReader createSettings()
	{
		return new OutlineCodeCountLimit();
	}

	@Override
	protected void buildView()
	{
		super.buildView();
		addViewReader(new UsageViewLoader());
	}
}
