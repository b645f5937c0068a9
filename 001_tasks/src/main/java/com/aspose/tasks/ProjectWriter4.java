package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;

final class ProjectWriter4 {
    private final BarRenderer2 store = new CellTextRenderer(FontFamilyResolver.getDefaultInstance());
    private final Project project;

    public ProjectWriter4(Project project) {
        if (project == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.project = project;
    }

    public final BarRenderer2 getStore() {
        return this.store;
    }

    private ProjectDataSource createTask(int type) {
        switch (type) {
            case 1: {
                return new ProjectChartSheet(this.project, this.store);
            }
            case 2: {
                return new ResourceUsageView(this.project, this.store);
            }
            case 3: {
                return new ResourceChartPage(this.project, this.store);
            }
            case 4: {
                return new ResourceGraphsView(this.project, this.store);
            }
            case 5: {
                return new CriticalPathDrawing(this.project, this.store);
            }
            case 6: {
                return new TaskHighlighter(this.project, this.store);
            }
            case 7: {
                return new MilestoneChartReport(this.project, this.store);
            }
            case 8: {
                return new TaskGraphsView(this.project, this.store);
            }
            case 9: {
                return new ProjectSheetPanel(this.project, this.store);
            }
            case 10: {
                return new CostChartView(this.project, this.store);
            }
            case 11: {
                return new OverallocationChartView(this.project, this.store);
            }
            case 12: {
                return new BaselineChartBuilder(this.project, this.store);
            }
            case 13: {
                return new TaskReportView(this.project, this.store);
            }
            case 14: {
                return new ProjectChart(this.project, this.store);
            }
            case 15: {
                return new GanttChartsView(this.project, this.store);
            }
        }
        return new GanttSampleView(this.project, this.store);
    }

    final void writeProject(com.aspose.tasks.private_.io.InputStream2 stream, ProjectDataSource task) {
        this.saveWith(stream, task);
    }

    private void saveWith(com.aspose.tasks.private_.io.InputStream2 stream, ProjectDataSource task) {
        TaskPdfSaveOptions saveOptions = new TaskPdfSaveOptions();
        this.configure(saveOptions);
        DocumentSaver documentSaver = new DocumentSaver(saveOptions, task);
        documentSaver.apply(this.project, stream);
    }

    final void writeProjectOfType(com.aspose.tasks.private_.io.InputStream2 stream, int type) {
        this.writeProject(stream, this.createTask(type));
    }

    private void configure(SaveOptions saveOptions) {
        saveOptions.setProject(this.project);
        saveOptions.setPresentationSettings(this.project.getInternals().getOptions().getPresentationSettings());
    }
}
