/*
 * Saves a project through the PdfPageSaver base, supplying the data source as its context and
 * flushing that source before the document is written.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

class DocumentSaver extends PdfPageSaver {
    private final ProjectDataSource context;

    public DocumentSaver(PdfSaveOptions options, ProjectDataSource context) {
        super(options);
        this.context = context;
    }

    @Override
    protected ProjectDataSource getContext() {
        return context;
    }

    @Override
    public void apply(Project project, InputStream2 stream) {
        context.flush();
        writeDocument(project, stream);
    }
}
