package com.aspose.tasks;

import com.aspose.tasks.private_.io.ResponseStreams;

final class PageSavingHandler implements IPageSavingCallback {
    private final ResponseStreams stream;

    public PageSavingHandler(ResponseStreams stream) {
        this.stream = stream;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void pageSaving(PageSavingArgs args) {
        args.setKeepStreamOpen(true);
        // only the first page is written to the given stream
        if (args.getPageNumber() == 1) {
            args.setStream(this.stream);
        } else {
            args.setStream(null);
        }
    }
}
