package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.budget.VersionParser;
import com.aspose.tasks.private_.collections.ItemIterable;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.diagnostics.Guard;
import com.aspose.tasks.private_.io.ByteBuffer;
import com.aspose.tasks.private_.io.FileSaveInfo;
import com.aspose.tasks.private_.io.ResponseStreams;
import com.aspose.tasks.private_.pdf.PdfDocumentWriter;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;

class PdfSaveWorker extends DocumentSaver {
    private final PdfSaveOptions options;
    private Project project;

    public PdfSaveWorker(PdfSaveOptions options) {
        super(options);
        this.options = options;
    }

    private void checkDateRange(PdfDocumentWriter writer) {
        String prefix = ElementNames.elementPrefix;
        String suffix = ElementNames.elementSuffix;
        Guard.check(VersionParser.parse(suffix) < VersionParser.parse(prefix), StringDecoder.decode(new byte[]{}));
        writer.getDocument().getInfo().setText(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{prefix, suffix}));
    }

    private IPageSavingCallback createPageCallback(ResponseStreams stream) {
        FileSaveInfo fileInfo = TypeUtil.tryCast(stream, FileSaveInfo.class);
        String name;
        if (fileInfo != null) {
            name = fileInfo.getFileName();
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

    private static ItemIterable<TextElement> selectPages(PdfSaveOptions options, PageSource document) {
        ItemIterable<TextElement> pages;
        if (options.getPageIndexes().size() == 0) {
            pages = document.getPages();
        } else {
            ItemList<TextElement> pageList = new ItemList<TextElement>();
            Iterator iterator = options.getPageIndexes().iterator();
            try {
                while (iterator.hasNext()) {
                    int ind = TypeUtil.unbox(iterator.next(), int.class).intValue();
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
                        if (TypeUtil.isInstanceOf(iterator1, CloseableIterator.class)) {
                            ((CloseableIterator) iterator1).dispose();
                        }
                    }
                }
            } finally {
                if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                    ((CloseableIterator) iterator).dispose();
                }
            }

            pages = new ListAdapter<TextElement>(pageList);
        }
        return pages;
    }

    private void savePages(ResponseStreams stream) {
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
    protected void writeContent(Project project, ResponseStreams stream) {
        this.project = project;
        savePages(stream);
    }

    private void savePagesWithCallback(IPageSavingCallback callback) {
        PageSource document = getPageSet();

        long fileSize = 0L;
        int pageNumber = 0;
        ByteBuffer buffer = new ByteBuffer(200 * 1024);
        try {
            Iterator iterator = selectPages(options, document).iterator();
            try {
                while (iterator.hasNext()) {
                    TextElement page = (TextElement) iterator.next();
                    ResponseStreams stream = null;
                    pageNumber++;

                    PageSavingArgs args = new PageSavingArgs(pageNumber);
                    callback.pageSaving(args);
                    try {
                        stream = args.getStream();
                        if (stream == null) {
                            continue;
                        }

                        buffer.setPosition(0L);
                        PdfDocumentWriter writer = new PdfDocumentWriter(buffer, options.getWriterOptions());
                        writer.addPage(page);
                        checkDateRange(writer);
                        writer.save();
                        fileSize += buffer.getLength();
                        StreamCopier.attachSource(buffer, stream);
                    } finally {
                        if (stream != null && !args.getKeepStreamOpen()) {
                            stream.close();
                        }
                    }
                }
            } finally {
                if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                    ((CloseableIterator) iterator).dispose();
                }
            }
            callback.onFinish();
        } finally {
            if (buffer != null)
                buffer.dispose();
        }
        project.getTimephasedSettings().setSavedSize(fileSize);
    }

    private void savePagesToStream(ResponseStreams stream) {
        PageSource pageSet = getPageSet();
        PdfDocumentWriter writer = new PdfDocumentWriter(stream, options.getWriterOptions());
        Iterator iterator = selectPages(options, pageSet).iterator();
        try {
            while (iterator.hasNext()) {
                writer.addPage((TextElement) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
        checkDateRange(writer);
        writer.save();
        project.getTimephasedSettings().setSavedStream(stream);
    }
}
