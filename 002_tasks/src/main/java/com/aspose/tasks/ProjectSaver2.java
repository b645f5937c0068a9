/*
 * Renders a project through a chosen page source into PDF save settings. A numeric report type
 * maps to one of sixteen view builders, all sharing one renderer context created from the font
 * settings instance. Saving builds fresh PdfSaveSettings that carry the project and its Gantt
 * chart text styles, and hands them with the page source to SaveOptionsWrapper, which writes to
 * the given streams.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.io.InputStream2;

final class ProjectSaver2
{
    /**
     * One renderer per saver, shared by every view it creates and exposed through getContext.
     */
    private final BarRenderer2 context = new CellTextRenderer(FontSettingsResolver.getInstance());
    private final Project project;

    public ProjectSaver2(Project project)
    {
        if (project == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        this.project = project;
    }

    public final BarRenderer2 getContext()
    {
        return context;
    }

    private PageSource createWriter(int type)
    {
        // Types 1 to 15 select specific views; any other number, including 0 or a negative value,
        // falls back to ProjectChartBuilder instead of failing.
        switch (type)
        {
            case 1:
                return new GanttCostReportBuilder(project, context);
            case 2:
                return new WorkChartsView(project, context);
            case 3:
                return new ResourceReportView2(project, context);
            case 4:
                return new ResourceReportView(project, context);
            case 5:
                return new CriticalPathDiagram(project, context);
            case 6:
                return new GanttChartView2(project, context);
            case 7:
                return new MilestoneChartView(project, context);
            case 8:
                return new TaskChartBuilder(project, context);
            case 9:
                return new ResourceAndTaskSheetView(project, context);
            case 10:
                return new ProjectReportView(project, context);
            case 11:
                return new OverallocationReport(project, context);
            case 12:
                return new BaselineChartBuilder(project, context);
            case 13:
                return new ProjectWorkReportView(project, context);
            case 14:
                return new TaskCumulativeChart(project, context);
            case 15:
                return new GanttChartsView(project, context);
            default:
                return new ProjectChartBuilder(project, context);
        }
    }

    final void save(InputStream2 streams, PageSource pageSource)
    {
        saveInternal(streams, pageSource);
    }

    private void saveInternal(InputStream2 streams, PageSource pageSource)
    {
        // Settings are built anew on every save, so options from an earlier call never carry into
        // the next.
        PdfSaveSettings pdfsaveSettings = new PdfSaveSettings();
        applyOptions(pdfsaveSettings);
        new SaveOptionsWrapper(pdfsaveSettings, pageSource).apply(project,
            streams);
    }

    final void save(InputStream2 streams, int type)
    {
        save(streams, createWriter(type));
    }

    private void applyOptions(SaveOptions options)
    {
        options.setProject(project);
        options.setTextStyleList(project.getGanttChartView().getTextStyleList());
    }
}
