package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerable;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.html.CssWriter;
import com.aspose.tasks.private_.html.HtmlPageWriter;
import com.aspose.tasks.private_.io.FileStream;
import com.aspose.tasks.private_.io.FileUtil;
import com.aspose.tasks.private_.io.Owner;
import com.aspose.tasks.private_.layout.LayoutItem;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Iterator;

class HtmlLayoutWriter extends ApsLayoutWriter {

    private static final Object lock = new Object();
    private final HtmlSaveOptions options;
    private Owner owner;
    private ApsLayoutWriter.FileNameBuilder fileNameBuilder;
    private Project project;

    public HtmlLayoutWriter(HtmlSaveOptions options) {
        super(options);
        this.options = options;
    }

    @Override
    protected void initialize() {
        if (!options.getUseProjectDefaultFont()) {
            FontResolver.setOverride(options.getDefaultFontName());
        }
        super.initialize();
    }

    private static void writeItem(Owner output, CssWriter css, List<LayoutItem> values, String title) {
        synchronized (lock) {
            HtmlPageWriter.write(output, css, values, title, null);
        }
    }

    protected Owner createOutput() {
        String valueString = fileNameBuilder.getNextFileName();
        return new FileStream(valueString, 2);
    }

    private String createTitle(int pageNumber) {
        String s = StringHelper.EMPTY;
        if (options.getIncludeProjectNameInTitle()) {
            s = StringHelper.concat(new String[]{project.get(Prj.NAME.Clone()), dbs.a(new byte[]{})});
        }
        return StringHelper.concat(s, StringHelper.concat(new String[]{dbs.a(new byte[]{}), IntParser.format(pageNumber)}));
    }

    private IndexedCollection<TitledPage> getPages() {
        List<TitledPage> realPages = new List<>();
        if (options.getPageNumbers().size() == 0) {
            return getLayout().getPages();
        }
        Iterator<TitledPage> iterator = getLayout().getPages().iterator();
        try {
            while (iterator.hasNext()) {
                TitledPage page = iterator.next();
                if (options.getPageNumbers().containsItem(((ReportPage) page).getPageNumber())) {
                    realPages.addItem(page);
                }
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return new GenericListAdapter<>(realPages);
    }

    private long writePages(IGenericEnumerable<TitledPage> pages) {
        CssWriter css = options.getCssWriter();
        long lastOffset = 0;
        FileStream fs = BitOps.asType(owner, FileStream.class);
        String streamName = fs != null ? fs.getPath() : project.get(Prj.NAME.Clone());

        fileNameBuilder = new ApsLayoutWriter.FileNameBuilder(project, streamName, options);
        int pageNumber = 0;
        Iterator<TitledPage> iterator = pages.iterator();
        try {
            while (iterator.hasNext()) {
                TitledPage page = iterator.next();
                pageNumber++;
                String title = createTitle(pageNumber);
                if (!StringHelper.isNullOrEmpty(options.getCssStylePrefix())) {
                    css.setStylePrefix(StringHelper.concat(new String[]{options.getCssStylePrefix(), dbs.a(new byte[]{}), IntParser.format(pageNumber),
                            dbs.a(new byte[]{})}));
                }
                Owner output = createOutput();
                try {
                    List<LayoutItem> items = new List<>();
                    items.addItem(page);
                    writeItem(output, css, items, title);
                    lastOffset += (StreamUtils.getStreamLength(output));
                } finally {
                    if (output != null) {
                        output.dispose();
                    }
                }
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return lastOffset;
    }

    private void writeSingle(Owner output, IndexedCollection<TitledPage> pages, CssWriter css) {
        LayoutItem page = pages.getItem(0);
        String title = createTitle(((ReportPage) page).getPageNumber());
        if (!StringHelper.isNullOrEmpty(options.getCssStylePrefix())) {
            css.setStylePrefix(StringHelper.concat(new String[]{options.getCssStylePrefix(), dbs.a(new byte[]{})}));
        }
        List<LayoutItem> items = new List<>();
        items.addItem(page);
        writeItem(output, css, items, title);
    }

    @Override
    protected void writeProject(Project project, Owner output) {
        owner = output;
        try {
            FileStream fs = BitOps.asType(owner, FileStream.class);
            this.project = project;
            IndexedCollection<TitledPage> pages = getPages();
            if (pages.getCount() != 1 && fs != null) {
                long totalSize = writePages(pages);
                fs.close();
                if (FileUtil.fileExists(fs.getPath())) {
                    FileUtil.deleteFile(fs.getPath());
                }
                this.project.getCreditBalance().registerSize(totalSize);
            } else {
                CssWriter css = options.getCssWriter();
                writeSingle(owner, pages, css);
                this.project.getCreditBalance().registerStream(owner);
            }
        } finally {
            if (!options.getUseProjectDefaultFont()) {
                FontResolver.clearOverride();
            }
        }
    }
}
