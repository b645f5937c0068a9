/*
 * Writes a project in a paged layout. apply runs a hook, builds a layout provider from the project
 * and the save options, and stores that provider's page count back into the options. It then hands
 * off to a subclass's writeOutput. The nested builder splits a target file name into directory,
 * base name and extension, fills empty parts with defaults, and yields numbered per-page file
 * names.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.PathUtil;

abstract class ApsLayoutWriter implements ProjectAction {
    private SaveOptionsProvider layout;
    private final SaveOptions options;

    protected ApsLayoutWriter(SaveOptions options) {this.options = options;}

    /**
     * Flushing first means pages still buffered are counted. The count is written into the shared
     * SaveOptions, so the caller's options object changes.
     */
    protected void updatePageCount() {
        getLayout().flush();
        options.setPageCount(getLayout().getPages().size());
    }

    protected final SaveOptionsProvider getLayout() {return layout;}

    private void setLayout(SaveOptionsProvider value) {layout = value;}

    protected SaveOptionsProvider createLayout(Project project, SaveOptions options) {
        ViewWriterFactory lb = new ViewWriterFactory(project);
        return lb.createWriter(options);
    }

    protected void beforeWrite() {}

    /**
     * Order matters: the layout must be set before updatePageCount dereferences it, and
     * writeOutput then sees the updated page count.
     */
    @Override
    public void apply(Project project, InputStream2 output) {
        beforeWrite();
        setLayout(createLayout(project, options));
        updatePageCount();
        this.writeOutput(project, output);
    }

    protected abstract void writeOutput(Project project, InputStream2 output);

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
            // The counter is advanced before each name is built, so starting from 0 the first name
            // carries page 1.
            pageNumber = startPageNumber;
            // A null file name falls back to the project's name property.
            this.baseName = fileName != null ? fileName
                    : project.get(Prj.NAME.Clone());

            this.directory = PathUtil.getDirectoryName(baseName);
            if (StringUtil.isNullOrEmpty(directory)) {
                this.directory = PathUtil.getDefaultDirectory();
            }

            this.extension = PathUtil.getExtension(baseName);
            if (StringUtil.isNullOrEmpty(extension)) {
                this.extension = defaultExtension(options);
            }

            // The directory and extension were read from the full name above, so only now is the
            // base name reduced.
            this.baseName = PathUtil.getFileNameWithoutExtension(baseName);
        }

        // Extension derived from the lower-cased name of the save format.
        private String defaultExtension(SaveOptions options) {
            return StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}),
                    StringUtil.toLower(EnumHelper.getName(SaveFileFormat.class, options.getSaveFormat()))});
        }

        /**
         * Each call advances the shared counter; with a start of 0, successive calls number pages
         * 1, 2, 3.
         */
        public final String getNextFileName() {
            if (StringUtil.isNullOrEmpty(extension)) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
            this.pageNumber++;
            return PathUtil.combine(directory, StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{baseName, Integer.valueOf(pageNumber), extension}));
        }
    }
}
