package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.EnumHelper;
import com.aspose.tasks.private_.ms.System.InvalidOperationException;
import com.aspose.tasks.private_.ms.System.StringExtensions;
import com.aspose.tasks.private_.ms.System.IO.DataStream;
import com.aspose.tasks.private_.ms.System.IO.PathHelper;

import java.io.IOException;

abstract class ApsLayoutWriter implements DocumentSaver {
    private PageLayout layout;
    private final SaveOptions options;

    protected ApsLayoutWriter(SaveOptions options) {this.options = options;}

    protected void updatePageCount() {
        getLayout().performLayout();
        options.setPageCount(getLayout().getPages().getPageCount());
    }

    protected final PageLayout getLayout() {return layout;}

    private void setLayout(PageLayout value) {layout = value;}

    protected PageLayout createLayout(Project project, SaveOptions options) {
        LayoutBuilder lb = new LayoutBuilder(project, new LayoutSettings());
        return lb.build(options);
    }

    protected void beforeWrite() {}

    @Override
    public void save(Project project, DataStream output) throws IOException {
        beforeWrite();
        setLayout(createLayout(project, options));
        updatePageCount();
        this.writeOutput(project, output);
    }

    protected abstract void writeOutput(Project project, DataStream output) throws IOException;

    protected static final class FileNameBuilder {
        private String baseName;
        private String extension;
        private String directory;
        private int pageNumber;

        public FileNameBuilder(Project project, String fileName,
                               SaveOptions options) {
            this(project, fileName, options, 0);
        }

        public FileNameBuilder(Project project, String fileName,
                               SaveOptions options, int startPageNumber) {
            pageNumber = startPageNumber;
            this.baseName = fileName != null ? fileName
                    : project.get(Prj.NAME.Clone());

            this.directory = PathHelper.getDirectoryName(baseName);
            if (StringExtensions.isNullOrEmpty(directory)) {
                this.directory = PathHelper.getDefaultDirectory();
            }

            this.extension = PathHelper.getExtension(baseName);
            if (StringExtensions.isNullOrEmpty(extension)) {
                this.extension = defaultExtension(options);
            }

            this.baseName = PathHelper.getFileNameWithoutExtension(baseName);
        }

        // Extension derived from the lower-cased name of the save format.
        private String defaultExtension(SaveOptions options) {
            return StringExtensions.concat(new String[]{EncodedStrings.decode(new byte[]{}),
                    StringExtensions.toLower(EnumHelper.getName(SaveFileFormat.class, options.getSaveFormat()))});
        }

        public final String getNextFileName() {
            if (StringExtensions.isNullOrEmpty(extension)) {
                throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
            }
            this.pageNumber++;
            return PathHelper.combine(directory, StringExtensions.format(EncodedStrings.decode(new byte[]{}),
                    new Object[]{baseName, Integer.valueOf(pageNumber), extension}));
        }
    }
}
