/*
 * Calendar data reader whose base offset is always zero.
 */
package com.aspose.tasks;

final class DefaultZeroProvider extends CalendarDataReader {
    @Override
    protected int getBaseOffset(){
        return 0;
    }
}
