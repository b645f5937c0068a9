/*
 * Writes a project to an output stream through the PDF layout writer, using the page source given
 * at construction as its page set and flushing that source before any content is written.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

class DocumentWriterTask extends PdfLayoutWriter {
    private final PageSource writer;

    /**
     * Ctor
     *
     * @param options Write options
     * @param writer  Schedule host
     */
    public DocumentWriterTask(PdfSaveOptions options, PageSource writer) {
        super(options);
        this.writer = writer;
    }

    @Override
    protected PageSource getPageSet() {
        return writer;
    }

    @Override
    public void apply(Project project, InputStream2 outputStream) {
        this.writer.flush();
        this.writeContent(project, outputStream);
    }
}
