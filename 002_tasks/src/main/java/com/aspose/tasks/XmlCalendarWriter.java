/*
 * Writes one calendar as XML child elements in a fixed order: UID, GUID and name, the
 * base-calendar flag, the baseline flag, the link to a base calendar, then the week days and the
 * exceptions. Each of the two lists goes in its own container element, and WeekDayWriter or
 * CalendarExceptionWriter writes one child per item.
 */
package com.aspose.tasks;

class XmlCalendarWriter implements ItemConsumer<Calendar> {
    @Override
    public final void accept(Calendar item, XmlElementWriter xmlHandler) {
        Calendar calendar = item;

        xmlHandler.writeInt(StringDecoder.decode(new byte[] {}), calendar.getUid());
        xmlHandler.writeOptionalString(StringDecoder.decode(new byte[] {}),
                calendar.getGuid());
        xmlHandler.writeOptionalString(StringDecoder.decode(new byte[] {}),
                calendar.getName());

        // The flag is true exactly when no resource is attached to the calendar.
        xmlHandler.writeBoolean(StringDecoder.decode(new byte[] {}),
                calendar.getResource() == null);

        xmlHandler.writeNullableBool(
                StringDecoder.decode(new byte[] {}),
                calendar.getBaselineFlag().Clone());

        // A derived calendar is written as its base calendar's UID; a calendar without a base
        // writes a fixed string element in that place instead.
        if (calendar.getBaseCalendar() != null) {
            // Write as link to another calendar
            xmlHandler.writeInt(StringDecoder.decode(new byte[] {}), calendar.getBaseCalendar().getUid());
        } else {
            xmlHandler.writeOptionalString(
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
        }

        // The container is skipped when the list is null or empty, so no empty element is written;
        // startElement and endElement must stay paired around writeEach.
        if (calendar.getWeekDays() != null && calendar.getWeekDays().size() > 0) {
            xmlHandler.startElement(StringDecoder.decode(new byte[] {}));
            xmlHandler.writeEach(calendar.getWeekDays(), new WeekDayWriter(),
                    StringDecoder.decode(new byte[] {}));
            xmlHandler.endElement();
        }

        // Same rule as for week days: exceptions are written only when the list is non-null and
        // non-empty.
        if (calendar.getExceptions() != null && calendar.getExceptions().size() > 0) {
            xmlHandler.startElement(StringDecoder.decode(new byte[] {}));
            xmlHandler.writeEach(calendar.getExceptions(), new CalendarExceptionWriter(),
                    StringDecoder.decode(new byte[] {}));
            xmlHandler.endElement();
        }
    }
}
