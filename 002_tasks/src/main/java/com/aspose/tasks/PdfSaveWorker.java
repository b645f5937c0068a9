/*
 * Renders a project's page set to PDF, either as one document written to the given stream or as
 * one document per page handed out through a page-saving callback. writeContent records the
 * project and branches on the SaveToSeparateFiles option. Both paths pick pages with selectPages,
 * stamp the document version through checkDateRange before saving, and then report the output to
 * the project's timephased settings.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.diagnostics.Check;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.FileStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.pdf.PdfWriter;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class PdfSaveWorker extends DocumentSaver {
    private final PdfSaveOptions options;
    /**
     * Set by writeContent and read by both save paths, so it must be assigned before savePages
     * runs.
     */
    private Project project;

    public PdfSaveWorker(PdfSaveOptions options) {
        super(options);
        this.options = options;
    }

    /**
     * Fails through Check.isTrue unless the suffix constant parses to a smaller integer than the
     * prefix constant, then writes both into the document info version through a decoded format
     * string. It runs before writer.save in both save paths.
     */
    private void checkDateRange(PdfWriter writer) {
        String prefix = StringConstants.NAMESPACE_ROOT;
        String suffix = StringConstants.NAMESPACE_SUFFIX;
        Check.isTrue(NumericParser.toInt(suffix) < NumericParser.toInt(prefix), StringDecoder.decode(new byte[]{}));
        writer.getDocument().getInfo().setVersion(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{prefix, suffix}));
    }

    /**
     * A FileStream gets a file-based callback built from its path and the options; any other
     * stream is wrapped in a PageSavingHandler.
     */
    private IPageSavingCallback createPageCallback(InputStream2 stream) {
        FileStream fileInfo = TypeUtil.as(stream, FileStream.class);
        String name;
        if (fileInfo != null) {
            name = fileInfo.getPath();
        } else {
            name = project.get(Prj.NAME.Clone());
        }

        IPageSavingCallback result;
        if (fileInfo != null) {
            result = new DefaultFileStreamPageSavingCallback(name, options, fileInfo, 1);
        } else {
            result = new PageSavingHandler(stream);
        }

        return result;
    }

    protected PageSource getPageSet() {
        return getDocument();
    }

    /**
     * An empty page list selects every page. Otherwise each requested id is matched against the
     * pages by PageSection identity, taking the first match. Output follows the request order, a
     * repeated id adds the page again and an id with no match adds nothing, so a request of 3, 1,
     * 9 over pages 1 to 4 gives page 3 and then page 1.
     */
    private static AssignmentList<TextElement> selectPages(PdfSaveOptions options, PageSource document) {
        AssignmentList<TextElement> pages;
        if (options.getPageList().size() == 0) {
            pages = document.getPages();
        } else {
            ItemList<TextElement> pageList = new ItemList<TextElement>();
            Iterator iterator = options.getPageList().iterator();
            try {
                while (iterator.hasNext()) {
                    int ind = TypeUtil.cast(iterator.next(), int.class).intValue();
                    Iterator iterator1 = document.getPages().iterator();
                    try {
                        while (iterator1.hasNext()) {
                            TextElement page = (TextElement) iterator1.next();
                            if (ind == ((PageSection) page).getIdentity()) {
                                pageList.addItem(page);
                                break;
                            }
                        }
                    } finally {
                        if (TypeUtil.isInstance(iterator1, ClosableIterator.class)) {
                            ((ClosableIterator) iterator1).dispose();
                        }
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }

            pages = new ListAdapter<TextElement>(pageList);
        }
        return pages;
    }

    private void savePages(InputStream2 stream) {
        // A callback created here is stored on the options, so it stays set for later saves that
        // use the same options.
        if (options.getSaveToSeparateFiles()) {
            if (options.getPageSavingCallback() == null) {
                options.setPageSavingCallback(createPageCallback(stream));
            }
            savePagesWithCallback(options.getPageSavingCallback());
        } else {
            savePagesToStream(stream);
        }
    }

    @Override
    protected void writeContent(Project project, InputStream2 stream) {
        this.project = project;
        savePages(stream);
    }

    /**
     * Pages are numbered from 1 in selection order, and the number advances even for pages the
     * callback skips by leaving the stream null. One buffer with 200 KB initial capacity is
     * rewound to position 0 for each page, and the summed byte count goes to addBytes at the end.
     */
    private void savePagesWithCallback(IPageSavingCallback callback) {
        PageSource document = getPageSet();

        long fileSize = 0L;
        int pageNumber = 0;
        MemoryStream buffer = new MemoryStream(200 * 1024);
        try {
            Iterator iterator = selectPages(options, document).iterator();
            try {
                while (iterator.hasNext()) {
                    TextElement page = (TextElement) iterator.next();
                    InputStream2 stream = null;
                    pageNumber++;

                    PageSavingArgs args = new PageSavingArgs(pageNumber);
                    callback.pageSaving(args);
                    try {
                        stream = args.getStream();
                        if (stream == null) {
                            continue;
                        }

                        buffer.setPosition(0L);
                        PdfWriter writer = new PdfWriter(buffer, options.getPdfSettings());
                        writer.addPage(page);
                        checkDateRange(writer);
                        writer.save();
                        fileSize += buffer.getLength();
                        StreamCopier.attachSource(buffer, stream);
                    } finally {
                        // The callback may ask to keep its stream open; otherwise the stream is
                        // closed even when writing the page throws.
                        if (stream != null && !args.getKeepStreamOpen()) {
                            stream.close();
                        }
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
            // Reached only after every page is written; an exception skips onFinish but the buffer
            // is still disposed.
            callback.onFinish();
        } finally {
            if (buffer != null)
                buffer.dispose();
        }
        project.getTimephasedSettings().addBytes(fileSize);
    }

    /**
     * Every selected page goes into one writer, so the caller's stream receives a single PDF.
     */
    private void savePagesToStream(InputStream2 stream) {
        PageSource pageSet = getPageSet();
        PdfWriter writer = new PdfWriter(stream, options.getPdfSettings());
        Iterator iterator = selectPages(options, pageSet).iterator();
        try {
            while (iterator.hasNext()) {
                writer.addPage((TextElement) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        checkDateRange(writer);
        writer.save();
        project.getTimephasedSettings().updateStream(stream);
    }
}
