package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

class DocumentWriterTask extends PdfLayoutWriter {
    private final ScheduleHost writer;

    /**
     * Ctor
     *
     * @param options Write options
     * @param writer  Schedule host
     */
    public DocumentWriterTask(PdfSaveOptions options, ScheduleHost writer) {
        super(options);
        this.writer = writer;
    }

    @Override
    protected ScheduleHost createWriter() {
        return writer;
    }

    @Override
    public void apply(Project project, InputStream2 outputStream) {
        this.writer.refreshLayout();
        this.writeProject(project, outputStream);
    }
}
