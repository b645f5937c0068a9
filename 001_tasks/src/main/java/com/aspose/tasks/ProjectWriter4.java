/*
 * Renders a project through one of several page sources into a stream using PDF save settings.
 * writeProjectOfType picks a page source by number through createTask and passes it to
 * writeProject. writeProject builds fresh settings on each call, attaches the project and its
 * Gantt chart text styles, and lets SaveOptionsWrapper write the output. Every page source uses
 * the single renderer held in store.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;

final class ProjectWriter4 {
    /**
     * Created once per writer with the default font family resolver and handed to every page
     * source, so getStore returns the same instance those sources use.
     */
    private final BarRenderer2 store = new CellTextRenderer(FontFamilyResolver.getDefaultInstance());
    private final Project project;

    public ProjectWriter4(Project project) {
        if (project == null) {
            // A null project is rejected here, so the other methods can use the field without
            // checks.
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.project = project;
    }

    public final BarRenderer2 getStore() {
        return this.store;
    }

    private PageSource createTask(int type) {
        // Types 1 to 15 each select a dedicated builder. Any other value, including 0 or a
        // negative number, falls back to ProjectChartBuilder.
        switch (type) {
            case 1: {
                return new GanttCostReportBuilder(this.project, this.store);
            }
            case 2: {
                return new WorkChartsView(this.project, this.store);
            }
            case 3: {
                return new ResourceReportView2(this.project, this.store);
            }
            case 4: {
                return new ResourceReportView(this.project, this.store);
            }
            case 5: {
                return new CriticalPathDiagram(this.project, this.store);
            }
            case 6: {
                return new GanttChartView2(this.project, this.store);
            }
            case 7: {
                return new MilestoneChartView(this.project, this.store);
            }
            case 8: {
                return new TaskChartBuilder(this.project, this.store);
            }
            case 9: {
                return new ResourceAndTaskSheetView(this.project, this.store);
            }
            case 10: {
                return new ProjectReportView(this.project, this.store);
            }
            case 11: {
                return new OverallocationReport(this.project, this.store);
            }
            case 12: {
                return new BaselineChartBuilder(this.project, this.store);
            }
            case 13: {
                return new ProjectWorkReportView(this.project, this.store);
            }
            case 14: {
                return new TaskCumulativeChart(this.project, this.store);
            }
            case 15: {
                return new GanttChartsView(this.project, this.store);
            }
        }
        return new ProjectChartBuilder(this.project, this.store);
    }

    final void writeProject(com.aspose.tasks.private_.io.InputStream2 stream, PageSource task) {
        this.saveWith(stream, task);
    }

    private void saveWith(com.aspose.tasks.private_.io.InputStream2 stream, PageSource task) {
        PdfSaveSettings saveOptions = new PdfSaveSettings();
        this.configure(saveOptions);
        SaveOptionsWrapper documentSaver = new SaveOptionsWrapper(saveOptions, task);
        documentSaver.apply(this.project, stream);
    }

    final void writeProjectOfType(com.aspose.tasks.private_.io.InputStream2 stream, int type) {
        this.writeProject(stream, this.createTask(type));
    }

    private void configure(SaveOptions saveOptions) {
        // The text style list comes from the project's Gantt chart view, so that view must be
        // non-null when saving.
        saveOptions.setProject(this.project);
        saveOptions.setTextStyleList(this.project.getGanttChartView().getTextStyleList());
    }
}
