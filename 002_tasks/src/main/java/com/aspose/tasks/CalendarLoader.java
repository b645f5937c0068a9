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

    private com.aspose.tasks.private_.collections.ItemList<Calendar> calendars;
    private com.aspose.tasks.private_.Collections.Generic.IGenericCollection<ResultRow> rows;

    final com.aspose.tasks.private_.Collections.Generic.IGenericCollection<Calendar> getProject() throws SQLException {
        String query = buildFilterQuery();
        calendars = selectWhere(query);
        CalendarHelper.applyWeekDays(calendars);
        rows = new MspDbRowReader((MspDbSettings) this.settings).readRows(query);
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
        return StringUtil.format(selectClause, new Object[]{StringUtil.trim(condition)});
    }

    protected Calendar readAll(ResultSet resultSet) throws SQLException {
        ValueConverterBase converter = getDataSource();
        Calendar calendar = new Calendar();
        calendar.setGuid(StringUtil
                .trim(converter.convertTo(CalendarUid.class, 25,
                        resultSet.getObject(StringDecoder.decode(new byte[]{})))
                        .toString(StringDecoder.decode(new byte[]{}))));
        calendar.setName(converter.convertTo(String.class, 1,
                resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        return calendar;
    }

    private void readBaseCalendar(Calendar calendar, ResultRow row) {
        if (!StringUtil.isNullOrEmpty(row.get(PropertyKeys2.stringKeyOne.Clone()))) {
            calendar.setBaseCalendar(EntityLookup.findCalendarByGuid(
                    row.get(PropertyKeys2.stringKeyOne.Clone()), calendars));
        }
    }

    private void readWorkingDays(Calendar calendar, ResultRow row) {
        byte[] weekDays = row.get(PropertyKeys2.bytesKey.Clone());
        if (weekDays != null) {
            new DefaultZeroProvider().apply(calendar, new ByteSegment(weekDays),
                    ((MspDbSettings) this.settings).getProject());
            new CalendarExceptionReader().compare(calendar, new ByteSegment(weekDays));
        } else {
            Boolean defaultWeekDays = row.get(PropertyKeys2.flagKeyThree.Clone());
            if (defaultWeekDays) {
                calendar.setWeekDays(new WeekDayCollection(
                        ((MspDbSettings) this.settings).getProject().getDefaultWeekWorkingDays().getDays()));
            }
        }
    }

    private void loadCalendars() {
        Iterator iterator = rows.iterator();
        try {
            while (iterator.hasNext()) {
                ResultRow row = (ResultRow) iterator.next();
                Calendar calendar =
                        EntityLookup.findCalendarByGuid(row.get(PropertyKeys2.stringKeyZero.Clone()),
                                calendars);
                if (calendar == null) {
                    continue;
                }
                readBaseCalendar(calendar, row);
                readWorkingDays(calendar, row);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    @Override
    protected Object readRow(ResultSet resultSet) throws SQLException {
        return readAll(resultSet);
    }
}
