/*
 * Chooses and builds the renderer for a save request from its view settings or presentation
 * format, after resolving a legend option that defers to the view.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.StringUtil;

final class ViewRendererFactory
{
	private Project project;

	ViewRendererFactory(Project p)
	{
		setProject(p);
	}

	/**
	 * Only option 3 is resolved: it becomes the view legend's setting 0, 1 or 2, or 0 when the
	 * view, page info or legend is missing. Any other legend value leaves 3 in place.
	 */
	private static void applyLegendOptions(SaveOptions so, View view)
	{
		if (so.getLegendDrawingOptions() != 3)
		{
			return;
		}

		if (view == null || view.getPageInfo() == null || view.getPageInfo().getLegend() == null)
		{
			so.setLegendDrawingOptions(0);
			return;
		}

		switch (view.getPageInfo().getLegend().getLegendOn())
		{
		case 0:
			so.setLegendDrawingOptions(0);
			break;

		case 1:
			so.setLegendDrawingOptions(1);
			break;

		case 2:
			so.setLegendDrawingOptions(2);
			break;
		}
	}

	final SaveOptionsProvider createRenderer(SaveOptions saveOptions)
	{
		int typeCode;
		View viewSettings;

		// Explicit view settings take precedence, and an unsupported screen raises
		// ArgumentException before any renderer is chosen.
		if (saveOptions.getViewSettings() != null)
		{
			viewSettings = saveOptions.getViewSettings();
			if (CodeTranslator.isValidCode(viewSettings.getScreen()) == false)
			{
				throw new ArgumentException(StringUtil.format(
						StringDecoder.decode(new byte[]{}), new Object[]{EnumHelper.getName(ViewScreen.class, saveOptions.getViewSettings().getScreen())}),
						StringDecoder.decode(new byte[]{}));
			}
			typeCode = CodeTranslator.toInternalCode(saveOptions.getViewSettings().getScreen());
		}
		else
		{
			typeCode = saveOptions.getPresentationFormat();
			// Format 0 uses the project's Gantt chart view; other formats look up the view whose
			// screen matches the converted format code.
			if (typeCode == 0)
			{
				viewSettings = getProject().getGanttChartView();
			}
			else
			{
				viewSettings = getProject().getViews().getByViewScreen(CodeTranslator.toExternalCode(typeCode));
			}
		}
		applyLegendOptions(saveOptions, viewSettings);

		switch (typeCode)
		{
		case 1:
			return new TaskUsageLayout(getProject(), saveOptions, viewSettings);
		case 2:
			return new ResourceUsageViewBuilder(getProject(), saveOptions, viewSettings);
		case 3:
			return new ResourceSheetPager(getProject(), saveOptions, viewSettings);
		case 4:
			return new GanttBarLayout(getProject(), saveOptions, viewSettings);
		// Any code other than 1 to 4, including 0, falls back to the Gantt chart layouter, which
		// gets the view through TypeUtil.as with GanttChartView.
		default:
			return new GanttChartLayouter(getProject(), saveOptions, TypeUtil.as(viewSettings, GanttChartView.class));
		}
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
