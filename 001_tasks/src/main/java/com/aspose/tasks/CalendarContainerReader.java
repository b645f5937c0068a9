/*
 * Builds a project's calendar collection from generic property containers. readCalendars chooses
 * candidate containers and creates a Calendar for each one. It fills the calendar from the
 * container's properties, including binary blobs decoded by readCalendarUid and
 * readCalendarExtension, then completes and sorts the week days. Non-positive uids are renumbered,
 * the collection is installed on the project, and base calendars are linked by GUID at the end.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class CalendarContainerReader
{
    /**
     * The calendar found by property 222298139 gets as its base the calendar found by 222298141;
     * the lookup is null when no calendar matches. Entries missing either property are skipped.
     */
    private static void linkBaseCalendars(
            Project project,
            AssignmentList<FieldValueContainer> entries)
    {
        Iterator iterator = entries.iterator();
        try
        {
            while (iterator.hasNext())
            {
                FieldValueContainer entry = (FieldValueContainer) iterator.next();
                // Despite the names, 222298141 holds the GUID of the base calendar. 222298139
                // holds the GUID of the calendar being linked, which is the key
                // readCalendarProperties stores as a calendar's own GUID.
                String calendarUid = ValueMapReader.getStringOrDefault(entry, 222298141, null);
                String baseCalendarUid = ValueMapReader.getStringOrDefault(entry, 222298139, null);
                if (baseCalendarUid == null || calendarUid == null)
                    continue;
                Calendar calendar = project.getCalendars().findByGuid(baseCalendarUid);
                if (calendar != null)
                    calendar.setBaseCalendar(project.getCalendars().findByGuid(calendarUid));
            }
        }
        finally
        {
            // Closable iterators are disposed even when the loop throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
    }

    /**
     * Only calendars whose uid is not positive get a new uid from a counter starting at 1. Two
     * calendars with the same positive uid both keep it, because the map holds that uid either
     * way.
     */
    private static void assignUniqueUids(Collection2<Calendar> calendars)
    {
        IdCounter uidCounter = new IdCounter(1);
        Dictionary<Integer, Calendar> itemMap = new Dictionary<Integer, Calendar>();
        Iterator iterator = calendars.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Calendar calendar = (Calendar) iterator.next();
                // First pass: the first calendar seen with each positive uid claims that uid in
                // the map.
                if (calendar.getUid() > 0 && !itemMap.containsKey(calendar.getUid()))
                    itemMap.addItem(calendar.getUid(), calendar);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
        Iterator iterator1 = calendars.iterator();
        try
        {
            while (iterator1.hasNext())
            {
                Calendar calendar1 = (Calendar) iterator1.next();
                // Example with uids 3, 0, -1 and 1: the map holds 3 and 1. If the counter yields
                // 1, 2, 3 and 4, the calendar with 0 skips 1 and gets 2, and the calendar with -1
                // skips 3 and gets 4. New uids are not added to the map.
                if (!itemMap.containsKey(calendar1.getUid()))
                {
                    int newUid;
                    do
                    {
                        newUid = uidCounter.next();
                    }
                    while (itemMap.containsKey(newUid));
                    calendar1.setUid(newUid);
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator1, ClosableIterator.class))
                ((ClosableIterator) iterator1).dispose();
        }
    }

    /**
     * Copies known properties from the container onto the calendar, and unknown keys are ignored.
     * A true 222298146 gives the calendar the project's default working week days.
     */
    private static void readCalendarProperties(Project project, FieldValueContainer cn, Calendar calendar)
    {
        Iterator iterator = cn.getValueMap().iterator();
        try
        {
            while (iterator.hasNext())
            {
                KeyValuePair keyValuePair = (KeyValuePair) iterator.next();
                // A continue inside the switch moves the outer while loop to its next pair, so
                // each pair is handled by exactly one case.
                switch (((Integer)keyValuePair.getKey()).intValue())
                {
                    case 222298113:
                        calendar.setName((String) keyValuePair.getValue());
                        continue;
                    case 222298120:
                        // A value that is not a byte array is skipped.
                        byte[] derivedPropertiesBlob = TypeUtil.<byte[]>as(keyValuePair.getValue(), byte[].class);
                        if (derivedPropertiesBlob != null)
                        {
                            readCalendarExtension(derivedPropertiesBlob, calendar);
                            continue;
                        }
                        continue;
                    case 222298139:
                        // The same key 222298139 is read again in linkBaseCalendars to find the
                        // calendar whose base is set.
                        calendar.setGuid(GuidUtil.formatGuid(TypeUtil.<CalendarUid>cast(keyValuePair.getValue(),
                                CalendarUid.class).copy()));
                        continue;
                    case 222298143:
                        readCalendarUid(TypeUtil.<byte[]>cast(keyValuePair.getValue(), byte[].class), calendar);
                        continue;
                    case 222298146:
                        // The cast assumes a Boolean value. A false value leaves the week days as
                        // they were read so far.
                        boolean key = TypeUtil.<Boolean>cast(keyValuePair.getValue(), boolean.class).booleanValue();
                        if (key)
                        {
                            calendar.setWeekDays(new WeekDayCollection(
                                    project.getDefaultWeekWorkingDays()));
                            continue;
                        }
                        continue;
                    default:
                        continue;
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
    }

    final void readCalendars(Project project, ItemList<FieldValueContainer> allContainers)
    {
        // Only containers with a count of zero can become calendars.
        ItemList<FieldValueContainer> calendarItems = allContainers.findAll(new Predicate<FieldValueContainer>()
        {
            @Override
            public boolean test(FieldValueContainer i)
            {
                return i.getCount() == 0;
            }
        });
        ItemList<Calendar> itemList = new ItemList<Calendar>();
        // Set when any calendar still has a uid of zero or below after its properties are read,
        // for example when no uid blob was present.
        boolean key2 = false;
        Iterator iterator = calendarItems.iterator();
        try
        {
            while (iterator.hasNext())
            {
                FieldValueContainer keyValuePair = (FieldValueContainer) iterator.next();
                // A container becomes a calendar when 222298112 is true (true if absent) or when
                // 222298141 is present.
                boolean key1 = ValueMapReader.getBooleanOrDefault(keyValuePair, 222298112, true);
                String key3 = ValueMapReader.getStringOrDefault(keyValuePair, 222298141, null);
                // Example: a container with 222298112 false and no 222298141 is skipped. One whose
                // 222298141 is an empty string still qualifies but gets no placeholder base.
                if (key1 || key3 != null)
                {
                    Calendar calendar = new Calendar();
                    calendar.setProject(project);
                    // The base calendar with uid -1 is a placeholder; real links are made after
                    // the collection is built.
                    if (!StringUtil.isNullOrEmpty(key3))
                        calendar.setBaseCalendar(new Calendar(-1));
                    readCalendarProperties(project, keyValuePair, calendar);
                    // Week days are completed only after the properties are read, since properties
                    // such as 222298146 and the extension blob can already supply them.
                    completeWeekDays(project, calendar);
                    itemList.addItem(calendar);
                    if (calendar.getUid() <= 0)
                        key2 = true;
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
        // Uids are reassigned only when at least one calendar had a non-positive uid.
        if (key2)
            assignUniqueUids(itemList);
        project.setCalendars(new CalendarCollection(itemList, project));
        // This runs after the collection is set so that base calendar lookups can find the new
        // calendars.
        linkBaseCalendars(project, (AssignmentList<FieldValueContainer>)calendarItems);
    }

    private void completeWeekDays(Project project, Calendar calendar)
    {
        // A base calendar with no week days copies them from the project calendar, or gets an
        // empty list. Week days are always sorted afterwards.
        if (calendar.getWeekDays().size() == 0 && calendar.isBaseCalendar())
        {
            Calendar calendar2 = project.get(Prj.CALENDAR.Clone());
            // Falls back to an empty list when the project has no calendar or that calendar has no
            // week days.
            ItemList<WeekDay> dynamicItemList = (calendar2 != null && calendar2.getWeekDays() != null) ? calendar2.getWeekDays() : new ItemList<WeekDay>();
            CalendarHelper.copyWeekDays(calendar, dynamicItemList);
        }
        calendar.getWeekDays().subList(0, calendar.getWeekDays().size()).sort(new WeekDayComparator());
    }

    private static void readCalendarUid(byte[] value, Calendar calendar)
    {
        // Blobs shorter than 12 bytes are ignored; the id is at offset 4 and the uid at offset 8.
        // Only a positive id is applied.
        if (value.length < 12)
            return;
        int calendarId = ByteWriter.readInt32FromBytes(value, 4);
        int calendarUid = ByteWriter.readInt32FromBytes(value, 8);
        // The uid is applied even when it is zero or negative, and that is what later makes
        // readCalendars renumber. Example: bytes 4 to 7 reading 5 and bytes 8 to 11 reading 7 give
        // uid 7 and calendar type 5.
        calendar.setUid(calendarUid);
        if (calendarId > 0)
            calendar.setCalendarType(calendarId);
    }

    private static void readCalendarExtension(byte[] value, Calendar calendar)
    {
        DefaultZeroProvider defaultZeroProvider = new DefaultZeroProvider();
        // Each reader gets its own ByteSlice over the same array. The week reader's start position
        // comes only from the value the exceptions reader returns.
        defaultZeroProvider.readCalendar(calendar, new ByteSlice(value), calendar.getProject());
        // The week reader starts at the position computed by the exceptions reader, so the
        // exceptions reader must run first.
        int dataVariablesPosition = (new CalendarExceptionsReader()).computeIndex(calendar, new ByteSlice(value));
        WorkWeekReader weekReader = new WorkWeekReader();
        weekReader.accept(calendar, new ByteSlice(value), dataVariablesPosition);
    }
}
