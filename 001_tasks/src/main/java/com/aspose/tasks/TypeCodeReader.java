/*
 * A PageInfoSerializer that changes only the record size, setting it to 970.
 */
package com.aspose.tasks;

class TypeCodeReader extends PageInfoSerializer {
    @Override
    protected int getRecordSize() {
        return 970;
    }
}
