/*
 * Loader that reads views through a GanttChartViewReader over the shared dictionary. After the
 * base view build it installs a UsageViewLoader as the usage helper.
 */
package com.aspose.tasks;

class UsageViewSetup extends ProjectDataLoader
{
	UsageViewSetup(Project project)
	{
		super(project);
	}

	@Override
	protected ViewDataReader createViewFactory()
	{
		return new GanttChartViewReader(getDictionary());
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
		setUsageHelper(new UsageViewLoader());
	}
}
