/*
 * Saves a project as paged output in a fixed order. apply first builds a page model from the save
 * options, then flushes it to learn the page count and writes that count back into the options.
 * Only after that does it call the subclass's saveContent, so the count is already set when
 * content is written.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

abstract class AbstractPageWriter implements ProjectAction {
    private final SaveOptions options;

    protected AbstractPageWriter(SaveOptions options) {
        this.options = options;
    }

    private SaveOptionsProvider pageModel;

    /**
     * Needs the page model to be set first, as apply does; called earlier it fails on a null
     * model.
     */
    protected final void updatePageCount() {
        SaveOptionsProvider renderer = getPageModel();
        renderer.flush();

        options.setPageCount(getPageModel().getSaveOptions().getPageCount());
    }

    protected final SaveOptionsProvider getPageModel() {
        return this.pageModel;
    }

    private void setPageModel(SaveOptionsProvider value) {
        this.pageModel = value;
    }

    protected SaveOptionsProvider createPageModel(Project project, SaveOptions options) {
        return new ViewWriterFactory(project).createWriter(options);
    }

    @Override
    public void apply(Project project, InputStream2 stream) {
        setPageModel(createPageModel(project, options));
        updatePageCount();
        saveContent(project, stream);
    }

    protected abstract void saveContent(Project project, InputStream2 stream);
}
