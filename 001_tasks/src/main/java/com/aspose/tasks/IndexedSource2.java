/*
 * Pairs an int index with a MemoryStream; both are set only in the constructor and read back
 * through getters, with no setters.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.MemoryStream;

class IndexedSource2 {
    private int index;
    private MemoryStream source;

    public IndexedSource2(int index, MemoryStream source) {
        this.index = index;
        this.source = source;
    }

    public int getIndex() {
        return this.index;
    }

    public MemoryStream getSource() {
        return this.source;
    }
}
