/*
 * Writes one Calendar through a FieldWriter as an EntryProcessor. Scalar fields go first, then
 * optional nested groups for week days and exceptions, each passed to its own writer through
 * writeEach, so the output order is the statement order here.
 */
package com.aspose.tasks;

class CalendarWriter implements EntryProcessor<Calendar> {
    @Override
    public final void process(Calendar item, FieldWriter writer) {
        Calendar calendar = item;
        writer.writeInt(StringDecoder.decode(new byte[]{}), calendar.getUid());
        writer.writeStringElement(
                StringDecoder.decode(new byte[]{}),
                calendar.getGuid());
        writer.writeStringElement(StringDecoder.decode(new byte[]{}), calendar.getName());
        // Writes true when getResource() is null, so a calendar bound to a resource writes false.
        writer.writeBoolean(StringDecoder.decode(new byte[]{}), calendar.getResource() == null);
        writer.writeNullableBoolean(StringDecoder.decode(new byte[]{}),
                calendar.getBaselineFlag().Clone());
        // A base calendar is written as its uid in an int element; without one, a decoded string
        // is written in a string element instead.
        if (calendar.getBaseCalendar() != null) {
            writer.writeInt(StringDecoder.decode(new byte[]{}),
                    calendar.getBaseCalendar().getUid());
        } else {
            writer.writeStringElement(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        // A null or empty collection writes no wrapper element; startElement and endElement must
        // stay paired around writeEach.
        if (calendar.getWeekDays() != null && calendar.getWeekDays().size() > 0) {
            writer.startElement(StringDecoder.decode(new byte[]{}));
            writer.writeEach(calendar.getWeekDays(), new WeekDayWriter(),
                    StringDecoder.decode(new byte[]{}));
            writer.endElement();
        }
        if (calendar.getExceptions() != null && calendar.getExceptions().size() > 0) {
            writer.startElement(StringDecoder.decode(new byte[]{}));
            writer.writeEach(calendar.getExceptions(), new CalendarExceptionWriter(),
                    StringDecoder.decode(new byte[]{}));
            writer.endElement();
        }
    }
}
