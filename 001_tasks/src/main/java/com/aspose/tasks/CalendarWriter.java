package com.aspose.tasks;

class CalendarWriter implements EntryProcessor<Calendar> {
    @Override
    public final void process(Calendar item, FieldWriter writer) {
        Calendar calendar = item;
        writer.writeInt(ByteArrays.decode(new byte[]{}), calendar.getUid());
        writer.writeStringElement(
                ByteArrays.decode(new byte[]{}),
                calendar.getGuid());
        writer.writeStringElement(ByteArrays.decode(new byte[]{}), calendar.getName());
        writer.writeBoolean(ByteArrays.decode(new byte[]{}), calendar.getResource() == null);
        writer.writeNullableBoolean(ByteArrays.decode(new byte[]{}),
                calendar.getBaselineFlag().Clone());
        if (calendar.getBaseCalendar() != null) {
            writer.writeInt(ByteArrays.decode(new byte[]{}),
                    calendar.getBaseCalendar().getUid());
        } else {
            writer.writeStringElement(ByteArrays.decode(new byte[]{}),
                    ByteArrays.decode(new byte[]{}));
        }
        if (calendar.getWeekDays() != null && calendar.getWeekDays().size() > 0) {
            writer.startElement(ByteArrays.decode(new byte[]{}));
            writer.writeEach(calendar.getWeekDays(), new WeekDayWriter(),
                    ByteArrays.decode(new byte[]{}));
            writer.endElement();
        }
        if (calendar.getExceptions() != null && calendar.getExceptions().size() > 0) {
            writer.startElement(ByteArrays.decode(new byte[]{}));
            writer.writeEach(calendar.getExceptions(), new CalendarExceptionWriter(),
                    ByteArrays.decode(new byte[]{}));
            writer.endElement();
        }
    }
}
