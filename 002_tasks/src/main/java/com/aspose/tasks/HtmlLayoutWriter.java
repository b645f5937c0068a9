/*
 * Saves a project's rendered pages as HTML. writeContent records the output stream and project and
 * picks pages through getPages. It then either writes each page to its own file, named by a
 * FileNameBuilder, and removes the original target file, or writes one page into the supplied
 * stream. createDocument sets a font override when the project default font is not used, and
 * writeContent's finally block clears it under the same condition, so the two calls pair up in
 * that order. Page writes are serialized on a static lock.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.html.CssWriter;
import com.aspose.tasks.private_.html.HtmlPageWriter;
import com.aspose.tasks.private_.io.FileStream;
import com.aspose.tasks.private_.io.FileUtil;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class HtmlLayoutWriter extends DocumentSaver {

    /**
     * Static, so HtmlPageWriter.write is never entered concurrently by two writers of this class,
     * whichever instance they belong to.
     */
    private static final Object lock = new Object();
    private final HtmlSaveOptions options;
    /**
     * Stream handed to writeContent; when it is a FileStream, its path seeds the per-page file
     * names.
     */
    private InputStream2 owner;
    /**
     * Created anew by each writePages call; createOutput reads from it, so createOutput only works
     * after writePages has set it.
     */
    private DefaultFileStreamPageSavingCallback.FileNameBuilder fileNameBuilder;
    private Project project;

    public HtmlLayoutWriter(HtmlSaveOptions options) {
        super(options);
        this.options = options;
    }

    @Override
    protected SaveOptionsProvider createDocument(Project project, SaveOptions saveOptions) {
        // The override goes through the static FontResolver, so it stays in effect until
        // writeContent clears it.
        if (!options.getUseProjectDefaultFont()) {
            FontResolver.setOverride(options.getDefaultFontName());
        }
        return super.createDocument(project, saveOptions);
    }

    private static void writeItem(InputStream2 output, CssWriter css, ItemList<Surface> values, String title) {
        synchronized (lock) {
            HtmlPageWriter.write(output, css, values, title, null);
        }
    }

    /**
     * Each call takes the next name from the builder and opens a new FileStream on it, giving one
     * file per call.
     */
    protected InputStream2 createOutput() {
        String valueString = fileNameBuilder.getNextFileName();
        return new FileStream(valueString, 2);
    }

    /**
     * Title is optionally the project name followed by decoded text, then further decoded text and
     * the formatted page number.
     */
    private String createTitle(int pageNumber) {
        String s = StringUtil.EMPTY;
        if (options.getIncludeProjectNameInTitle()) {
            s = StringUtil.concat(new String[]{project.get(Prj.NAME.Clone()), StringDecoder.decode(new byte[]{})});
        }
        return StringUtil.concat(s, StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), IntParser.format(pageNumber)}));
    }

    /**
     * An empty page-list option returns the document's pages unchanged; otherwise only pages whose
     * identity appears in the list are kept, in document order, wrapped in a ListAdapter.
     */
    private IndexedList<TextElement> getPages() {
        ItemList<TextElement> realPages = new ItemList<>();
        if (options.getPageList().size() == 0) {
            return getDocument().getPages();
        }
        Iterator<TextElement> iterator = getDocument().getPages().iterator();
        try {
            while (iterator.hasNext()) {
                TextElement page = iterator.next();
                if (options.getPageList().containsItem(((PageSection) page).getIdentity())) {
                    realPages.addItem(page);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return new ListAdapter<>(realPages);
    }

    /**
     * Writes one file per page and returns the sum of the written stream lengths. File names
     * derive from the owner's path or, for a non-file stream, the project name. Pages are numbered
     * from 1 in iteration order: the third page gets 3 in its title and, when a CSS prefix is set,
     * in its style prefix.
     */
    private long writePages(AssignmentList<TextElement> pages) {
        CssWriter css = options.getCssWriter();
        long lastOffset = 0;
        FileStream fs = TypeUtil.as(owner, FileStream.class);
        String streamName = fs != null ? fs.getPath() : project.get(Prj.NAME.Clone());

        fileNameBuilder = new DefaultFileStreamPageSavingCallback.FileNameBuilder(streamName, options);
        int pageNumber = 0;
        Iterator<TextElement> iterator = pages.iterator();
        try {
            while (iterator.hasNext()) {
                TextElement page = iterator.next();
                pageNumber++;
                String title = createTitle(pageNumber);
                if (!StringUtil.isNullOrEmpty(options.getCssStylePrefix())) {
                    css.setStylePrefix(StringUtil.concat(new String[]{options.getCssStylePrefix(), StringDecoder.decode(new byte[]{}), IntParser.format(pageNumber),
                            StringDecoder.decode(new byte[]{})}));
                }
                InputStream2 output = createOutput();
                try {
                    ItemList<Surface> items = new ItemList<>();
                    items.addItem(page);
                    writeItem(output, css, items, title);
                    // Length is read before the stream is disposed in the finally block, while it
                    // is still open.
                    lastOffset += (StreamUtils.getStreamLength(output));
                } finally {
                    if (output != null) {
                        output.dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return lastOffset;
    }

    /**
     * Writes only the first page; its title uses the page's identity rather than a running
     * counter.
     */
    private void writeSingle(InputStream2 output, IndexedList<TextElement> pages, CssWriter css) {
        Surface page = pages.get(0);
        String title = createTitle(((PageSection) page).getIdentity());
        if (!StringUtil.isNullOrEmpty(options.getCssStylePrefix())) {
            css.setStylePrefix(StringUtil.concat(new String[]{options.getCssStylePrefix(), StringDecoder.decode(new byte[]{})}));
        }
        ItemList<Surface> items = new ItemList<>();
        items.addItem(page);
        writeItem(output, css, items, title);
    }

    @Override
    protected void writeContent(Project project, InputStream2 output) {
        owner = output;
        try {
            FileStream fs = TypeUtil.as(owner, FileStream.class);
            this.project = project;
            IndexedList<TextElement> pages = getPages();
            // A file target with any page count other than one goes to separate files; one page,
            // or any non-file stream, goes into the supplied stream. Zero pages with a file target
            // write no files but still delete the target.
            if (pages.size() != 1 && fs != null) {
                long totalSize = writePages(pages);
                // The target file is closed and deleted because the content went to per-page
                // files; the total byte count is reported to the timephased settings instead of
                // the stream.
                fs.close();
                if (FileUtil.fileExists(fs.getPath())) {
                    FileUtil.deleteFile(fs.getPath());
                }
                this.project.getTimephasedSettings().addBytes(totalSize);
            } else {
                CssWriter css = options.getCssWriter();
                writeSingle(owner, pages, css);
                this.project.getTimephasedSettings().updateStream(owner);
            }
        } finally {
            if (!options.getUseProjectDefaultFont()) {
                FontResolver.clearOverride();
            }
        }
    }
}
