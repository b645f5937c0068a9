/*
 * Writer variant whose getRecordSize override fixes each record at 970 bytes.
 */
package com.aspose.tasks;

class OutlineCodeCountLimitAlt extends PageSettingsWriter {
    @Override
    protected int getRecordSize() {
        return 970;
    }
}
