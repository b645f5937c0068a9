package com.aspose.tasks;

import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Iterator;

class WeekDayWriter implements EntryProcessor<WeekDay>
{
    private static final GenericDictionary<Integer, String> dayTypeLabels = new ItemMap<Integer, String>();

    static
    {
        dayTypeLabels.addItem(0, ByteArrays.decode(new byte[]{}));
        dayTypeLabels.addItem(1, ByteArrays.decode(new byte[]{}));
        dayTypeLabels.addItem(2, ByteArrays.decode(new byte[]{}));
        dayTypeLabels.addItem(3, ByteArrays.decode(new byte[]{}));
        dayTypeLabels.addItem(4, ByteArrays.decode(new byte[]{}));
        dayTypeLabels.addItem(5, ByteArrays.decode(new byte[]{}));
        dayTypeLabels.addItem(6, ByteArrays.decode(new byte[]{}));
        dayTypeLabels.addItem(7, ByteArrays.decode(new byte[]{}));
    }

    private FieldWriter writer;
    private WeekDay day;

    @Override
    public final void process(WeekDay input, FieldWriter output)
    {
        day = input;
        writer = output;

        writer.writeStringElement(ByteArrays.decode(new byte[]{}), dayTypeLabels.get_Item(day.getDayType()));
        writer.writeBoolean(ByteArrays.decode(new byte[]{}), day.getDayWorking());
        writeExceptions();
        writeWorkingTimes();
    }

    private void writeExceptions()
    {
        if (DateTimeValue.areEqual(day.getFromDateInternal(), DateTimeValue.MIN_VALUE))
        {
            return;
        }

        writer.startElement(ByteArrays.decode(new byte[]{}));
        writer.writeDate(ByteArrays.decode(new byte[]{}), day.getFromDateInternal().copy());
        writer.writeDate(ByteArrays.decode(new byte[]{}), day.getToDateInternal().copy());
        writer.endElement();
    }

    private void writeWorkingTimes()
    {
        if (day.getWorkingTimes().size() <= 0)
        {
            return;
        }

        writer.startElement(ByteArrays.decode(new byte[]{}));
        day.getWorkingTimes().sort();

        Iterator iterator = day.getWorkingTimes().iterator();
        try
        {
            while (iterator.hasNext())
            {
                WorkingTime item = (WorkingTime) iterator.next();
                writer.startElement(ByteArrays.decode(new byte[]{}));
                writer.writeFormattedDate(ByteArrays.decode(new byte[]{}), item.getFromTimeInternal().copy(), ByteArrays.decode(new byte[]{}));
                writer.writeFormattedDate(ByteArrays.decode(new byte[]{}), item.getToTimeInternal().copy(), ByteArrays.decode(new byte[]{}));
                writer.endElement();
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }

        writer.endElement();
    }
}
