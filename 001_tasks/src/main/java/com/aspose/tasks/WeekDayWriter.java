/*
 * Writes one WeekDay to a FieldWriter: its day type as a label from a static table keyed 0 to 7,
 * its working flag, an optional exception date range and its working times in sorted order.
 * process stores the day and writer in fields that writeExceptions and writeWorkingTimes read.
 * Those helpers therefore only work after process has set the fields, and one instance cannot
 * serve two process calls at once.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class WeekDayWriter implements EntryProcessor<WeekDay>
{
    private static final GenericDictionary<Integer, String> dayTypeLabels = new Dictionary<Integer, String>();

    static
    {
        dayTypeLabels.addItem(0, StringDecoder.decode(new byte[]{}));
        dayTypeLabels.addItem(1, StringDecoder.decode(new byte[]{}));
        dayTypeLabels.addItem(2, StringDecoder.decode(new byte[]{}));
        dayTypeLabels.addItem(3, StringDecoder.decode(new byte[]{}));
        dayTypeLabels.addItem(4, StringDecoder.decode(new byte[]{}));
        dayTypeLabels.addItem(5, StringDecoder.decode(new byte[]{}));
        dayTypeLabels.addItem(6, StringDecoder.decode(new byte[]{}));
        dayTypeLabels.addItem(7, StringDecoder.decode(new byte[]{}));
    }

    private FieldWriter writer;
    private WeekDay day;

    @Override
    public final void process(WeekDay input, FieldWriter output)
    {
        day = input;
        writer = output;

        writer.writeStringElement(StringDecoder.decode(new byte[]{}), dayTypeLabels.get_Item(day.getDayType()));
        writer.writeBoolean(StringDecoder.decode(new byte[]{}), day.getDayWorking());
        writeExceptions();
        writeWorkingTimes();
    }

    private void writeExceptions()
    {
        // A from-date equal to DateTimeValue.MIN_VALUE means there is no range, and the whole
        // element is left out.
        if (DateTimeValue.areEqual(day.getFromDateInternal(), DateTimeValue.MIN_VALUE))
        {
            return;
        }

        writer.startElement(StringDecoder.decode(new byte[]{}));
        writer.writeDate(StringDecoder.decode(new byte[]{}), day.getFromDateInternal().copy());
        writer.writeDate(StringDecoder.decode(new byte[]{}), day.getToDateInternal().copy());
        writer.endElement();
    }

    private void writeWorkingTimes()
    {
        // With no working times, no element is written at all.
        if (day.getWorkingTimes().size() <= 0)
        {
            return;
        }

        writer.startElement(StringDecoder.decode(new byte[]{}));
        // The working times are sorted before iterating so that they are written in order.
        day.getWorkingTimes().sort();

        Iterator iterator = day.getWorkingTimes().iterator();
        try
        {
            while (iterator.hasNext())
            {
                WorkingTime item = (WorkingTime) iterator.next();
                writer.startElement(StringDecoder.decode(new byte[]{}));
                writer.writeFormattedDate(StringDecoder.decode(new byte[]{}), item.getFromTimeInternal().copy(), StringDecoder.decode(new byte[]{}));
                writer.writeFormattedDate(StringDecoder.decode(new byte[]{}), item.getToTimeInternal().copy(), StringDecoder.decode(new byte[]{}));
                writer.endElement();
            }
        }
        finally
        {
            // The iterator is disposed even if a write throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }

        writer.endElement();
    }
}
