/*
 * Indexed byte-array sink and field source that also accepts indexed string entries.
 */
package com.aspose.tasks;

interface PropertyWriter extends IndexedSink<byte[]>, FieldSource {
    void writeEntry(int i, String str);
}
