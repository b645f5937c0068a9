/*
 * An indexed byte-array sink and field source that also accepts string values by index.
 */
package com.aspose.tasks;

interface EntryValueSetter extends FieldSource, IndexedSink<byte[]> {
    void setValue(int index, String value);
}
