/*
 * Template for reading a calendar's variable data block. Subclasses supply three readers, and
 * readBlock runs them in a fixed order: week days, then exceptions, then a post-processor that
 * receives the count returned by the exception reader.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;


abstract class CalendarBlockSerializer
        extends CalendarExceptionApplier {
    protected abstract CalendarComparer createExceptionReader();

    protected abstract WeekDayDataReader createBlockHeaderCodec();

    protected abstract CalendarCallback createPostProcessor();

    protected final void readBlock(Calendar c, byte[] data, ItemList<WeekDay> resourcesDefaultWeekWorkingDays) {
        createBlockHeaderCodec().readWeekDays(c, data, resourcesDefaultWeekWorkingDays);
        int parsedCount = createExceptionReader().compare(c, new ByteSlice(data));
        createPostProcessor().accept(c, new ByteSlice(data), parsedCount);
    }
}
