/*
 * A page-saving callback that sends only page 1 to the stream given at construction and gives
 * every other page a null stream, asking the saver to leave the stream open afterwards.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

final class PageSavingHandler implements IPageSavingCallback {
    private final InputStream2 stream;

    public PageSavingHandler(InputStream2 stream) {
        this.stream = stream;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void pageSaving(PageSavingArgs args) {
        // Keeping the stream open leaves closing it to whoever supplied it.
        args.setKeepStreamOpen(true);
        // only the first page is written to the given stream
        if (args.getPageNumber() == 1) {
            args.setStream(this.stream);
        } else {
            args.setStream(null);
        }
    }
}
