/*
 * Loads a project's calendars from the database and completes them from matching calendar rows.
 * openConnection fetches the calendars and the CalendarRowReader rows for the project id, links
 * each calendar to its base calendar, parses week days and exceptions from the row text, then sets
 * the project calendar. If that calendar is not among those fetched, loadCalendar fetches it by
 * uid, using the calendar and calendarRow fields as shared state for applyCalendarName. The
 * calendars collection must be filled before any base-calendar lookup, because every lookup
 * searches it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;

class PrimaveraCalendarLoader extends AbstractDbReader {

    private static final String query = StringDecoder.decode(new byte[]{});
    /**
     * Parses week days and exceptions from whitespace-stripped row text into a Calendar.
     */
    private final ProjectCalendarReader writer;
    /**
     * Set by loadCalendar and read by applyCalendarName; it holds the row for the single calendar
     * being loaded.
     */
    private ProgressModeDefault calendarRow;

    private Collection2<Calendar> calendars;
    private Calendar calendar;
    /**
     * Filled in openConnection before linkBaseCalendars walks it.
     */
    private Collection2<ProgressModeDefault> calendarRows;
    private final Project project;

    PrimaveraCalendarLoader(PrimaveraDbSettings settings, Project project) {
        super(settings);
        this.project = project;
        this.writer = new ProjectCalendarReader();
    }

    /**
     * Returns the same collection it stores, including any project calendar added by
     * assignProjectCalendar.
     */
    public final Collection2<Calendar> openConnection() throws SQLException {
        String where = StringUtil.format(StringDecoder.decode(new byte[]{}),
                new Object[]{Integer.valueOf(((PrimaveraDbSettings)this.settings).getProjectId())});
        this.calendars = this.selectWhere(where);
        this.calendarRows = (new CalendarRowReader((PrimaveraDbSettings)this.settings)).selectWhere(StringUtil.format(StringDecoder.decode(new byte[]{}),
                new Object[]{Integer.valueOf(((PrimaveraDbSettings)this.settings).getProjectId())}));
        // Must follow both queries: linking needs calendarRows, and base lookups search calendars.
        this.linkBaseCalendars(this.calendars);
        this.assignProjectCalendar();
        return this.calendars;
    }

    /**
     * Replaces the calendar and calendarRow fields, so these hold only the most recent uid loaded.
     */
    public final Calendar loadCalendar(int uid) throws SQLException {
        String where = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(uid)});
        // Needs at least one matching calendar row and, below, one matching calendar-row record.
        this.calendar = (Calendar)this.selectWhere(where).get(0);
        where = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(uid)});
        this.calendarRow = (ProgressModeDefault)(new CalendarRowReader((PrimaveraDbSettings)this.settings)).selectWhere(where).get(0);
        this.applyCalendarName();
        return this.calendar;
    }

    @Override
    protected String getTableName() {
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{query});
    }

    /**
     * Builds a Calendar with only a uid and a name; base links and schedules are added later from
     * the calendar rows.
     */
    protected Calendar readRows(ResultSet rs) throws SQLException {
        ValueConverterBase converter = this.getDataSource();
        Calendar result = new Calendar();
        result.setUid(converter.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        result.setName(converter.convertTo(String.class, 1, rs.getObject(StringDecoder.decode(new byte[]{}))));
        return result;
    }

    /**
     * A base uid of -1 means no base, so target keeps its current base calendar; for example, a
     * row whose oneKey is 5 links target to the calendar with uid 5 in calendars.
     */
    private void applyBaseCalendar(Calendar target, ProgressModeDefault row) {
        int baseUid = ((Integer)row.get(ProgressKeys.oneKey.Clone())).intValue();
        if (baseUid != -1) {
            Calendar baseCalendar = PrimaveraValueParser.findCalendarByUid(baseUid, this.calendars);
            target.setBaseCalendar(baseCalendar);
        }

    }

    /**
     * Despite its name, this parses the week days and exceptions of the loaded calendar; unlike
     * linkBaseCalendars, it sets no base calendar.
     */
    private void applyCalendarName() {
        String data = ProjectHelper.stripWhitespace((String)this.calendarRow.get(ProgressKeys.stringKey.Clone()));
        this.writer.readWeekDays(this.calendar, data);
        this.writer.readExceptions(this.calendar, data);
    }

    /**
     * Rows whose uid matches no calendar in the list are skipped.
     */
    private void linkBaseCalendars(Collection2<Calendar> list) {
        Iterator iterator = this.calendarRows.iterator();
        try {
            while(iterator.hasNext()) {
                ProgressModeDefault row = (ProgressModeDefault)iterator.next();
                int uid = ((Integer)row.get(ProgressKeys.zeroKey.Clone())).intValue();
                Calendar target = PrimaveraValueParser.findCalendarByUid(uid, list);
                if (target != null) {
                    this.applyBaseCalendar(target, row);
                    String data = ProjectHelper.stripWhitespace((String)row.get(ProgressKeys.stringKey.Clone()));
                    this.writer.readWeekDays(target, data);
                    this.writer.readExceptions(target, data);
                }
            }
        } finally {
            // Runs in finally so the iterator is disposed of even when parsing throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator)iterator).dispose();
            }
        }
    }

    private void assignProjectCalendar() throws SQLException {
        // The project's uid counter is used as the uid of the project calendar.
        int calendarUid = this.project.getUidCounter();
        Calendar existing = PrimaveraValueParser.findCalendarByUid(calendarUid, this.calendars);
        if (existing != null) {
            this.project.set(Prj.CALENDAR.Clone(), existing);
        } else {
            // The calendar loaded here gets its schedule text parsed but no base calendar link.
            Calendar loaded = this.loadCalendar(calendarUid);
            // Added so that the returned collection contains the project calendar.
            this.calendars.addItem(loaded);
            this.project.set(Prj.CALENDAR.Clone(), loaded);
        }
    }

    @Override
    protected Object readRow(ResultSet rs) throws SQLException {
        return this.readRows(rs);
    }
}
