/*
 * Writes one calendar week day as XML through an element writer: the label for its day type, its
 * working flag, an optional default from/to time pair, and an optional sorted list of working time
 * ranges. accept stores the day and the writer in fields that the two helpers then read, so the
 * helpers work only after accept has set them. An instance keeps whichever day it wrote last.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class WeekDayWriter implements ItemConsumer<WeekDay> {
    /**
     * Labels for day types 0 to 7, filled once by the static block when the class loads.
     */
    private static final GenericDictionary<Integer, String> dayTypeLabels;

    static {
        dayTypeLabels = new Dictionary<>();
        dayTypeLabels.addItem(Integer.valueOf(0), StringDecoder.decode(new byte[]{}));
        dayTypeLabels.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[]{}));
        dayTypeLabels.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[]{}));
        dayTypeLabels.addItem(Integer.valueOf(3), StringDecoder.decode(new byte[]{}));
        dayTypeLabels.addItem(Integer.valueOf(4), StringDecoder.decode(new byte[]{}));
        dayTypeLabels.addItem(Integer.valueOf(5), StringDecoder.decode(new byte[]{}));
        dayTypeLabels.addItem(Integer.valueOf(6), StringDecoder.decode(new byte[]{}));
        dayTypeLabels.addItem(Integer.valueOf(7), StringDecoder.decode(new byte[]{}));
    }

    private XmlElementWriter writer;

    private WeekDay day;

    @Override
    public final void accept(WeekDay weekDay, XmlElementWriter elementWriter) {
        // These fields must be set before the helpers below run, since both helpers read them.
        day = (weekDay);
        writer = (elementWriter);
        // The label for the day's type is passed to writeOptionalString.
        elementWriter.writeOptionalString(StringDecoder.decode(new byte[]{}), dayTypeLabels.get_Item(Integer.valueOf(day.getDayType())));
        elementWriter.writeBoolean(StringDecoder.decode(new byte[]{}), day.getDayWorking());
        writeDefaultTimes();
        writeWorkingTimes();
    }

    private void writeDefaultTimes() {
        // A from date equal to the minimum value means there are no default times, so the whole
        // element is skipped. Only the from date is checked.
        if (DateTimeValue.areEqual(day.getFromDateValue(), DateTimeValue.MIN_VALUE)) {
            return;
        }
        writer.startElement(StringDecoder.decode(new byte[]{}));
        writer.writeTime(StringDecoder.decode(new byte[]{}), day.getFromDateValue());
        writer.writeTime(StringDecoder.decode(new byte[]{}), day.getToDateValue());
        writer.endElement();
    }

    private void writeWorkingTimes() {
        // An empty list writes no wrapper element at all.
        if (day.getWorkingTimes().size() <= 0) {
            return;
        }
        writer.startElement(StringDecoder.decode(new byte[]{}));
        // The day's own working time list is sorted before it is iterated, so the ranges come out
        // in sorted order.
        day.getWorkingTimes().sortItems();
        Iterator iterator = day.getWorkingTimes().iterator();
        try {
            while (iterator.hasNext()) {
                WorkingTime time = (WorkingTime) iterator.next();
                // Each range gets its own element, holding the start and the end, each written
                // with a format argument.
                writer.startElement(StringDecoder.decode(new byte[]{}));
                writer.writeFormattedValue(StringDecoder.decode(new byte[]{}), time.getStart().copy(),
                        StringDecoder.decode(new byte[]{}));
                writer.writeFormattedValue(StringDecoder.decode(new byte[]{}), time.getEnd().copy(),
                        StringDecoder.decode(new byte[]{}));
                writer.endElement();
            }
        } finally {
            // The iterator is disposed even if writing a range throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        // Closes the wrapper opened before the loop, after each range's own element has already
        // been closed inside it.
        writer.endElement();
    }
}
