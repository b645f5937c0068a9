/*
 * Loads project calendars from a database in two passes. getProject runs one filter query to build
 * Calendar objects holding only guid and name, then assigns their UIDs. It reruns the same query
 * through MspDbRowReader to get CalendarRow records. loadCalendars matches each row to a built
 * calendar by guid and fills in its base calendar and week days. The calendars field is shared by
 * both passes, so the first pass must finish before the second, because base calendar lookups
 * search that whole list.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class CalendarLoader extends MspDbReaderBase {
    private static final String tableName = StringDecoder.decode(new byte[]{});

    CalendarLoader(MspDbSettings settings) {
        super(settings);
    }

    /**
     * Filled by the first pass; loadCalendars also searches this list for every guid lookup.
     */
    private com.aspose.tasks.private_.collections.ItemList<Calendar> calendars;
    private com.aspose.tasks.private_.Collections.Generic.IGenericCollection<CalendarRow> rows;

    final com.aspose.tasks.private_.Collections.Generic.IGenericCollection<Calendar> getProject() throws SQLException {
        String query = buildFilterQuery();
        calendars = selectWhere(query);
        // Runs on the full calendar list before any row is linked.
        CalendarHelper.assignUids(calendars);
        rows = new MspDbRowReader((MspDbSettings) this.settings).selectWhere(query);
        loadCalendars();
        return calendars;
    }

    @Override
    protected String getTableName() {
        return StringUtil.format(
                StringDecoder.decode(new byte[]{}),
                new Object[]{tableName, getSchemaName()});
    }

    private String buildFilterQuery() {
        String selectClause = StringDecoder.decode(new byte[]{});
        String condition = ((MspDbSettings) this.settings).getProperties()
                .get(StringDecoder.decode(new byte[]{}));
        // The condition from the settings properties is trimmed and substituted into the select
        // template.
        return StringUtil.format(selectClause, new Object[]{StringUtil.trim(condition)});
    }

    protected Calendar readAll(ResultSet resultSet) throws SQLException {
        ValueConverterBase converter = getDataSource();
        Calendar calendar = new Calendar();
        // The id column is converted to a CalendarUid, formatted and trimmed, and becomes the guid
        // that later row lookups match on.
        calendar.setGuid(StringUtil
                .trim(converter.convertTo(CalendarUid.class, 25,
                        resultSet.getObject(StringDecoder.decode(new byte[]{})))
                        .toString(StringDecoder.decode(new byte[]{}))));
        calendar.setName(converter.convertTo(String.class, 1,
                resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        return calendar;
    }

    private void readBaseCalendar(Calendar calendar, CalendarRow row) {
        // A lookup happens only for a non-empty base key; otherwise the base calendar is left as
        // it was.
        if (!StringUtil.isNullOrEmpty(row.get(CalendarKeys.baseCalendarKey.Clone()))) {
            calendar.setBaseCalendar(ItemFinders.findCalendarByGuid(
                    row.get(CalendarKeys.baseCalendarKey.Clone()), calendars));
        }
    }

    private void readWorkingDays(Calendar calendar, CalendarRow row) {
        byte[] weekDays = row.get(CalendarKeys.workingDaysKey.Clone());
        // Stored week-day bytes take precedence. The default-working flag is consulted only when
        // they are absent, and a false flag leaves the week days unchanged.
        if (weekDays != null) {
            new DefaultZeroProvider().readCalendar(calendar, new ByteSlice(weekDays),
                    ((MspDbSettings) this.settings).getProject());
            new CalendarExceptionReader().compare(calendar, new ByteSlice(weekDays));
        } else {
            Boolean defaultWeekDays = row.get(CalendarKeys.defaultWorkingFlagKey.Clone());
            if (defaultWeekDays) {
                calendar.setWeekDays(new WeekDayCollection(
                        ((MspDbSettings) this.settings).getProject().getDefaultWeekWorkingDays()));
            }
        }
    }

    private void loadCalendars() {
        Iterator iterator = rows.iterator();
        try {
            while (iterator.hasNext()) {
                CalendarRow row = (CalendarRow) iterator.next();
                Calendar calendar =
                        ItemFinders.findCalendarByGuid(row.get(CalendarKeys.uidKey.Clone()),
                                calendars);
                // Rows whose uid matches no calendar from the first pass are skipped.
                if (calendar == null) {
                    continue;
                }
                readBaseCalendar(calendar, row);
                readWorkingDays(calendar, row);
            }
        } finally {
            // The iterator is disposed, when it supports disposal, even if processing a row
            // throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    @Override
    protected Object readRow(ResultSet resultSet) throws SQLException {
        // Each result row yields a Calendar with only guid and name; the rest is filled in later
        // by loadCalendars.
        return readAll(resultSet);
    }
}
