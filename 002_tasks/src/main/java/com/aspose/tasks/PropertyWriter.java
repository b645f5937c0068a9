package com.aspose.tasks;

interface PropertyWriter extends ListEditor<byte[]>, ValueProvider {
    void writeEntry(int i, String str);
}
