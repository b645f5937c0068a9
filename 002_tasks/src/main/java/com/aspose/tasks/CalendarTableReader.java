/*
 * Loads calendars from a database table, turning each result row into a Calendar with its uid,
 * name and week days, and keeping aside the base-calendar uid read from the same row. Rows reach
 * readAll through readRow while the inherited selectWhere runs the query. After every row is read,
 * getProject turns the stored base uids into links between the loaded Calendar objects. Both maps
 * are instance state shared by the row reader and the resolving pass.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class CalendarTableReader extends AbstractDbReader {
	public CalendarTableReader(MpdSettings settings) {
		super(settings);
	}

	/**
	 * Calendar uid to the base-calendar uid read from the same row; filled by readAll and consumed
	 * by resolveBaseCalendars.
	 */
	private final GenericDictionary<Integer, Integer> baseCalendarIds=new Dictionary<Integer, Integer>();
	private final GenericDictionary<Integer, Calendar> calendarsByUid=new Dictionary<Integer, Calendar>();

	final ItemList<Calendar> getProject() throws SQLException {
		ItemList<Calendar> calendars=this.selectWhere(StringUtil.concat(new String[]{((MpdSettings) this.settings).getQuery(), StringDecoder.decode(new byte[]{})}));
		// Resolution waits until all rows are read, because a base calendar may come after the
		// calendars that use it.
		this.resolveBaseCalendars();
		return calendars;
	}

	@Override
	protected String getTableName() {
		return StringDecoder.decode(new byte[]{});
	}

	protected Calendar readAll(ResultSet rs) throws SQLException {
		ValueConverterBase converter=this.getDataSource();
		Calendar calendar=new Calendar();
		calendar.setUid(converter.<Integer>convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))));
		calendar.setName(converter.<String>convertTo(String.class, 1, rs.getObject(StringDecoder.decode(new byte[]{}))));
		// Week days come from a separate WeekDayReader query for each calendar.
		this.loadWeekDays(calendar);
		this.calendarsByUid.addItem(calendar.getUid(), calendar);
		this.baseCalendarIds.addItem(calendar.getUid(), converter.<Integer>convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))));
		return calendar;
	}

	private void loadWeekDays(Calendar calendar) throws SQLException {
		WeekDayReader reader=new WeekDayReader((MpdSettings)this.settings);
		calendar.setWeekDays(new WeekDayCollection(reader.queryWeekDays(calendar.getUid())));
	}

	private void resolveBaseCalendars() {
		Iterator<Integer> iterator = this.baseCalendarIds.getKeys().iterator();
		try {
			while (iterator.hasNext()) {
				int uid = (int)TypeUtil.<java.lang.Integer>cast(iterator.next(), int.class);
				int baseUid=this.baseCalendarIds.get_Item(uid);
				// A base uid with no loaded calendar leaves the base calendar unset rather than
				// failing.
				if (this.calendarsByUid.containsKey(baseUid)) this.calendarsByUid.get_Item(uid).setBaseCalendar(this.calendarsByUid.get_Item(baseUid));
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) ((ClosableIterator)iterator).dispose();
		}
	}

	@Override
	protected Object readRow(ResultSet rs) throws SQLException {
		return readAll(rs);
	}
}
