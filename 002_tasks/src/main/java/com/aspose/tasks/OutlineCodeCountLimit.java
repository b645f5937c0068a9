/*
 * Reader variant whose getRecordSize override fixes each record at 970 bytes.
 */
package com.aspose.tasks;

class OutlineCodeCountLimit extends PageSettingsReader {
    @Override
    protected int getRecordSize() {
        return 970;
    }
}
