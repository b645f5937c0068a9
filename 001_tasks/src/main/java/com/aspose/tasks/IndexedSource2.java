package com.aspose.tasks;

import com.aspose.tasks.private_.data.SourceItem;

class IndexedSource2 {
    private int index;
    private SourceItem source;

    public IndexedSource2(int index, SourceItem source) {
        this.index = index;
        this.source = source;
    }

    public int getIndex() {
        return this.index;
    }

    public SourceItem getSource() {
        return this.source;
    }
}
