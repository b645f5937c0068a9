/*
 * Chooses the layout writer for a save by the presentation format in the options, passing the
 * stored project, the renderer context and the options to each. Formats 1 to 4 map to specific
 * layouts; any other value falls back to LayoutContext.
 */
package com.aspose.tasks;

final class SaveWriterFactory
{
	private Project project;
	private final BarRenderer2 context;

	SaveWriterFactory(Project project, BarRenderer2 context)
	{
		this.setProject(project);
		this.context = context;
	}

	final SaveOptionsProvider createWriter(SaveOptions options)
	{
		switch (options.getPresentationFormat())
		{
		case 1:
			return new GanttUsageLayout(this.getProject(), this.context, options);

		case 2:
			return new ResourceUsageLayout(this.getProject(), this.context, options);

		case 3:
			return new ResourceSheet2(this.getProject(), this.context, options);

		case 4:
			return new GanttChartLayout(this.getProject(), this.context, options);
		}

		return new LayoutContext(this.getProject(), this.context, options);
	}

	private Project getProject()
	{
		return project;
	}

	private void setProject(Project value)
	{
		project = value;
	}
}
