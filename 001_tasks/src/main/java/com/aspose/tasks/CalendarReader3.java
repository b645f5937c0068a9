package com.aspose.tasks;

import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.util.ClosableIterator;
import com.aspose.tasks.private_.util.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

class CalendarReader3 extends AbstractDbReader {
    private final GenericDictionary<Integer, Integer> calendarsByUid = new ItemMap<Integer, Integer>();
    private final GenericDictionary<Integer, Calendar> baseCalendarIds = new ItemMap<Integer, Calendar>();

    public CalendarReader3(MpdSettings settings) {
        super(settings);
    }

    final ItemList<Calendar> openConnection() throws SQLException {
        ItemList<Calendar> conn = selectWhere(
            StringUtil.concat(new String[] { ((MpdSettings) this.settings).getProjectFilter(),
                ByteArrays.decode(new byte[] {}) }));
        this.resolveBaseCalendars();
        return conn;
    }

    @Override
    protected String getTableName() {
        return ByteArrays.decode(new byte[] {});
    }

    protected Calendar readAll(ResultSet res) throws SQLException {
        ValueConverterBase converter = this.createConverters();

        Calendar calendar = new Calendar();
        int calId = converter.convertTo(Integer.class, 17, res.getObject(ByteArrays.decode(new byte[] {})))
            .intValue();
        calendar.setUid(calId);

        String cName = converter.convertTo(String.class, 1, res.getObject(ByteArrays.decode(new byte[] {})));
        calendar.setName(cName);

        this.loadWeekDays(calendar);
        this.baseCalendarIds.addItem(calendar.getUid(), calendar);

        Integer baseCalendarId = converter.convertTo(
            Integer.class, 17, res.getObject(ByteArrays.decode(new byte[] {})));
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
                int calendarUid = TypeUtil.unboxTo(iter.next(), int.class).intValue();
                int baseCalendarUid = this.calendarsByUid.get_Item(calendarUid).intValue();
                if (this.baseCalendarIds.containsKey(baseCalendarUid)) {
                    this.baseCalendarIds.get_Item(calendarUid).setBaseCalendar(this.baseCalendarIds.get_Item(baseCalendarUid));
                }
            }
        } finally {
            if (TypeUtil.isInstanceOf(iter, ClosableIterator.class)) {
                ((ClosableIterator) iter).dispose();
            }
        }
    }

    @Override
    protected Object readRow(ResultSet rs) throws SQLException {
        return this.readAll(rs);
    }
}
