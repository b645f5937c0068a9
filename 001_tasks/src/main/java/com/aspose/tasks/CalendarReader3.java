/*
 * Reads calendar rows from the project database and links each calendar to its base calendar.
 * openConnection runs the settings query through selectWhere, and readRow passes each row it
 * receives to readAll. readAll builds a Calendar with its uid, name and week days, then records it
 * in two maps keyed by uid. Only after selectWhere returns does resolveBaseCalendars walk those
 * maps and attach base calendars, so a base calendar may appear in the result after the calendars
 * that use it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class CalendarReader3 extends AbstractDbReader {
    /**
     * Maps each calendar uid to the base calendar uid read from its row; readAll fills it and
     * resolveBaseCalendars walks its keys.
     */
    private final GenericDictionary<Integer, Integer> calendarsByUid = new Dictionary<Integer, Integer>();
    /**
     * Despite its name, maps each calendar uid to the Calendar object itself, so a base uid can be
     * turned back into an object.
     */
    private final GenericDictionary<Integer, Calendar> baseCalendarIds = new Dictionary<Integer, Calendar>();

    public CalendarReader3(MpdSettings settings) {
        super(settings);
    }

    final ItemList<Calendar> openConnection() throws SQLException {
        ItemList<Calendar> conn = selectWhere(
            StringUtil.concat(new String[] { ((MpdSettings) this.settings).getQuery(),
                StringDecoder.decode(new byte[] {}) }));
        this.resolveBaseCalendars();
        return conn;
    }

    @Override
    protected String getTableName() {
        return StringDecoder.decode(new byte[] {});
    }

    protected Calendar readAll(ResultSet res) throws SQLException {
        ValueConverterBase converter = this.getDataSource();

        Calendar calendar = new Calendar();
        int calId = converter.convertTo(Integer.class, 17, res.getObject(StringDecoder.decode(new byte[] {})))
            .intValue();
        calendar.setUid(calId);

        String cName = converter.convertTo(String.class, 1, res.getObject(StringDecoder.decode(new byte[] {})));
        calendar.setName(cName);

        this.loadWeekDays(calendar);
        this.baseCalendarIds.addItem(calendar.getUid(), calendar);

        Integer baseCalendarId = converter.convertTo(
            Integer.class, 17, res.getObject(StringDecoder.decode(new byte[] {})));
        this.calendarsByUid.addItem(calendar.getUid(), baseCalendarId);
        return calendar;
    }

    private void loadWeekDays(Calendar calendar) throws SQLException {
        WeekDayRowMapper wdMapper = new WeekDayRowMapper((MpdSettings) this.settings);
        calendar.setWeekDays(new WeekDayCollection(wdMapper.queryWeekDays(calendar.getUid())));
    }

    private void resolveBaseCalendars() {
        Iterator iter = this.calendarsByUid.getKeys().iterator();
        try {
            while (iter.hasNext()) {
                int calendarUid = TypeUtil.cast(iter.next(), int.class).intValue();
                int baseCalendarUid = this.calendarsByUid.get_Item(calendarUid).intValue();
                // A base uid with no calendar in this result leaves that calendar's base unset
                // rather than failing.
                if (this.baseCalendarIds.containsKey(baseCalendarUid)) {
                    this.baseCalendarIds.get_Item(calendarUid).setBaseCalendar(this.baseCalendarIds.get_Item(baseCalendarUid));
                }
            }
        } finally {
            // Disposes the key iterator even when linking throws, if the collection handed out a
            // closable iterator.
            if (TypeUtil.isInstance(iter, ClosableIterator.class)) {
                ((ClosableIterator) iter).dispose();
            }
        }
    }

    @Override
    protected Object readRow(ResultSet rs) throws SQLException {
        return this.readAll(rs);
    }
}
