/*
 * Base class for actions that save a project. apply() runs beforeWrite(), builds the output
 * document through createDocument(), lets preparePages() flush it and copy its page count into
 * this saver's options, and then hands off to writeContent(). getDocument() is null until apply()
 * sets it, so it can only be used in the steps that apply() runs after createDocument().
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

abstract class DocumentSaver implements ProjectAction {
    private SaveOptionsProvider document;
    private final SaveOptions options;

    protected DocumentSaver(SaveOptions options) {
        this.options = options;
    }

    protected void preparePages() {
        getDocument().flush();
        this.options.setPageCount(getDocument().getSaveOptions().getPageCount());
    }

    protected final SaveOptionsProvider getDocument() {
        return this.document;
    }

    private void setDocument(SaveOptionsProvider document) {
        this.document = document;
    }

    protected SaveOptionsProvider createDocument(Project project, SaveOptions options) {
        return new ViewWriterFactory(project).createWriter(options);
    }

    protected void beforeWrite() {
    }

    @Override // com.aspose.tasks.ProjectAction
    public void apply(Project project, InputStream2 streams) {
        beforeWrite();
        setDocument(createDocument(project, this.options));
        preparePages();
        writeContent(project, streams);
    }

    protected abstract void writeContent(Project project, InputStream2 responseStreams);
}
