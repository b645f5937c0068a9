package com.aspose.tasks;

interface PropertyWriter extends IndexedSink<byte[]>, ValueProvider {
    void writeEntry(int i, String str);
}
