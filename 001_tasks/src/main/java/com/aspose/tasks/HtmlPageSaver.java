/*
 * Saves a project's pages as HTML, writing one stream for each selected page. saveContent stores
 * the project, picks the pages (all of them, or only those named in the options' page list), and
 * takes the options' page-saving callback or builds one. savePages then asks that callback for a
 * stream for each page, renders the page under a static lock and sums the bytes written. The total
 * is added to the project's timephased settings, and the callback's onFinish runs last. The
 * project field is set in saveContent and read by createCallback and buildPageTitle, so those only
 * work after saveContent has begun.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.html.CssWriter;
import com.aspose.tasks.private_.html.HtmlPageWriter;
import com.aspose.tasks.private_.io.FileUtil;
import com.aspose.tasks.private_.io.FileStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

final class HtmlPageSaver extends AbstractPageWriter {
    /**
     * Static, so there is one monitor for the whole class rather than one for each saver;
     * writePage is its only user here.
     */
    private static final Object LOCK = new Object();

    /**
     * Null until saveContent runs; buildPageTitle and the multi-file branch of createCallback
     * dereference it.
     */
    private Project project;
    private final HtmlSaveOptions options;

    public HtmlPageSaver(HtmlSaveOptions options) {
        super(options);
        this.options = options;
    }

    // Page rendering is serialized across all instances.
    private static void writePage(InputStream2 pageStream, CssWriter imageOutput, ItemList<Surface> peaks, String pageName)
    {
        synchronized (LOCK)
        {
            HtmlPageWriter.write(pageStream, imageOutput, peaks, pageName, null);
        }
    }

    /**
     * Chooses how page streams are obtained when the options give no callback; maybeInput is the
     * target itself viewed as a FileStream, or null when the target is not a file.
     */
    private IPageSavingCallback createCallback(InputStream2 target, IndexedSource<PageSection> slice, FileStream maybeInput) {
        IPageSavingCallback callback;
        // One page, or a target that is not a file, means every page goes to the caller's stream;
        // for example, three pages saved to a memory stream all go to that one stream.
        if (slice.size() == 1 || maybeInput == null) {
            callback = new PageSavingHandler(target);
        } else {
            // Several pages written to a file: one file per page, named after the file or the project.
            String prefix = maybeInput.getPath();
            if (prefix == null)
                prefix = project.get(Prj.NAME.Clone());
            // The cast succeeds because this branch only runs when maybeInput, the target seen as
            // a FileStream, is non-null.
            callback = new HtmlPageFileCallback(prefix, this.options, (FileStream) target);
        }
        return callback;
    }

    /**
     * Builds the page name passed to the HTML writer: the project name and a decoded piece if the
     * options ask for it, then another decoded piece and the page identity formatted as text.
     */
    private String buildPageTitle(int pageId) {
        String title = StringUtil.EMPTY;
        if (this.options.getIncludeProjectNameInTitle())
            title = StringUtil.concat(new String[]{project.get(Prj.NAME.Clone()), StringDecoder.decode(new byte[]{})});
        return StringUtil.concat(title, StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), IntParser.format(pageId)}));
    }

    /**
     * Returns pages in page-model order: every page when the page list is empty, otherwise only
     * pages whose identity the list contains; identities that match no page are ignored, and a
     * listed identity repeated twice still yields its page once, because each page is visited
     * once.
     */
    private IndexedSource<PageSection> selectPages() {
        ItemList subset;
        if (this.options.getPageList().size() == 0) {
            // Sized to the full page count, since every page is copied.
            subset = new ItemList<PageSection>(getPageModel().getPages().size());
            Iterator iterator = getPageModel().getPages().iterator();
            try {
                while (iterator.hasNext())
                {
                    subset.addItem((PageSection) iterator.next());
                }
            } finally {
                // The iterator is disposed in finally, so a failing cast or add still releases a
                // closable iterator.
                if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                {
                    ((ClosableIterator)iterator).dispose();
                }
            }
        } else {
            // Sized to the page list, the most pages the filter can keep.
            subset = new ItemList<PageSection>(this.options.getPageList().size());
            Iterator iterator = getPageModel().getPages().iterator();
            try {
                while (iterator.hasNext()) {
                    PageSection item = (PageSection) iterator.next();
                    if (this.options.getPageList().containsItem(item.getIdentity()))
                        subset.addItem(item);
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                    ((ClosableIterator)iterator).dispose();
            }
        }
        return new ResourceNoteList<PageSection>(subset);
    }

    /**
     * Renders each page alone and returns the sum of the bytes counted for every rendered page;
     * pages whose stream the callback leaves null add nothing.
     */
    private long savePages(AssignmentList<PageSection> pages, IPageSavingCallback callback) {
        long total = 0L;
        CssWriter imageOutput = this.options.getCssWriter();
        int pageNumber = 0;
        Iterator iterator = pages.iterator();
        try {
            while (iterator.hasNext()) {
                PageSection row = (PageSection)iterator.next();
                // Numbers are 1-based and follow selection order, not identity: with a page list
                // of {5, 9}, the pages get numbers 1 and 2 while their titles use 5 and 9. A
                // skipped page still uses up its number.
                pageNumber++;
                PageSavingArgs args = new PageSavingArgs(pageNumber);
                callback.pageSaving(args);
                InputStream2 stream = args.getStream();
                // A callback can skip a page by setting no stream.
                if (stream == null)
                    continue;
                String name = buildPageTitle(row.getIdentity());
                // The style prefix is only reset when the options give a non-empty one; each page
                // then gets a prefix carrying its page number, so page 2's classes differ from
                // page 1's. The same CssWriter is shared by all pages.
                if (!StringUtil.isNullOrEmpty(this.options.getCssStylePrefix()))
                    imageOutput.setStylePrefix(StringUtil.concat(new String[]{this.options.getCssStylePrefix(), StringDecoder.decode(new byte[]{}), IntParser.format(pageNumber), StringDecoder.decode(new byte[]{})}));
                CountingStreamWrapper out = createPageWriter(stream);
                // The writer takes a list, and it gets a list holding only this page, so each
                // output holds exactly one page.
                ItemList rows = new ItemList();
                rows.addItem(row);
                writePage(out, imageOutput, rows, name);
                total += out.getBytesWritten();
                // When the callback asks to keep the stream open, it owns closing it; otherwise
                // the stream is closed here once the page is written.
                if (args.getKeepStreamOpen())
                    continue;
                stream.close();
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator)iterator).dispose();
        }
        return total;
    }

    /**
     * Both branches return a byte-counting wrapper; file targets get a TextBackedFunction around
     * the FileStream.
     */
    private static CountingStreamWrapper createPageWriter(InputStream2 stream) {
        CountingStreamWrapper out;
        FileStream fileOuput = (TypeUtil.as(stream, FileStream.class));
        if (fileOuput != null) {
            out = new TextBackedFunction(fileOuput);
        } else {
            out = new CountingStreamWrapper(stream);
        }
        return out;
    }

    @Override
    protected void saveContent(Project project, InputStream2 stream) {
        // Non-null only when the target is a file, which lets createCallback split pages into
        // separate files.
        FileStream input = TypeUtil.as(stream, FileStream.class);
        this.project = project;
        IndexedSource pages = selectPages();
        IPageSavingCallback callback = this.options.getPageSavingCallback();
        // A callback from the options always takes precedence over the built one.
        if (callback == null)
            callback = createCallback(stream, pages, input);
        long n = savePages(pages, callback);
        this.project.getTimephasedSettings().addBytes(n);
        // Runs after every page, so the file callback can remove the original output only once all
        // pages have been written.
        callback.onFinish();
    }

    /**
     * Gives each page its own FileStream, named by the base class's file name builder from the
     * prefix.
     */
    private static final class HtmlPageFileCallback
            extends DefaultFileStreamPageSavingCallback {
        public HtmlPageFileCallback(String prefix, SaveOptions options, FileStream existingInput) {
            this(prefix, options, existingInput, StringDecoder.decode(new byte[]{}));
        }

        public HtmlPageFileCallback(String prefix, SaveOptions options, FileStream existingInput, String defaultExtension)
        {
            // The 0 and the extension go to the base constructor unchanged.
            super(prefix, options, existingInput, 0, defaultExtension);
        }

        // Removes the original output file, as every page went to a file of its own.
        @Override
        public void onFinish()
        {
            // The stream is closed before deleting so the file is not still held open; a
            // RuntimeException from close or delete is swallowed, leaving the file in place
            // without failing the save.
            if (this.stream != null && FileUtil.fileExists(this.stream.getPath()))
                try {
                    this.stream.close();
                    FileUtil.deleteFile(this.stream.getPath());
                } catch (RuntimeException e) {
                }
        }

        @Override
        public void pageSaving(PageSavingArgs args)
        {
            // Each call advances the builder, so successive pages get different file names.
            String currentFile = this.fileNameBuilder.getNextFileName();
            args.setStream(new FileStream(currentFile, 4, 3));
        }
    }
}
