/*
 * Measures and renders a project as PDF output, and every writer it creates shares one cell text
 * renderer built at construction. Page counts go through save, which asks a SaveWriterFactory for
 * a provider bound to the project and renderer and reads its page count; the count methods differ
 * only in which options they fill in. Rendering starts at writeFormat, which picks a page source
 * from an integer report type, and passes through writeTo and writeDocument into a
 * DocumentWriterTask configured with the project and its Gantt chart text styles.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.io.InputStream2;

import java.io.IOException;

final class ProjectPageCounter {
    /**
     * Created once per counter and passed to each save and page source, so every render from one
     * instance shares it.
     */
    private final BarRenderer2 document = new CellTextRenderer(FontSettingsResolver.getInstance());
    private final Project project;

    /**
     * Ctor.
     *
     * @param p Target project.
     */
    public ProjectPageCounter(final Project p) {
        // A null project fails here rather than later inside a writer.
        if (p == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.project = p;
    }

    /**
     * Gets the target document.
     */
    public final BarRenderer2 getDocument() {
        return document;
    }

    final SaveOptionsProvider save(SaveOptions options) {
        SaveWriterFactory providerFactory = new SaveWriterFactory(this.project, this.document);
        SaveOptionsProvider provider = providerFactory.createWriter(options);
        return provider;
    }

    private PageSource createWriter(int pdfReportType) {
        // Types 1 to 15 select specific views; any other value, including 0 or a negative, falls
        // back to TaskChartSamples, so an unknown type still yields a page source. For example,
        // type 3 gives a ResourceWorkChart.
        switch (pdfReportType) {
            case 1:
                return new ProjectOverview(project, this.document);
            case 2:
                return new TimelineSheet(project, this.document);
            case 3:
                return new ResourceWorkChart(this.project, this.document);
            case 4:
                return new ResourceCostChart(this.project, this.document);
            case 5:
                return new CriticalPathView(project, this.document);
            case 6:
                return new ActiveTaskPage(this.project, this.document);
            case 7:
                return new MilestoneReportPage(this.project, this.document);
            case 8:
                return new ProjectChartsView(this.project, this.document);
            case 9:
                return new ResourceProjectView(this.project, this.document);
            case 10:
                return new ProjectReportView(this.project, this.document);
            case 11:
                return new OverallocationReport(this.project, this.document);
            case 12:
                return new ProjectOverviewChart(project, this.document);
            case 13:
                return new ProjectWorkReportView(this.project, this.document);
            case 14:
                return new TaskCumulativeChart(this.project, this.document);
            case 15:
                return new TimelineProjectView(this.project, this.document);
            default:
                return new TaskChartSamples(this.project, this.document);
        }
    }

    /**
     * Counts pages in this project using the given save options.
     *
     * @return Page count.
     */
    public final int countPages(SaveOptions options) {
        // A copyable options object is deep-cloned, so setting the project leaves the caller's
        // object untouched; other options are modified in place, and null options throw when
        // setProject is called.
        SaveOptions optionsToCopy = (options instanceof SaveOptionsCopyable)
                ? ((SaveOptionsCopyable) options).deepClone()
                : options;

        optionsToCopy.setProject(this.project);

        SaveOptionsProvider savedProject = this.save(optionsToCopy);

        return savedProject.getPageCount();
    }

    /**
     * Counts pages in this project. Used default save options.
     *
     * @return Page count.
     */
    public final int countPagesWithTimescale(int timescale) {
        // Uses presentation format 0 with the given timescale.
        return this.countPagesWithFormat(0, timescale);
    }

    /**
     * Counts pages in this project. Used default save options.
     *
     * @return Page count.
     */
    public final int countPagesWithPageSize(int pageSize, int timescale) {
        // Fresh default PDF options are built on each call, so earlier counts leave no settings
        // behind.
        SaveOptions options = new PdfSaveOptions();
        options.setProject(project);
        options.setTimescale(timescale);
        options.setPageSize(pageSize);
        SaveOptionsProvider savedProject = this.save(options);

        return savedProject.getPageCount();
    }

    /**
     * Counts pages in this project.
     *
     * @return Page count.
     */
    public final int countPagesInRange(int pageSize, int timescale, DateTimeValue startDate, DateTimeValue endDate) {
        SaveOptions options = new PdfSaveOptions();
        options.setProject(project);
        // Bounds are passed as their getDate() values, so a null bound throws here.
        options.setStartDateValue(startDate.getDate());
        options.setTimescale(timescale);
        options.setPageSize(pageSize);
        options.setEndDateValue(endDate.getDate());
        SaveOptionsProvider savedProject = this.save(options);
        return savedProject.getPageCount();
    }

    /**
     * Counts pages in this project.
     *
     * @return Page count.
     */
    public final int countPagesWithFormat(int presentationFormat, int timescale) {
        SaveOptions options = new PdfSaveOptions();
        options.setProject(project);
        options.setTimescale(timescale);
        options.setPresentationFormat(presentationFormat);
        SaveOptionsProvider savedProject = this.save(options);

        return savedProject.getPageCount();
    }

    final void writeTo(InputStream2 s, PageSource r) throws IOException {
        this.writeDocument(s, r);
    }

    private void writeDocument(InputStream2 s, PageSource r) throws IOException {
        ProjectPdfSaveOptions pdfParams = new ProjectPdfSaveOptions();
        // Fills the fresh PDF options with the project and the Gantt chart view's text style list
        // before they reach the writer task.
        this.applyProjectSettings(pdfParams);
        new DocumentWriterTask(pdfParams, r).apply(this.project, s);
    }

    final void writeFormat(InputStream2 s, int format) throws IOException {
        // A new page source is created on each call and shares the counter's renderer.
        this.writeTo(s, this.createWriter(format));
    }

    private void applyProjectSettings(SaveOptions options) {
        options.setProject(this.project);
        options.setTextStyleList(this.project.getGanttChartView().getTextStyleList());
    }
}
