package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.diagnostics.Check;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.FileStreamProvider;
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
        final String min = SqlTextConstants.selectPrefix;
        final String max = SqlTextConstants.selectSuffix;
        Check.isTrue(NumericParser.toInt(max) < NumericParser.toInt(min), StringDecoder.decode(new byte[]{}));
        writer.getDocument().getInfo().setVersion(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] {min, max}));
    }

    private IPageSavingCallback createPageCallback(InputStream2 stream) {
        final String nameOrFilename;
        FileStreamProvider streamProvider = TypeUtil.as(stream, FileStreamProvider.class);

        if (streamProvider != null) {
            nameOrFilename = streamProvider.getFileName();
        } else {
            nameOrFilename = project.get(Prj.NAME.Clone());
        }

        if (streamProvider != null) {
            return new DefaultFileStreamPageSavingCallback(nameOrFilename, saveOptions, streamProvider, 1);
        }

        return new PageSavingHandler(stream);
    }

    protected ProjectDataSource getPageSource() {
        return getPageModel();
    }

    private static AssignmentList<AbstractDrawingSurface> selectPages(PdfSaveOptions options, ProjectDataSource source) {
        if (options.getPageList().size() == 0) {
            return source.getPendingItems();
        }

        ItemList<AbstractDrawingSurface> list = new ItemList();

        Iterator iterator = options.getPageList().iterator();
        try {
            while (iterator.hasNext()) {
                final int intItem = TypeUtil.cast(iterator.next(), int.class);

                Iterator pageIterator = source.getPendingItems().iterator();
                try {
                    while (pageIterator.hasNext()) {
                        ChartPage page = (ChartPage) (AbstractDrawingSurface) pageIterator.next();
                        if (intItem == page.getUniqueId()) {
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

        return new ResourceNoteList(list);
    }

    private void saveDocument(InputStream2 stream) {
        if (saveOptions.getSaveToSeparateFiles()) {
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
        ProjectDataSource source = getPageSource();
        long bytesWritten = 0;
        int pageNumber = 0;

        MemoryStream mem = new MemoryStream(200 * 1024);

        try {
            Iterator iterator = selectPages(saveOptions, source).iterator();
            try {
                while (iterator.hasNext()) {
                    final AbstractDrawingSurface page = (AbstractDrawingSurface) iterator.next();
                    InputStream2 outputPageStream = null;
                    pageNumber++;

                    PageSavingArgs pageArgs = new PageSavingArgs(pageNumber);
                    callback.pageSaving(pageArgs);

                    try {
                        outputPageStream = pageArgs.getStream();

                        if (outputPageStream == null) {
                            continue;
                        }

                        mem.setPosition(0L);

                        PdfWriter writer = new PdfWriter(mem, saveOptions.getPdfSettings());
                        writer.addPage(page);

                        writeVersionInfo(writer);

                        writer.save();

                        bytesWritten += mem.getLength();
                        StreamUtil.writeTo(mem, outputPageStream);

                    } finally {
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

            callback.onFinish();
        } finally {
            if (mem != null) {
                mem.dispose();
            }
        }

        project.getTimephasedSettings().recordSize(bytesWritten);
    }

    private void savePagesToSingleStream(InputStream2 stream) {
        ProjectDataSource source = getPageSource();
        PdfWriter writer = new PdfWriter(stream, saveOptions.getPdfSettings());

        Iterator iterator = selectPages(saveOptions, source).iterator();
        try {
            while (iterator.hasNext()) {
                writer.addPage((AbstractDrawingSurface) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        writeVersionInfo(writer);
        writer.save();
        project.getTimephasedSettings().recordStreamSize(stream);
    }
}
