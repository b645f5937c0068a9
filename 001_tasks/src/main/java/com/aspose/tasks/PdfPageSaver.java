/*
 * Renders a project's pages to PDF, either all into the given stream or one PDF per page through a
 * page-saving callback. saveContent stores the project first, because callback creation and the
 * final byte accounting both read it. Page selection is shared by both modes. Each mode writes
 * version info before saving and then reports output to the project's timephased settings.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.diagnostics.Check;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.FileStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.pdf.PdfWriter;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.NumericParser;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class PdfPageSaver extends AbstractPageWriter {
    private Project project;
    private final PdfSaveOptions saveOptions;

    public PdfPageSaver(PdfSaveOptions options) {
        super(options);
        saveOptions = options;
    }

    private void writeVersionInfo(PdfWriter writer) {
        final String min = StringConstants.NAMESPACE_ROOT;
        final String max = StringConstants.NAMESPACE_SUFFIX;
        Check.isTrue(NumericParser.toInt(max) < NumericParser.toInt(min), StringDecoder.decode(new byte[]{}));
        writer.getDocument().getInfo().setVersion(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] {min, max}));
    }

    /**
     * A FileStream yields a file-based callback built from its path. Any other stream is wrapped
     * in a PageSavingHandler.
     */
    private IPageSavingCallback createPageCallback(InputStream2 stream) {
        final String nameOrFilename;
        FileStream streamProvider = TypeUtil.as(stream, FileStream.class);

        if (streamProvider != null) {
            nameOrFilename = streamProvider.getPath();
        } else {
            nameOrFilename = project.get(Prj.NAME.Clone());
        }

        if (streamProvider != null) {
            return new DefaultFileStreamPageSavingCallback(nameOrFilename, saveOptions, streamProvider, 1);
        }

        return new PageSavingHandler(stream);
    }

    protected PageSource getPageSource() {
        return getPageModel();
    }

    /**
     * An empty page list selects every page. Otherwise each requested id picks the first page with
     * that identity, in request order. For example, [3, 1] gives page 3 and then page 1, a
     * duplicate id adds the page twice, and an unmatched id is dropped.
     */
    private static AssignmentList<TextElement> selectPages(PdfSaveOptions options, PageSource source) {
        if (options.getPageList().size() == 0) {
            return source.getPages();
        }

        ItemList<TextElement> list = new ItemList();

        Iterator iterator = options.getPageList().iterator();
        try {
            while (iterator.hasNext()) {
                final int intItem = TypeUtil.cast(iterator.next(), int.class);

                Iterator pageIterator = source.getPages().iterator();
                try {
                    while (pageIterator.hasNext()) {
                        TextElement page = (TextElement) pageIterator.next();
                        if (intItem == ((PageSection) page).getIdentity()) {
                            list.addItem(page);
                            break;
                        }
                    }
                } finally {
                    if (TypeUtil.isInstance(pageIterator, ClosableIterator.class)) {
                        ((ClosableIterator) pageIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return new ListAdapter<TextElement>(list);
    }

    private void saveDocument(InputStream2 stream) {
        if (saveOptions.getSaveToSeparateFiles()) {
            // A callback the caller has already set is kept. Otherwise one is created and stored
            // back into the options, so it persists there after this save.
            if (saveOptions.getPageSavingCallback() == null) {
                saveOptions.setPageSavingCallback(createPageCallback(stream));
            }
            savePagesSeparately(saveOptions.getPageSavingCallback());
        } else {
            savePagesToSingleStream(stream);
        }
    }

    @Override
    protected void saveContent(Project project, InputStream2 stream) {
        this.project = project;
        saveDocument(stream);
    }

    private void savePagesSeparately(IPageSavingCallback callback) {
        PageSource source = getPageSource();
        // Accumulates the saved length of each page written and is added to the project's
        // timephased settings once all pages are done.
        long bytesWritten = 0;
        // A 1-based counter passed to the callback. It advances even for pages the callback skips.
        int pageNumber = 0;

        // A single 200 KiB buffer is reused for every page and disposed in the outer finally.
        MemoryStream mem = new MemoryStream(200 * 1024);

        try {
            Iterator iterator = selectPages(saveOptions, source).iterator();
            try {
                while (iterator.hasNext()) {
                    final TextElement page = (TextElement) iterator.next();
                    InputStream2 outputPageStream = null;
                    pageNumber++;

                    PageSavingArgs pageArgs = new PageSavingArgs(pageNumber);
                    callback.pageSaving(pageArgs);

                    try {
                        outputPageStream = pageArgs.getStream();

                        // A null stream from the callback means this page is skipped. No PDF is
                        // produced for it.
                        if (outputPageStream == null) {
                            continue;
                        }

                        // Rewinds the shared buffer so the next page is written from its start.
                        mem.setPosition(0L);

                        PdfWriter writer = new PdfWriter(mem, saveOptions.getPdfSettings());
                        writer.addPage(page);

                        writeVersionInfo(writer);

                        writer.save();

                        bytesWritten += mem.getLength();
                        StreamUtil.writeTo(mem, outputPageStream);

                    } finally {
                        // The page stream is closed here unless the callback asked to keep it
                        // open.
                        if (outputPageStream != null && !pageArgs.getKeepStreamOpen()) {
                            outputPageStream.close();
                        }
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }

            // Reached only when every page succeeded, so an exception skips the finish
            // notification.
            callback.onFinish();
        } finally {
            if (mem != null) {
                mem.dispose();
            }
        }

        project.getTimephasedSettings().addBytes(bytesWritten);
    }

    private void savePagesToSingleStream(InputStream2 stream) {
        PageSource source = getPageSource();
        PdfWriter writer = new PdfWriter(stream, saveOptions.getPdfSettings());

        Iterator iterator = selectPages(saveOptions, source).iterator();
        try {
            while (iterator.hasNext()) {
                writer.addPage((TextElement) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        writeVersionInfo(writer);
        writer.save();
        // Runs only after the whole document has been saved to the stream.
        project.getTimephasedSettings().updateStream(stream);
    }
}
