/*
 * Counts the pages a rendered project document would have. Each count fills SaveOptions with the
 * project and layout settings, hands them to the renderer from RendererFactory, and returns its
 * page count.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * The class to detect the requested number of pages in the published document.
 */
final class ProjectPageCounter {
    private final Project project;

    /**
     * A null project is rejected here, so every count method can rely on the field.
     */
    public ProjectPageCounter(Project project) {
        if (project == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        this.project = project;
    }
    

    /**
     * Uses presentation format 0 with the given timescale.
     */
    public final int countPagesByTimescale(int timescale) {
        return countPagesByFormat(0, timescale);
    }

    /**
     * Builds a new renderer for each call, so no state is carried from one count to the next.
     */
    final SaveOptionsProvider render(SaveOptions options) {
        return new RendererFactory(project).createRenderer(options);
    }

    /**
     * A new PdfSaveOptions is made for each call, so settings from earlier counts do not leak into
     * this one.
     */
    public final int countPagesBySize(int paperSize, int timescale) {
        SaveOptions options = new PdfSaveOptions();
        options.setProject(project);
        options.setTimescale(timescale);
        options.setPageSize(paperSize);
        return render(options).getPageCount();
    }

    public final int countPagesWithMargins(int paperSize, int timescale, DateTimeValue rangeStart, DateTimeValue rangeEnd) {
        SaveOptions options = new PdfSaveOptions();
        options.setProject(project);
        // The range dates are converted with toDate, so a null rangeStart or rangeEnd throws
        // NullPointerException.
        options.setRangeStart(rangeStart.toDate());
        options.setTimescale(timescale);
        options.setPageSize(paperSize);
        options.setRangeEnd(rangeEnd.toDate());
        return render(options).getPageCount();
    }

    public final int countPagesOf(SaveOptions options) {
        // Copyable options are deep-cloned so that setProject changes only the copy; options of
        // other types are changed in the caller's own object.
        if (TypeUtil.isInstance(options, SaveOptionsCopyable.class)) {
            options = ((SaveOptionsCopyable) options).deepClone();
        }
        options.setProject(project);
        return render(options).getPageCount();
    }

    public final int countPagesByFormat(int format, int timescale) {
        SaveOptions options = new PdfSaveOptions();
        options.setProject(project);
        options.setTimescale(timescale);
        options.setPresentationFormat(format);
        return render(options).getPageCount();
    }
}
