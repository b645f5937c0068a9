/*
 * Builds the property blocks that store a project's calendars: a fixed default entry first, then
 * the project calendar, then every other calendar in collection order. Each entry maps numeric
 * keys to the calendar's GUIDs, name, flags, serialized working time data and a packed binary
 * record. writeCalendars is the entry point, and it may assign the project GUID and calendar GUIDs
 * before anything is written.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class CalendarRecordWriter {
    /**
     * Packs a 35-byte record: offsets 0 and 4 hold -1 and -1 when the calendar has no resource, or
     * 1 and the resource UID otherwise. Offset 8 holds the calendar UID. Project calendars get two
     * fixed bytes at 32 and 33 in place of the GUID bytes at offset 12.
     */
    private static byte[] buildCalendarRecord(com.aspose.tasks.Calendar calendar, boolean isProjectCalendar) {
        byte[] bs = new byte[35];
        if (calendar.getResource() == null) {
            ByteWriter.writeInt32(-1, bs, 0);
            ByteWriter.writeInt32(-1, bs, 4);
        } else {
            ByteWriter.writeInt32(1, bs, 0);
            ByteWriter.writeInt32(calendar.getResource().get(Rsc.UID.Clone()).intValue(), bs, 4);
        }
        ByteWriter.writeInt32(calendar.getUid(), bs, 8);
        if (isProjectCalendar) {
            bs[32] = -49;
            bs[33] = 23;
        } else {
            ByteWriter.copyBytes((new CalendarUid(calendar.getGuid())).toByteArray(), bs, 12);
        }

        return bs;
    }

    private static byte[] buildWorkingTimeData(Project project, com.aspose.tasks.Calendar calendar) {
        CalendarWriter5 ds = new CalendarWriter5(project, null);
        int i = 0;
        boolean[] flag = new boolean[]{false};
        byte[] bs = ds.serializeCalendar(calendar, flag);
        boolean dummy = flag[i++];
        return bs;
    }

    private static void addCalendarEntry(Project project, ItemList<PropertyBlock> entries, Calendar calendar) {
        PropertyBlock pb = PropertyBlock.createEmpty(0);
        // Calendars reporting isDirty produce no entry.
        if (calendar.isDirty()) {
            return;
        }

        if (calendar.getBaseCalendar() != null && !GuidUtil.isNilGuid(calendar.getBaseCalendar().getGuid())) {
            pb.getValueMap().addItem(222298141, new CalendarUid(calendar.getBaseCalendar().getGuid()));
        }

        // A calendar without a GUID gets a newly generated one written back to it, so the key
        // below and the record see the same value.
        if (GuidUtil.isNilGuid(calendar.getGuid())) {
            calendar.setGuid(GuidUtil.formatGuid((CalendarUid.newGuid()).copy()));
        }
        pb.getValueMap().addItem(222298139, new CalendarUid(calendar.getGuid()));
        // The name is stored only for calendars not tied to a resource.
        if (calendar.getResource() == null) {
            pb.getValueMap().addItem(222298113, calendar.getName());
        }

        // The project calendar is the one whose GUID equals the formatted project GUID, and it is
        // always flagged as a base calendar.
        boolean isProjectCalendar = ObjectEquality.areEqual((Object) calendar.getGuid(),
                (Object) GuidUtil.formatGuid(project.getGuidCopy().copy()));

        pb.getValueMap().addItem(222298112, calendar.isBaseCalendar() || isProjectCalendar);
        pb.getValueMap().addItem(222298146, isProjectCalendar);

        // Working time data is serialized only for non-project calendars that define at least one
        // weekday, exception or work week.
        if (!isProjectCalendar && (calendar.getWeekDays().size() > 0 || calendar.getExceptions().size() > 0
                || calendar.getWorkWeeks().size() > 0)) {
            byte[] bs = buildWorkingTimeData(project, calendar);
            pb.getValueMap().addItem(222298120, bs);
        }

        pb.getValueMap().addItem(222298143, buildCalendarRecord(calendar, isProjectCalendar));

        entries.addItem(pb);
    }

    private static void addDefaultCalendarEntry(ItemList<PropertyBlock> entries, int uid, CalendarUid guid) {
        PropertyBlock pb = PropertyBlock.createEmpty(0);
        pb.getValueMap().addItem(222298112, false);
        pb.getValueMap().addItem(222298137, false);
        pb.getValueMap().addItem(222298146, false);
        pb.getValueMap().addItem(222298139, guid.copy());
        // 32-byte record with the UID at offset 0, the GUID bytes at offset 16 and the other bytes
        // left zero.
        byte[] bs = new byte[32];
        ByteWriter.writeInt32(uid, bs, 0);
        ByteWriter.copyBytes(guid.toByteArray(), bs, 16);
        pb.getValueMap().addItem(222298143, bs);

        entries.addItem(pb);
    }

    final void writeCalendars(Project proj, ItemList<PropertyBlock> calendarEntries) {
        // With no project GUID set, the project calendar's GUID is adopted; a missing calendar or
        // a nil GUID throws ArgumentException.
        if (CalendarUid.areEqual(proj.getGuidCopy(), CalendarUid.EMPTY)) {
            Calendar base = proj.get(Prj.CALENDAR.Clone());
            if (base == null) {
                throw new ArgumentException(StringDecoder.decode(new byte[]{}));
            }
            if (GuidUtil.isNilGuid(base.getGuid())) {
                throw new ArgumentException(StringDecoder.decode(new byte[]{}));
            }

            proj.setGuidCopy(new CalendarUid((base).getGuid()));
        }

        proj.checkAndNormalize(524288L, null);
        // The default entry always comes first, with UID -65535 and the GUID from
        // Resource.guidSource.
        addDefaultCalendarEntry(calendarEntries, -65535, (Resource.guidSource).copy());
        // The project calendar must be found by GUID in the collection or ArgumentException is
        // thrown; it is written second and skipped by reference in the loop so it appears once.
        Calendar c = proj.getCalendars().findByGuid(GuidUtil.formatGuid(proj.getGuidCopy().copy()));
        if (c == null) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        addCalendarEntry(proj, calendarEntries, c);

        Iterator iterator = proj.getCalendars().iterator();
        try {
            while (iterator.hasNext()) {
                Calendar calendar = (Calendar) iterator.next();
                if (ObjectEquality.referenceEquals(calendar, c)) {
                    continue;
                }

                addCalendarEntry(proj, calendarEntries, calendar);
            }
        } finally {
            // Closable iterators are disposed even when writing an entry throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
