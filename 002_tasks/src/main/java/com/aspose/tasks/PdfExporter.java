/*
 * Exports the held project to PDF and reports how many pages the export produced. Each call builds
 * its own save options, sets the project on them, and passes them to a writer made by a new
 * ViewWriterFactory, whose getPageCount is returned. The project is the only state shared between
 * calls. The variants differ only in which options they fill in: page size, presentation format, a
 * date range, or options supplied by the caller.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 * Allows exporting Project to Pdf format.
 */
final class PdfExporter {
    private final Project project;

    /**
     * Instantiates Pdf format exporter.
     *
     * @param project The project.
     */
    public PdfExporter(Project project) {
        // A null project is rejected here, so each export method can rely on the project being
        // set.
        if (project == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.project = project;
    }

    final SaveOptionsProvider createSaver(final SaveOptions options) {
        return new ViewWriterFactory(project).createWriter(options);
    }

    public final int exportDefault(int startDisplayPage) {
        // The default export is exportFormat with presentation format 0.
        return this.exportFormat(0, startDisplayPage);
    }

    public final int exportPageSize(int format, int startDisplayPage) {
        SaveOptions options = new PdfSaveOptions();
        options.setProject(project);
        // The startDisplayPage argument is stored through setTimescale, here and in the other
        // export variants.
        options.setTimescale(startDisplayPage);
        options.setPageSize(format);
        return createSaver(options).getPageCount();
    }

    public final int exportRange(int presentationFormat, int startDisplayPage,
                                 DateTimeValue startDate, DateTimeValue finishDate) {
        SaveOptions options = new PdfSaveOptions();
        options.setProject(project);
        // Both dates are dereferenced through copy(), so a null start or finish date fails here
        // with a NullPointerException.
        options.setStartDateValue(startDate.copy());
        options.setTimescale(startDisplayPage);
        options.setPageSize(presentationFormat);
        options.setEndDateValue(finishDate.copy());
        return createSaver(options).getPageCount();
    }

    public final int exportWithOptions(SaveOptions exportOptions) {
        // Options implementing SaveOptionsCopyable are replaced by the result of deepClone before
        // setProject is called. Any other options object is the caller's own instance and has the
        // project set on it directly.
        SaveOptions options = TypeUtil.isInstance(exportOptions, SaveOptionsCopyable.class)
                ? ((SaveOptionsCopyable) exportOptions).deepClone() : exportOptions;
        options.setProject(project);
        return createSaver(options).getPageCount();
    }

    public final int exportFormat(int presentationFormat, int startDisplayPage) {
        SaveOptions options = new PdfSaveOptions();
        options.setProject(project);
        options.setTimescale(startDisplayPage);
        // This variant sets the presentation format, where exportPageSize sets the page size
        // instead.
        options.setPresentationFormat(presentationFormat);
        return createSaver(options).getPageCount();
    }
}
