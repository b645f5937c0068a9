/*
 * Runs the inherited group reading with field id 0x1.
 */
package com.aspose.tasks;

class RecordTypeOneWriter extends GroupReader {
    RecordTypeOneWriter(Project generator) {
        super(generator);
    }

    @Override
    protected int getFieldId() {
        return 0x1;
    }
}
