/*
 * Reads calendars from grouped string fields of an MPP file context and installs them on the
 * project. initialize clears the per-read state, turns every field group into a Calendar via
 * readCalendar, and finally links derived calendars to their base calendars. A field's position in
 * weekDayNames decides whether it sets the name, the UID or one weekday's working times. Base
 * calendar references are only collected during reading, keyed by base UID in calendarIdsByUid,
 * and are resolved after all calendars exist, so a calendar may refer to one read later.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

/**
 * Calendar reader
 */
class CalendarReader5 extends ProjectBinding {
    /**
     * Calendars
     */
    private ItemList<Calendar> calendars;
    /**
     * NameTable with 9 value names and corresponding indexes
     */
    private static final NameTable weekDayNames = new NameTable(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    /**
     * Maps base calendar UID to the UIDs of calendars derived from it.
     */
    private Dictionary<Integer, ItemList<Integer>> calendarIdsByUid;

    /**
     * Creates a new instance of this class
     *
     * @param project Project
     * @param context Current MPP file context
     */
    CalendarReader5(Project project, ReaderContext context)
    {
        super(project, context);
    }

    /**
     * Register calendar uid
     *
     * @param cal          Calendar
     * @param baseCalendar Base calendar name
     */
    private void registerCalendarUid(Calendar cal, String baseCalendar)
    {
        // A null or empty base reference leaves the calendar unregistered, so it is never given a
        // base calendar.
        if (StringUtil.isNullOrEmpty(baseCalendar) == false)
        {
            // The reference is parsed as an integer UID, and the calendar's own UID is appended to
            // that base UID's list. For example, calendars 3 and 5 that both refer to base 1 give
            // the entry 1 to [3, 5].
            int baseCalId = IntParser.parse(baseCalendar);
            ItemList[] chIdsOut = {null};
            boolean found = calendarIdsByUid.tryGetValue(baseCalId, chIdsOut);
            ItemList chIds = chIdsOut[0];
            if (found)
            {
                chIds.addItem(cal.getUid());
            }
            else
            {
                ItemList<Integer> chIdsVal = new ItemList<Integer>();
                chIdsVal.addItem(cal.getUid());
                calendarIdsByUid.addItem(Integer.valueOf(baseCalId), chIdsVal);
            }

        }
    }

    /**
     * Build calendars
     */
    private void buildCalendars()
    {
        // Linking runs before the collection is created, so the collection receives calendars
        // whose base calendars are already set.
        linkBaseCalendars();
        getProject().setCalendars(new CalendarCollection(calendars, getProject()));
    }

    /**
     * Read project data and initialize project
     */
    @Override
    void initialize()
    {
        // Fresh collections on every call keep calendars from an earlier read from leaking into
        // this one.
        calendars = new ItemList<Calendar>();
        calendarIdsByUid = new Dictionary<Integer, ItemList<Integer>>();
        processCalendarFields();
        buildCalendars();
    }

    /**
     * Add calendar
     *
     * @param entityFields String array with calendar fields
     */
    private void readCalendar(ItemList<String> entityFields)
    {
        // Raw field values are needed by addWorkingDay to set the working flag of each weekday.
        int rawFieldsIndex = getContext().indexOfValue(StringDecoder.decode(new byte[]{}));
        // A group with no values, or a context without the raw-fields column, yields no calendar.
        if (entityFields.size() <= 0 || rawFieldsIndex <= -1)
        {
            return;
        }

        Calendar cal = new Calendar();
        String baseCalendar = StringUtil.EMPTY;
        ItemList<String> rawFields = MppExtendedAttributeParser.splitRaw(entityFields.getItemAt(rawFieldsIndex));

        // Values are matched to names by position, so the group must have at least as many entries
        // as the context has value names.
        for (int i = 0; i < getContext().getValueNames().size(); ++i)
        {
            String stringValue = entityFields.getItemAt(i);
            String valueName = (String) getContext().getValueNames().getItemAt(i);

            if (StringDecoder.decode(new byte[]{}).equals(valueName))
            {
                // The base calendar is linked after all calendars have been read.
                baseCalendar
                        = StringDecoder.decode(new byte[]{}).equals(
                        stringValue) ? StringUtil.EMPTY : stringValue;
            }
            else
            {
                applyCalendarField(cal, valueName, stringValue, rawFields);
            }
        }

        // Registration reads the calendar's UID, so it happens after every field has been applied.
        registerCalendarUid(cal, baseCalendar);
        calendars.addItem(cal);
    }

    /**
     * Process all calendar fields
     */
    private void processCalendarFields()
    {
        // Read calendar fields
        Iterator<ItemList<String>> it = getContext().getGroups().iterator();
        try {while (it.hasNext()) {ItemList<String> list = it.next();
            readCalendar(list);
        }} finally {if (TypeUtil.isInstance(it, ClosableIterator.class)) {((ClosableIterator) it).dispose();}}
    }

    /**
     * Apply calendar field
     *
     * @param cal         Calendar
     * @param fieldName   Field Name
     * @param stringValue String value
     * @param rawFields   Raw string array
     */
    private static void applyCalendarField(Calendar cal, String fieldName, String stringValue, ItemList<String> rawFields)
    {
        // Names missing from the table reach the default case and are ignored.
        switch (weekDayNames.indexOf(fieldName))
        {
            case 0:
                cal.setName(stringValue);
                break;
            case 1:
                cal.setUid(MppExtendedAttributeParser.parseIntValue(stringValue));
                break;
            case 2:
                // Weekday arguments pair a day number from 1 to 7 with a raw-field index one
                // lower, so case 2 gives day 1 and raw entry 0.
                addWorkingDay(1, 0, stringValue, cal, rawFields);
                break;
            case 3:
                addWorkingDay(2, 1, stringValue, cal, rawFields);
                break;
            case 4:
                addWorkingDay(3, 2, stringValue, cal, rawFields);
                break;
            case 5:
                addWorkingDay(4, 3, stringValue, cal, rawFields);
                break;
            case 6:
                addWorkingDay(5, 4, stringValue, cal, rawFields);
                break;
            case 7:
                addWorkingDay(6, 5, stringValue, cal, rawFields);
                break;
            case 8:
                addWorkingDay(7, 6, stringValue, cal, rawFields);
                break;
            default:
                break;
        }
    }

    /**
     * @param dayNum      Day Number
     * @param vIdx        Index in the raw string array
     * @param stringValue String value
     * @param cal         Calendar
     * @param rawFields   Raw string array
     */
    private static void addWorkingDay(int dayNum, int vIdx, String stringValue, Calendar cal, ItemList<String> rawFields)
    {
        // A marker value skips the day entirely, so no WeekDay is added for it.
        if (StringDecoder.decode(new byte[]{}).equals(stringValue))
        {
            return;
        }

        WeekDay weekDay = new WeekDay(dayNum,
                new WorkingTimeCollection(MppExtendedAttributeParser.parseWorkingTimes(stringValue)));
        // The working flag is taken from whether the raw entry at vIdx counts as blank under
        // isBlankValue.
        weekDay.setDayWorking(MppExtendedAttributeParser.isBlankValue(rawFields.getItemAt(vIdx)));
        cal.getWeekDays().add(weekDay);
    }

    /**
     * Link Calendars to base calendars
     */
    private void linkBaseCalendars()
    {
        // Process calendars that contain reference ids
        Iterator<KeyValuePair<Integer, ItemList<Integer>>> it = calendarIdsByUid.iterator();
        try {while (it.hasNext()) {KeyValuePair<Integer, ItemList<Integer>> kv = it.next();
            // Search calendar with uid
            Calendar baseCalendar = MppExtendedAttributeParser.findCalendarById(kv.getKey().intValue(), calendars);
            // Base UIDs that match no read calendar are skipped, and their derived calendars keep
            // no base.
            if (baseCalendar == null || kv.getValue() == null)
            {
                continue;
            }

            // Link calendars to base calendar
            Iterator<Integer> it2 = kv.getValue().iterator();
            try {while (it2.hasNext()) {int calId = TypeUtil.cast(it2.next(), int.class).intValue();
                // Derived UIDs that match no calendar are skipped, so a missing calendar does not
                // stop the other links.
                Calendar referencedCal = MppExtendedAttributeParser.findCalendarById(calId, calendars);
                if (referencedCal != null)
                {
                    referencedCal.setBaseCalendar(baseCalendar);
                }
            }} finally {if (TypeUtil.isInstance(it2, ClosableIterator.class)) {((ClosableIterator) it2).dispose();}}
        }} finally {if (TypeUtil.isInstance(it, ClosableIterator.class)) {((ClosableIterator) it).dispose();}}
    }
}
